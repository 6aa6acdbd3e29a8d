/*
 * Sends a click with the tongs on a forging anvil or forge to that block entity's interact method
 * on the server, passing the clicking player and hand.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.block.ForgeBlockEntity;
import com.example.feudalrights.block.ForgingAnvilBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2586;

public class TongsItem extends class_1792 {
    public TongsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * A sneaking click skips the block's own use, so the tongs hand it to the anvil or forge here.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Clicks with no player, and the client side, pass untouched.
        if (player == null || context.method_8045().field_9236) return class_1269.field_5811;
        class_2586 be = context.method_8045().method_8321(context.method_8037());
        // The anvil is tested before the forge. Any other block entity, or none at all, gives a
        // pass result.
        if (be instanceof ForgingAnvilBlockEntity anvil) anvil.interact(player, context.method_20287());
        else if (be instanceof ForgeBlockEntity forge) forge.interact(player, context.method_20287());
        else return class_1269.field_5811;
        // Success is returned whatever interact did with the click.
        return class_1269.field_5812;
    }
}
