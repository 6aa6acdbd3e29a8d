/*
 * Sets up the client half of the mod: it ties each menu, block entity, entity and special item to
 * its screen or renderer, and adds the HUD, world-border, tooltip and input hooks. The static
 * fields below cache player, skill, race, guild, map and estate-zone data that the server pushes
 * in sync payloads; the HUD and screens read these fields. One per-tick loop draws the map
 * waypoint and, once a skills sync has arrived, keeps offering the race selection screen while the
 * cached race is still NONE. Leaving a world clears the synced flag and the race, so the next
 * world starts over and waits for a fresh sync.
 */
package com.example.feudalrights;

import com.example.feudalrights.block.QuestBoardBlock;
import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.client.EstateBorderRenderer;
import com.example.feudalrights.client.FeudalHudOverlay;
import com.example.feudalrights.client.KeyInputHandler;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.client.render.AssemblyTableRenderer;
import com.example.feudalrights.client.render.BallistaRenderer;
import com.example.feudalrights.client.render.BellowsRenderer;
import com.example.feudalrights.client.render.CannonRenderer;
import com.example.feudalrights.client.render.CaravanRenderer;
import com.example.feudalrights.client.render.ForgeRenderer;
import com.example.feudalrights.client.render.ForgingAnvilRenderer;
import com.example.feudalrights.client.render.HumanoidRenderer;
import com.example.feudalrights.client.render.JackBossRenderer;
import com.example.feudalrights.client.render.RamRenderer;
import com.example.feudalrights.client.render.ShrineRenderer;
import com.example.feudalrights.client.render.TrebuchetRenderer;
import com.example.feudalrights.client.render.WandRenderer;
import com.example.feudalrights.gui.EstateScreen;
import com.example.feudalrights.gui.GlobalMarketScreen;
import com.example.feudalrights.gui.GuideBookScreen;
import com.example.feudalrights.gui.GuildScreen;
import com.example.feudalrights.gui.MarketScreen;
import com.example.feudalrights.gui.QuestBoardScreen;
import com.example.feudalrights.gui.RaceSelectionScreen;
import com.example.feudalrights.gui.ReligionCreationScreen;
import com.example.feudalrights.gui.ReligionPromptScreen;
import com.example.feudalrights.gui.ShrineScreen;
import com.example.feudalrights.gui.TradePostScreen;
import com.example.feudalrights.gui.WalletScreen;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;
import com.example.feudalrights.skills.StaminaManager;
import com.example.feudalrights.util.TemperatureHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5272;
import net.minecraft.class_910;
import net.minecraft.class_953;

/**
 * Holds no instance state; every cached value is a static field, so all client code sees one
 * shared copy.
 */
public class FeudalRightsClient implements ClientModInitializer {

    /**
     * Set only by the skills sync receiver and cleared whenever no world or player is loaded; the
     * race prompt in the tick loop waits for it, so a NONE race is not trusted until the server
     * has sent the real one.
     */
    public static boolean dataSynced = false;
    /**
     * Counts client ticks so the race check runs once every 20 ticks instead of every tick.
     */
    private static int checkTimer = 0;

    // --- CLIENT DATA CACHE ---
    public static int clientMiningXp = 0;
    public static int clientCombatXp = 0;
    public static int clientFarmingXp = 0;
    public static int clientRogueXp = 0;
    public static int clientSmithXp = 0;
    public static int clientRangerXp = 0;
    public static int clientMagicXp = 0;
    public static int clientAlchemistXp = 0;
    public static int clientBeastmasterXp = 0;

    /**
     * Defaults shown until the first skills sync; each sync then overwrites every one of these
     * values.
     */
    public static String clientPlayerClass = "NONE";
    public static int clientHonor = 0;
    /**
     * Starts full so the stamina display shows a sensible value before the first stamina sync
     * arrives.
     */
    public static float clientStamina = StaminaManager.MAX_STAMINA;
    /**
     * Final so other classes can keep a reference to it; the skills sync empties and refills it in
     * place rather than replacing it.
     */
    public static final Set<String> clientUnlockedPerks = new HashSet<>();

    /**
     * Reset to NONE on leaving a world and replaced from the race name in each skills sync.
     */
    public static Race clientRace = Race.NONE;

    /**
     * Replaced as a whole list by each map sync rather than merged.
     */
    public static List<ModNetworking.EstateMapData> clientMapCache = new ArrayList<>();
    /**
     * Null means the player is outside every estate; the zone sync sets it together with the
     * radius only when inside.
     */
    public static class_2338 clientEstateCenter = null;
    public static int clientEstateRadius = 0;

    public static long lastRacialUseTime = 0;

    /**
     * Placeholder guild values shown until the first guild sync replaces all four.
     */
    public static int clientGuildLevel = 1;
    public static int clientGuildXp = 0;
    public static int clientGuildMaxXp = 1000;
    public static String clientGuildName = "None";

    public static boolean showMinimap = true;

    /**
     * Registers everything once at client start. Every network receiver hands its work to the
     * client's own executor, so the static caches and any open screen are only changed on the
     * client thread.
     */
    @Override
    public void onInitializeClient() {
        // --- SCREEN HANDLERS ---
        class_3929.method_17542(ModScreenHandlers.ESTATE_SCREEN_HANDLER, EstateScreen::new);
        class_3929.method_17542(ModScreenHandlers.EXPORT_SCREEN_HANDLER, GlobalMarketScreen::new);
        class_3929.method_17542(ModScreenHandlers.GUILD_SCREEN_HANDLER, GuildScreen::new);
        class_3929.method_17542(ModScreenHandlers.MARKET_SCREEN_HANDLER, MarketScreen::new);
        class_3929.method_17542(ModScreenHandlers.TRADE_POST_HANDLER, TradePostScreen::new);
        class_3929.method_17542(ModScreenHandlers.WALLET_SCREEN_HANDLER, WalletScreen::new);
        class_3929.method_17542(ModScreenHandlers.SHRINE_SCREEN_HANDLER, ShrineScreen::new);

        // --- BLOCK ENTITY RENDERERS ---
        BlockEntityRendererRegistry.register(ModBlocks.BALLISTA_ENTITY, BallistaRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.SHRINE_ENTITY, ShrineRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.FORGING_ANVIL_ENTITY, ForgingAnvilRenderer::new);

        // --- FORGE RENDERERS ---
        BlockEntityRendererRegistry.register(ModBlocks.FORGE_ENTITY, ForgeRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.ASSEMBLY_TABLE_ENTITY, AssemblyTableRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.BELLOWS_ENTITY, BellowsRenderer::new);

        // --- TEMPERATURE PREDICATES ---
        registerTemperaturePredicate(net.minecraft.class_1802.field_8620);
        registerTemperaturePredicate(ModItems.STEEL_INGOT);
        registerTemperaturePredicate(net.minecraft.class_1802.field_8695);
        registerTemperaturePredicate(ModItems.IRON_BLOOM);
        registerTemperaturePredicate(ModItems.HOT_BLADE);

        // --- ENTITY RENDERERS ---
        EntityRendererRegistry.register(ModEntities.PEASANT, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.GUARD, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.BANDIT, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.JACK_BOSS, JackBossRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAM, RamRenderer::new);
        EntityRendererRegistry.register(ModEntities.TREBUCHET, TrebuchetRenderer::new);
        EntityRendererRegistry.register(ModEntities.CANNON, CannonRenderer::new);
        EntityRendererRegistry.register(ModEntities.CARAVAN, CaravanRenderer::new);
        EntityRendererRegistry.register(ModEntities.WAR_HORSE, class_910::new);
        EntityRendererRegistry.register(ModEntities.CANNONBALL, (context) -> new class_953(context));

        // --- MAGIC WAND ITEM RENDERER ---
        WandRenderer wandRenderer = new WandRenderer();
        // One wand renderer instance is made here and shared by every magic wand stack the game
        // draws.
        net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry.INSTANCE.register(
                ModItems.MAGIC_WAND,
                (stack, mode, matrices, vertexConsumers, light, overlay) -> wandRenderer.method_3166(stack, mode, matrices, vertexConsumers, light, overlay)
        );

        KeyInputHandler.register();
        HudRenderCallback.EVENT.register(new FeudalHudOverlay());

        // Draws estate borders after translucent geometry, so the border is not covered by water
        // or glass drawn later in the frame.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(EstateBorderRenderer::render);

        // Runs at the end of each client tick and does two jobs: it draws the waypoint column, and
        // it checks every 20 ticks whether to prompt for a race.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing here may run on the title screen or while a world loads, because the
            // waypoint and screen logic below both dereference the world and the player. Out of a
            // world, the synced race is forgotten until the next world's sync.
            if (client.field_1687 == null || client.field_1724 == null) {
                // Clearing both values means a race chosen in one world never suppresses the
                // prompt in the next before that world's sync arrives.
                dataSynced = false;
                clientRace = Race.NONE;
                return;
            }

            // Column of particles marking the map waypoint, within 160 blocks
            if (MapRenderer.currentWaypoint != null) {
                // Adding 0.5 puts the column in the middle of the waypoint block rather than on
                // its corner.
                double targetX = MapRenderer.currentWaypoint.method_10263() + 0.5;
                double targetZ = MapRenderer.currentWaypoint.method_10260() + 0.5;
                // Places one particle every 10 blocks of height between the two world bounds, so
                // the column spans the whole height of the world.
                for (int y = client.field_1687.method_31607(); y < client.field_1687.method_31600(); y += 10) {
                    // The distance is compared as a square: 25600 is 160 × 160, so no square root
                    // is needed. A particle 150 blocks away gives 22500, which passes.
                    if (client.field_1724.method_5649(targetX, y, targetZ) < 25600) {
                        client.field_1687.method_8406(class_2398.field_11240, targetX, y, targetZ, 0, 0.05, 0);
                    }
                }
            }

            checkTimer++;
            if (checkTimer >= 20) {
                checkTimer = 0;
                if (dataSynced) {
                    // Only opens the selection screen when no other screen is open, so the prompt
                    // does not close a menu the player is using; once a race is synced the check
                    // stops firing.
                    if (client.field_1755 == null && clientRace == Race.NONE) {
                        client.method_1507(new RaceSelectionScreen());
                    }
                }
            }
        });

        // On the client, a main-hand use on a quest board opens its screen locally and returns the
        // other result; every other block, hand or side falls through to the default result.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.field_9236 && hand == net.minecraft.class_1268.field_5808) {
                net.minecraft.class_2680 state = world.method_8320(hitResult.method_17777());
                if (state.method_26204() instanceof QuestBoardBlock) {
                    class_310.method_1551().method_1507(new QuestBoardScreen());
                    return net.minecraft.class_1269.field_5812;
                }
            }
            return net.minecraft.class_1269.field_5811;
        });

        // Only a main-hand use of the guide book on the client opens the guide screen; it returns
        // the held stack in the success result. Every other case returns the fallback result with
        // an empty stack.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.field_9236 && hand == net.minecraft.class_1268.field_5808) {
                if (player.method_5998(hand).method_7909() == ModItems.GUIDE_BOOK) {
                    class_310.method_1551().method_1507(new GuideBookScreen());
                    return net.minecraft.class_1271.method_22427(player.method_5998(hand));
                }
            }
            return net.minecraft.class_1271.method_22430(net.minecraft.class_1799.field_8037);
        });

        // Visitor log updates are dropped unless an estate screen is the open screen at the moment
        // the task runs.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncVisitorLogPayload.ID, (payload, context) -> context.client().execute(() -> {
            if (context.client().field_1755 instanceof EstateScreen screen) screen.updateVisitorLog(payload.visitors());
        }));

        // A full snapshot: every skill field, the class, honor, race and perks are overwritten
        // together, and only then is the data marked synced.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncSkillsPayload.ID, (payload, context) -> context.client().execute(() -> {
            clientMiningXp = payload.miningXp();
            clientCombatXp = payload.combatXp();
            clientFarmingXp = payload.farmingXp();
            clientRogueXp = payload.rogueXp();
            clientSmithXp = payload.smithXp();
            clientRangerXp = payload.rangerXp();
            clientMagicXp = payload.magicXp();
            clientAlchemistXp = payload.alchemistXp();
            clientBeastmasterXp = payload.beastmasterXp();

            clientPlayerClass = payload.playerClass();
            clientHonor = payload.honor();

            // Enum valueOf throws if the server sends a name this client's Race enum lacks, so the
            // rest of this task (perks and the synced flag) would not run.
            Race newRace = Race.valueOf(payload.raceName());
            if (clientRace != newRace) {
                clientRace = newRace;
                // The local player is refreshed only when the race actually changes, and only if a
                // player exists yet, so repeated syncs with the same race cause no refresh.
                if (context.client().field_1724 != null) context.client().field_1724.method_18382();
            }

            // Clearing first drops perks the server no longer lists; for example, "a,b" followed
            // by "a" leaves only "a".
            clientUnlockedPerks.clear();
            // Splitting an empty string would yield one empty entry, so an empty list is skipped
            // to keep the set empty.
            if (!payload.unlockedPerksStr().isEmpty()) {
                clientUnlockedPerks.addAll(java.util.Arrays.asList(payload.unlockedPerksStr().split(",")));
            }

            dataSynced = true;
        }));

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncStaminaPayload.ID, (payload, context) -> context.client().execute(() -> clientStamina = payload.amount()));
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncMapPayload.ID, (payload, context) -> context.client().execute(() -> clientMapCache = payload.estates()));
        // Leaving an estate nulls only the center; the radius keeps its last value, so readers
        // should check the center first.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncZonePayload.ID, (payload, context) -> context.client().execute(() -> {
            if (payload.inside()) {
                clientEstateCenter = payload.center();
                clientEstateRadius = payload.radius();
            } else {
                clientEstateCenter = null;
            }
        }));

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncGuildPayload.ID, (payload, context) -> context.client().execute(() -> {
            clientGuildLevel = payload.level();
            clientGuildXp = payload.xp();
            clientGuildMaxXp = payload.maxXp();
            clientGuildName = payload.guildName();
        }));

        // The market cache is updated before the open export screen is refreshed, so the refresh
        // reads the new data.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncMarketPayload.ID, (payload, context) -> context.client().execute(() -> {
            ClientMarketManager.updateFromServer(payload);
            if (context.client().field_1755 instanceof GlobalMarketScreen exportScreen) exportScreen.refresh();
        }));

        // These two payloads open their screen at once, replacing any screen that is already open.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OpenReligionPromptPayload.ID, (payload, context) -> context.client().execute(() -> context.client().method_1507(new ReligionPromptScreen(payload.religionName(), payload.directionName(), payload.preacherUuid()))));
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OpenReligionCreationPayload.ID, (payload, context) -> context.client().execute(() -> context.client().method_1507(new ReligionCreationScreen())));

        // --- TOOLTIPS ---
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // Only stacks hotter than 20 get the extra lines: a colored temperature line, then a
            // gray italic state label.
            int temp = TemperatureHelper.getTemp(stack);
            if (temp > 20) {
                lines.add(class_2561.method_43469("tooltip.feudalrights.temperature", temp).method_27692(TemperatureHelper.getTemperatureColor(temp)));
                lines.add(class_2561.method_43469("tooltip.feudalrights.temp_state_label", TemperatureHelper.getTemperatureState(temp)).method_27695(class_124.field_1080, class_124.field_1056));
            }
        });
    }

    /**
     * Registers, for one item, a temperature property under the feudalrights namespace. It turns
     * the stack's temperature into one of six steps.
     */
    private void registerTemperaturePredicate(class_1792 item) {
        class_5272.method_27879(item, class_2960.method_60655("feudalrights", "temperature"), (stack, world, entity, seed) -> {
            int temp = TemperatureHelper.getTemp(stack);
            // Bands are checked from hottest down, so the first threshold met wins: 1000 gives
            // 0.3, 1400 or more gives 0.5, and anything below 300 gives 0.
            if (temp >= 1400) return 0.5f;
            if (temp >= 1200) return 0.4f;
            if (temp >= 900) return 0.3f;
            if (temp >= 600) return 0.2f;
            if (temp >= 300) return 0.1f;
            return 0.0f;
        });
    }
}
