/*
 * Defines the mod's network messages as records. Each has an ID in the feudalrights namespace and
 * a codec that writes its fields in a fixed order and reads them back in that same order.
 * registerGlobalReceivers must run before any message is sent or received. It registers every type
 * for the direction it travels, then binds server handlers that check the sender's request against
 * saved state before changing anything. The send helpers build full snapshots from SkillManager
 * and EstateManager, and the list helpers prefix a count so variable-length lists round-trip.
 */
package com.example.feudalrights.network;

import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.block.TradePostBlockEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.handler.MagicHandler;
import com.example.feudalrights.handler.RaceHandler;
import com.example.feudalrights.handler.ReligionHandler;
import com.example.feudalrights.handler.SkillHandler;
import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1923;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Every payload of the mod, its registration, and the server receivers. Loaded on the dedicated
 * server too, so nothing here may touch client classes.
 */
public class ModNetworking {

    // --- SERVER TO CLIENT ---

    /**
     * raceName is a Race constant name; unlockedPerksStr joins the perk names with commas.
     */
    public record SyncSkillsPayload(int miningXp, int combatXp, int farmingXp, int rogueXp, int smithXp, int rangerXp,
            int magicXp, int alchemistXp, int beastmasterXp, String playerClass, int honor, String raceName,
            String unlockedPerksStr) implements class_8710 {
        /**
         * Built by id(), so this ID is feudalrights:sync_skills. Every other record follows the
         * same pattern with its own path.
         */
        public static final class_8710.class_9154<SyncSkillsPayload> ID = id("sync_skills");
        /**
         * The nine skill totals go out first in record order, followed by class, honour, race and
         * perks. The decoder's nine readInt calls must keep that exact order, or values land in
         * the wrong skill.
         */
        public static final class_9139<class_9129, SyncSkillsPayload> CODEC = class_9139.method_56438((p, buf) -> {
            for (int xp : new int[]{p.miningXp, p.combatXp, p.farmingXp, p.rogueXp, p.smithXp, p.rangerXp, p.magicXp,
                    p.alchemistXp, p.beastmasterXp}) buf.writeInt(xp);
            buf.method_10814(p.playerClass);
            buf.writeInt(p.honor);
            buf.method_10814(p.raceName);
            buf.method_10814(p.unlockedPerksStr);
        }, buf -> new SyncSkillsPayload(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readInt(), buf.readInt(), buf.readInt(), buf.method_19772(), buf.readInt(), buf.method_19772(), buf.method_19772()));
        @Override public class_8710.class_9154<SyncSkillsPayload> method_56479() { return ID; }
    }

    /**
     * Carries one stamina value, sent by sendStaminaSync.
     */
    public record SyncStaminaPayload(float amount) implements class_8710 {
        public static final class_8710.class_9154<SyncStaminaPayload> ID = id("sync_stamina");
        /**
         * A single float is written and read back unchanged.
         */
        public static final class_9139<class_9129, SyncStaminaPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.writeFloat(p.amount), buf -> new SyncStaminaPayload(buf.readFloat()));
        @Override public class_8710.class_9154<SyncStaminaPayload> method_56479() { return ID; }
    }

    /**
     * One estate as the client map draws it. chunks are packed ChunkPos longs; color is the
     * estate's ARGB colour (white unless an admin set one).
     */
    public record EstateMapData(UUID ownerId, String ownerName, String estateName, class_2338 center, List<Long> chunks, int color) {
        /**
         * Reads in exactly the order write uses: owner, owner name, estate name, centre, chunk
         * list, colour. Changing one side without the other corrupts every field after the change.
         */
        private static EstateMapData read(class_9129 buf) {
            return new EstateMapData(buf.method_10790(), buf.method_19772(), buf.method_19772(), buf.method_10811(),
                    readList(buf, b -> b.readLong()), buf.readInt());
        }

        private void write(class_9129 buf) {
            buf.method_10797(ownerId);
            buf.method_10814(ownerName);
            buf.method_10814(estateName);
            buf.method_10807(center);
            // The chunk longs go through writeList, so their count is written before them.
            writeList(buf, chunks, (b, k) -> b.writeLong(k));
            buf.writeInt(color);
        }
    }

    public record SyncMapPayload(List<EstateMapData> estates) implements class_8710 {
        public static final class_8710.class_9154<SyncMapPayload> ID = id("sync_map");
        /**
         * The whole estate list is one counted list, and each element is written by
         * EstateMapData.write.
         */
        public static final class_9139<class_9129, SyncMapPayload> CODEC = class_9139.method_56438(
                (p, buf) -> writeList(buf, p.estates, (b, e) -> e.write(b)), buf -> new SyncMapPayload(readList(buf, EstateMapData::read)));
        @Override public class_8710.class_9154<SyncMapPayload> method_56479() { return ID; }
    }

    /**
     * Sent once a second by ZoneHandler to every online player.
     */
    public record SyncZonePayload(boolean inside, class_2338 center, int radius) implements class_8710 {
        public static final class_8710.class_9154<SyncZonePayload> ID = id("sync_zone");
        /**
         * The centre is always written, even when inside is false. In that case ZoneHandler fills
         * it with the origin and a radius of 0.
         */
        public static final class_9139<class_9129, SyncZonePayload> CODEC = class_9139.method_56438((p, buf) -> {
            buf.writeBoolean(p.inside);
            buf.method_10807(p.center);
            buf.writeInt(p.radius);
        }, buf -> new SyncZonePayload(buf.readBoolean(), buf.method_10811(), buf.readInt()));
        @Override public class_8710.class_9154<SyncZonePayload> method_56479() { return ID; }
    }

    public record SyncGuildPayload(int level, int xp, int maxXp, String guildName) implements class_8710 {
        public static final class_8710.class_9154<SyncGuildPayload> ID = id("sync_guild");
        /**
         * Three ints, level, xp and maxXp, come ahead of the name in both directions.
         */
        public static final class_9139<class_9129, SyncGuildPayload> CODEC = class_9139.method_56438((p, buf) -> {
            buf.writeInt(p.level);
            buf.writeInt(p.xp);
            buf.writeInt(p.maxXp);
            buf.method_10814(p.guildName);
        }, buf -> new SyncGuildPayload(buf.readInt(), buf.readInt(), buf.readInt(), buf.method_19772()));
        @Override public class_8710.class_9154<SyncGuildPayload> method_56479() { return ID; }
    }

    public record SyncVisitorLogPayload(List<String> visitors) implements class_8710 {
        public static final class_8710.class_9154<SyncVisitorLogPayload> ID = id("sync_visitor_log");
        /**
         * A counted list of strings, read back with the same count.
         */
        public static final class_9139<class_9129, SyncVisitorLogPayload> CODEC = class_9139.method_56438(
                (p, buf) -> writeList(buf, p.visitors, (b, s) -> b.method_10814(s)), buf -> new SyncVisitorLogPayload(readList(buf, b -> b.method_19772())));
        @Override public class_8710.class_9154<SyncVisitorLogPayload> method_56479() { return ID; }
    }

    /**
     * Market lines for the client cache. No server code sends it yet: there is no market economy.
     */
    public record SyncMarketPayload(List<String> offers) implements class_8710 {
        public static final class_8710.class_9154<SyncMarketPayload> ID = id("sync_market");
        public static final class_9139<class_9129, SyncMarketPayload> CODEC = class_9139.method_56438(
                (p, buf) -> writeList(buf, p.offers, (b, s) -> b.method_10814(s)), buf -> new SyncMarketPayload(readList(buf, b -> b.method_19772())));
        @Override public class_8710.class_9154<SyncMarketPayload> method_56479() { return ID; }
    }

    /**
     * Carries the religion, its direction and the preacher's UUID, in that order on the wire.
     */
    public record OpenReligionPromptPayload(String religionName, String directionName, UUID preacherUuid) implements class_8710 {
        public static final class_8710.class_9154<OpenReligionPromptPayload> ID = id("open_religion_prompt");
        public static final class_9139<class_9129, OpenReligionPromptPayload> CODEC = class_9139.method_56438((p, buf) -> {
            buf.method_10814(p.religionName);
            buf.method_10814(p.directionName);
            buf.method_10797(p.preacherUuid);
        }, buf -> new OpenReligionPromptPayload(buf.method_19772(), buf.method_19772(), buf.method_10790()));
        @Override public class_8710.class_9154<OpenReligionPromptPayload> method_56479() { return ID; }
    }

    public record OpenReligionCreationPayload() implements class_8710 {
        public static final class_8710.class_9154<OpenReligionCreationPayload> ID = id("open_religion_creation");
        /**
         * Has no fields, so nothing is written and decoding just builds a fresh instance.
         */
        public static final class_9139<class_9129, OpenReligionCreationPayload> CODEC = empty(OpenReligionCreationPayload::new);
        @Override public class_8710.class_9154<OpenReligionCreationPayload> method_56479() { return ID; }
    }

    // --- CLIENT TO SERVER ---

    /**
     * action: 0 upgrade, 1 hire peasant, 2 hire guard, 3 visitor log (HearthstoneBlockEntity.handleAction).
     */
    public record EstateActionPayload(class_2338 pos, int action) implements class_8710 {
        public static final class_8710.class_9154<EstateActionPayload> ID = id("estate_action");
        public static final class_9139<class_9129, EstateActionPayload> CODEC = class_9139.method_56438((p, buf) -> {
            // The position goes first and the action number second. The receiver reads them back
            // in that order.
            buf.method_10807(p.pos);
            buf.writeInt(p.action);
        }, buf -> new EstateActionPayload(buf.method_10811(), buf.readInt()));
        @Override public class_8710.class_9154<EstateActionPayload> method_56479() { return ID; }
    }

    /**
     * The receiver trims the name and accepts it only if it is 1 to 32 characters long.
     */
    public record RenameEstatePayload(class_2338 pos, String name) implements class_8710 {
        public static final class_8710.class_9154<RenameEstatePayload> ID = id("rename_estate");
        public static final class_9139<class_9129, RenameEstatePayload> CODEC = class_9139.method_56438((p, buf) -> {
            buf.method_10807(p.pos);
            buf.method_10814(p.name);
        }, buf -> new RenameEstatePayload(buf.method_10811(), buf.method_19772()));
        @Override public class_8710.class_9154<RenameEstatePayload> method_56479() { return ID; }
    }

    /**
     * Chunk coordinates rather than block coordinates. The receiver builds its chunk value
     * directly from them.
     */
    public record ClaimChunkPayload(int chunkX, int chunkZ) implements class_8710 {
        public static final class_8710.class_9154<ClaimChunkPayload> ID = id("claim_chunk");
        public static final class_9139<class_9129, ClaimChunkPayload> CODEC = class_9139.method_56438((p, buf) -> {
            buf.writeInt(p.chunkX);
            buf.writeInt(p.chunkZ);
        }, buf -> new ClaimChunkPayload(buf.readInt(), buf.readInt()));
        @Override public class_8710.class_9154<ClaimChunkPayload> method_56479() { return ID; }
    }

    public record UnclaimChunkPayload(int chunkX, int chunkZ) implements class_8710 {
        public static final class_8710.class_9154<UnclaimChunkPayload> ID = id("unclaim_chunk");
        public static final class_9139<class_9129, UnclaimChunkPayload> CODEC = class_9139.method_56438((p, buf) -> {
            buf.writeInt(p.chunkX);
            buf.writeInt(p.chunkZ);
        }, buf -> new UnclaimChunkPayload(buf.readInt(), buf.readInt()));
        @Override public class_8710.class_9154<UnclaimChunkPayload> method_56479() { return ID; }
    }

    /**
     * The block the sender's guards should walk to. It must lie inside the sender's own estate.
     */
    public record DirectMinionsPayload(class_2338 targetPos) implements class_8710 {
        public static final class_8710.class_9154<DirectMinionsPayload> ID = id("direct_minions");
        public static final class_9139<class_9129, DirectMinionsPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10807(p.targetPos), buf -> new DirectMinionsPayload(buf.method_10811()));
        @Override public class_8710.class_9154<DirectMinionsPayload> method_56479() { return ID; }
    }

    /**
     * The receiver drops any name that is not a ModPerks constant.
     */
    public record UnlockPerkPayload(String perkName) implements class_8710 {
        public static final class_8710.class_9154<UnlockPerkPayload> ID = id("unlock_perk");
        public static final class_9139<class_9129, UnlockPerkPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10814(p.perkName), buf -> new UnlockPerkPayload(buf.method_19772()));
        @Override public class_8710.class_9154<UnlockPerkPayload> method_56479() { return ID; }
    }

    /**
     * Has no fields, so nothing is written.
     */
    public record RenounceClassPayload() implements class_8710 {
        public static final class_8710.class_9154<RenounceClassPayload> ID = id("renounce_class");
        public static final class_9139<class_9129, RenounceClassPayload> CODEC = empty(RenounceClassPayload::new);
        @Override public class_8710.class_9154<RenounceClassPayload> method_56479() { return ID; }
    }

    /**
     * className is one of the SkillManager skill names ("mining", "blacksmith", ...).
     */
    public record ChooseClassPayload(String className) implements class_8710 {
        public static final class_8710.class_9154<ChooseClassPayload> ID = id("choose_class");
        public static final class_9139<class_9129, ChooseClassPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10814(p.className), buf -> new ChooseClassPayload(buf.method_19772()));
        @Override public class_8710.class_9154<ChooseClassPayload> method_56479() { return ID; }
    }

    /**
     * raceName is a Race constant name other than NONE.
     */
    public record ChooseRacePayload(String raceName) implements class_8710 {
        public static final class_8710.class_9154<ChooseRacePayload> ID = id("choose_race");
        public static final class_9139<class_9129, ChooseRacePayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10814(p.raceName), buf -> new ChooseRacePayload(buf.method_19772()));
        @Override public class_8710.class_9154<ChooseRacePayload> method_56479() { return ID; }
    }

    /**
     * Only the table position is sent. The receiver donates on behalf of the sender.
     */
    public record GuildActionPayload(class_2338 pos) implements class_8710 {
        public static final class_8710.class_9154<GuildActionPayload> ID = id("guild_action");
        public static final class_9139<class_9129, GuildActionPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10807(p.pos), buf -> new GuildActionPayload(buf.method_10811()));
        @Override public class_8710.class_9154<GuildActionPayload> method_56479() { return ID; }
    }

    /**
     * Only the trade-post position is sent. The receiver reads slot 0 of the post found there.
     */
    public record TradePostActionPayload(class_2338 pos) implements class_8710 {
        public static final class_8710.class_9154<TradePostActionPayload> ID = id("trade_post_action");
        public static final class_9139<class_9129, TradePostActionPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10807(p.pos), buf -> new TradePostActionPayload(buf.method_10811()));
        @Override public class_8710.class_9154<TradePostActionPayload> method_56479() { return ID; }
    }

    /**
     * Opening data of the trade-post screen (not sent as a payload of its own).
     */
    public record TradePostPayload(class_2338 pos) {
        /**
         * Has a codec but no ID, so it is not among the types registered below.
         */
        public static final class_9139<class_9129, TradePostPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10807(p.pos), buf -> new TradePostPayload(buf.method_10811()));
    }

    /**
     * An index into SpellType.values(). Reordering or inserting constants in SpellType changes
     * which spell a given index names.
     */
    public record CastSpellPayload(int spellOrdinal) implements class_8710 {
        public static final class_8710.class_9154<CastSpellPayload> ID = id("cast_spell");
        public static final class_9139<class_9129, CastSpellPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.writeInt(p.spellOrdinal), buf -> new CastSpellPayload(buf.readInt()));
        @Override public class_8710.class_9154<CastSpellPayload> method_56479() { return ID; }
    }

    public record AbilityUsePayload() implements class_8710 {
        public static final class_8710.class_9154<AbilityUsePayload> ID = id("ability_use");
        /**
         * Has no fields; the sender is all the receiver needs.
         */
        public static final class_9139<class_9129, AbilityUsePayload> CODEC = empty(AbilityUsePayload::new);
        @Override public class_8710.class_9154<AbilityUsePayload> method_56479() { return ID; }
    }

    /**
     * skillName is a ModPerks constant name.
     */
    public record PerformSkillPayload(String skillName) implements class_8710 {
        public static final class_8710.class_9154<PerformSkillPayload> ID = id("perform_skill");
        public static final class_9139<class_9129, PerformSkillPayload> CODEC = class_9139.method_56438(
                (p, buf) -> buf.method_10814(p.skillName), buf -> new PerformSkillPayload(buf.method_19772()));
        @Override public class_8710.class_9154<PerformSkillPayload> method_56479() { return ID; }
    }

    /**
     * Accepts the pending invite recorded in ReligionHandler.conversionInvites.
     */
    public record AcceptReligionPayload() implements class_8710 {
        public static final class_8710.class_9154<AcceptReligionPayload> ID = id("accept_religion");
        public static final class_9139<class_9129, AcceptReligionPayload> CODEC = empty(AcceptReligionPayload::new);
        @Override public class_8710.class_9154<AcceptReligionPayload> method_56479() { return ID; }
    }

    /**
     * directionName is a ReligionDirection constant name other than NONE.
     */
    public record CreateReligionPayload(String directionName, String religionName) implements class_8710 {
        public static final class_8710.class_9154<CreateReligionPayload> ID = id("create_religion");
        public static final class_9139<class_9129, CreateReligionPayload> CODEC = class_9139.method_56438((p, buf) -> {
            buf.method_10814(p.directionName);
            buf.method_10814(p.religionName);
        }, buf -> new CreateReligionPayload(buf.method_19772(), buf.method_19772()));
        @Override public class_8710.class_9154<CreateReligionPayload> method_56479() { return ID; }
    }

    // --- REGISTRATION ---

    /**
     * Registers every payload type (both directions, before any receiver) and the server
     * receivers. Fabric runs the receivers on the server thread; context.player() is the sender.
     */
    public static void registerGlobalReceivers() {
        // Nine server-to-client types, listed in the same order as the records above.
        PayloadTypeRegistry.playS2C().register(SyncSkillsPayload.ID, SyncSkillsPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncStaminaPayload.ID, SyncStaminaPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncMapPayload.ID, SyncMapPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncZonePayload.ID, SyncZonePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncGuildPayload.ID, SyncGuildPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncVisitorLogPayload.ID, SyncVisitorLogPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncMarketPayload.ID, SyncMarketPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenReligionPromptPayload.ID, OpenReligionPromptPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenReligionCreationPayload.ID, OpenReligionCreationPayload.CODEC);

        // Sixteen client-to-server types, each matched by exactly one receiver below.
        PayloadTypeRegistry.playC2S().register(EstateActionPayload.ID, EstateActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RenameEstatePayload.ID, RenameEstatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ClaimChunkPayload.ID, ClaimChunkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UnclaimChunkPayload.ID, UnclaimChunkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DirectMinionsPayload.ID, DirectMinionsPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UnlockPerkPayload.ID, UnlockPerkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RenounceClassPayload.ID, RenounceClassPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ChooseClassPayload.ID, ChooseClassPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ChooseRacePayload.ID, ChooseRacePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GuildActionPayload.ID, GuildActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TradePostActionPayload.ID, TradePostActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CastSpellPayload.ID, CastSpellPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityUsePayload.ID, AbilityUsePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PerformSkillPayload.ID, PerformSkillPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AcceptReligionPayload.ID, AcceptReligionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CreateReligionPayload.ID, CreateReligionPayload.CODEC);

        // A position with no hearthstone does nothing.
        ServerPlayNetworking.registerGlobalReceiver(EstateActionPayload.ID, (payload, context) -> {
            // The block entity is looked up in the sender's own world. What each action number
            // does, and who may do it, is left to handleAction.
            if (context.player().method_51469().method_8321(payload.pos()) instanceof HearthstoneBlockEntity hearth) {
                hearth.handleAction(context.player(), payload.action());
            }
        });

        // As /estate name does, but only the owner of the estate at that hearthstone may rename it.
        ServerPlayNetworking.registerGlobalReceiver(RenameEstatePayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            EstateManager manager = EstateManager.getServerState(player.method_51469());
            Estate estate = manager.getEstateAt(payload.pos());
            // Example: "  Keep  " becomes "Keep" and is accepted. A name of only spaces trims to
            // empty and is dropped, as is a 33-character name, both without any message.
            String name = payload.name().trim();
            if (estate == null || !estate.getOwnerId().equals(player.method_5667()) || name.isEmpty() || name.length() > 32) return;
            estate.setName(name);
            // Marked dirty so the new name is saved. Only the renaming player's map is refreshed
            // here.
            manager.method_80();
            sendMapUpdate(player);
        });

        // The chunk must be free of every estate, border the owner's land (canClaim) and be paid
        // for in influence.
        ServerPlayNetworking.registerGlobalReceiver(ClaimChunkPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            EstateManager manager = EstateManager.getServerState(player.method_51469());
            // The claim always goes to the sender's own estate, whichever estate the client was
            // showing. A sender who owns none is ignored.
            Estate estate = manager.getEstateByOwner(player.method_5667());
            if (estate == null) return;
            class_1923 chunk = new class_1923(payload.chunkX(), payload.chunkZ());
            // Scans every estate, the sender's own included, so a chunk that is already held is
            // refused whoever holds it.
            for (Estate other : manager.getAllEstates()) {
                if (other.getClaimedChunks().contains(chunk.method_8324())) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.map.claim_denied"), true);
                    return;
                }
            }
            if (!estate.canClaim(chunk)) {
                player.method_7353(class_2561.method_43471("message.feudalrights.map.claim_denied"), true);
                return;
            }
            // The price is read first and charged only after every check passes. With a cost of 5
            // and 3 influence, the cost message is sent and nothing changes.
            int cost = estate.getChunkClaimCost();
            if (estate.getInfluencePoints() < cost) {
                player.method_7353(class_2561.method_43469("message.feudalrights.map.claim_cost", cost), true);
                return;
            }
            estate.consumeInfluence(cost);
            estate.claimChunk(chunk);
            manager.method_80();
            // Land changed: every map is refreshed, as when an estate is founded or removed.
            for (class_3222 p : player.method_5682().method_3760().method_14571()) sendMapUpdate(p);
        });

        // unclaimChunk keeps the centre chunk.
        ServerPlayNetworking.registerGlobalReceiver(UnclaimChunkPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            EstateManager manager = EstateManager.getServerState(player.method_51469());
            // Only the sender's own estate is touched; what happens to a chunk it does not hold is
            // up to unclaimChunk.
            Estate estate = manager.getEstateByOwner(player.method_5667());
            if (estate == null) return;
            estate.unclaimChunk(new class_1923(payload.chunkX(), payload.chunkZ()));
            // Saved and pushed to every online map after each request, whether or not unclaimChunk
            // changed anything.
            manager.method_80();
            for (class_3222 p : player.method_5682().method_3760().method_14571()) sendMapUpdate(p);
        });

        // The sender's guards inside the sender's estate walk to the target. Claimed land reaches
        // at most getMaxClaimedChunks() chunks from the centre, which bounds the search box.
        ServerPlayNetworking.registerGlobalReceiver(DirectMinionsPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            Estate estate = EstateManager.getServerState(player.method_51469()).getEstateByOwner(player.method_5667());
            class_2338 target = payload.targetPos();
            // A target outside the sender's estate, or a sender with no estate, is ignored.
            if (estate == null || !estate.contains(target)) return;
            // With getMaxClaimedChunks() at 4, the search reaches 64 blocks from the centre block
            // in every direction, vertically as well.
            class_238 area = new class_238(estate.getCenter()).method_1014(estate.getMaxClaimedChunks() * 16.0);
            for (GuardEntity guard : player.method_51469().method_8390(GuardEntity.class, area,
                    g -> player.method_5667().equals(g.getOwnerId()) && estate.contains(g.method_24515()))) {
                // Each guard walks to the middle of the target block at a speed of 1.0.
                guard.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, 1.0);
            }
        });

        // The same checks as the skill tree: a known perk of the player's class, then level and
        // parent (unlockPerk).
        ServerPlayNetworking.registerGlobalReceiver(UnlockPerkPayload.ID, (payload, context) -> {
            SkillManager sm = SkillManager.getServerState(context.player().method_51469());
            ModPerks perk;
            // An unknown perk name makes valueOf throw, and the request is dropped without a
            // reply.
            try { perk = ModPerks.valueOf(payload.perkName()); } catch (IllegalArgumentException e) { return; }
            // Compared with equals, so requiredSkill must use the same strings that setClass
            // stores.
            if (!perk.requiredSkill.equals(sm.getPlayerClass(context.player().method_5667()))) return;
            sm.unlockPerk(context.player().method_5667(), perk);
            // Synced even when unlockPerk refused, so the client always redraws from server state.
            sendSyncPacket(context.player());
        });

        ServerPlayNetworking.registerGlobalReceiver(RenounceClassPayload.ID, (payload, context) -> {
            // No precondition is checked here; resetClass decides what is cleared, and the sync
            // sends whatever remains.
            SkillManager.getServerState(context.player().method_51469()).resetClass(context.player().method_5667());
            sendSyncPacket(context.player());
        });

        // A class is chosen once; renouncing sets it back to NONE.
        ServerPlayNetworking.registerGlobalReceiver(ChooseClassPayload.ID, (payload, context) -> {
            SkillManager sm = SkillManager.getServerState(context.player().method_51469());
            UUID id = context.player().method_5667();
            // The nine accepted class names, which are the same skills whose XP sendSyncPacket
            // sends.
            List<String> classes = List.of(SkillManager.MINING, SkillManager.COMBAT, SkillManager.FARMING, SkillManager.ROGUE,
                    SkillManager.BLACKSMITH, SkillManager.RANGER, SkillManager.MAGIC, SkillManager.ALCHEMIST, SkillManager.BEASTMASTER);
            // Refused silently if a class is already set or the name is not in the list. Spelling
            // and case must match the constants exactly.
            if (!sm.getPlayerClass(id).equals("NONE") || !classes.contains(payload.className())) return;
            sm.setClass(id, payload.className());
            sendSyncPacket(context.player());
        });

        // Only while the race is NONE (new players, or after a Metamorphosis Elixir).
        ServerPlayNetworking.registerGlobalReceiver(ChooseRacePayload.ID, (payload, context) -> {
            SkillManager sm = SkillManager.getServerState(context.player().method_51469());
            UUID id = context.player().method_5667();
            Race race;
            // An unknown race name is dropped.
            try { race = Race.valueOf(payload.raceName()); } catch (IllegalArgumentException e) { return; }
            // NONE itself is refused, and a race already chosen cannot be replaced through this
            // payload.
            if (race == Race.NONE || sm.getRace(id) != Race.NONE) return;
            sm.setRace(id, race);
            // Scale is applied before the sync, as the elixir does, so both follow the new race.
            RaceHandler.applyScale(context.player());
            sendSyncPacket(context.player());
        });

        ServerPlayNetworking.registerGlobalReceiver(GuildActionPayload.ID, (payload, context) -> {
            // Only a guild table at that position counts, and donate receives the sender.
            if (context.player().method_51469().method_8321(payload.pos()) instanceof GuildTableBlockEntity table) {
                table.donate(context.player());
            }
        });

        // The slot's whole stack leaves on a caravan bound for findDestination(), where it is dropped.
        ServerPlayNetworking.registerGlobalReceiver(TradePostActionPayload.ID, (payload, context) -> {
            class_3218 world = context.player().method_51469();
            // Without a trade post there, or with an empty first slot, no caravan is made.
            if (!(world.method_8321(payload.pos()) instanceof TradePostBlockEntity post) || post.method_5438(0).method_7960()) return;
            CaravanEntity caravan = ModEntities.CARAVAN.method_5883(world);
            // A null entity ends the request before the slot is touched, so the stack stays in the
            // post.
            if (caravan == null) return;
            class_2338 pos = payload.pos();
            // Placed one block above the post, centred on it, with yaw and pitch of 0.
            caravan.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 0, 0);
            // Slot 0 is emptied into the route before the caravan joins the world, so from here on
            // the stack travels only with the caravan.
            caravan.setRoute(post.method_5441(0), post.findDestination());
            world.method_8649(caravan);
        });

        // The grimoire shows each spell's cost (tooltip, selection message); mana is experience,
        // paid in points as the wand pays. Free in creative.
        ServerPlayNetworking.registerGlobalReceiver(CastSpellPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // The ordinal is checked against SpellType.values() before indexing. With five spells,
            // index 5 is refused rather than throwing.
            if (payload.spellOrdinal() < 0 || payload.spellOrdinal() >= SpellType.values().length) return;
            SpellType spell = SpellType.values()[payload.spellOrdinal()];
            if (!player.method_7337()) {
                // Compared in experience points. A cost of 30 with 25 points sends no_mana and
                // casts nothing.
                if (player.field_7495 < spell.cost) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.magic.no_mana"), true);
                    return;
                }
                // The negative amount takes the cost away before cast is called, so the price is
                // paid whatever cast then does.
                player.method_7255(-spell.cost);
            }
            MagicHandler.cast(player, spell);
        });

        // This receiver and the next two hand the sender straight to their handlers, which do all
        // the checking.
        ServerPlayNetworking.registerGlobalReceiver(AbilityUsePayload.ID, (payload, context) -> RaceHandler.useAbility(context.player()));
        // The skill name is passed on as the raw string from the client.
        ServerPlayNetworking.registerGlobalReceiver(PerformSkillPayload.ID, (payload, context) -> SkillHandler.performSkill(context.player(), payload.skillName()));
        ServerPlayNetworking.registerGlobalReceiver(AcceptReligionPayload.ID, (payload, context) -> ReligionHandler.acceptReligion(context.player()));

        // Founding a religion: only for a player who has none yet.
        ServerPlayNetworking.registerGlobalReceiver(CreateReligionPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            ReligionManager rm = ReligionManager.getServerState(player.method_51469());
            ReligionManager.ReligionDirection dir;
            // An unknown direction name is dropped.
            try { dir = ReligionManager.ReligionDirection.valueOf(payload.directionName()); } catch (IllegalArgumentException e) { return; }
            String name = payload.religionName().trim();
            // Refused when the direction is NONE, the trimmed name is empty, or the sender already
            // follows a direction.
            if (dir == ReligionManager.ReligionDirection.NONE || name.isEmpty()
                    || rm.getDirection(player.method_5667()) != ReligionManager.ReligionDirection.NONE) return;
            rm.createReligion(player.method_5667(), dir, name);
            // The confirmation goes to chat and names the trimmed religion.
            player.method_7353(class_2561.method_43469("message.feudalrights.religion.created", name), false);
        });
    }

    // --- SENDERS ---

    public static void sendSyncPacket(class_3222 player) {
        SkillManager sm = SkillManager.getServerState(player.method_51469());
        UUID id = player.method_5667();
        // Field order must match the SyncSkillsPayload constructor: nine XP totals, class, honour,
        // race name, then perks. Perks A and B, for example, become "A,B".
        ServerPlayNetworking.send(player, new SyncSkillsPayload(sm.getXP(id, SkillManager.MINING), sm.getXP(id, SkillManager.COMBAT),
                sm.getXP(id, SkillManager.FARMING), sm.getXP(id, SkillManager.ROGUE), sm.getXP(id, SkillManager.BLACKSMITH),
                sm.getXP(id, SkillManager.RANGER), sm.getXP(id, SkillManager.MAGIC), sm.getXP(id, SkillManager.ALCHEMIST),
                sm.getXP(id, SkillManager.BEASTMASTER), sm.getPlayerClass(id), sm.getHonor(id), sm.getRace(id).name(),
                String.join(",", sm.getPlayerPerks(id))));
    }

    /**
     * Sends every estate (the state lives on the overworld) to this one player.
     */
    public static void sendMapUpdate(class_3222 player) {
        List<EstateMapData> estates = new ArrayList<>();
        // Every estate is sent, not only the player's own, so the client can draw neighbouring
        // land.
        for (Estate e : EstateManager.getServerState(player.method_51469()).getAllEstates()) {
            estates.add(new EstateMapData(e.getOwnerId(), e.getOwnerPlayerName(), e.getName(), e.getCenter(),
                    new ArrayList<>(e.getClaimedChunks()), e.getCustomColor()));
        }
        ServerPlayNetworking.send(player, new SyncMapPayload(estates));
    }

    public static void sendStaminaSync(class_3222 player, float amount) {
        // Sends only the value given; nothing is read from saved state here.
        ServerPlayNetworking.send(player, new SyncStaminaPayload(amount));
    }

    // --- CODEC HELPERS ---

    private static <T extends class_8710> class_8710.class_9154<T> id(String path) {
        // Every ID shares the feudalrights namespace; id("sync_zone") names
        // feudalrights:sync_zone.
        return new class_8710.class_9154<>(class_2960.method_60655("feudalrights", path));
    }

    private static <T> class_9139<class_9129, T> empty(Supplier<T> factory) {
        // Writes nothing and reads nothing, and each decode calls the factory for a fresh
        // instance.
        return class_9139.method_56438((value, buf) -> {}, buf -> factory.get());
    }

    private static <T> void writeList(class_9129 buf, List<T> list, BiConsumer<class_9129, T> writer) {
        // The size goes first so the reader knows how many elements follow. A three-element list
        // is written as 3 and then its three elements.
        buf.method_10804(list.size());
        for (T t : list) writer.accept(buf, t);
    }

    private static <T> List<T> readList(class_9129 buf, Function<class_9129, T> reader) {
        // Reads the count that writeList wrote, then that many elements with the given reader. A
        // mismatch between writer and reader shifts every later field in the message.
        int size = buf.method_10816();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(reader.apply(buf));
        return list;
    }
}
