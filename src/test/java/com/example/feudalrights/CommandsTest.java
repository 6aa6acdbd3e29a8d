/*
 * Drives chat commands through GameTest's run helper, as Steve or, with an "as Bob" prefix, as
 * another joined player. It then checks the reply lines in the chat log together with the server
 * and client state that results. The estate and vassal helpers (found, pledged, pay, estates,
 * world) come from EstateRulesTest, so Steve's estate always begins from a hearthstone placed at 0
 * 63 0. Replies are compared in the order the commands were issued, so reordering the commands
 * inside one run call changes what lastChats returns.
 */
package com.example.feudalrights;

import static com.example.feudalrights.EstateRulesTest.estates;
import static com.example.feudalrights.EstateRulesTest.found;
import static com.example.feudalrights.EstateRulesTest.pay;
import static com.example.feudalrights.EstateRulesTest.pledged;
import static com.example.feudalrights.EstateRulesTest.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
    /**
     * Sums the stack sizes of every entry in p's field_7547 list whose item matches, so spread-out
     * stacks are counted together; the tests use it to see how many treasury coins or revelation
     * scrolls reached the player.
     */
    private static int count(class_3222 p, class_1792 item) {
        return p.method_31548().field_7547.stream().filter(s -> s.method_7909() == item).mapToInt(class_1799::method_7947).sum();
    }

    /**
     * Returns the last n lines as a subList view; it throws if fewer than n lines were logged, so
     * a missing reply fails here rather than at the comparison.
     */
    private List<String> lastChats(class_3222 p, int n) { return p.chatLog.subList(p.chatLog.size() - n, p.chatLog.size()); }

    @Test
    void estateNameAndInfluenceAddActOnTheCallersEstateOnly() {
        // Neither command can find an estate yet, so each gives the same refusal and exactly two
        // identical lines are expected.
        run("/estate name Home", "/feudal influence add 5");
        assertEquals(List.of("§cУ вас нет поместья.", "§cУ вас нет поместья."), lastChats(steve, 2));
        Estate estate = found();
        // The name holds a space, and the check on the client cache shows the whole rest of the
        // line becomes the name, not just its first word.
        run("/estate name My Home", "/feudal influence add 5");
        assertEquals(List.of("§aПоместье переименовано!", "§bДобавлено 5 влияния поместью!"), lastChats(steve, 2));
        // Entry 0 is the only estate, and the rename must reach the client map cache as well as
        // the server.
        assertEquals("My Home", FeudalRightsClient.clientMapCache.get(0).estateName());
        assertEquals(5, estate.getInfluencePoints());
    }

    @Test
    void estateTrustTogglesAndPledgeNamesTheLiege() {
        Estate estate = found();
        // The first trust adds Bob; running the same command again removes him, so trust toggles
        // rather than sets.
        run("join Bob", "/estate trust Bob");
        UUID bob = player("Bob").method_5667();
        assertEquals("§aИгрок добавлен.", lastChat(steve));
        assertTrue(estate.isTrusted(bob));
        run("/estate trust Bob");
        assertEquals("§eИгрок удален.", lastChat(steve));
        assertFalse(estate.isTrusted(bob));
        // Pledging to yourself produces no checked reply, but it must leave the liege unset.
        run("/estate pledge Steve");
        assertNull(estate.getLiegeId());
        run("/estate pledge Bob");
        assertEquals("§aВы присягнули Лорду Bob", lastChat(steve));
        assertEquals(bob, estate.getLiegeId());
    }

    @Test
    void operatorCommandsAreRefusedToOthersAndABadColourCreatesNothing() {
        // Bob is not an operator: the admin create fails at its arguments, while setprison and xp
        // are not known to him at all.
        run("join Bob", "as Bob /estate admin create Cap 2 3366CC", "as Bob /justice setprison", "as Bob /feudal xp 5");
        assertEquals(List.of("Incorrect argument for command", "Unknown or incomplete command", "Unknown or incomplete command"), lastChats(player("Bob"), 3));
        // ZZZ is not a hex colour, so nothing is created; only the empty estate list is checked,
        // not a reply.
        run("/estate admin create Cap 2 ZZZ");
        assertTrue(estates().getAllEstates().isEmpty());
        run("/estate admin create Cap 2 3366CC");
        assertEquals("§aАдмин-регион создан!", lastChat(steve));
        Estate region = estates().getAllEstates().get(0);
        assertTrue(region.isAdmin() && region.isProtected(0));
        // The given 3366CC comes back as 0xAA3366CC, with AA set in the top byte above the
        // requested RGB.
        assertEquals(0xAA3366CC, region.getCustomColor());
        // A size of 2 claims a square 2*2+1 = 5 chunks wide, so 5*5 = 25 chunks.
        assertEquals(25, region.getClaimedChunks().size());
    }

    @Test
    void onlyTheKingSetsTheRateAndClaimsTheTreasury() {
        found();
        // Steve owns an estate but has no vassals, so he is not king and setrate is refused.
        run("/kingdom setrate 0.5");
        assertEquals("Incorrect argument for command", lastChat(steve));
        // Four lords with ten vassals each is the shape that makes Steve king, as the title test
        // in EstateRulesTest shows.
        for (UUID lord : pledged(steve.method_5667(), 4)) pledged(lord, 10);
        run("/kingdom setrate 0.5", "/kingdom decrees");
        assertEquals("Указ: NONE", lastChat(steve));
        // Two gold coins go through the hearthstone's tax slot; the balance check below shows one
        // coin of them ends up in the treasury.
        pay(2);
        // Bob is not king, so his claim must leave the treasury balance untouched at 1.
        run("join Bob", "as Bob /kingdom claim");
        assertEquals(1, estates().getTreasuryBalance());
        // The twenty ticks let the single claimed coin reach Steve's inventory before it is
        // counted.
        run("/kingdom claim", "tick 20");
        assertEquals(1, count(steve, class_1802.field_8695));
        // A larger treasury comes out in whole stacks.
        estates().addTaxToTreasury(70);
        // No ticks follow this claim, so the 70 coins are still lying on the ground as items: 70 =
        // 64 + 6.
        run("/kingdom claim");
        // The box is Steve's own block grown by 2 on every side, and the expected order puts the
        // full stack first.
        assertEquals(List.of(64, 6), world().method_8390(class_1542.class, new class_238(steve.method_24515()).method_1014(2), e -> true)
                .stream().map(e -> e.method_6983().method_7947()).toList());
    }

    @Test
    void guildsAndAlliancesAreFoundedAndJoinedByName() {
        // Bob joins using "miners" in lower case, so lookup by name ignores case; the reply to
        // joining "Nope", which names no guild, is not checked.
        run("join Bob", "/guild create Miners miner", "as Bob /guild join miners", "as Bob /guild join Nope");
        assertEquals("Гильдия создана", lastChat(steve));
        GuildManager guilds = GuildManager.getServerState(world());
        GuildManager.Guild guild = guilds.getGuildByName("Miners");
        assertEquals(GuildManager.GuildType.MINER, guild.type);
        // Looking up by name and looking up by member must give the very same Guild object.
        assertSame(guild, guilds.getGuild(player("Bob").method_5667()));
        // Alliance names are matched case-insensitively too: "north" joins "North".
        run("/alliance create North", "as Bob /alliance join north");
        assertTrue(AllianceManager.getServerState(world()).areAllied(steve.method_5667(), player("Bob").method_5667()));
    }

    @Test
    void feudalXpResetClassFaithAndRevelation() {
        run("/feudal xp 500", "/feudal reset_class");
        assertEquals("§eКласс сброшен", lastChat(steve));
        // Resetting the class also zeroes the mining xp mirrored on the client, not just the
        // server value.
        assertEquals(0, FeudalRightsClient.clientMiningXp);
        run("/feudal faith add 100", "/feudal revelation give");
        assertEquals(List.of("§dДобавлено 100 веры!", "§6Выдан Свиток Откровения!"), lastChats(steve, 2));
        // Adding 100 faith brings Steve to religion level 1.
        assertEquals(1, ReligionManager.getServerState(world()).getLevel(steve.method_5667()));
        assertEquals(1, count(steve, ModItems.DIVINE_REVELATION));
    }
}
