// Stand-in for Minecraft's class_1703 (ScreenHandler): slots, properties, cursor stack and real pickup / quick-move slot clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final List<class_3913> properties = new ArrayList<>();
    private final class_3917<?> type;
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;

    /**
     * Unlike Minecraft's handler, there are no listeners, revisions or client sync here, so clicks
     * only change the inventories.
     */
    protected class_1703(class_3917<?> type, int syncId) { this.type = type; this.field_7763 = syncId; }

    public class_3917<?> method_17358() { return type; }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
    }

    protected class_1735 method_7621(class_1735 slot) {
        // Minecraft also gives the slot its id here, but this stub's slots carry none.
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegate) { properties.add(delegate); }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    public class_1799 method_34255() { return cursorStack; }

    public void method_34254(class_1799 stack) { cursorStack = stack; }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** Gives the cursor stack back to the player. */
    public void method_7595(class_1657 player) {
        // Minecraft does this only for server players and drops the stack for a dead or
        // disconnected one, while this stub always hands it to the inventory.
        if (!cursorStack.method_7960()) player.method_31548().method_7398(cursorStack);
        cursorStack = class_1799.field_8037;
    }

    /** PICKUP (button 0 all, 1 half/one) and QUICK_MOVE on a slot; other actions and clicks outside slots are ignored. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            if (!slot.method_7674(player)) return;
            for (class_1799 moved = method_7601(player, slotIndex); !moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved); moved = method_7601(player, slotIndex)) {}
        } else if (actionType == class_1713.field_7790) {
            pickup(slot, button, player);
        }
    }

    private void pickup(class_1735 slot, int button, class_1657 player) {
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            if (inSlot.method_7960() || !slot.method_7674(player)) return;
            int n = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
            cursorStack = slot.method_7671(n);
        } else if (inSlot.method_7960()) {
            if (!slot.method_7680(cursorStack)) return;
            int n = Math.min(button == 0 ? cursorStack.method_7947() : 1, slot.method_7676(cursorStack));
            slot.method_53512(cursorStack.method_7971(n));
        } else if (class_1799.method_31577(cursorStack, inSlot)) {
            if (!slot.method_7680(cursorStack)) return;
            int n = Math.min(Math.min(button == 0 ? cursorStack.method_7947() : 1, slot.method_7676(inSlot) - inSlot.method_7947()), cursorStack.method_7947());
            if (n <= 0) return;
            inSlot.method_7933(n);
            cursorStack.method_7934(n);
        } else if (slot.method_7680(cursorStack) && slot.method_7674(player) && cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
            class_1799 taken = inSlot;
            slot.method_53512(cursorStack);
            cursorStack = taken;
            return;
        } else {
            return;
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
        slot.method_7668();
    }

    /** Moves the stack into slots startIndex..endIndex-1: first onto matching stacks, then into the first empty slot. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7946()) {
            for (int k = 0; k < endIndex - startIndex && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - k : startIndex + k);
                class_1799 target = slot.method_7677();
                if (target.method_7960() || !class_1799.method_31577(stack, target)) continue;
                int n = Math.min(stack.method_7947(), slot.method_7676(target) - target.method_7947());
                if (n > 0) {
                    target.method_7933(n);
                    stack.method_7934(n);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        for (int k = 0; k < endIndex - startIndex && !stack.method_7960(); k++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - k : startIndex + k);
            if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                slot.method_53512(stack.method_7971(slot.method_7676(stack)));
                moved = true;
                break;
            }
        }
        return moved;
    }

    /** Sets property id (counted across all added delegates), as the client does on a property update. */
    public void method_7606(int id, int value) {
        int[] at = property(id);
        properties.get(at[0]).method_17391(at[1], value);
    }

    private int[] property(int id) {
        for (int j = 0; j < properties.size(); id -= properties.get(j++).method_17389())
            if (id < properties.get(j).method_17389()) return new int[]{j, id};
        throw new IndexOutOfBoundsException("property " + id);
    }

    /** Host: number of synced properties. */
    public int propertyCountHost() { return properties.stream().mapToInt(class_3913::method_17389).sum(); }

    /** Host: value of property id, for mirroring to the client handler. */
    public int propertyHost(int id) {
        int[] at = property(id);
        return properties.get(at[0]).method_17390(at[1]);
    }
}
