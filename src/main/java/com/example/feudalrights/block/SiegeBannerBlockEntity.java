/*
 * Runs the capture countdown of a placed siege banner. On the server it counts up once per tick to
 * 2400, shows progress and seconds left on a boss bar, and every 20 ticks re-picks the bar's
 * viewers as the players within 50 blocks. On reaching 2400 over an estate it starts a 6000-tick
 * siege on that estate, explodes, removes the banner and alerts players standing inside the
 * estate. The client only spawns a particle every 10 game ticks. The timer is not saved to NBT, so
 * a reloaded banner starts again from zero.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1259;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class SiegeBannerBlockEntity extends class_2586 {
    private int siegeTimer = 0;
    private static final int ACTIVATION_TIME = 2400; // 2 minutes
    /**
     * Each banner has its own boss bar; it only reaches players added during the periodic refresh.
     */
    private final class_3213 bossBar = new class_3213(class_2561.method_43471("bossbar.feudalrights.siege.capture_territory"), class_1259.class_1260.field_5784,
            class_1259.class_1261.field_5795);

    public SiegeBannerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.SIEGE_BANNER_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SiegeBannerBlockEntity blockEntity) {
        if (world.field_9236) {
            // Keyed to world time, not siegeTimer, so the particle every 10 ticks also appears on
            // the client, which doesn't advance the timer.
            if (world.method_8510() % 10 == 0) {
                world.method_8406(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5, 0, 0.05,
                        0);
            }
            return;
        }

        blockEntity.siegeTimer++;
        // At siegeTimer 1200 this gives 0.5 progress, and the title shows (2400 - 1200) / 20 = 60
        // seconds left.
        float percent = (float) blockEntity.siegeTimer / ACTIVATION_TIME;
        blockEntity.bossBar.method_5408(percent);
        blockEntity.bossBar.method_5413(class_2561.method_43469("bossbar.feudalrights.siege.timer", (ACTIVATION_TIME - blockEntity.siegeTimer) / 20));

        // Once per second the viewer list is cleared and rebuilt from players inside a box grown
        // 50 blocks each way around the banner, so players who leave drop off at the next refresh.
        if (blockEntity.siegeTimer % 20 == 0) {
            class_3218 serverWorld = (class_3218) world;
            blockEntity.bossBar.method_14094();
            serverWorld.method_8390(class_3222.class, new class_238(pos).method_1014(50.0), p -> true)
                    .forEach(blockEntity.bossBar::method_14088);
        }

        if (blockEntity.siegeTimer >= ACTIVATION_TIME) {
            class_3218 serverWorld = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(serverWorld);
            Estate estate = manager.getEstateAt(pos);
            // With no estate here the banner is not removed and nothing further happens on this
            // tick.
            if (estate != null) {
                // Siege succeeds
                estate.startSiege(world.method_8510(), 6000); // 5 minutes
                manager.method_80();

                // The explosion is centred on the block's corner coordinates, not its centre.
                world.method_8437(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), 2.0f, class_1937.class_7867.field_40889);
                world.method_8650(pos, false);
                blockEntity.bossBar.method_14091(false);

                // Notify defenders
                serverWorld.method_18456().forEach(player -> {
                    // Only players whose block position lies inside the estate are alerted; others
                    // on the server are skipped.
                    if (estate.contains(player.method_24515())) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.siege.defense_breached"), true);
                        player.method_37908().method_8396(null, player.method_24515(),
                                class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.raid.celebrate")),
                                class_3419.field_15251, 1.0f, 1.0f);
                    }
                });
            }
        }
    }

    @Override
    public void method_11012() {
        super.method_11012();
        bossBar.method_14091(false);
        bossBar.method_14094();
    }
}
