/*
 * Draws the mod's in-game guide as a centered 350 by 260 window, with a category sidebar on the
 * left and one page of text at a time on the right. loadCategory rebuilds the page list and resets
 * to the first page whenever a category is chosen; the constructor calls it for HOME so the first
 * frame already has content. Rendering and click handling each recompute the same layout from the
 * current screen size. Any change to positions in method_25394, drawCategoryList or
 * drawPageContent must therefore be copied into method_25402.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class GuideBookScreen extends class_437 {
    private static final int WINDOW_WIDTH = 350;
    private static final int WINDOW_HEIGHT = 260;

    /**
     * Declaration order is the sidebar order from top to bottom and also the order hit-tested on
     * click. Each row takes 18 px, so the 11 rows end 6 + 10 × 18 + 16 = 202 px into the 226 px
     * panel. A twelfth row would still fit (ending at 220), but a thirteenth would overflow (238).
     * A new constant also needs a case in loadCategory; otherwise its page list stays empty and
     * the content panel draws nothing.
     */
    private enum Category {
        HOME("guide.feudalrights.category.home", class_1802.field_8674),
        AGES("guide.feudalrights.category.ages", ModItems.DIVINE_REVELATION),
        ESTATE("guide.feudalrights.category.estate", ModBlocks.HEARTHSTONE.method_8389()),
        SMITHING("guide.feudalrights.category.smithing", ModBlocks.FORGING_ANVIL.method_8389()),
        RELIGION("guide.feudalrights.category.religion", ModBlocks.SHRINE.method_8389()),
        RACES("guide.feudalrights.category.races", ModItems.SOUL_CANDY),
        CLASSES("guide.feudalrights.category.classes", ModItems.STEEL_SWORD),
        ECONOMY("guide.feudalrights.category.economy", ModItems.WALLET),
        JUSTICE("guide.feudalrights.category.justice", ModItems.SHACKLES),
        WAR("guide.feudalrights.category.war", ModItems.SIEGE_HAMMER),
        MAGIC("guide.feudalrights.category.magic", ModItems.MAGIC_WAND);

        final String translationKey;
        final class_1792 icon;
        Category(String translationKey, class_1792 icon) { this.translationKey = translationKey; this.icon = icon; }
        /**
         * Resolved from the translation key on every call, so the sidebar label follows the client
         * language.
         */
        public class_2561 getDisplayName() { return class_2561.method_43471(translationKey); }
    }

    /**
     * pageIndex stays within 0 to currentPages.size() - 1. loadCategory resets it to 0, and clicks
     * only step it while a neighbouring page exists.
     */
    private Category currentCategory = Category.HOME;
    private int pageIndex = 0;
    private final List<BookPage> currentPages = new ArrayList<>();

    public GuideBookScreen() {
        // The literal is the screen's own title. The heading drawn inside the window comes from a
        // translation key instead.
        super(class_2561.method_43470("Feudal Codex"));
        loadCategory(Category.HOME);
    }

    /**
     * Returning false keeps the game from pausing while the book is open.
     */
    @Override public boolean method_25421() { return false; }

    // No dimmed background behind the book
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Centers the window. On a 480 by 270 screen, x = 65 and y = 5, so the sidebar sits at 75,
        // 29 with height 260 - 34 = 226. The content panel starts at 75 + 95 + 5 = 175 with width
        // 350 - 95 - 25 = 230, ending at 405 and leaving a 10 px margin inside the frame.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // Main Window (Outer Frame)
        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Centered on the screen's midline, which is also the window's midline because the window
        // itself is centered.
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.guide.title"), this.field_22789 / 2, y + 8, 0xFFFFD700);

        // --- Left Panel (Categories) ---
        int leftPanelW = 95;
        int leftPanelX = x + 10;
        int leftPanelY = y + 24;
        int leftPanelH = WINDOW_HEIGHT - 34;

        // Solid background for the sidebar
        FeudalTheme.drawWindow(context, leftPanelX, leftPanelY, leftPanelW, leftPanelH);

        // Draw category list ON TOP of background
        drawCategoryList(context, leftPanelX, leftPanelY, mouseX, mouseY);

        // --- Right Panel (Content) ---
        int rightPanelX = leftPanelX + leftPanelW + 5;
        int rightPanelW = WINDOW_WIDTH - leftPanelW - 25;
        int rightPanelH = leftPanelH;

        // Solid background for the content area
        FeudalTheme.drawWindow(context, rightPanelX, leftPanelY, rightPanelW, rightPanelH);

        drawPageContent(context, rightPanelX, leftPanelY, rightPanelW, rightPanelH, mouseX, mouseY);

        // The parent renderer runs last, so anything it draws appears above the book.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawCategoryList(class_332 context, int x, int y, int mx, int my) {
        int itemH = 18;
        int currentY = y + 6;

        for (Category cat : Category.values()) {
            boolean isSelected = (cat == currentCategory);
            // Rows are 16 px tall with a 2 px gap. The bounds are inclusive and must stay
            // identical to the ones method_25402 uses for clicks.
            boolean isHover = mx >= x + 2 && mx <= x + 93 && my >= currentY && my <= currentY + 16;

            // A selected row gets a filled background plus a gold outline. A hovered, unselected
            // row gets only a brown outline.
            if (isSelected) {
                context.method_25294(x + 3, currentY, x + 92, currentY + 16, 0xFF6B4E32);
                context.method_49601(x + 2, currentY, 91, 16, 0xFFFFD700);
            } else if (isHover) {
                context.method_49601(x + 2, currentY, 91, 16, 0xFF886644);
            }

            // The icon is drawn under a pushed matrix, translated to the row and scaled to 0.7, so
            // the 16 px item shrinks to about 11 px. Popping restores the transform before the
            // label is drawn, so the text keeps its normal size.
            context.method_51448().method_22903();
            context.method_51448().method_46416(x + 4, currentY + 1, 0);
            context.method_51448().method_22905(0.7f, 0.7f, 1.0f);
            context.method_51427(new class_1799(cat.icon), 0, 0);
            context.method_51448().method_22909();

            // The selected category's label is gold to match its outline; the others use the pale
            // body colour.
            int textColor = isSelected ? 0xFFFFD700 : 0xFFE0D6C8;
            context.method_51439(this.field_22793, cat.getDisplayName(), x + 20, currentY + 4, textColor, false);

            currentY += itemH;
        }
    }

    private void drawPageContent(class_332 context, int x, int y, int w, int h, int mx, int my) {
        // Guards against a category with no pages; every case in loadCategory currently adds at
        // least one.
        if (currentPages.isEmpty()) return;
        BookPage page = currentPages.get(pageIndex);

        context.method_51439(this.field_22793, page.title, x + 12, y + 10, 0xFFFFD700, true);
        // A 1 px divider under the title, inset 10 px from each side of the panel.
        context.method_25294(x + 10, y + 20, x + w - 10, y + 21, 0xFF5C4033);

        // A page may have no icon, as the first HOME page does. Otherwise the 16 px icon sits 24
        // px in from the panel's right edge, leaving an 8 px margin.
        if (page.icon != null) {
            context.method_51448().method_22903();
            context.method_51448().method_46416(x + w - 24, y + 4, 0);
            context.method_51427(page.icon, 0, 0);
            context.method_51448().method_22909();
        }

        // Wraps the body text to the panel width minus 12 px on each side, which is 206 px for the
        // usual 230 px panel.
        context.method_51440(this.field_22793, page.content, x + 12, y + 28, w - 24, 0xFFE0D6C8);

        // Shown one-based, so the third of six pages reads 3 / 6.
        String pageNum = (pageIndex + 1) + " / " + currentPages.size();
        context.method_25300(this.field_22793, pageNum, x + w / 2, y + h - 16, 0x888888);

        // Each arrow is drawn only when there is a page to move to, so a one-page category such as
        // MAGIC shows neither. The hover flag only changes how the button is drawn; clicks are
        // handled in method_25402 under the same conditions, so a hidden arrow can't be clicked.
        if (pageIndex > 0) {
            boolean hover = mx >= x + 10 && mx <= x + 35 && my >= y + h - 22 && my <= y + h - 2;
            FeudalTheme.drawButton(context, this.field_22793, class_2561.method_43470("<<"), x + 10, y + h - 22, 25, 20, hover);
        }
        if (pageIndex < currentPages.size() - 1) {
            boolean hover = mx >= x + w - 35 && mx <= x + w - 10 && my >= y + h - 22 && my <= y + h - 2;
            FeudalTheme.drawButton(context, this.field_22793, class_2561.method_43470(">>"), x + w - 35, y + h - 22, 25, 20, hover);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Rebuilds the geometry used in method_25394, because nothing from rendering is stored
        // between frames. With the same screen size, every position below equals the drawn one.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;
        int leftPanelX = x + 10;
        int leftPanelY = y + 24;

        int itemH = 18;
        int currentY = leftPanelY + 6;

        // Stops at the first row under the cursor. Choosing a row loads that category and plays a
        // sound, even when it is already selected, which sends the reader back to page one.
        // Returning true consumes the click.
        for (Category cat : Category.values()) {
            if (mouseX >= leftPanelX + 2 && mouseX <= leftPanelX + 93 && mouseY >= currentY && mouseY <= currentY + 16) {
                loadCategory(cat);
                this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_17481, 1.0F));
                return true;
            }
            currentY += itemH;
        }

        // The literals 95, 25 and 34 must stay equal to the sidebar width and insets used when
        // drawing. Otherwise the arrow hit areas drift away from the buttons on screen.
        int rightPanelX = leftPanelX + 95 + 5;
        int rightPanelW = WINDOW_WIDTH - 95 - 25;
        int rightPanelH = WINDOW_HEIGHT - 34;

        // Matches the back arrow, drawn 10 px in from the content panel's left edge and 22 px
        // above its bottom edge. pageIndex > 0 keeps the index from going below zero.
        if (pageIndex > 0 && mouseX >= rightPanelX + 10 && mouseX <= rightPanelX + 35 && mouseY >= leftPanelY + rightPanelH - 22 && mouseY <= leftPanelY + rightPanelH - 2) {
            pageIndex--;
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        }
        // Matches the forward arrow, 35 px in from the panel's right edge. The size check keeps
        // pageIndex below the page count.
        if (pageIndex < currentPages.size() - 1 && mouseX >= rightPanelX + rightPanelW - 35 && mouseX <= rightPanelX + rightPanelW - 10 && mouseY >= leftPanelY + rightPanelH - 22 && mouseY <= leftPanelY + rightPanelH - 2) {
            pageIndex++;
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        }

        // Clicks outside the sidebar rows and visible arrows fall through to the default handling.
        return super.method_25402(mouseX, mouseY, button);
    }

    private void loadCategory(Category cat) {
        this.currentCategory = cat;
        // Every category change, including re-selecting the current one, starts at the first page.
        // Clearing before the switch keeps pages from different categories from mixing.
        this.pageIndex = 0;
        this.currentPages.clear();

        // Every enum constant has a case, each adding between 1 and 6 pages. Titles and bodies are
        // translation keys, resolved when drawn.
        switch (cat) {
            case HOME -> {
                // A null icon makes drawPageContent skip the icon for this page.
                addPage(class_2561.method_43471("guide.feudalrights.home.p1.title"), class_2561.method_43471("guide.feudalrights.home.p1.desc"), null);
                addPage(class_2561.method_43471("guide.feudalrights.home.p2.title"), class_2561.method_43471("guide.feudalrights.home.p2.desc"), new class_1799(class_1802.field_8251));
            }
            case AGES -> {
                addPage(class_2561.method_43471("guide.feudalrights.ages.p1.title"), class_2561.method_43471("guide.feudalrights.ages.p1.desc"), new class_1799(class_1802.field_8557));
                addPage(class_2561.method_43471("guide.feudalrights.ages.p2.title"), class_2561.method_43471("guide.feudalrights.ages.p2.desc"), new class_1799(ModItems.DIVINE_REVELATION));
                addPage(class_2561.method_43471("guide.feudalrights.ages.p3.title"), class_2561.method_43471("guide.feudalrights.ages.p3.desc"), new class_1799(ModBlocks.SHRINE));
                addPage(class_2561.method_43471("guide.feudalrights.ages.p4.title"), class_2561.method_43471("guide.feudalrights.ages.p4.desc"), new class_1799(class_1802.field_8077));
            }
            case ESTATE -> {
                addPage(class_2561.method_43471("guide.feudalrights.estate.p1.title"), class_2561.method_43471("guide.feudalrights.estate.p1.desc"), new class_1799(ModBlocks.HEARTHSTONE));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p2.title"), class_2561.method_43471("guide.feudalrights.estate.p2.desc"), new class_1799(class_1802.field_8687));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p3.title"), class_2561.method_43471("guide.feudalrights.estate.p3.desc"), new class_1799(ModBlocks.RESOURCE_NODE));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p4.title"), class_2561.method_43471("guide.feudalrights.estate.p4.desc"), new class_1799(class_1802.field_8557));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p5.title"), class_2561.method_43471("guide.feudalrights.estate.p5.desc"), new class_1799(ModItems.DIVINE_REVELATION));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p6.title"), class_2561.method_43471("guide.feudalrights.estate.p6.desc"), new class_1799(class_1802.field_8788));
            }
            case SMITHING -> {
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p1.title"), class_2561.method_43471("guide.feudalrights.smithing.p1.desc"), new class_1799(ModBlocks.BLOOMERY));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p2.title"), class_2561.method_43471("guide.feudalrights.smithing.p2.desc"), new class_1799(ModBlocks.FORGE));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p3.title"), class_2561.method_43471("guide.feudalrights.smithing.p3.desc"), new class_1799(ModBlocks.QUENCH_BARREL));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p4.title"), class_2561.method_43471("guide.feudalrights.smithing.p4.desc"), new class_1799(ModBlocks.ASSEMBLY_TABLE));
            }
            case RELIGION -> {
                addPage(class_2561.method_43471("guide.feudalrights.religion.p1.title"), class_2561.method_43471("guide.feudalrights.religion.p1.desc"), new class_1799(ModBlocks.SHRINE));
                addPage(class_2561.method_43471("guide.feudalrights.religion.p2.title"), class_2561.method_43471("guide.feudalrights.religion.p2.desc"), new class_1799(class_1802.field_8695));
                addPage(class_2561.method_43471("guide.feudalrights.religion.p3.title"), class_2561.method_43471("guide.feudalrights.religion.p3.desc"), new class_1799(class_1802.field_8360));
                addPage(class_2561.method_43471("guide.feudalrights.religion.p4.title"), class_2561.method_43471("guide.feudalrights.religion.p4.desc"), new class_1799(ModItems.DIVINE_REVELATION));
            }
            case RACES -> {
                addPage(class_2561.method_43471("guide.feudalrights.races.p1.title"), class_2561.method_43471("guide.feudalrights.races.p1.desc"), new class_1799(class_1802.field_8694));
                addPage(class_2561.method_43471("guide.feudalrights.races.p2.title"), class_2561.method_43471("guide.feudalrights.races.p2.desc"), new class_1799(class_1802.field_8575));
                addPage(class_2561.method_43471("guide.feudalrights.races.p3.title"), class_2561.method_43471("guide.feudalrights.races.p3.desc"), new class_1799(class_1802.field_8575));
                addPage(class_2561.method_43471("guide.feudalrights.races.p4.title"), class_2561.method_43471("guide.feudalrights.races.p4.desc"), new class_1799(class_1802.field_8403));
                addPage(class_2561.method_43471("guide.feudalrights.races.p5.title"), class_2561.method_43471("guide.feudalrights.races.p5.desc"), new class_1799(class_1802.field_17532));
                addPage(class_2561.method_43471("guide.feudalrights.races.p6.title"), class_2561.method_43471("guide.feudalrights.races.p6.desc"), new class_1799(class_1802.field_8782));
            }
            case CLASSES -> {
                addPage(class_2561.method_43471("guide.feudalrights.classes.p1.title"), class_2561.method_43471("guide.feudalrights.classes.p1.desc"), new class_1799(class_1802.field_8287));
                addPage(class_2561.method_43471("guide.feudalrights.classes.p2.title"), class_2561.method_43471("guide.feudalrights.classes.p2.desc"), new class_1799(ModItems.STEEL_SWORD));
                addPage(class_2561.method_43471("guide.feudalrights.classes.p3.title"), class_2561.method_43471("guide.feudalrights.classes.p3.desc"), new class_1799(ModItems.MAGIC_WAND));
                addPage(class_2561.method_43471("guide.feudalrights.classes.p4.title"), class_2561.method_43471("guide.feudalrights.classes.p4.desc"), new class_1799(class_1802.field_8861));
            }
            case ECONOMY -> {
                addPage(class_2561.method_43471("guide.feudalrights.economy.p1.title"), class_2561.method_43471("guide.feudalrights.economy.p1.desc"), new class_1799(ModItems.WALLET));
                addPage(class_2561.method_43471("guide.feudalrights.economy.p2.title"), class_2561.method_43471("guide.feudalrights.economy.p2.desc"), new class_1799(ModBlocks.MARKET_STALL));
                addPage(class_2561.method_43471("guide.feudalrights.economy.p3.title"), class_2561.method_43471("guide.feudalrights.economy.p3.desc"), new class_1799(ModBlocks.TRADE_POST));
            }
            case JUSTICE -> {
                addPage(class_2561.method_43471("guide.feudalrights.justice.p1.title"), class_2561.method_43471("guide.feudalrights.justice.p1.desc"), new class_1799(ModItems.SHACKLES));
                addPage(class_2561.method_43471("guide.feudalrights.justice.p2.title"), class_2561.method_43471("guide.feudalrights.justice.p2.desc"), new class_1799(class_2246.field_10576));
                addPage(class_2561.method_43471("guide.feudalrights.justice.p3.title"), class_2561.method_43471("guide.feudalrights.justice.p3.desc"), new class_1799(ModItems.BOUNTY_SCROLL));
            }
            case WAR -> {
                addPage(class_2561.method_43471("guide.feudalrights.war.p1.title"), class_2561.method_43471("guide.feudalrights.war.p1.desc"), new class_1799(ModItems.SIEGE_HAMMER));
                addPage(class_2561.method_43471("guide.feudalrights.war.p2.title"), class_2561.method_43471("guide.feudalrights.war.p2.desc"), new class_1799(ModItems.RAM_SPAWN_EGG));
                addPage(class_2561.method_43471("guide.feudalrights.war.p3.title"), class_2561.method_43471("guide.feudalrights.war.p3.desc"), new class_1799(ModBlocks.SIEGE_BANNER));
            }
            case MAGIC -> {
                addPage(class_2561.method_43471("guide.feudalrights.magic.p1.title"), class_2561.method_43471("guide.feudalrights.magic.p1.desc"), new class_1799(ModBlocks.MAGIC_ALTAR));
            }
        }
    }

    /**
     * Pages are appended, so they appear in the order the switch adds them; page numbers follow
     * that order.
     */
    private void addPage(class_2561 title, class_2561 content, class_1799 icon) {
        currentPages.add(new BookPage(title, content, icon));
    }

    /**
     * Holds one page's title, body and icon. The icon may be null, and title and content are drawn
     * exactly as given.
     */
    record BookPage(class_2561 title, class_2561 content, class_1799 icon) {}
}
