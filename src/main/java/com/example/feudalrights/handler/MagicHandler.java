/*
 * Performs a spell for a server player. cast switches on the SpellType and, depending on the
 * spell, spawns a fireball or lightning bolt, applies effects to nearby entities or to the caster,
 * or teleports the caster. Most spells finish by calling playSound, which plays a
 * minecraft-namespace sound at the caster's block position.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.magic.SpellType;

import java.util.Collections;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1674;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class MagicHandler {

    public static void cast(class_3222 player, SpellType spell) {
        class_243 lookVec = player.method_5720();

        switch (spell) {
            case FIREBALL -> {
                // The fireball moves along the normalised look vector and starts one look-vector
                // length ahead of the caster, with height taken from method_23320.
                class_1674 f = new class_1674(player.method_37908(), player, lookVec.method_1029(), 1);
                f.method_5814(player.method_23317() + lookVec.field_1352, player.method_23320() + lookVec.field_1351, player.method_23321() + lookVec.field_1350);
                player.method_37908().method_8649(f);
                playSound(player, "entity.ghast.shoot");
            }
            case ICE_SPIKE -> {
                // Every class_1309 in a cube reaching 5 blocks from the caster's block position,
                // except the caster, gets field_5909 for 100 at amplifier 4.
                player.method_37908().method_8390(class_1309.class, new class_238(player.method_24515()).method_1014(5.0), e -> e != player)
                        .forEach(e -> {
                            e.method_6092(new class_1293(class_1294.field_5909, 100, 4));
                        });
                playSound(player, "block.glass.break");
            }
            case LIGHTNING -> {
                // The ray reaches up to 30 blocks, and the bolt is placed at the position
                // method_17784 returns. If the entity cannot be created, nothing spawns, and no
                // sound is played in either case.
                class_239 hit = player.method_5745(30.0, 0.0F, false);
                class_1538 lightning = class_1299.field_6112.method_5883(player.method_37908());
                if(lightning != null) {
                    lightning.method_29495(hit.method_17784());
                    player.method_37908().method_8649(lightning);
                }
            }
            case HEAL -> {
                // Heals 6.0 and adds field_5924 for 100 at amplifier 1.
                player.method_6025(6.0f);
                player.method_6092(new class_1293(class_1294.field_5924, 100, 1));
                playSound(player, "block.enchantment_table.use");
            }
            case BLINK -> {
                // Teleport 8 blocks forward if the target block is free
                class_243 dest = player.method_19538().method_1019(lookVec.method_1021(8.0));
                if (player.method_37908().method_8320(new class_2338((int) Math.floor(dest.field_1352), (int) Math.floor(dest.field_1351), (int) Math.floor(dest.field_1350))).method_26215()) {
                    player.method_48105((class_3218) player.method_37908(), dest.field_1352, dest.field_1351, dest.field_1350, Collections.emptySet(), player.method_36454(), player.method_36455());
                    playSound(player, "entity.enderman.teleport");
                } else {
                    player.method_7353(class_2561.method_43471("message.feudalrights.magic.path_blocked"), true);
                }
            }
        }
    }

    /**
     * Looks the id up in the sound registry under the minecraft namespace and plays it at the
     * caster's block position, with volume 1 and pitch 1.
     */
    private static void playSound(class_3222 p, String id) {
        p.method_37908().method_8396(null, p.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", id)), class_3419.field_15248, 1f, 1f);
    }
}
