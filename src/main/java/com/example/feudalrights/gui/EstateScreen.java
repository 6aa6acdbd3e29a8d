/*
 * Estate container screen with four tabs (overview, storage, hiring, log) drawn over one shared
 * window and the player-inventory grid. On each tick it copies the estate numbers from its handler
 * into local fields, and the draw pass reads only those copies. Buttons send an
 * EstateActionPayload keyed by the handler's position with an action code (0 from the expand-lands
 * button, 1 hire worker, 2 hire guard, 3 log request) or a RenameEstatePayload; the log text
 * arrives separately through updateVisitorLog. Switching tabs writes the index into both this
 * screen and the handler, then toggles which widgets are visible or clickable.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.estate.Era;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import org.lwjgl.glfw.GLFW;

public class EstateScreen extends class_465<EstateScreenHandler> {

    // --- GUI ЭЛЕМЕНТЫ ---
    private class_4185 tabOverview, tabVault, tabHiring, tabLog;
    private class_4185 btnClaimChunk, btnHireWorker, btnHireGuard;
    private class_342 nameField;
    private class_4185 btnSaveName;
    /**
     * Mirrored into the handler's activeTab by setTab; a value outside 0 to 3 draws no tab content
     * and shows no tab widgets.
     */
    private int activeTab = 0; // 0=Обзор, 1=Хранилище, 2=Наём, 3=Журнал
    /**
     * Replaced wholesale by updateVisitorLog; only the first seven entries are ever drawn.
     */
    private List<String> visitorLog = new ArrayList<>();

    // --- ДАННЫЕ ---
    private int estateLevel = 1;
    /**
     * Until the first tick copies the handler's values, these defaults are what the tabs draw.
     */
    private int influence = 0;
    private boolean isProtected = false;
    private int goldStored = 0;
    private int foodStored = 0;
    private int matStored = 0;
    private Era currentEra = Era.STONE_AGE;
    private int revelations = 0;

    // --- ИКОНКИ ---
    private static final class_1799 ICON_GOLD = new class_1799(ModItems.COIN_GOLD);
    /**
     * These stacks are static and built once when the class loads, so the items they reference
     * must already exist at that point.
     */
    private static final class_1799 ICON_FOOD = new class_1799(class_1802.field_8176);
    private static final class_1799 ICON_STONE = new class_1799(class_1802.field_20395);
    private static final class_1799 ICON_LEVEL = new class_1799(class_1802.field_8287);
    private static final class_1799 ICON_INFLUENCE = new class_1799(class_1802.field_8674);
    private static final class_1799 ICON_SHIELD_OK = new class_1799(class_1802.field_8687);
    private static final class_1799 ICON_SHIELD_NO = new class_1799(class_1802.field_8077);
    private static final class_1799 ICON_BANNER = new class_1799(class_1802.field_8539);
    private static final class_1799 ICON_SCROLL = new class_1799(ModItems.DIVINE_REVELATION);


    public EstateScreen(EstateScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = EstateScreenHandler.WINDOW_WIDTH;
        this.field_2779 = EstateScreenHandler.WINDOW_HEIGHT;
        this.field_25270 = 1000;
        this.field_25268 = 1000; 
    }
    
    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show up in
     * the log tab; a null list would break drawLogTab.
     */
    public void updateVisitorLog(List<String> logs) {
        this.visitorLog = logs;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Same origin formula as the background and tooltip code, so all three stay aligned.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // --- ВКЛАДКИ ---
        int tabY = y + 24;
        // Tabs sit 52 px apart (x + 10, 62, 114, 166), leaving a 2 px gap between 50-wide tabs.
        int tabW = 50, tabH = 16;
        
        tabOverview = new FeudalButton(x + 10, tabY, tabW, tabH, class_2561.method_43471("gui.feudalrights.estate.tab.overview"), b -> setTab(0));
        tabVault = new FeudalButton(x + 62, tabY, tabW, tabH, class_2561.method_43471("gui.feudalrights.estate.tab.storage"), b -> setTab(1));
        tabHiring = new FeudalButton(x + 114, tabY, tabW, tabH, class_2561.method_43471("gui.feudalrights.estate.tab.hiring"), b -> setTab(2));
        // The log request goes out before the switch, so the previous list stays visible until the
        // server's reply replaces it.
        tabLog = new FeudalButton(x + 166, tabY, tabW, tabH, class_2561.method_43471("gui.feudalrights.estate.tab.log"), b -> {
            // Запрашиваем свежий лог на сервере
            ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 3));
            setTab(3);
        });
        this.method_37063(tabOverview);
        this.method_37063(tabVault);
        this.method_37063(tabHiring);
        this.method_37063(tabLog);

        // --- УПРАВЛЕНИЕ ---
        this.nameField = new class_342(this.field_22793, x + 35, y + 44, 120, 16, class_2561.method_43470("Name"));
        // Caps the name at 32 characters.
        this.nameField.method_1880(32);
        // Prefilled from the client map cache, not from the handler.
        this.nameField.method_1852(getEstateCurrentName());
        // Registered with a different call than the buttons; its drawing is done explicitly in
        // drawOverviewTab.
        this.method_25429(this.nameField);
        
        this.btnSaveName = new FeudalButton(x + 160, y + 44, 25, 16, class_2561.method_43470("✔"), b -> {
            // The text is trimmed, and an empty result sends nothing and plays no sound.
            String newName = this.nameField.method_1882().trim();
            if (!newName.isEmpty()) {
                ClientPlayNetworking.send(new ModNetworking.RenameEstatePayload(this.field_2797.getPos(), newName));
                playClickSound();
            }
        });
        this.method_37063(this.btnSaveName);

        // Кнопки найма (Вкладка 2)
        int btnW = 150, btnH = 20;
        // Centers the 150-wide buttons, e.g. a 230-wide window puts them at x + 40.
        int btnX = x + (this.field_2792 - btnW) / 2;
        this.btnClaimChunk = new FeudalButton(btnX, y + 55, btnW, btnH, class_2561.method_43471("gui.feudalrights.estate.btn.expand_lands"), b -> {
            ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 0));
            playClickSound();
        });
        // The 5 here and the 15 below are only label arguments; nothing on this screen checks the
        // player can pay them.
        this.btnHireWorker = new FeudalButton(btnX, y + 80, btnW, btnH, class_2561.method_43469("gui.feudalrights.estate.btn.hire_worker", 5), b -> {
            ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 1));
            playClickSound();
        });
        this.btnHireGuard = new FeudalButton(btnX, y + 105, btnW, btnH, class_2561.method_43469("gui.feudalrights.estate.btn.hire_guard", 15), b -> {
            ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 2));
            playClickSound();
        });
        
        this.method_37063(btnClaimChunk);
        this.method_37063(btnHireWorker);
        this.method_37063(btnHireGuard);
        
        // Must run after every widget above is created, because it dereferences all of them.
        updateTabState();
    }

    private void setTab(int index) {
        this.activeTab = index;
        // The handler keeps its own copy of the tab so both sides share the same state.
        this.field_2797.activeTab = index;
        updateTabState();
        playClickSound();
    }

    private void updateTabState() {
        boolean isHiringTab = (activeTab == 2);
        // The three hiring buttons are visible only on tab 2.
        this.btnClaimChunk.field_22764 = isHiringTab;
        this.btnHireWorker.field_22764 = isHiringTab;
        this.btnHireGuard.field_22764 = isHiringTab;
        
        boolean isOverview = (activeTab == 0);
        // The name field and its save button appear only on the overview.
        this.nameField.method_1862(isOverview);
        this.btnSaveName.field_22764 = isOverview;
        
        // The current tab's button is made inactive, which also removes its hover highlight in
        // FeudalButton.
        tabOverview.field_22763 = (activeTab != 0);
        tabVault.field_22763 = (activeTab != 1);
        tabHiring.field_22763 = (activeTab != 2);
        tabLog.field_22763 = (activeTab != 3);
    }
    
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // As AnvilScreen: the focused name field keeps every key but Escape, so typing E does not close the screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || !this.nameField.field_22764 || !this.nameField.method_25370()) return super.method_25404(keyCode, scanCode, modifiers);
        // The field's own result is ignored; returning true keeps every other key, including
        // inventory hotkeys, away from the parent.
        this.nameField.method_25404(keyCode, scanCode, modifiers);
        return true;
    }

    @Override
    protected void method_37432() {
        // Runs once per tick, so drawn values lag the handler by at most one tick.
        estateLevel = field_2797.getEstateLevel();
        influence = field_2797.getInfluence();
        isProtected = field_2797.isProtected();
        goldStored = field_2797.getStoredGold();
        foodStored = field_2797.getStoredFood();
        matStored = field_2797.getStoredMaterials();
        int eraId = field_2797.getEraOrdinal();
        // An out-of-range ordinal keeps the previous era instead of throwing, so the STONE_AGE
        // default can persist.
        if (eraId >= 0 && eraId < Era.values().length) {
            currentEra = Era.values()[eraId];
        }
        revelations = field_2797.getRevelations();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws the background (and the window with it) once, then the widgets.
        super.method_25394(context, mouseX, mouseY, delta);
        // Tooltips are drawn after the parent pass so they appear above the widgets.
        drawCustomTooltips(context, mouseX, mouseY);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        
        // The window is drawn first so tab content and slot frames land on top of it.
        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);

        if (activeTab == 0) {
            drawOverviewTab(context, x, y, mouseX, mouseY, delta);
        } else if (activeTab == 1) {
            drawVaultTab(context, x, y);
        } else if (activeTab == 2) {
            drawHiringTab(context, x, y);
        } else if (activeTab == 3) {
            drawLogTab(context, x, y);
        }

        // Рисуем инвентарь игрока
        int invX = x + EstateScreenHandler.INV_X_BG;
        int invY = y + EstateScreenHandler.INV_Y_BG;
        // Text sits 10 px above the first slot row.
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), invX, invY - 10, 0xAAAAAA, false);
        
        // Three 9-wide rows at an 18 px pitch.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }
        // The hotbar row sits at +58, which is 3 × 18 plus a 4 px gap.
        for (int col = 0; col < 9; col++) {
            drawSlotBg(context, invX + col * 18, invY + 58);
        }
    }

    // --- ОТРИСОВКА ВКЛАДОК ---

    private void drawOverviewTab(class_332 context, int x, int y, int mouseX, int mouseY, float delta) {
        // Заголовок
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.header"), x + this.field_2792 / 2, y + 8, 0xFFFFD700);

        // Поле ввода имени
        this.nameField.method_25394(context, mouseX, mouseY, delta);
        
        // --- СТАТИСТИКА ---
        int statsY = y + 68;
        
        // Колонка 1: Уровень (Слева)
        context.method_51427(ICON_LEVEL, x + 15, statsY);
        // The level text starts 20 px right of its 16 px icon.
        context.method_51439(this.field_22793, class_2561.method_43469("gui.feudalrights.estate.level_label", estateLevel), x + 35, statsY + 4, 0xFFE0D6C8, false);

        // Колонка 3: Влияние (Справа)
        String infText = String.valueOf(influence);
        // Influence is right-aligned: its text ends 30 px before the window's right edge, just
        // left of the icon at width - 25.
        int infW = this.field_22793.method_1727(infText);
        context.method_51427(ICON_INFLUENCE, x + this.field_2792 - 25, statsY);
        context.method_51433(this.field_22793, infText, x + this.field_2792 - 30 - infW, statsY + 4, 0x55FFFF, false);

        // --- БЛОК 3: СТАТУС ЗАЩИТЫ (+26px) ---
        int shieldY = y + 94;
        // Green text and a different icon mark protection; red marks its absence.
        if (isProtected) {
            context.method_51427(ICON_SHIELD_OK, x + 15, shieldY);
            context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.status.protected_desc"), x + 35, shieldY + 4, 0xFF55FF55, false);
        } else {
            context.method_51427(ICON_SHIELD_NO, x + 15, shieldY);
            context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.status.unprotected_desc"), x + 35, shieldY + 4, 0xFFFF5555, false);
        }

        // --- БЛОК ЭПОХИ ---
        int eraY = y + 118;
        context.method_51427(ICON_SCROLL, x + 15, eraY);
        context.method_51439(this.field_22793, currentEra.getDisplayName(), x + 35, eraY + 4, 0xFFFFFF, false);
        
        // Полоса прогресса откровений
        Era nextEra = currentEra.next();
        // Equality means next() returned the same era, so no bar is drawn in that case.
        if (nextEra != currentEra) {
            int barW = 55;
            int barX = x + 35;
            int barY = eraY + 14;
            // The fraction is clamped to 0..1, e.g. 3 revelations of a 10 cost gives 0.3 and a
            // filled width of (int) 16.5 = 16 px of 55.
            float progress = class_3532.method_15363((float)revelations / nextEra.revelationsCost, 0f, 1f);
            
            context.method_25294(barX, barY, barX + barW, barY + 3, 0xFF221100);
            context.method_25294(barX, barY, barX + (int)(barW * progress), barY + 3, 0xFFFFD700);
            // The outline sits one pixel outside the 55 by 3 bar on every side.
            context.method_49601(barX - 1, barY - 1, barW + 2, 5, 0xFF5C4033);
        }

        // --- СЛОТ ЗНАМЕНИ (Справа от эпохи) ---
        drawGhostSlot(context, x + 106, y + 118, class_2561.method_43471("gui.feudalrights.estate.slot.banner"), ICON_BANNER, 3, 0);
    }

    private void drawVaultTab(class_332 context, int x, int y) {
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.vault.title"), x + this.field_2792 / 2, y + 8, 0xFFFFD700);

        // Слоты (ресурсы)
        int slotsY = y + 55;
        // Slot indexes 0, 1 and 2 hold gold, food and materials; the banner uses index 3 with
        // amount 0, so it never shows a count.
        drawGhostSlot(context, x + 41, slotsY, class_2561.method_43471("gui.feudalrights.estate.slot.tax"), ICON_GOLD, 0, goldStored);
        drawGhostSlot(context, x + 101, slotsY, class_2561.method_43471("gui.feudalrights.estate.slot.food"), ICON_FOOD, 1, foodStored);
        drawGhostSlot(context, x + 161, slotsY, class_2561.method_43471("gui.feudalrights.estate.slot.repair"), ICON_STONE, 2, matStored);

        // Красивый отчет (Пергамент/Табличка)
        int boardY = y + 102;
        int boardH = 54;
        context.method_25294(x + 15, boardY, x + this.field_2792 - 15, boardY + boardH, 0x30000000);
        context.method_49601(x + 15, boardY, this.field_2792 - 30, boardH, 0xFF5C4033);
        
        // Заголовок отчета
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.vault.report"), x + this.field_2792 / 2, boardY + 4, 0xFFFFD700);

        // Расчет дней
        class_2561 goldTime = (goldStored > 0) ? class_2561.method_43469("gui.feudalrights.estate.vault.time.days", goldStored) : class_2561.method_43471("gui.feudalrights.estate.vault.time.none");
        context.method_51439(this.field_22793, class_2561.method_43469("gui.feudalrights.estate.vault.protection_time", goldTime), x + 22, boardY + 16, 0xFFE0D6C8, false);

        // Food units read one to one as minutes; zero or less shows the starvation text.
        class_2561 foodTime = (foodStored > 0) ? class_2561.method_43469("gui.feudalrights.estate.vault.time.minutes", foodStored) : class_2561.method_43471("gui.feudalrights.estate.vault.time.starvation");
        context.method_51439(this.field_22793, class_2561.method_43469("gui.feudalrights.estate.vault.food_reserve", foodTime), x + 22, boardY + 28, 0xFFE0D6C8, false);

        // Each material unit counts as five minutes, e.g. 4 materials show 20 minutes.
        class_2561 matTime = (matStored > 0) ? class_2561.method_43469("gui.feudalrights.estate.vault.time.minutes", matStored * 5) : class_2561.method_43471("gui.feudalrights.estate.vault.time.none");
        context.method_51439(this.field_22793, class_2561.method_43469("gui.feudalrights.estate.vault.repair_reserve", matTime), x + 22, boardY + 40, 0xFFE0D6C8, false);
    }

    private void drawHiringTab(class_332 context, int x, int y) {
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.hiring.title"), x + this.field_2792 / 2, y + 8, 0xFFFFD700);
        
        // Подсказка о населении под кнопками
        int popY = y + 132;
        int currentPop = countPopulation();
        // Capacity grows by five per level, e.g. level 3 allows 15.
        int maxPop = estateLevel * 5;
        context.method_27534(this.field_22793, class_2561.method_43469("gui.feudalrights.estate.population_label", currentPop, maxPop), x + this.field_2792 / 2, popY, 0xFFFFFF);
    }
    
    private void drawLogTab(class_332 context, int x, int y) {
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.log.title"), x + this.field_2792 / 2, y + 8, 0xFFFFD700);
        
        int logY = y + 45;
        if (visitorLog.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.estate.log.empty"), x + this.field_2792 / 2, y + 80, 0x888888);
        } else {
            // At most seven lines, 12 px apart from y + 45, so the last one lands at y + 117.
            for (int i = 0; i < Math.min(visitorLog.size(), 7); i++) {
                context.method_51433(this.field_22793, "• " + visitorLog.get(i), x + 25, logY, 0xFFE0D6C8, false);
                logY += 12;
            }
        }
    }

    /**
     * Draws an 18 px slot with its label centered above it at x + 9. When the handler slot's check
     * returns false, it draws a dimmed ghost icon. A positive amount is drawn scaled to 0.8 and
     * centered under the slot.
     */
    private void drawGhostSlot(class_332 context, int x, int y, class_2561 label, class_1799 ghostItem, int slotIndex, int storedAmount) {
        // Выравнивание текста заголовка по центру слота (слот в 18px, центр 9px)
        context.method_27534(this.field_22793, label, x + 9, y - 10, 0xAAAAAA);
        drawSlotBg(context, x, y);
        
        if (!this.field_2797.method_7611(slotIndex).method_7681()) {
            context.method_51427(ghostItem, x + 1, y + 1);
            // Blending is enabled only around the overlay, so the 0x80 alpha darkens the icon
            // instead of painting it opaque.
            RenderSystem.enableBlend();
            context.method_25294(x + 1, y + 1, x + 17, y + 17, 0x80000000);
            RenderSystem.disableBlend();
        }

        if (storedAmount > 0) {
            context.method_51448().method_22903();
            // Позиция под слотом, отцентрованная (x + 9 это центр слота)
            context.method_51448().method_46416(x + 9, y + 20, 300.0F);
            float scale = 0.8f;
            context.method_51448().method_22905(scale, scale, 1.0f);
            context.method_25300(this.field_22793, String.valueOf(storedAmount), 0, 0, 0xFFFFFF);
            context.method_51448().method_22909();
        }
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        // An 18 by 18 fill with a 20 by 20 border one pixel outside it.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    private void drawCustomTooltips(class_332 context, int mx, int my) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Обзор
        if (activeTab == 0) {
            // These hover boxes copy the drawn positions by hand, so they must move whenever the
            // drawing code moves.
            if (isHovering(x + 15, y + 68, 40, 16, mx, my)) context.method_51438(this.field_22793, class_2561.method_43471("tooltip.feudalrights.estate.level"), mx, my);
            if (isHovering(x + this.field_2792 - 80, y + 68, 60, 16, mx, my)) context.method_51438(this.field_22793, class_2561.method_43471("tooltip.feudalrights.estate.influence"), mx, my);
            if (isHovering(x + 106, y + 118, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43471("tooltip.feudalrights.estate.banner"), mx, my);
        }
        // Хранилище
        if (activeTab == 1) {
            // Tooltip arguments are the tick-copied amounts, the same values the slot counts show.
            if (isHovering(x + 41, y + 55, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43469("tooltip.feudalrights.estate.tax", goldStored), mx, my);
            if (isHovering(x + 101, y + 55, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43469("tooltip.feudalrights.estate.food", foodStored), mx, my);
            if (isHovering(x + 161, y + 55, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43469("tooltip.feudalrights.estate.repair", matStored), mx, my);
        }
        // Наем
        if (activeTab == 2) {
            // Hiring tooltips use the buttons' own hover state, so they follow the buttons'
            // positions and visibility.
            if (btnClaimChunk.method_49606()) context.method_51438(this.field_22793, class_2561.method_43471("tooltip.feudalrights.estate.btn.lands"), mx, my);
            if (btnHireWorker.method_49606()) context.method_51438(this.field_22793, class_2561.method_43471("tooltip.feudalrights.estate.btn.peasant"), mx, my);
            if (btnHireGuard.method_49606()) context.method_51438(this.field_22793, class_2561.method_43471("tooltip.feudalrights.estate.btn.guard"), mx, my);
        }
    }

    private int countPopulation() {
        return field_2797.getPopulation();
    }

    private boolean isHovering(int x, int y, int w, int h, int mx, int my) {
        // Inclusive on all edges, so a w-wide box accepts w + 1 pixels.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }
    
    // Имя поместья текущего игрока из клиентского кэша карты
    private String getEstateCurrentName() {
        // Falls back to the default name when there is no client or player, no cache entry
        // matches, or the stored name is null or empty.
        if (field_22787 == null || field_22787.field_1724 == null) return "Поместье";
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            // The first cache entry owned by the local player wins. It is matched by owner, not by
            // the handler's position, so with several owned estates it may name a different one
            // than this block.
            if (data.ownerId().equals(field_22787.field_1724.method_5667())) {
                return data.estateName() != null && !data.estateName().isEmpty() ? data.estateName() : "Поместье";
            }
        }
        return "Поместье";
    }

    // Кнопка в стиле FeudalTheme
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // The highlight needs both hover and the active flag, so the selected tab never lights
            // up.
            FeudalTheme.drawButton(context, EstateScreen.this.field_22793, this.method_25369(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606() && this.field_22763);
        }
    }
}
