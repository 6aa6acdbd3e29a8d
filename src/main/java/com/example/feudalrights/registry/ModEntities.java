/*
 * Declares the mod's entity types as static final fields, each built from a constructor reference,
 * a class_1311 category and two float dimensions, then registered in class_7923.field_41177 under
 * the feudalrights namespace. All registrations run in the class's static initializer, in field
 * order, the first time the class is initialized; calling the empty registerModEntities is enough
 * to trigger that.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CannonEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.entity.RamEntity;
import com.example.feudalrights.entity.TrebuchetEntity;
import com.example.feudalrights.entity.WarHorseEntity;
import com.example.feudalrights.entity.projectile.CannonballEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * Peasant, guard, caravan and war horse share field_6294, bandit and jack boss share
     * field_6302, and ram, cannon, trebuchet and cannonball share field_17715.
     */
    public static final class_1299<PeasantEntity> PEASANT = register("peasant",
            class_1299.class_1300.method_5903(PeasantEntity::new, class_1311.field_6294).method_17687(0.6F, 1.8F));

    public static final class_1299<GuardEntity> GUARD = register("guard",
            class_1299.class_1300.method_5903(GuardEntity::new, class_1311.field_6294).method_17687(0.6F, 1.8F));

    public static final class_1299<BanditEntity> BANDIT = register("bandit",
            class_1299.class_1300.method_5903(BanditEntity::new, class_1311.field_6302).method_17687(0.6F, 1.8F));

    public static final class_1299<JackBossEntity> JACK_BOSS = register("jack_boss",
            class_1299.class_1300.method_5903(JackBossEntity::new, class_1311.field_6302).method_17687(0.6F, 1.95F));

    public static final class_1299<RamEntity> RAM = register("ram",
            class_1299.class_1300.method_5903(RamEntity::new, class_1311.field_17715).method_17687(1.95F, 2.2F));

    public static final class_1299<CannonEntity> CANNON = register("cannon",
            class_1299.class_1300.method_5903(CannonEntity::new, class_1311.field_17715).method_17687(1.5F, 1.0F));

    public static final class_1299<TrebuchetEntity> TREBUCHET = register("trebuchet",
            class_1299.class_1300.method_5903(TrebuchetEntity::new, class_1311.field_17715).method_17687(2.5F, 3.0F));

    public static final class_1299<CaravanEntity> CARAVAN = register("caravan",
            class_1299.class_1300.method_5903(CaravanEntity::new, class_1311.field_6294).method_17687(1.4F, 1.4F));

    /**
     * The registry path is "cannonball_entity", not "cannonball".
     */
    public static final class_1299<CannonballEntity> CANNONBALL = register("cannonball_entity",
            class_1299.class_1300.method_5903(CannonballEntity::new, class_1311.field_17715).method_17687(0.25F, 0.25F));

    /**
     * The same name serves as the identifier path and as the argument to method_5905, so both
     * always match.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("feudalrights", name), builder.method_5905(name));
    }

    /**
     * The empty body is enough because a static method call initializes the class, which runs
     * every field registration, WAR_HORSE included.
     */
    public static void registerModEntities() {}
    /**
     * Inline registration matching the register helper; static initializers run in textual order,
     * so this type is registered last.
     */
    public static final class_1299<WarHorseEntity> WAR_HORSE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("feudalrights", "war_horse"),
            class_1299.class_1300.method_5903(WarHorseEntity::new, class_1311.field_6294).method_17687(1.4F, 1.6F).method_5905("war_horse")
    );
}
