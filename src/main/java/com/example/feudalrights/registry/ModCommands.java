/*
 * Builds the mod's chat command tree with Brigadier: register is called with the dispatcher and
 * adds roots for estate, kingdom, guild, alliance, justice and feudal. Each leaf's executes lambda
 * fetches the matching manager through its static getServerState factory, applies one change, and
 * may push map or sync packets through ModNetworking. Brigadier merges literal nodes that share a
 * name, so the four estate registrations and the two kingdom registrations each end up as one
 * tree. Every leaf returns 1, except the self-pledge and unparseable-colour cases, which return 0.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.DecreeManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.skills.SkillManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ModCommands {
    /**
     * Holds every registration; each dispatcher.register call adds a root literal or merges its
     * children into an existing root of the same name.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {

        dispatcher.register(class_2170.method_9247("estate")
                .then(class_2170.method_9247("name")
                        .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // The manager is fetched on each execution rather than cached,
                                    // so every command sees the current state for the source's
                                    // method_9225 value.
                                    EstateManager manager = EstateManager.getServerState(src.method_9225());
                                    // The estate is found only by owner UUID, so a player who is
                                    // merely trusted on an estate cannot rename it.
                                    Estate estate = manager.getEstateByOwner(src.method_44023().method_5667());
                                    if (estate != null) {
                                        // greedyString takes the rest of the input, spaces
                                        // included, so "/estate name Old Oak Hall" yields "Old Oak
                                        // Hall".
                                        estate.setName(StringArgumentType.getString(ctx, "name"));
                                        // method_80 is called on the manager after each Estate
                                        // mutation; the trust, pledge and influence branches
                                        // follow the same pattern.
                                        manager.method_80();
                                        // Only the renaming player is sent a map update here,
                                        // unlike the admin create branch, which updates every
                                        // player.
                                        ModNetworking.sendMapUpdate(src.method_44023());
                                        src.method_9226(() -> class_2561.method_43470("§aПоместье переименовано!"), false);
                                    } else {
                                        src.method_9226(() -> class_2561.method_43470("§cУ вас нет поместья."), false);
                                    }
                                    return 1;
                                }))));

        dispatcher.register(class_2170.method_9247("estate")
                .then(class_2170.method_9247("trust")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> {
                                    // The target player is resolved from the selector before the
                                    // caller's estate is looked up.
                                    class_3222 target = class_2186.method_9315(ctx, "player");
                                    class_2168 src = ctx.getSource();
                                    EstateManager manager = EstateManager.getServerState(src.method_9225());
                                    Estate estate = manager.getEstateByOwner(src.method_44023().method_5667());
                                    // A caller with no estate gets no message here and the command
                                    // still returns 1.
                                    if (estate != null) {
                                        // toggles the player's trusted status
                                        if (estate.isTrusted(target.method_5667())) { estate.removeTrusted(target.method_5667()); src.method_9226(() -> class_2561.method_43470("§eИгрок удален."), false); }
                                        else { estate.addTrusted(target.method_5667()); src.method_9226(() -> class_2561.method_43470("§aИгрок добавлен."), false); }
                                        // method_80 runs after either branch of the toggle, so
                                        // both adding and removing are followed by the same call.
                                        manager.method_80();
                                    }
                                    return 1;
                                }))));

        dispatcher.register(class_2170.method_9247("estate")
                .then(class_2170.method_9247("pledge")
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> {
                                    class_3222 target = class_2186.method_9315(ctx, "target");
                                    class_3222 me = ctx.getSource().method_9207();
                                    // Pledging to oneself is caught by comparing UUIDs and ends
                                    // with 0 and no feedback.
                                    if (target.method_5667().equals(me.method_5667())) return 0;

                                    // The manager comes from the player's method_51469 value
                                    // rather than the source's method_9225 value used in the other
                                    // estate branches.
                                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                                    if (myEstate != null) {
                                        // setLiegeId overwrites any previous liege; nothing here
                                        // checks whether the target owns an estate.
                                        myEstate.setLiegeId(target.method_5667());
                                        manager.method_80();
                                        me.method_7353(class_2561.method_43470("§aВы присягнули Лорду " + target.method_5477().getString()), false);
                                        // Only the pledging player gets a map update; the new lord
                                        // is not sent one.
                                        ModNetworking.sendMapUpdate(me);
                                    }
                                    return 1;
                                }))));

        // The requires predicate gates the whole admin branch, so sources failing method_9259(2)
        // cannot reach create.
        dispatcher.register(class_2170.method_9247("estate")
                .then(class_2170.method_9247("admin")
                        .requires(s -> s.method_9259(2))
                        .then(class_2170.method_9247("create")
                                .then(class_2170.method_9244("name", StringArgumentType.string())
                                        .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, 100))
                                                .then(class_2170.method_9244("hexColor", StringArgumentType.word())
                                                        .executes(ctx -> {
                                                            // StringArgumentType.string() needs quotes for names
                                                            // with spaces, and the radius argument is limited to
                                                            // 1..100 by its argument type.
                                                            String name = StringArgumentType.getString(ctx, "name");
                                                            int radius = IntegerArgumentType.getInteger(ctx, "radius");
                                                            String hexColor = StringArgumentType.getString(ctx, "hexColor");

                                                            int colorInt;
                                                            // Any parse failure, such as non-hex characters or a
                                                            // value above 0x7FFFFFFF like "FFFFFFFF", ends the
                                                            // command with 0 and no message.
                                                            try {
                                                                // The leading "#" is optional, so "#3366FF" and
                                                                // "3366FF" both parse to 0x3366FF, which the OR
                                                                // below turns into 0xAA3366FF.
                                                                if (hexColor.startsWith("#")) colorInt = Integer.parseInt(hexColor.substring(1), 16);
                                                                else colorInt = Integer.parseInt(hexColor, 16);
                                                            } catch (Exception e) { return 0; }

                                                            // apply a fixed alpha to the parsed RGB colour
                                                            colorInt = 0xAA000000 | colorInt;

                                                            class_2168 src = ctx.getSource();
                                                            EstateManager manager = EstateManager.getServerState(src.method_9225());
                                                            // A fresh random UUID is passed on every call, and
                                                            // the position comes from the caller's method_24515
                                                            // value.
                                                            manager.createAdminEstate(UUID.randomUUID(), src.method_44023().method_24515(), name, radius, colorInt);
                                                            // Every player in the method_18456 list is sent a
                                                            // map update.
                                                            for (class_3222 p : src.method_9225().method_18456()) ModNetworking.sendMapUpdate(p);
                                                            src.method_9226(() -> class_2561.method_43470("§aАдмин-регион создан!"), true);
                                                            return 1;
                                                        })))))));

        dispatcher.register(class_2170.method_9247("kingdom")
                .then(class_2170.method_9247("claim")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            EstateManager manager = EstateManager.getServerState(src.method_9225());
                            // Only a caller whose UUID equals getKingId gets the payout; anyone
                            // else sees nothing and the command still returns 1.
                            if (src.method_44023().method_5667().equals(manager.getKingId())) {
                                long amount = manager.withdrawTreasury();
                                // Given in stacks of at most 64; zero or negative amounts give no item.
                                for (long left = amount; left > 0; left -= 64) {
                                    // For a withdrawn amount of 150 the loop hands out stacks of
                                    // 64, 64 and 22; Math.min keeps the int cast within 0..64.
                                    src.method_44023().method_7328(new class_1799(class_1802.field_8695, (int)Math.min(left, 64)), false);
                                }
                            }
                            return 1;
                        }))
                .then(class_2170.method_9247("setrate")
                        .requires(s -> {
                            // Unlike claim, which checks the king inside its executes, this
                            // predicate hides setrate from non-kings; any exception thrown during
                            // the check denies access instead of propagating.
                            try { return s.method_44023().method_5667().equals(EstateManager.getServerState(s.method_9225()).getKingId()); } catch (Exception e) { return false; }
                        })
                        .then(class_2170.method_9244("rate", DoubleArgumentType.doubleArg(0.05, 0.5))
                                .executes(ctx -> {
                                    // DoubleArgumentType bounds the rate to 0.05..0.5 during
                                    // parsing, so out-of-range input never reaches setTaxRate.
                                    double rate = DoubleArgumentType.getDouble(ctx, "rate");
                                    // The new rate is stored without any feedback message to the
                                    // caller.
                                    EstateManager.getServerState(ctx.getSource().method_9225()).setTaxRate(rate);
                                    return 1;
                                })))
                .then(class_2170.method_9247("decrees")
                        .executes(ctx -> {
                            // The current decree is read on each call and printed through its
                            // name() after the "Указ: " prefix.
                            DecreeManager.Decree d = DecreeManager.getServerState(ctx.getSource().method_9225()).getCurrentDecree();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Указ: " + d.name()), false);
                            return 1;
                        })));

        dispatcher.register(class_2170.method_9247("kingdom")
                .then(class_2170.method_9247("war")
                        .then(class_2170.method_9247("declare")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> {
                                            class_3222 me = ctx.getSource().method_44023();
                                            class_3222 target = class_2186.method_9315(ctx, "target");
                                            WarManager wm = WarManager.getServerState(me.method_51469());
                                            // declareWar receives the declarer's UUID, the
                                            // target's UUID and the method_8510 value of the
                                            // declarer's method_37908.
                                            wm.declareWar(me.method_5667(), target.method_5667(), me.method_37908().method_8510());
                                            return 1;
                                        })))));

        // The guild type is picked by the trailing literal, so "/guild create Ironhands miner"
        // calls createGuild with MINER; word() names cannot contain spaces.
        dispatcher.register(class_2170.method_9247("guild")
                .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .then(class_2170.method_9247("warrior").executes(ctx -> createGuild(ctx, GuildManager.GuildType.WARRIOR)))
                                .then(class_2170.method_9247("miner").executes(ctx -> createGuild(ctx, GuildManager.GuildType.MINER)))
                                .then(class_2170.method_9247("merchant").executes(ctx -> createGuild(ctx, GuildManager.GuildType.MERCHANT)))))
                .then(class_2170.method_9247("join")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> {
                                    String name = StringArgumentType.getString(ctx, "name");
                                    GuildManager gm = GuildManager.getServerState(ctx.getSource().method_9225());
                                    GuildManager.Guild g = gm.getGuildByName(name);
                                    // An unknown guild name is silently ignored, and the command
                                    // still returns 1.
                                    if (g != null) gm.joinGuild(g, ctx.getSource().method_44023().method_5667());
                                    return 1;
                                }))));

        dispatcher.register(class_2170.method_9247("alliance")
                .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> {
                                    AllianceManager am = AllianceManager.getServerState(ctx.getSource().method_9225());
                                    // The caller's UUID is passed as the alliance creator; no
                                    // feedback message is sent.
                                    am.createAlliance(StringArgumentType.getString(ctx, "name"), ctx.getSource().method_44023().method_5667());
                                    return 1;
                                })))
                .then(class_2170.method_9247("join")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> {
                                    // The name is passed as a raw string, so any lookup of the
                                    // alliance happens inside joinAlliance.
                                    AllianceManager.getServerState(ctx.getSource().method_9225()).joinAlliance(StringArgumentType.getString(ctx, "name"), ctx.getSource().method_44023().method_5667());
                                    return 1;
                                }))));

        // The requires on the root literal gates every justice subcommand with method_9259(2).
        dispatcher.register(class_2170.method_9247("justice").requires(s -> s.method_9259(2))
                .then(class_2170.method_9247("setprison")
                        .executes(ctx -> {
                            // The prison location is taken from the caller's method_24515 value at
                            // the moment of the command.
                            CrimeManager.getServerState(ctx.getSource().method_9225()).setPrisonLocation(ctx.getSource().method_44023().method_24515());
                            return 1;
                        })));

        // The requires here gates every feudal subcommand, including xp, influence, faith and
        // revelation.
        dispatcher.register(class_2170.method_9247("feudal").requires(s -> s.method_9259(2))
                .then(class_2170.method_9247("xp")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                .executes(ctx -> {
                                    // IntegerArgumentType.integer() has no bounds, so negative
                                    // amounts are accepted and passed to addXP as is.
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    class_3222 player = ctx.getSource().method_44023();
                                    SkillManager sm = SkillManager.getServerState(player.method_51469());
                                    // The same amount goes to each of nine skill keys, so "/feudal
                                    // xp 100" adds 100 to mining, combat, farming, rogue,
                                    // blacksmith, ranger, magic, alchemist and beastmaster.
                                    sm.addXP(player.method_5667(), "mining", amount); sm.addXP(player.method_5667(), "combat", amount); sm.addXP(player.method_5667(), "farming", amount);
                                    sm.addXP(player.method_5667(), "rogue", amount); sm.addXP(player.method_5667(), "blacksmith", amount); sm.addXP(player.method_5667(), "ranger", amount);
                                    sm.addXP(player.method_5667(), "magic", amount); sm.addXP(player.method_5667(), "alchemist", amount); sm.addXP(player.method_5667(), "beastmaster", amount);
                                    // One sync packet is sent after all nine additions rather than
                                    // one per skill.
                                    ModNetworking.sendSyncPacket(player);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§aВыдан опыт всем классам: " + amount), false);
                                    return 1;
                                })))
                .then(class_2170.method_9247("reset_class")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            // resetClass is followed by a sync packet so the player receives the
                            // result of the reset.
                            SkillManager.getServerState(player.method_51469()).resetClass(player.method_5667());
                            ModNetworking.sendSyncPacket(player);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§eКласс сброшен"), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("influence")
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            // integer(1) rejects zero and negative amounts during
                                            // parsing.
                                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                            class_3222 player = ctx.getSource().method_44023();
                                            EstateManager em = EstateManager.getServerState(player.method_51469());
                                            Estate estate = em.getEstateByOwner(player.method_5667());
                                            // Influence is added only to an estate the caller
                                            // owns; otherwise an error message is sent.
                                            if (estate != null) {
                                                estate.addInfluence(amount); em.method_80();
                                                ctx.getSource().method_9226(() -> class_2561.method_43470("§bДобавлено " + amount + " влияния поместью!"), false);
                                            } else { ctx.getSource().method_9226(() -> class_2561.method_43470("§cУ вас нет поместья."), false); }
                                            return 1;
                                        }))))

                .then(class_2170.method_9247("faith")
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                            class_3222 player = ctx.getSource().method_44023();
                                            ReligionManager rm = ReligionManager.getServerState(player.method_51469());
                                            // Unlike the xp branch, no sync packet is sent after
                                            // adding faith.
                                            rm.addFaith(player.method_5667(), amount);
                                            ctx.getSource().method_9226(() -> class_2561.method_43470("§dДобавлено " + amount + " веры!"), false);
                                            return 1;
                                        }))))

                .then(class_2170.method_9247("revelation")
                        .then(class_2170.method_9247("give")
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    // One DIVINE_REVELATION stack is passed to method_7398 on the
                                    // player's method_31548 value.
                                    player.method_31548().method_7398(new class_1799(ModItems.DIVINE_REVELATION));
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§6Выдан Свиток Откровения!"), false);
                                    return 1;
                                }))));
    }

    /**
     * Shared by the three guild type literals: it reads the "name" argument from the enclosing
     * node and passes the caller's UUID as creator, always returning 1.
     */
    private static int createGuild(CommandContext<class_2168> ctx, GuildManager.GuildType type) {
        String name = StringArgumentType.getString(ctx, "name");
        GuildManager.getServerState(ctx.getSource().method_9225()).createGuild(name, type, ctx.getSource().method_44023().method_5667());
        ctx.getSource().method_9226(() -> class_2561.method_43470("Гильдия создана"), false);
        return 1;
    }
}
