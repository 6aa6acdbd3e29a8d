/*
 * Runs the shared and server-side setup: it registers blocks, items, entities, screen handlers and
 * packet receivers before any hook that uses them. It pushes a full sync to each player who joins,
 * records the joining player's name in the overworld estate state, and ticks that state at the end
 * of every server tick. It also sets the default attributes for each custom entity and registers
 * each gameplay handler and the commands. A block attack hook turns a hammer strike on the forging
 * anvil into a hit on that anvil's block entity.
 */
package com.example.feudalrights;

import com.example.feudalrights.block.ForgingAnvilBlockEntity;
import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CannonEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.entity.RamEntity;
import com.example.feudalrights.entity.TrebuchetEntity;
import com.example.feudalrights.entity.WarHorseEntity;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.handler.ChatHandler;
import com.example.feudalrights.handler.CombatHandler;
import com.example.feudalrights.handler.DecreeHandler;
import com.example.feudalrights.handler.HotMetalHandler;
import com.example.feudalrights.handler.JusticeHandler;
import com.example.feudalrights.handler.LoginHandler;
import com.example.feudalrights.handler.PlayerEffectHandler;
import com.example.feudalrights.handler.ProtectionHandler;
import com.example.feudalrights.handler.RaceHandler;
import com.example.feudalrights.handler.ReligionHandler;
import com.example.feudalrights.handler.RestrictionHandler;
import com.example.feudalrights.handler.RoadSpeedHandler;
import com.example.feudalrights.handler.SkillHandler;
import com.example.feudalrights.handler.StaminaHandler;
import com.example.feudalrights.handler.WarHandler;
import com.example.feudalrights.handler.ZoneHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModCommands;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1269;

/**
 * Holds no state beyond the namespace constant used for the mod's identifiers.
 */
public class FeudalRightsMod implements ModInitializer {
    public static final String MOD_ID = "feudalrights";

    @Override
    public void onInitialize() {
        // These registry calls come first, so the blocks, items, entities and payloads named by
        // later steps are registered before any event can refer to them.
        ModBlocks.registerModBlocks();
        ModItems.registerModItems();
        ModEntities.registerModEntities();
        ModScreenHandlers.registerScreenHandlers();
        ModNetworking.registerGlobalReceivers();

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            net.minecraft.class_3222 player = handler.method_32311();
            // The sync goes out before the name update, so a player gets their data on join
            // whether or not the estate state is touched.
            ModNetworking.sendSyncPacket(player);
            // Estate data always lives in the overworld's saved state, whichever dimension the
            // player joins in.
            EstateManager manager = EstateManager.getServerState(server.method_30002());
            manager.updatePlayerName(player.method_5667(), player.method_5477().getString());
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            net.minecraft.class_3218 overworld = server.method_30002();
            // The estate state is ticked only when an overworld exists; without the null check, a
            // tick during startup or shutdown could fail.
            if (overworld != null) EstateManager.getServerState(overworld).tick(server);
        });

        // Entity Attributes
        FabricDefaultAttributeRegistry.register(ModEntities.PEASANT, PeasantEntity.createPeasantAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GUARD, GuardEntity.createGuardAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.BANDIT, BanditEntity.createBanditAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.JACK_BOSS, JackBossEntity.createJackAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.RAM, RamEntity.createRamAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.TREBUCHET, TrebuchetEntity.createTrebuchetAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CANNON, CannonEntity.createCannonAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CARAVAN, CaravanEntity.createCaravanAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.WAR_HORSE, WarHorseEntity.createWarHorseAttributes());

        // Register Handlers
        ZoneHandler.register();
        JusticeHandler.register();
        LoginHandler.register();
        SkillHandler.register();
        StaminaHandler.register();
        ProtectionHandler.register();
        RoadSpeedHandler.register();
        ChatHandler.register();
        DecreeHandler.register();
        WarHandler.register();
        RaceHandler.register();
        RestrictionHandler.register();
        CombatHandler.register();
        HotMetalHandler.register();
        PlayerEffectHandler.register();
        ReligionHandler.register();

        // Commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            ModCommands.register(dispatcher);
        });

        // --- FORGE INTERACTION ---
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Client calls stop here with the pass result, so the anvil is hit only once, on the
            // server, where the block entity's state is stored.
            if (world.field_9236) return class_1269.field_5811;

            // Hammer Logic
            if (world.method_8320(pos).method_26204() == ModBlocks.FORGING_ANVIL) {
                // Only the main-hand stack counts; a hammer held in the off hand does nothing.
                if (player.method_6047().method_31574(ModItems.BLACKSMITH_HAMMER)) {
                    // The pattern check skips the hit if the block entity at this position is
                    // missing or of another type.
                    if (world.method_8321(pos) instanceof ForgingAnvilBlockEntity anvil) {
                        // Returning the success result after the hit keeps the rest of the attack
                        // from going ahead, so striking the anvil with the hammer does not start
                        // breaking it.
                        anvil.hit(player);
                        return class_1269.field_5812;
                    }
                }
            }
            // Any other block, tool or missing block entity passes, leaving normal attack handling
            // in place.
            return class_1269.field_5811;
        });
    }
}
