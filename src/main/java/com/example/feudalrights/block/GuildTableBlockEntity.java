/*
 * Runs a guild table with a single inventory slot where players deposit items in exchange for
 * guild experience. On the server, donate turns the deposited stack into XP for the player's guild
 * and clears the slot. Opening the screen and donating both push the guild's level and XP to that
 * player through syncData. The static tick also drives GuildManager's own periodic tick from the
 * server world.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.GuildScreenHandler;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class GuildTableBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {
    /**
     * The one slot that donate reads; also exposed as the inventory through getItems and saved in
     * NBT.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    public GuildTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.GUILD_TABLE_ENTITY, pos, state);
    }

    /**
     * Fires GuildManager's tick only on server ticks where the world time is a multiple of 100.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, GuildTableBlockEntity be) {
        if (world.field_9236) return;
        if (world.method_8510() % 100 == 0) {
            GuildManager.getServerState((class_3218) world).tick((class_3218) world);
        }
    }

    /**
     * Works only for a player in a guild with a non-empty slot. The whole stack is consumed at
     * once: for example, 16 items worth 10 each give 160 XP. Items worth 0 are refused and stay in
     * the slot.
     */
    public void donate(class_1657 player) {
        if (field_11863.field_9236) return;
        GuildManager gm = GuildManager.getServerState((class_3218) field_11863);
        GuildManager.Guild guild = gm.getGuild(player.method_5667());
        if (guild == null) {
            player.method_7353(class_2561.method_43471("message.feudalrights.guild.no_guild"), true);
            return;
        }

        class_1799 input = items.get(0);
        if (input.method_7960()) {
            player.method_7353(class_2561.method_43471("message.feudalrights.guild.need_deposit"), true);
            return;
        }

        int value = getItemXpValue(input);
        if (value > 0) {
            int total = value * input.method_7947();
            guild.addXp(total);
            // Presumably saves the guild manager's state; it runs before the slot is cleared.
            gm.method_80();
            items.set(0, class_1799.field_8037);
            method_5431();
            player.method_7353(class_2561.method_43469("message.feudalrights.guild.deposit_accepted", total), true);
            syncData((class_3222) player, guild);
            field_11863.method_8396(null, field_11867, class_3417.field_14627, class_3419.field_15245, 1f, 1f);
        } else {
            player.method_7353(class_2561.method_43471("message.feudalrights.guild.no_value"), true);
        }
    }

    /**
     * Fixed XP per single item; any item not listed is worth 0, which donate treats as refused.
     */
    private int getItemXpValue(class_1799 stack) {
        if (stack.method_7909() == class_1802.field_8620) return 10;
        if (stack.method_7909() == class_1802.field_8695) return 15;
        if (stack.method_7909() == class_1802.field_27022) return 5;
        if (stack.method_7909() == class_1802.field_8687) return 50;
        if (stack.method_7909() == class_1802.field_8477) return 100;
        if (stack.method_7909() == class_1802.field_22020) return 500;
        if (stack.method_7909() == ModItems.COIN_GOLD) return 50;
        if (stack.method_7909() == ModItems.STEEL_INGOT) return 25;
        if (stack.method_7909() == ModItems.COIN_SILVER) return 5;
        if (stack.method_7909() == ModItems.COIN_BRONZE) return 1;
        return 0;
    }

    /**
     * Sends the player one payload with the guild's level, XP, the XP needed for the next level,
     * and its name.
     */
    public void syncData(class_3222 player, GuildManager.Guild guild) {
        ServerPlayNetworking.send(player, new ModNetworking.SyncGuildPayload(
            guild.level, guild.xp, guild.getXpForNextLevel(), guild.name
        ));
    }

    @Override
    public class_2371<class_1799> getItems() {
        return items;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("gui.feudalrights.guild.title");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // On the server, sends the guild data before the screen handler is built, so the screen
        // has numbers to show; players without a guild get no payload.
        if (!field_11863.field_9236) {
            GuildManager gm = GuildManager.getServerState((class_3218) field_11863);
            GuildManager.Guild guild = gm.getGuild(player.method_5667());
            if (guild != null) {
                syncData((class_3222) player, guild);
            }
        }
        return new GuildScreenHandler(syncId, inv, this, field_11867);
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 player) {
        // The table's position is the extra opening data the client receives with the screen.
        return field_11867;
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Reads the slot using the standard inventory NBT helper, paired with the write in
        // method_11007.
        class_1262.method_5429(nbt, items, registryLookup);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
    }
}
