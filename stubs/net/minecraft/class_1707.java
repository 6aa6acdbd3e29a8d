// Stand-in for Minecraft's class_1707 (GenericContainerScreenHandler): rows of nine container slots over the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        // Skips Minecraft's size check against rows times nine and the inventory's open call.
        super(type, syncId);
        this.rows = rows;
        for (int i = 0; i < rows * 9; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 0; i < 36; i++) method_7621(new class_1735(playerInventory, (i + 9) % 36, 8 + i % 9 * 18, 31 + (rows + i / 9) * 18 + (i < 27 ? 0 : 4)));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) { // quickMove: container <-> player
        class_1735 from = field_7761.get(slot);
        if (!from.method_7681()) return class_1799.field_8037;
        class_1799 stack = from.method_7677(), before = stack.method_7972();
        boolean inContainer = slot < rows * 9;
        if (!method_7616(stack, inContainer ? rows * 9 : 0, inContainer ? field_7761.size() : rows * 9, inContainer)) return class_1799.field_8037;
        if (stack.method_7960()) from.method_53512(class_1799.field_8037);
        else from.method_7668();
        return before;
    }

    /**
     * Always true, where Minecraft asks the inventory.
     */
    @Override
    public boolean method_7597(class_1657 player) { return true; }
}
