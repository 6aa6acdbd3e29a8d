// Stand-in for Minecraft's class_3225 (ServerPlayerInteractionManager): a player's clicks and mining, run as the client then the server would, with the Fabric callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.Host;

public final class class_3225 {
    private static final class_1269 PASS = class_1269.field_5811, FAIL = class_1269.field_5814;

    /** Right click in the air: each hand in turn until one is accepted. */
    public static class_1269 useItemHost(class_3222 player) {
        for (class_1268 hand : class_1268.values()) {
            class_1269 r = useItem(player, hand);
            if (r.method_23665()) return r;
        }
        return PASS;
    }

    /** Right click on a block's top face: each hand in turn; a hand whose block use passes also uses its item in the air. */
    public static class_1269 useBlockHost(class_3222 player, class_2338 pos) {
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        for (class_1268 hand : class_1268.values()) {
            class_1269 r = useBlock(player, hand, hit);
            if (r.method_23665() || r == FAIL) return r;
            r = useItem(player, hand);
            if (r.method_23665()) return r;
        }
        return PASS;
    }

    /** Right click on an entity: each hand in turn, falling back to the item's use in the air. */
    public static class_1269 useEntityHost(class_3222 player, class_1297 target) {
        class_1937 world = player.method_37908();
        for (class_1268 hand : class_1268.values()) {
            class_1657 client = Host.clientPlayerOf(player);
            if (client != null && UseEntityCallback.EVENT.invoker().interact(client, client.method_37908(), hand, target, null) == FAIL) return FAIL;
            class_1269 r = UseEntityCallback.EVENT.invoker().interact(player, world, hand, target, null);
            if (r == PASS) r = target.method_5688(player, hand);
            class_1799 stack = player.method_5998(hand);
            if (!r.method_23665() && r != FAIL && !stack.method_7960() && target instanceof class_1309 living) r = stack.method_7920(player, living, hand);
            if (r.method_23665() || r == FAIL) return r;
            r = useItem(player, hand);
            if (r.method_23665()) return r;
        }
        return PASS;
    }

    /** Left click on an entity: the player turns to look at it, then the callback and the player's attack. */
    public static class_1269 attackEntityHost(class_3222 player, class_1297 target) {
        double dx = target.method_23317() - player.method_23317(), dz = target.method_23321() - player.method_23321();
        if (dx * dx + dz * dz > 1e-4) player.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        class_1657 client = Host.clientPlayerOf(player);
        if (client != null && AttackEntityCallback.EVENT.invoker().interact(client, client.method_37908(), class_1268.field_5808, target, null) == FAIL) return FAIL;
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null);
        if (r != PASS) return r;
        player.method_7324(target);
        return class_1269.field_5812;
    }

    /** Left click on a block (the start of mining). */
    public static class_1269 attackBlockHost(class_3222 player, class_2338 pos) {
        class_1657 client = Host.clientPlayerOf(player);
        if (client != null && AttackBlockCallback.EVENT.invoker().interact(client, client.method_37908(), class_1268.field_5808, pos, class_2350.field_11036) == FAIL) return FAIL;
        return AttackBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, pos, class_2350.field_11036);
    }

    /** Mines a block as the player would; returns the ticks it took, or -1 when it was not broken. */
    public static int mineHost(class_3222 player, class_2338 pos) {
        // The player looks at the block's centre while mining it.
        double dx = pos.method_10263() + 0.5 - player.method_23317(), dy = pos.method_10264() + 0.5 - player.method_23320(), dz = pos.method_10260() + 0.5 - player.method_23321();
        player.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        player.method_36457((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        if (attackBlockHost(player, pos) != PASS) return -1;
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return -1;
        int ticks = 0;
        if (!player.method_7337()) {
            float delta = state.method_26165(player, world, pos);
            if (delta <= 0) return -1;
            if (delta < 1) ticks = (int) Math.ceil(1 / delta);
        }
        return player.field_13974.method_14266(pos) ? ticks : -1;
    }

    private final class_3222 player;

    class_3225(class_3222 player) { this.player = player; }

    /** tryBreakBlock: the break events around the break; false when a listener refuses it. */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, be)) return false;
        world.method_22352(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, be);
        // As in vanilla, the loot drops after the break event.
        if (!player.method_7337() && player.method_7305(state)) class_2248.method_9497(state, world, pos);
        return true;
    }

    /** An ender pearl thrown by the player lands on the block's top face. */
    public static void pearlHost(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_243 at = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5);
        class_1684 pearl = new class_1684(world, player);
        world.method_8649(pearl);
        pearl.landOnHost(new class_3965(at, class_2350.field_11036, pos, false));
    }

    // Client first (callback, then its item use unless the callback decided), then the server, unless the client failed.
    private static class_1269 useItem(class_3222 player, class_1268 hand) {
        if (player.method_5998(hand).method_7960()) return PASS;
        class_1657 client = Host.clientPlayerOf(player);
        if (client != null) {
            class_1269 r = UseItemCallback.EVENT.invoker().interact(client, client.method_37908(), hand).method_5467();
            if (r == PASS) ownCopy(client, hand).method_7913(client.method_37908(), client, hand);
            else if (r == FAIL) return r;
        }
        class_1937 world = player.method_37908();
        class_1271<class_1799> cb = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (cb.method_5467() != PASS) return cb.method_5467();
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) return PASS;
        class_1271<class_1799> r = stack.method_7913(world, player, hand);
        if (r.method_5466() != stack) player.method_6122(hand, r.method_5466());
        return r.method_5467();
    }

    private static class_1269 useBlock(class_3222 player, class_1268 hand, class_3965 hit) {
        class_1657 client = Host.clientPlayerOf(player);
        if (client != null) {
            class_1269 r = UseBlockCallback.EVENT.invoker().interact(client, client.method_37908(), hand, hit);
            if (r == PASS) useOnBlock(client, hand, hit, true);
            else if (r == FAIL) return r;
        }
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), hand, hit);
        if (r != PASS) return r;
        // Vanilla: a sneaking player holding an item skips the block's own use.
        if (hand == class_1268.field_5808 && !(player.method_5715() && !(player.method_6047().method_7960() && player.method_6079().method_7960()))) {
            class_2680 state = player.method_37908().method_8320(hit.method_17777());
            r = state.method_55781(player.method_37908(), player, hit);
            if (r.method_23665()) return r;
        }
        return useOnBlock(player, hand, hit, false);
    }

    // The held item's use on the block; the client does not predict block placement.
    private static class_1269 useOnBlock(class_1657 player, class_1268 hand, class_3965 hit, boolean client) {
        class_1799 stack = client ? ownCopy(player, hand) : player.method_5998(hand);
        if (stack.method_7960() || client && stack.method_7909() instanceof class_1747 || player.method_7357().method_7904(stack.method_7909())) return PASS;
        return stack.method_7981(new class_1838(player, hand, hit));
    }

    // The client acts on its own copy of the held stack (the next sync restores the server's), as a real client would.
    private static class_1799 ownCopy(class_1657 client, class_1268 hand) {
        class_1799 copy = client.method_5998(hand).method_7972();
        client.method_6122(hand, copy);
        return copy;
    }
}
