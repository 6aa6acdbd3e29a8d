/*
 * Plays whole mechanics through console lines with Steve and, where needed, a second player Bob.
 * Each test then checks health, effects, stamina, action-bar and chat text, and the client fields
 * that FeudalRightsClient mirrors from the server. The mechanics covered are stamina and
 * backstabs, shield parries and late blocks, guild and estate buffs, hot metal, religion offerings
 * and preaching, skill XP, perks, races, and the estate map and zone sync. Player UUIDs are
 * derived from names, so stamina can be reset before a player has joined.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.StaminaManager;
import com.example.feudalrights.util.TemperatureHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameplayTest extends GameTest {
    /**
     * A /give item argument: a written book with a custom name, used as the scripture for
     * preaching.
     */
    private static final String SCRIPTURE = "minecraft:written_book[custom_name='\"Священное Писание\"']";

    @BeforeEach
    void fullStamina() { // stamina lives in a static map, kept from the last game in this JVM
        // nameUUIDFromBytes over "OfflinePlayer:" plus the name is the name-based scheme of
        // offline-mode player ids. Bob is reset too, even in tests where he never joins.
        for (String name : List.of("Steve", "Bob")) StaminaManager.setStamina(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), 100);
    }

    @Test
    void attacksCostStaminaBackstabFromBehindAndStaminaRegenerates() {
        // Bob's first hit comes from the front, at z 2.5.
        run("join Bob", "/tp 0.5 64 2.5", "attack @Bob");
        assertTrue(steve.actionBarLog.isEmpty()); // Bob faces Steve: a plain hit
        // At z -1.5 Steve stands on Bob's other side, behind him, for the backstab.
        run("/tp 0.5 64 -1.5", "attack @Bob");
        assertEquals("Backstab!", lastActionBar(steve));
        assertEquals(11.5f, player("Bob").method_6032()); // the fist's 1 still lands after the backstab's 7.5 (6.5 of it over the first hit)
        // Two attacks at 10 each: 100 - 20 = 80.
        assertEquals(80, StaminaManager.getStamina(steve.method_5667()));
        // The client mirror already shows 80, so the stamina change is sent at once.
        assertEquals(80, FeudalRightsClient.clientStamina);
        // Eight more attacks at 10 each spend the remaining 80, and the ninth is refused.
        for (int i = 0; i < 9; i++) run("attack @Bob");
        assertEquals("Out of stamina!", lastActionBar(steve));
        tick(50); // standing still: one point a tick
        // From 0, fifty ticks at one point a tick give 50.
        assertEquals(50, StaminaManager.getStamina(steve.method_5667()));
        tick(50);
        // Fifty more ticks reach the cap of 100 on the client as well.
        assertEquals(100, FeudalRightsClient.clientStamina);
    }

    @Test
    void aTimelyRaisedShieldParriesAndAnAxeDisablesIt() throws Exception {
        // Bob raises the shield with use and Steve strikes in the same breath: a timely raise.
        run("join Bob", "/give Bob minecraft:shield", "/tp 0.5 64 2.5", "as Bob attack @Steve", "as Bob use", "attack @Bob");
        class_3222 bob = player("Bob");
        // Bob still has full health, so the hit was parried and did no damage.
        assertEquals(20, bob.method_6032());
        // The parry puts effects field_5909 and field_5911 on the attacker.
        assertTrue(steve.method_6059(class_1294.field_5909) && steve.method_6059(class_1294.field_5911));
        assertEquals(100, StaminaManager.getStamina(bob.method_5667())); // the parry refunds 20
        // Waits 300 ms of real time, not ticks, so the next block falls outside the parry window.
        Thread.sleep(300);
        run("/give minecraft:iron_axe", "attack @Bob");
        // The axe hit lowers Bob's shield.
        assertFalse(bob.method_6039());
        // The hit also weakens Bob and puts item field_8255 on cooldown.
        assertTrue(bob.method_6059(class_1294.field_5911) && bob.method_7357().method_7904(class_1802.field_8255));
    }

    @Test
    void aLateBlockCostsStaminaAndBreaksTheShieldWhenShort() throws Exception {
        run("join Bob", "/give Bob minecraft:shield", "/tp 0.5 64 2.5", "as Bob use");
        class_3222 bob = player("Bob");
        // Blocks 300 ms after raising the shield, which is too late to parry.
        Thread.sleep(300);
        run("attack @Bob");
        assertEquals(20, bob.method_6032());
        // The fist does 1 damage, so the block costs 2: 100 - 2 = 98.
        assertEquals(98, StaminaManager.getStamina(bob.method_5667())); // twice the damage
        // One point is less than the block's cost of 2.
        StaminaManager.setStamina(bob.method_5667(), 1);
        run("attack @Bob");
        assertEquals("Out of stamina! Your shield is down.", lastActionBar(bob));
        // Without stamina the shield drops, so the hit lands.
        assertTrue(bob.method_6032() < 20);
    }

    @Test
    void guildmatesNearbyAndEstateOwnersGetBuffs() {
        // Steve founds an estate with the hearthstone and creates the guild. Bob joins it but is
        // moved 40 blocks away.
        run("/give feudalrights:hearthstone", "use 0 63 3", "/guild create Wolves warrior", "join Bob",
                "as Bob /guild join Wolves", "/tp Bob 40 64 40", "tick 40");
        // The estate owner's buff holds even with no guildmate near.
        assertTrue(steve.method_6059(class_1294.field_5907));
        assertFalse(steve.method_6059(class_1294.field_5910)); // no guildmate near
        // Bob three blocks away counts as near.
        run("/tp Bob 3 64 3", "tick 40");
        class_3222 bob = player("Bob");
        assertTrue(steve.method_6059(class_1294.field_5910) && bob.method_6059(class_1294.field_5910));
        assertFalse(bob.method_6059(class_1294.field_5907)); // not his estate
    }

    @Test
    void hotMetalCoolsAndBurnsABareHand() {
        // Using raw iron on the bloomery gives hot metal in Steve's bare hand.
        run("/setblock 2 64 2 feudalrights:bloomery", "/give minecraft:raw_iron", "use 2 64 2", "tick 20");
        assertEquals("Hot metal burns! Hold tongs in your off hand.", lastActionBar(steve));
        // Twenty ticks of bare-handed holding take 2 health: 20 to 18.
        assertEquals(18, steve.method_6032());
        // The tongs land in slot 1. Selecting that slot and swapping moves them to the off hand,
        // and slot 0 is selected again.
        run("/give feudalrights:tongs", "slot 1", "offhand", "slot 0", "tick 20");
        assertEquals(18, steve.method_6032());
        // Over those ticks the metal shows 1180°C in its tooltip.
        assertTrue(tooltip(steve.method_6047()).contains("Temperature: 1180°C"));
        class_1799 blade = new class_1799(ModItems.HOT_BLADE);
        // 1500 goes past the melting limit within the next 20 ticks.
        TemperatureHelper.setTemp(blade, 1500);
        steve.method_31548().method_7398(blade);
        tick(20);
        assertEquals("Your item overheated and melted!", lastActionBar(steve));
        assertFalse(steve.method_31548().field_7547.contains(blade));
    }

    @Test
    void offeringsRaiseFaithAndBuffsAndAPreachedReligionIsAccepted() {
        run("join Bob", "/setblock 2 64 2 feudalrights:shrine", "/give Bob feudalrights:coin_gold 4", "/give Bob " + SCRIPTURE);
        class_3222 bob = player("Bob");
        // Sent as if from Bob's creation screen, founding a MYTHOLOGY religion named Coin.
        ServerPlayNetworking.receiveHost(new ModNetworking.CreateReligionPayload("MYTHOLOGY", "Coin"), bob); // his creation screen
        // Each use offers one of the four gold coins at the shrine.
        for (int i = 0; i < 4; i++) run("as Bob use 2 64 2");
        assertEquals("§dВаше божество благосклонно к дарам. (+256 Веры)", lastActionBar(bob));
        // All four coins are used up.
        assertTrue(bob.method_6047().method_7960());
        // Four offerings at 256 each give the 1024 faith.
        run("tick 100"); // 1024 faith: level 3
        assertTrue(bob.method_6059(class_1294.field_5917) && bob.method_6059(class_1294.field_5918));
        // Slot 1 holds the scripture, the second item given. Sneaking and using it on Steve
        // preaches to him.
        run("as Bob slot 1", "as Bob sneak", "as Bob use @Steve");
        assertEquals("§aВы открыли Священное Писание перед игроком Steve.", lastActionBar(bob));
        assertTrue(screen().contains("Bob invites you to join Coin"));
        // Steve accepts the invitation on the screen it opened.
        run("click Accept");
        assertEquals("§aВы приняли веру: §eCoin (Мифология)!", lastChat(steve));
        // Bob is rewarded for the convert.
        assertTrue(lastChat(bob).contains("+100"));
    }

    @Test
    void foundingAReligionAndItsRefusals() {
        // Steve has no religion yet, so preaching is refused.
        run("/give " + SCRIPTURE, "join Bob", "sneak", "use @Bob");
        assertEquals("§cУ вас нет веры, чтобы проповедовать её другим!", lastActionBar(steve));
        // With no religion, using the shrine opens the founding screen: a type is picked, the name
        // Sun is typed and Found is clicked.
        run("/setblock 2 64 2 feudalrights:shrine", "use 2 64 2", "click Язычество", "type Sun", "click Found");
        assertEquals("You founded the religion Sun!", lastChat(steve));
        // The held scripture is not a gift the deity accepts.
        run("use 2 64 2");
        assertEquals("§cВаше божество не примет это подношение.", lastActionBar(steve));
        run("use @Bob");
        // A newly founded religion starts at faith level 0 of the 3 that sermons need.
        assertEquals("§cВаш уровень веры слишком мал (0/3) для чтения проповедей!", lastActionBar(steve));
        // Bob accepts without any pending invitation.
        ServerPlayNetworking.receiveHost(new ModNetworking.AcceptReligionPayload(), player("Bob"));
        assertEquals("§cУ вас нет активных предложений о принятии веры!", lastActionBar(player("Bob")));
    }

    @Test
    void eachSkillsActGivesXpThatReachesTheClient() {
        // Creative mode, then ore mining, ripe wheat (age 7) and unripe wheat (age 3). The unripe
        // harvest adds nothing, or the farming XP would pass 5.
        run("/gamemode creative", "/setblock 2 64 2 minecraft:iron_ore", "mine 2 64 2",
                "/setblock 2 64 2 minecraft:wheat[age=7]", "mine 2 64 2", "/setblock 2 64 2 minecraft:wheat[age=3]", "mine 2 64 2",
                "/give minecraft:netherite_sword", "/summon minecraft:zombie 2 64 0", "tick 1");
        // The 11 ticks between hits let each attack recharge.
        for (int i = 0; i < 3; i++) run("attack @zombie", "tick 11");
        // Two war horses are fed wheat, then a potion is drunk from slot 2.
        run("/summon feudalrights:war_horse 3 64 0", "/give minecraft:wheat 2", "slot 1",
                "use @war_horse", "/summon feudalrights:war_horse 1 64 0", "use @war_horse", "/give minecraft:potion", "slot 2", "use");
        run("/summon minecraft:zombie 0.5 64 5");
        class_1667 arrow = new class_1667(steve.method_51469(), 0.5, 65, 2, new class_1799(class_1802.field_8107), null);
        // Steve is set as the owner, so the arrow's kill of the zombie at z 5 counts for him.
        arrow.method_7432(steve);
        arrow.method_7438(20);
        arrow.method_7485(0, 0, 1, 2f, 0f);
        steve.method_51469().method_8649(arrow);
        tick(20);
        // Each act adds 5 XP to its skill, and all six values have reached the client fields.
        assertEquals(List.of(5, 5, 5, 5, 5, 5), List.of(FeudalRightsClient.clientMiningXp, FeudalRightsClient.clientFarmingXp,
                FeudalRightsClient.clientCombatXp, FeudalRightsClient.clientRangerXp, FeudalRightsClient.clientBeastmasterXp,
                FeudalRightsClient.clientAlchemistXp));
    }

    @Test
    void autoSmeltAndGreenThumbActOnWhatIsBroken() {
        // Steps: found an estate, add 100 influence, use a divine revelation, choose Farming, get
        // 400 XP, then unlock the perk whose icon sits at 189 71 in the skill tree.
        run("/give feudalrights:hearthstone", "use 3 63 3", "/feudal influence add 100", "/feudal revelation give", "use", // Iron Age
                "key key.feudalrights.class", "click Farming", "/feudal xp 400", "key key.feudalrights.skills",
                "click 189 71", "close", "/setblock 1 64 0 minecraft:wheat[age=7]", "mine 1 64 0");
        // The ripe wheat is replanted at age 0 right after being broken.
        assertEquals("minecraft:wheat[age=0]", steve.method_51469().method_8320(new class_2338(1, 64, 0)).idHost());
        // After a class reset: Mining, 3600 XP, then the icon at 189 43 (MINER_HASTE) and the one
        // at 213 43 are unlocked in order.
        run("/feudal reset_class", "key key.feudalrights.class", "click Mining", "/feudal xp 3600", "key key.feudalrights.skills", "click 189 43",
                "click 213 43", "close", "/give minecraft:iron_pickaxe", "/setblock 1 64 0 minecraft:iron_ore", "mine 1 64 0", "tick");
        // Counts item drops of field_8620 within 2 blocks of Steve.
        assertEquals(1, steve.method_51469().method_8390(class_1542.class, new class_238(steve.method_24515()).method_1014(2),
                drop -> drop.method_6983().method_31574(class_1802.field_8620)).size()); // the raw iron is smelted
    }

    @Test
    void perksNeedTheClassTheLevelAndTheParentActPassivelyAndActivesCostStamina() {
        // Combat class with 2500 XP.
        run("key key.feudalrights.class", "click Combat", "/feudal xp 2500");
        Host.sendToServer(new ModNetworking.ChooseClassPayload("mining")); // chosen once
        // MINER_HASTE belongs to another class, and WARRIOR_SHOUT arrives before its parent
        // WARRIOR_STRENGTH. WARRIOR_SMASH is also refused at this XP.
        for (String perk : List.of("MINER_HASTE", "WARRIOR_SHOUT", "WARRIOR_STRENGTH", "WARRIOR_SMASH")) {
            Host.sendToServer(new ModNetworking.UnlockPerkPayload(perk));
        }
        assertEquals(List.of("WARRIOR_STRENGTH"), List.copyOf(FeudalRightsClient.clientUnlockedPerks));
        Host.sendToServer(new ModNetworking.PerformSkillPayload("WARRIOR_SHOUT")); // locked
        // A locked skill costs no stamina.
        assertEquals(100, StaminaManager.getStamina(steve.method_5667()));
        tick(100);
        // WARRIOR_STRENGTH acts passively once ticks pass.
        assertTrue(steve.method_6059(class_1294.field_5910));
        Host.sendToServer(new ModNetworking.UnlockPerkPayload("WARRIOR_SHOUT"));
        run("/summon minecraft:zombie 3 64 0");
        // With its parent now held, the shout unlocks and can be used on the zombie.
        Host.sendToServer(new ModNetworking.PerformSkillPayload("WARRIOR_SHOUT"));
        // The shout costs 25: 100 - 25 = 75.
        assertEquals(75, StaminaManager.getStamina(steve.method_5667()));
        assertEquals(1, steve.method_51469().method_8390(class_1642.class, new class_238(steve.method_24515()).method_1014(9),
                z -> z.method_6059(class_1294.field_5911)).size()); // the shout weakens
        // 20 is below the shout's cost of 25.
        StaminaManager.setStamina(steve.method_5667(), 20);
        Host.sendToServer(new ModNetworking.PerformSkillPayload("WARRIOR_SHOUT"));
        assertEquals("Out of stamina!", lastActionBar(steve));
    }

    @Test
    void theChosenRaceIsKeptAndSetsTheSizeAgainOnRespawn() {
        // Twenty ticks in, the race choice screen is open.
        run("tick 20", "click Dwarf");
        // Attribute field_47760 takes the Dwarf's 0.8.
        assertEquals(0.8, steve.method_26825(class_5134.field_47760), 1e-6);
        Host.sendToServer(new ModNetworking.ChooseRacePayload("ORC")); // chosen once: an orc would be 1.1
        run("respawn");
        // player looks up the new player object after the respawn. The stored race sets the value
        // again.
        assertEquals(0.8, player("Steve").method_26825(class_5134.field_47760), 1e-6);
    }

    @Test
    void joiningSyncsTheMapZonesSyncAndRoadsSpeedUp() throws Exception {
        // Creates the estate Capital at the admin's spot, with radius 300 as the next asserts
        // show.
        run("/estate admin create Capital 2 FF0000", "tick 20");
        assertEquals(new class_2338(0, 64, 0), FeudalRightsClient.clientEstateCenter);
        assertEquals(300, FeudalRightsClient.clientEstateRadius);
        run("/tp 100 64 100", "tick 20");
        // Leaving the estate clears the client's zone.
        assertEquals(null, FeudalRightsClient.clientEstateCenter);
        // An emptied cache means the map after the restart can only come from the join sync.
        FeudalRightsClient.clientMapCache = new ArrayList<>();
        restart();
        run("key key.feudalrights.map");
        assertTrue(screen().contains("Capital"));
        assertFalse(steve.method_6059(class_1294.field_5904));
        // Dirt path is 15/16 of a block tall, so 63 + 0.9375 stands Steve on top of the path at 0
        // 63 0.
        run("close", "/setblock 0 63 0 minecraft:dirt_path", "/tp 0.5 63.9375 0.5", "tick 10");
        assertTrue(steve.method_6059(class_1294.field_5904));
    }

    private static String tooltip(class_1799 stack) {
        // Joins the tooltip lines with newlines so one contains check covers them all.
        return String.join("\n", class_310.method_1551().tooltipHost(stack));
    }
}
