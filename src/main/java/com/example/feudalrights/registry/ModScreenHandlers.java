/*
 * Creates and registers every screen handler type the mod's GUIs open, each under the feudalrights
 * namespace in the screen-handler registry. Registration happens through the static field
 * initialisers, in declaration order, the first time the class is touched. That means
 * registerScreenHandlers only has to be called once during start-up, before any of these screens
 * is opened. The estate, guild and trade-post types are extended types whose opening data is
 * encoded with the given codec; the other four carry no extra data.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.gui.EstateScreenHandler;
import com.example.feudalrights.gui.ExportScreenHandler;
import com.example.feudalrights.gui.GuildScreenHandler;
import com.example.feudalrights.gui.MarketScreenHandler;
import com.example.feudalrights.gui.ShrineScreenHandler;
import com.example.feudalrights.gui.TradePostScreenHandler;
import com.example.feudalrights.gui.WalletScreenHandler;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * Screen handler types, registered when the class initialises. The three extended types carry
 * their opening data (a position, or the trade-post payload) to the client.
 */
public class ModScreenHandlers {

    /**
     * Estate and guild screens both receive the block position they were opened from, encoded with
     * the position's packet codec.
     */
    public static final ExtendedScreenHandlerType<EstateScreenHandler, class_2338> ESTATE_SCREEN_HANDLER =
            register("estate", new ExtendedScreenHandlerType<>(EstateScreenHandler::new, class_2338.field_48404));

    public static final ExtendedScreenHandlerType<GuildScreenHandler, class_2338> GUILD_SCREEN_HANDLER =
            register("guild", new ExtendedScreenHandlerType<>(GuildScreenHandler::new, class_2338.field_48404));

    public static final ExtendedScreenHandlerType<TradePostScreenHandler, ModNetworking.TradePostPayload> TRADE_POST_HANDLER =
            register("trade_post", new ExtendedScreenHandlerType<>(TradePostScreenHandler::new, ModNetworking.TradePostPayload.CODEC));

    /**
     * Plain types built from the constructor reference and the vanilla feature set, so each is
     * created from a sync id and the player's inventory only.
     */
    public static final class_3917<MarketScreenHandler> MARKET_SCREEN_HANDLER =
            register("market", new class_3917<>(MarketScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ExportScreenHandler> EXPORT_SCREEN_HANDLER =
            register("export", new class_3917<>(ExportScreenHandler::new, class_7701.field_40182));

    public static final class_3917<WalletScreenHandler> WALLET_SCREEN_HANDLER =
            register("wallet", new class_3917<>(WalletScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ShrineScreenHandler> SHRINE_SCREEN_HANDLER =
            register("shrine", new class_3917<>(ShrineScreenHandler::new, class_7701.field_40182));

    /**
     * Returns the instance it was given, so each field keeps its exact generic type.
     */
    private static <T extends class_3917<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", name), type);
    }

    /**
     * Empty on purpose: calling it runs the registrations above.
     */
    public static void registerScreenHandlers() {}
}
