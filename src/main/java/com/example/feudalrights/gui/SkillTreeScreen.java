/*
 * Draws a centered window of nine skill rows, each with a level, a progress bar for the player's
 * own class and a line of perk slots, and turns left clicks on available slots into unlock
 * requests sent to the server. All values are read from static fields on FeudalRightsClient every
 * frame, so the screen keeps no copy of player state. The draw override lays out the rows, records
 * which perk slot the pointer is over, then after the base draw shows that perk's tooltip and any
 * XP tooltip. The click handler recomputes the same geometry and unlock rules, so a slot drawn as
 * available is the one a click will request.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class SkillTreeScreen extends class_437 {

    /**
     * Fixed window size; the window is centered by subtracting these from the screen size fields
     * and halving.
     */
    private static final int WINDOW_WIDTH = 340;
    private static final int WINDOW_HEIGHT = 320;

    /**
     * Row r starts at window top + 55 + r * 28, so row 8 starts at 279 and ends at 307, inside the
     * 320-pixel window. Slot k of a row starts at window left + 110 + k * 24, so a fifth slot ends
     * at 224.
     */
    private static final int ROW_START_Y = 55;
    private static final int ROW_HEIGHT = 28;
    private static final int ICON_START_X = 110;
    private static final int ICON_SIZE = 18;
    private static final int ICON_SPACING = 24;

    /**
     * Slot border colors, one per state chosen in drawSkillRow: purchased, wrong class, available
     * or locked.
     */
    private static final int COL_SLOT_BG = 0xFF150A05, COL_LOCKED = 0xFF884444, COL_AVAILABLE = 0xFFFFD700;
    private static final int COL_PURCHASED = 0xFF55FF55, COL_WRONG_CLASS = 0xFF555555;

    /**
     * Set by drawSkillRow when the pointer is over a slot and cleared by drawPerkTooltip, so it
     * only carries the hovered perk from the row pass to the tooltip pass within one frame.
     */
    private ModPerks hoveredPerk = null;
    private String hoveredStatus = "";

    public SkillTreeScreen() { super(class_2561.method_43470("Skill Tree")); }

    @Override public boolean method_25421() { return false; }
    /**
     * Empty override: the inherited behavior of this step is replaced with nothing.
     */
    @Override public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Integer halving centers the window; for example a width of 854 gives a left edge of (854
        // - 340) / 2 = 257.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.skills.header"), x + (WINDOW_WIDTH / 2), y + 12, 0xFFFFD700);
        context.method_25294(x + 10, y + 25, x + WINDOW_WIDTH - 10, y + 26, 0xFF5C4033);

        // "NONE" is matched ignoring case and shows a fixed message; any other class is lowercased
        // to build its translation key.
        class_2561 classText = FeudalRightsClient.clientPlayerClass.equalsIgnoreCase("NONE") ?
                class_2561.method_43471("message.feudalrights.skills.no_class") :
                class_2561.method_43471("class.feudalrights." + FeudalRightsClient.clientPlayerClass.toLowerCase() + ".name");
        class_2561 raceText = class_2561.method_43471("race.feudalrights." + FeudalRightsClient.clientRace.name().toLowerCase() + ".name");
        int honor = FeudalRightsClient.clientHonor;
        // Honor colors by sign: positive, negative and zero each get their own color.
        int honorColor = honor > 0 ? 0x55FF55 : (honor < 0 ? 0xFF5555 : 0xFFE0D6C8);

        int infoY = y + 32;
        class_2561 infoText = class_2561.method_43469("gui.feudalrights.skills.info_format", classText, raceText);
        context.method_51439(this.field_22793, infoText, x + 15, infoY, 0xFFE0D6C8, false);
        class_2561 honorText = class_2561.method_43469("gui.feudalrights.skills.honor_format", honor);
        // Right-aligned by subtracting the measured width of the rendered honor string from the
        // window's right edge, with a 15-pixel margin.
        context.method_51439(this.field_22793, honorText, x + WINDOW_WIDTH - this.field_22793.method_1727(honorText.getString()) - 15, infoY, honorColor, false);
        context.method_25294(x + 10, y + 48, x + WINDOW_WIDTH - 10, y + 49, 0xFF5C4033);

        // Skill rows
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.mining.name"), "mining", FeudalRightsClient.clientMiningXp, x, y, 0, mouseX, mouseY, ModPerks.MINER_HASTE, ModPerks.MINER_AUTO_SMELT, ModPerks.MINER_VEIN_MINER);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.farming.name"), "farming", FeudalRightsClient.clientFarmingXp, x, y, 1, mouseX, mouseY, ModPerks.FARMER_GREEN_THUMB, ModPerks.FARMER_BREEDER, ModPerks.FARMER_FEAST);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.blacksmith.name"), "blacksmith", FeudalRightsClient.clientSmithXp, x, y, 2, mouseX, mouseY, ModPerks.BLACKSMITH_FORGE, ModPerks.BLACKSMITH_REPAIR, ModPerks.BLACKSMITH_MASTERWORK);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.combat.name"), "combat", FeudalRightsClient.clientCombatXp, x, y, 3, mouseX, mouseY, ModPerks.WARRIOR_STRENGTH, ModPerks.WARRIOR_SHOUT, ModPerks.WARRIOR_SMASH, ModPerks.WARRIOR_BERSERK);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.rogue.name"), "rogue", FeudalRightsClient.clientRogueXp, x, y, 4, mouseX, mouseY, ModPerks.ROGUE_AGILITY, ModPerks.ROGUE_DASH, ModPerks.ROGUE_POISON, ModPerks.ROGUE_EXECUTE);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.ranger.name"), "ranger", FeudalRightsClient.clientRangerXp, x, y, 5, mouseX, mouseY, ModPerks.RANGER_EAGLE, ModPerks.RANGER_TRAP, ModPerks.RANGER_RAIN);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.magic.name"), "magic", FeudalRightsClient.clientMagicXp, x, y, 6, mouseX, mouseY, ModPerks.MAGIC_MANA, ModPerks.MAGIC_FIREBALL, ModPerks.MAGIC_BLINK, ModPerks.MAGIC_METEOR);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.alchemist.name"), "alchemist", FeudalRightsClient.clientAlchemistXp, x, y, 7, mouseX, mouseY, ModPerks.ALCHEMIST_BREWER, ModPerks.ALCHEMIST_ACID, ModPerks.ALCHEMIST_TRANSMUTE, ModPerks.ALCHEMIST_OIL, ModPerks.ALCHEMIST_MIDAS);
        drawSkillRow(context, class_2561.method_43471("class.feudalrights.beastmaster.name"), "beastmaster", FeudalRightsClient.clientBeastmasterXp, x, y, 8, mouseX, mouseY, ModPerks.BEAST_FRIEND, ModPerks.BEAST_CALL, ModPerks.BEAST_RIDE, ModPerks.BEAST_FURY);

        // The base draw runs after the rows and before the tooltips, so tooltips are drawn over
        // everything else.
        super.method_25394(context, mouseX, mouseY, delta);
        drawPerkTooltip(context, mouseX, mouseY);
        drawXpTooltip(context, x, y, mouseX, mouseY);
    }

    // Level grows with the square root of XP: level n starts at n * n * 100 XP
    private int getLevel(int xp) {
        if (xp < 0) return 0;
        // Truncation gives the level: 2500 XP is sqrt(25) = 5, while 2499 XP is just under 5 and
        // becomes 4.
        return (int) Math.sqrt(xp / 100.0);
    }

    private void drawSkillRow(class_332 context, class_2561 name, String requiredClass, int xp, int winX, int winY, int rowIndex, int mx, int my, ModPerks... perks) {
        int y = winY + ROW_START_Y + (rowIndex * ROW_HEIGHT);
        int currentLevel = getLevel(xp);

        // Exact, case-sensitive match against the lowercase row key, unlike the header check, so
        // only a class stored in lowercase highlights its row.
        boolean isMyClass = FeudalRightsClient.clientPlayerClass.equals(requiredClass);
        int textColor = isMyClass ? 0xFFFFD700 : 0xFF777777;

        // Even rows get a translucent shade to separate them visually.
        if (rowIndex % 2 == 0) {
            context.method_25294(winX + 6, y, winX + WINDOW_WIDTH - 6, y + ROW_HEIGHT, 0x15000000);
        }

        context.method_51439(this.field_22793, name, winX + 15, y + 6, textColor, false);
        context.method_51439(this.field_22793, class_2561.method_43469("gui.feudalrights.skills.level_format", currentLevel), winX + 15, y + 16, 0xFFAAAAAA, false);

        if (isMyClass) {
            // Progress is the share of the span between the current and next level thresholds; at
            // 3000 XP the level is 5, the span is 2500 to 3600, progress is 500 / 1100 ≈ 0.45, and
            // the fill is 18 of 40 pixels.
            int nextLvlXp = (currentLevel + 1) * (currentLevel + 1) * 100;
            int prevLvlXp = currentLevel * currentLevel * 100;
            float progress = (float)(xp - prevLvlXp) / (nextLvlXp - prevLvlXp);

            int barWidth = 40;
            context.method_25294(winX + 60, y + 18, winX + 60 + barWidth, y + 21, 0xFF000000);
            // No fill is drawn when XP sits exactly on a level threshold, or when XP is negative,
            // which makes progress zero or below.
            if (progress > 0) {
                context.method_25294(winX + 60, y + 18, winX + 60 + (int)(barWidth * progress), y + 21, 0xFF00AA00);
            }
        }

        int px = winX + ICON_START_X;
        for (ModPerks perk : perks) {
            // Null entries are skipped without advancing px; checkClick skips them the same way,
            // so slot positions stay aligned between drawing and clicking.
            if (perk == null) continue;

            boolean unlocked = FeudalRightsClient.clientUnlockedPerks.contains(perk.name());
            boolean parentUnlocked = (perk.parent == null) || FeudalRightsClient.clientUnlockedPerks.contains(perk.parent.name());
            boolean levelEnough = currentLevel >= perk.requiredLevel;

            int borderColor;
            // Priority order: an owned perk is always shown as purchased, even outside the
            // player's class; only then do the class, level and parent checks apply.
            if (unlocked) borderColor = COL_PURCHASED;
            else if (!isMyClass) borderColor = COL_WRONG_CLASS;
            else if (levelEnough && parentUnlocked) borderColor = COL_AVAILABLE;
            else borderColor = COL_LOCKED;

            int slotY = y + 4;
            context.method_25294(px, slotY, px + ICON_SIZE, slotY + ICON_SIZE, COL_SLOT_BG);
            context.method_49601(px, slotY, ICON_SIZE, ICON_SIZE, borderColor);

            // The dark overlay is added outside the player's class, or when neither the perk nor
            // its parent is unlocked; level is not considered, so a parent-unlocked perk still
            // lacking level is drawn unshaded.
            if (isMyClass && (unlocked || parentUnlocked)) {
                context.method_51427(perk.icon, px + 1, slotY + 1);
            } else {
                context.method_51427(perk.icon, px + 1, slotY + 1);
                context.method_25294(px + 1, slotY + 1, px + ICON_SIZE - 1, slotY + ICON_SIZE - 1, 0xAA000000);
            }

            // The bounds are inclusive on both sides, so the hit area is 19 by 19 pixels;
            // checkClick uses the same test.
            if (mx >= px && mx <= px + ICON_SIZE && my >= slotY && my <= slotY + ICON_SIZE) {
                this.hoveredPerk = perk;
                // The status text follows the same priority as the border color: unlocked, wrong
                // class, level too low, parent missing, otherwise clickable.
                this.hoveredStatus = unlocked ? class_2561.method_43471("message.feudalrights.skills.unlocked").getString() :
                        (!isMyClass ? class_2561.method_43471("message.feudalrights.skills.wrong_class").getString() :
                                (!levelEnough ? class_2561.method_43469("message.feudalrights.skills.level_required", perk.requiredLevel).getString() :
                                        (!parentUnlocked ? class_2561.method_43471("message.feudalrights.skills.parent_required").getString() :
                                                class_2561.method_43471("message.feudalrights.skills.click_to_unlock").getString())));
                context.method_49601(px - 1, slotY - 1, ICON_SIZE + 2, ICON_SIZE + 2, 0xFFFFFFFF);
            }

            px += ICON_SPACING;
        }
    }

    private void drawPerkTooltip(class_332 context, int mx, int my) {
        if (hoveredPerk != null) {
            // Runs only if the row pass found a hovered slot this frame; the tooltip combines
            // active or passive type, name, description and the status recorded with it.
            class_2561 typeText = hoveredPerk.isActiveAbility() ? class_2561.method_43471("gui.feudalrights.skills.active") : class_2561.method_43471("gui.feudalrights.skills.passive");
            class_2561 tooltip = class_2561.method_43469("gui.feudalrights.skills.tooltip_format",
                    typeText, hoveredPerk.getDisplayName(), hoveredPerk.getDescription(), hoveredStatus);
            context.method_51438(this.field_22793, tooltip, mx, my);
            // Cleared after drawing so the tooltip disappears once the pointer leaves the slot and
            // the next frame finds no hover.
            hoveredPerk = null;
        }
    }

    private void drawXpTooltip(class_332 context, int x, int y, int mx, int my) {
        // Nine rows are hard-coded; the switch indices must follow the same order as the
        // drawSkillRow calls.
        for(int i=0; i<9; i++) {
            int rowY = y + ROW_START_Y + (i * ROW_HEIGHT);
            // The hover area spans from 10 to 90 pixels into the window, covering the name and
            // level text and stopping before the perk slots at 110.
            if (mx >= x + 10 && mx <= x + 90 && my >= rowY && my <= rowY + ROW_HEIGHT) {
                int xp = switch(i) { case 0 -> FeudalRightsClient.clientMiningXp; case 1 -> FeudalRightsClient.clientFarmingXp; case 2 -> FeudalRightsClient.clientSmithXp; case 3 -> FeudalRightsClient.clientCombatXp; case 4 -> FeudalRightsClient.clientRogueXp; case 5 -> FeudalRightsClient.clientRangerXp; case 6 -> FeudalRightsClient.clientMagicXp; case 7 -> FeudalRightsClient.clientAlchemistXp; case 8 -> FeudalRightsClient.clientBeastmasterXp; default -> 0; };
                context.method_51438(this.field_22793, class_2561.method_43469("gui.feudalrights.skills.xp_tooltip", xp), mx, my);
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is checked against perk slots; other buttons go straight to the base
        // handler.
        if (button == 0) {
            int x = (this.field_22789 - WINDOW_WIDTH) / 2;
            int y = (this.field_22790 - WINDOW_HEIGHT) / 2;
            // The first row that claims the click ends the handler; if no slot was hit, the click
            // falls through to the base handler.
            if(checkClick("mining", FeudalRightsClient.clientMiningXp, x, y, 0, mouseX, mouseY, ModPerks.MINER_HASTE, ModPerks.MINER_AUTO_SMELT, ModPerks.MINER_VEIN_MINER)) return true;
            if(checkClick("farming", FeudalRightsClient.clientFarmingXp, x, y, 1, mouseX, mouseY, ModPerks.FARMER_GREEN_THUMB, ModPerks.FARMER_BREEDER, ModPerks.FARMER_FEAST)) return true;
            if(checkClick("blacksmith", FeudalRightsClient.clientSmithXp, x, y, 2, mouseX, mouseY, ModPerks.BLACKSMITH_FORGE, ModPerks.BLACKSMITH_REPAIR, ModPerks.BLACKSMITH_MASTERWORK)) return true;
            if(checkClick("combat", FeudalRightsClient.clientCombatXp, x, y, 3, mouseX, mouseY, ModPerks.WARRIOR_STRENGTH, ModPerks.WARRIOR_SHOUT, ModPerks.WARRIOR_SMASH, ModPerks.WARRIOR_BERSERK)) return true;
            if(checkClick("rogue", FeudalRightsClient.clientRogueXp, x, y, 4, mouseX, mouseY, ModPerks.ROGUE_AGILITY, ModPerks.ROGUE_DASH, ModPerks.ROGUE_POISON, ModPerks.ROGUE_EXECUTE)) return true;
            if(checkClick("ranger", FeudalRightsClient.clientRangerXp, x, y, 5, mouseX, mouseY, ModPerks.RANGER_EAGLE, ModPerks.RANGER_TRAP, ModPerks.RANGER_RAIN)) return true;
            if(checkClick("magic", FeudalRightsClient.clientMagicXp, x, y, 6, mouseX, mouseY, ModPerks.MAGIC_MANA, ModPerks.MAGIC_FIREBALL, ModPerks.MAGIC_BLINK, ModPerks.MAGIC_METEOR)) return true;
            if(checkClick("alchemist", FeudalRightsClient.clientAlchemistXp, x, y, 7, mouseX, mouseY, ModPerks.ALCHEMIST_BREWER, ModPerks.ALCHEMIST_ACID, ModPerks.ALCHEMIST_TRANSMUTE, ModPerks.ALCHEMIST_OIL, ModPerks.ALCHEMIST_MIDAS)) return true;
            if(checkClick("beastmaster", FeudalRightsClient.clientBeastmasterXp, x, y, 8, mouseX, mouseY, ModPerks.BEAST_FRIEND, ModPerks.BEAST_CALL, ModPerks.BEAST_RIDE, ModPerks.BEAST_FURY)) return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private boolean checkClick(String requiredClass, int xp, int winX, int winY, int rowIndex, double mx, double my, ModPerks... perks) {
        // The + 4 matches slotY in drawSkillRow, so the clickable square is the drawn slot.
        int y = winY + ROW_START_Y + (rowIndex * ROW_HEIGHT) + 4;
        int x = winX + ICON_START_X;
        int currentLevel = getLevel(xp);

        for (ModPerks perk : perks) {
            if (perk == null) continue;
            if (mx >= x && mx <= x + ICON_SIZE && my >= y && my <= y + ICON_SIZE) {
                boolean isMyClass = FeudalRightsClient.clientPlayerClass.equals(requiredClass);
                boolean parentUnlocked = (perk.parent == null) || FeudalRightsClient.clientUnlockedPerks.contains(perk.parent.name());
                boolean levelEnough = currentLevel >= perk.requiredLevel;
                boolean alreadyUnlocked = FeudalRightsClient.clientUnlockedPerks.contains(perk.name());

                // The same conditions that draw a slot as available, plus not already owned; the
                // request carries the perk's enum name, and one sound plays when it is sent.
                if (isMyClass && parentUnlocked && levelEnough && !alreadyUnlocked) {
                    ClientPlayNetworking.send(new ModNetworking.UnlockPerkPayload(perk.name()));
                    this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1f));
                } else {
                    this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14731, 1f));
                }
                // Returns true even for a refused click, so a hit on any slot is consumed and
                // never reaches the base handler.
                return true;
            }
            x += ICON_SPACING;
        }
        return false;
    }
}
