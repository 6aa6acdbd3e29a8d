/*
 * Defines a wearable armor item with a static GeckoLib model. On the server, while this exact
 * stack sits in the equipment slot read below, it refreshes short effects every 20 ticks: two on
 * each other player in a 20-block box around the wearer, and one longer effect on the wearer.
 * Rendering uses a CrownRenderer that is built on first request and then reused. The tooltip adds
 * two translated lines.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.client.render.CrownRenderer;
import com.example.feudalrights.estate.EstateManager;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_572;
import net.minecraft.class_6880;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CrownItem extends class_1738 implements GeoItem {
    /**
     * Holds GeckoLib's per-item animation state. It is created once per item object, and
     * registerControllers adds nothing to it, so the model never animates.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CrownItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations for the crown
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private CrownRenderer renderer;

            @Override
            public <T extends class_1309> class_572<?> getGeoArmorRenderer(T livingEntity,
                    class_1799 itemStack, class_1304 equipmentSlot, class_572<T> original) {
                // The provider keeps one field, so the first call builds the renderer and every
                // later entity, stack and slot gets that same instance.
                if (this.renderer == null)
                    this.renderer = new CrownRenderer();
                return this.renderer;
            }
        });
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!world.field_9236 && entity instanceof class_1657 king) {
            class_1799 head = king.method_6118(class_1304.field_6169);
            // This is a reference comparison: nothing happens unless the equipped stack is this
            // very object. A crown that is only carried in another inventory slot returns here and
            // gives no effects.
            if (head != stack)
                return;

            // Sync timer to avoid lag (Once every 1 second)
            if (king.field_6012 % 20 != 0)
                return;

            // The effects last 40 ticks (Regeneration 60) but are reapplied every 20, so they
            // overlap and never lapse while the crown stays on.
            if (world instanceof class_3218 sw) {
                EstateManager.getServerState(sw);

                // --- 1. BUFF NEARBY PLAYERS ---
                // Always buff if wearing the item
                List<class_1657> nearbyPlayers = world.method_8390(class_1657.class,
                        new class_238(king.method_24515()).method_1014(20.0), p -> p != king);

                // The box starts as the single block at the wearer's position and is grown by 20
                // on every side. It therefore reaches 20 blocks along each axis, a cube rather
                // than a sphere. The filter drops the wearer, so the wearer does not receive these
                // two effects.
                for (class_1657 subject : nearbyPlayers) {
                    // Both effects use amplifier 0, a 40-tick duration and both trailing flags
                    // false. Because this runs again after 20 ticks, about 20 ticks would remain
                    // if one refresh were missed.
                    subject.method_6092(
                            new class_1293(class_1294.field_5907, 40, 0, false, false));
                    subject.method_6092(
                            new class_1293(class_1294.field_5910, 40, 0, false, false));
                }

                // --- 2. BUFF KING (Regeneration) ---
                // Level one heals when its remaining time is a multiple of 50, so it must run from
                // above 50 to reach one before the next reapply.
                king.method_6092(
                        new class_1293(class_1294.field_5924, 60, 0, false, false));

            }
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
            class_1836 type) {
        // The keys resolve through the language files. Each line carries its own formatting, so
        // changing one colour does not affect the other line.
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.crown.desc1")
                .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.crown.desc2")
                .method_27692(class_124.field_1054));
    }
}
