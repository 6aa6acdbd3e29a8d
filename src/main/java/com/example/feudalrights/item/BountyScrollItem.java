/*
 * A reusable item that, used on the server, builds one chat line naming every online player that
 * CrimeManager counts as an outlaw.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.justice.CrimeManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BountyScrollItem extends class_1792 {
    public BountyScrollItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Lists the online outlaws in chat. The scroll is kept.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            CrimeManager crimes = CrimeManager.getServerState((class_3218) world);
            List<String> names = new ArrayList<>();
            // Only online players are checked, so an outlaw who is offline never appears in the
            // list.
            for (class_3222 p : world.method_8503().method_3760().method_14571()) {
                if (crimes.isOutlaw(p.method_5667())) names.add(p.method_5477().getString());
            }
            // With no outlaws online, a single dash fills the placeholder; two outlaws appear as
            // "A, B". The false flag sends the line to chat, not the action bar.
            user.method_7353(class_2561.method_43469("message.feudalrights.justice.outlaws", names.isEmpty() ? "-" : String.join(", ", names)), false);
        }
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
}
