/*
 * Runs an upgrade station screen that tries to raise an RPG item's item level by one step at a
 * time, with one item slot, one read-only preview slot, the player's inventory slots and paged
 * extra slots. On the server, every slot click, content change or target-slot change calls
 * recomputeUi. It reads the upgrade config, the item's RPG data, the material and copper costs and
 * the wallet. It writes the status and numbers into ten synced int properties and sends copper
 * amounts in a separate message. Pressing button 0 locks the screen, waits a fixed delay, then
 * tryUpgrade checks everything again, charges the costs, rolls once and commits the stack.
 */
package quarito.screen;

import java.util.Optional;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3915;

import quarito.economy.MoneyCostService;
import quarito.economy.PlayerMoneyState;
import quarito.inventory.ExtendedInventoryHandlerSupport;
import quarito.inventory.PagedInventoryHandler;
import quarito.inventory.PagedPlayerInventoryState;
import quarito.inventory.PersistentScreenInventory;
import quarito.inventory.PersistentScreenInventoryHelper;
import quarito.items.RpgItemStackCommitService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemPreviewNbt;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.upgrade.ItemLevelUpgradeService;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.network.ItemLevelCopperSyncServer;

public final class ItemLevelScreenHandler extends class_1703 implements PagedInventoryHandler {
    /**
     * Storage key passed to PersistentScreenInventory, so the server-side target slot is kept per
     * player under this name.
     */
    private static final String STORAGE_KEY = "item_level";

    /**
     * Single-slot inventory holding the item being upgraded: persistent for a server player, a
     * plain one-slot inventory otherwise.
     */
    private final class_1263 targetInv;
    /**
     * Holds the generated next-level preview; its slot refuses both insertion and taking.
     */
    private final class_1263 previewInv;

    /**
     * Item id counted and consumed as upgrade material; which stacks count as usable depends on
     * the next item level.
     */
    private static final String CORE_ID = "quarito:meteorite_fragment";

    // Player inventory grid position on the upgrade screen.
    private static final int PLAYER_INV_X = 14;
    private static final int PLAYER_INV_Y = 153;

    // Delay before the upgrade roll is executed (ticks).
    private static final int UPGRADE_DELAY_TICKS = 30;

    /**
     * Current page of the paged player inventory, kept within 0..2 by quarito$setInventoryPage.
     */
    private int quarito$page = 0;
    private PagedPlayerInventoryState quarito$paged;

    /**
     * Indices into props; each entry is a registered int property, so values written on the server
     * reach the client screen through the getters below.
     */
    private static final int P_CUR_ILVL = 0;
    private static final int P_NEXT_ILVL = 1;
    private static final int P_CHANCE_BP = 2;
    private static final int P_CORE_NEED = 3;
    private static final int P_CORE_HAVE = 4;
    private static final int P_DELAY_TICKS = 5;
    private static final int P_BUSY = 6; // 0/1 (locks button during delay)
    private static final int P_STATUS = 7;
    private static final int P_RESULT = 8;
    private static final int P_CORE_TIER = 9; // required core tier index

    /**
     * Must be one more than the highest index (P_CORE_TIER = 9).
     */
    private static final int PROPS_COUNT = 10;

    /**
     * Values stored in P_STATUS; public so the client screen can compare against them.
     */
    public static final int ST_IDLE = 0;
    public static final int ST_READY = 1;
    public static final int ST_NO_ITEM = 2;
    public static final int ST_NOT_RPG = 3;
    public static final int ST_MAX = 4;
    public static final int ST_NO_MATS = 5;
    public static final int ST_NO_MONEY = 6;
    public static final int ST_WORKING = 7;
    public static final int ST_NOT_IN_HUB = 8;

    /**
     * Values stored in P_RESULT by the delayed callback from tryUpgrade's return value.
     */
    public static final int RES_NONE = 0;
    public static final int RES_SUCCESS = 1;
    public static final int RES_FAIL = 2;

    private final class_3915[] props = new class_3915[PROPS_COUNT];

    /**
     * Copper amounts are longs, so they travel outside the int properties: syncCopperToClient sets
     * them on the server and setCopperFromServer on the client.
     */
    private long copperNeedL = 0L;
    private long copperHaveL = 0L;

    /**
     * Client-side constructor; the opening data carries nothing this handler reads.
     */
    public ItemLevelScreenHandler(int syncId, class_1661 playerInv, ItemLevelOpenData data) {
        this(syncId, playerInv);
    }

    /**
     * Slot order is fixed and relied on elsewhere: 0 is the target, 1 is the preview, 2..28 are
     * the three main rows, 29..37 the hotbar, then the paged extras.
     */
    public ItemLevelScreenHandler(int syncId, class_1661 playerInv) {
        super(ModScreenHandlers.ITEM_LEVEL, syncId);

        this.targetInv = createPersistentTargetInventory(playerInv);
        this.previewInv = new class_1277(1);

        // Every property must be registered here, before any slot work, for its value to be
        // synced.
        for (int i = 0; i < PROPS_COUNT; i++) {
            props[i] = class_3915.method_17403();
            method_17362(props[i]);
        }

        setProp(P_RESULT, RES_NONE);

        // ---- Slots ----
        // - Left item slot: (47, 40)
        // - Preview slot:   (127, 40)
        // - Core is displayed by UI and is not a regular slot

        this.method_7621(new TargetSlot(targetInv, 0, 47, 40));
        this.method_7621(new ReadonlySlot(previewInv, 0, 127, 40));

        // ---- Player inventory under GUI (vanilla slots indices 9..35 + hotbar 0..8) ----
        final int startX = PLAYER_INV_X;
        final int startY = PLAYER_INV_Y;

        // 3 rows
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Example: row 1, col 0 gives vanilla index 18 at x = 14, y = 153 + 18 = 171.
                int idx = 9 + row * 9 + col;
                int x = startX + col * 18;
                int y = startY + row * 18;
                this.method_7621(new class_1735(playerInv, idx, x, y));
            }
        }

        // hotbar
        int hotbarY = startY + 18 * 3 + 2;
        for (int col = 0; col < 9; col++) {
            int x = startX + col * 18;
            this.method_7621(new class_1735(playerInv, col, x, hotbarY));
        }

        // Places the player slots for page 0; later page changes repeat the same refresh.
        this.quarito$paged = ExtendedInventoryHandlerSupport.setupPagedPlayerInventory(this, playerInv, 2);
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
                this.quarito$paged.vanillaMainSlots(),
                this.quarito$paged.extraSlots(),
                this.quarito$page,
                PLAYER_INV_X,
                PLAYER_INV_Y);

        // Only the server computes; the client gets its values from the properties and the copper
        // message.
        if (playerInv.field_7546 instanceof class_3222) {
            recomputeUi(playerInv);
        }
    }

    private static class_1263 createPersistentTargetInventory(class_1661 playerInv) {
        // A server player gets storage tied to them and to STORAGE_KEY; a client gets a plain
        // temporary inventory.
        if (playerInv.field_7546 instanceof class_3222 sp) {
            return new PersistentScreenInventory(sp, STORAGE_KEY, 1);
        }
        return new class_1277(1);
    }

    /**
     * Negative amounts are clamped to zero and kept locally before being sent for this handler's
     * sync id.
     */
    private void syncCopperToClient(class_3222 sp, long need, long have) {
        copperNeedL = Math.max(0, need);
        copperHaveL = Math.max(0, have);
        ItemLevelCopperSyncServer.send(sp, field_7763, copperNeedL, copperHaveL);
    }

    private int getProp(int idx) {
        return props[idx].method_17407();
    }

    private void setProp(int idx, int v) {
        props[idx].method_17404(v);
    }

    /**
     * Client-side receiver for syncCopperToClient; it clamps the same way.
     */
    public void setCopperFromServer(long need, long have) {
        this.copperNeedL = Math.max(0, need);
        this.copperHaveL = Math.max(0, have);
    }

    // ---- UI getters ----
    public int uiCurIlvl() {
        return getProp(P_CUR_ILVL);
    }

    public int uiNextIlvl() {
        return getProp(P_NEXT_ILVL);
    }

    public int uiChanceBp() {
        return getProp(P_CHANCE_BP);
    }

    public int uiCoreNeed() {
        return getProp(P_CORE_NEED);
    }

    public int uiCoreHave() {
        return getProp(P_CORE_HAVE);
    }

    /**
     * Re-clamped on read, so the screen never shows a negative copper amount.
     */
    public long uiCopperNeedL() {
        return Math.max(0L, copperNeedL);
    }

    public long uiCopperHaveL() {
        return Math.max(0L, copperHaveL);
    }

    public int uiStatus() {
        return getProp(P_STATUS);
    }

    public int uiResult() {
        return getProp(P_RESULT);
    }

    public int uiDelayTicks() {
        return getProp(P_DELAY_TICKS);
    }

    /**
     * Only the value 1 counts as busy; any other value means unlocked.
     */
    public boolean uiBusy() {
        return getProp(P_BUSY) == 1;
    }

    public int uiCoreTier() {
        return getProp(P_CORE_TIER);
    }

    /**
     * Only button 0 from a server player is accepted, and never while busy. Outside the hub it
     * sends a message, recomputes (which sets ST_NOT_IN_HUB) and returns true without starting.
     * Any status other than ST_READY is refused.
     */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (!(player instanceof class_3222 sp))
            return false;
        if (id != 0)
            return false;
        if (uiBusy())
            return false;

        if (!RpgHubScreenGuard.canUseStation(sp)) {
            RpgHubScreenGuard.sendNotInHubMessage(sp);
            recomputeUi(sp.method_31548());
            method_7623();
            return true;
        }

        if (uiStatus() != ST_READY)
            return false;

        // Busy is set first so repeated clicks are rejected and recomputeUi keeps these values
        // during the delay.
        setProp(P_BUSY, 1);
        setProp(P_DELAY_TICKS, UPGRADE_DELAY_TICKS);
        setProp(P_RESULT, RES_NONE);
        setProp(P_STATUS, ST_WORKING);

        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14559, class_3419.field_15248, 0.8f, 1.0f);

        method_7623();

        // After UPGRADE_DELAY_TICKS, if the player was removed or has another screen open, the
        // lock is released and the status reset to idle without rolling.
        ScreenActionDelayService.schedule(UPGRADE_DELAY_TICKS, () -> {
            if (sp.method_31481()) {
                setProp(P_BUSY, 0);
                setProp(P_DELAY_TICKS, 0);
                setProp(P_STATUS, ST_IDLE);
                method_7623();
                return;
            }
            if (sp.field_7512 != this) {
                setProp(P_BUSY, 0);
                setProp(P_DELAY_TICKS, 0);
                setProp(P_STATUS, ST_IDLE);
                method_7623();
                return;
            }
            // tryUpgrade checks everything again because the slot, materials or wallet may have
            // changed during the delay.
            int res = tryUpgrade(sp);
            setProp(P_RESULT, res);
            // Busy must be cleared before recomputeUi, which otherwise returns early and leaves
            // the screen stale.
            setProp(P_BUSY, 0);
            setProp(P_DELAY_TICKS, 0);
            recomputeUi(sp.method_31548());
            method_7623();
        });
        return true;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        super.method_7593(slotIndex, button, actionType, player);
        if (!(player instanceof class_3222))
            return;
        class_1661 pi = tryGetPlayerInventory();
        if (pi != null)
            recomputeUi(pi);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);

        class_1661 pi = tryGetPlayerInventory();
        if (pi == null)
            return;
        if (!(pi.field_7546 instanceof class_3222))
            return;

        recomputeUi(pi);
    }

    @Override
    public void method_7595(class_1657 player) {
        previewInv.method_5447(0, class_1799.field_8037);
        if (!player.method_37908().method_8608() && targetInv instanceof PersistentScreenInventory persistentInv) {
            PersistentScreenInventoryHelper.returnSlotToPlayer((class_3222) player, persistentInv, 0);
        }
        super.method_7595(player);
    }

    /**
     * Finds the player inventory through slot 2, the first main-row slot added by the constructor;
     * null if the slots are not built yet.
     */
    private class_1661 tryGetPlayerInventory() {
        if (this.field_7761.size() <= 2)
            return null;
        class_1735 s = this.field_7761.get(2); // first player inventory slot
        if (s == null)
            return null;
        if (s.field_7871 instanceof class_1661 pi)
            return pi;
        return null;
    }

    /**
     * Reads the wallet only for a server player; any other case counts as 0 copper.
     */
    private long walletCopper(class_1661 pi) {
        if (pi == null || pi.field_7546 == null)
            return 0L;
        if (pi.field_7546 instanceof class_3222 sp) {
            return PlayerMoneyState.get(sp);
        }
        return 0L;
    }

    /**
     * Checks in order: hub access, config present, item present, RPG data present, level not at
     * max, then costs. Each early exit resets the numbers and preview and sends a copper need of
     * 0. While busy it only pushes updates so the running upgrade's values stay visible.
     */
    private void recomputeUi(class_1661 playerInv) {
        if (!(playerInv.field_7546 instanceof class_3222 sp))
            return;
        if (uiBusy()) {
            method_7623();
            return;
        }

        ItemsConfigModels.UpgradeItemLevelConfig cfg = ItemsConfigStore.upgradeItemLevel();

        class_1799 target = targetInv.method_5438(0);
        long copperHave = walletCopper(playerInv);

        if (!RpgHubScreenGuard.canUseStation(sp)) {
            setProp(P_STATUS, ST_NOT_IN_HUB);
            clearComputed();
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        if (cfg == null) {
            setProp(P_STATUS, ST_IDLE);
            clearComputed();
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        if (target.method_7960()) {
            setProp(P_STATUS, ST_NO_ITEM);
            clearComputed();
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) {
            setProp(P_STATUS, ST_NOT_RPG);
            clearComputed();
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        ItemRpgData data = dataOpt.get();
        int cur = data.itemLevel();
        setProp(P_CUR_ILVL, cur);

        int next = ItemLevelUpgradeService.peekNextIlvl(target, data);
        // peekNextIlvl returning the current level or lower means the item is at its maximum; next
        // is then shown equal to the current level.
        if (next <= cur) {
            setProp(P_STATUS, ST_MAX);
            setProp(P_NEXT_ILVL, cur);
            setProp(P_CHANCE_BP, 0);
            setProp(P_CORE_NEED, 0);
            setProp(P_CORE_HAVE, 0);
            setProp(P_CORE_TIER, 0);
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        setProp(P_NEXT_ILVL, next);

        // A null rarity is priced as "common".
        String rarity = data.rarity() == null ? "common" : data.rarity();
        int chanceBp = ItemLevelUpgradeService.peekChanceBp(cur, rarity);
        setProp(P_CHANCE_BP, chanceBp);

        int coreNeed = ItemLevelUpgradeService.peekCoreCost(target, cur, next, rarity);
        // Both the required tier and the usable count are computed for the next level, not the
        // current one.
        int coreTier = UpgradeMaterialCostService.requiredTierIndex(next);
        int coreHave = UpgradeMaterialCostService.countUsable(sp, CORE_ID, next);
        setProp(P_CORE_TIER, coreTier);

        long copperNeed = ItemLevelUpgradeService.peekCopperCost(target, cur, next, rarity);

        setProp(P_CORE_NEED, coreNeed);
        setProp(P_CORE_HAVE, coreHave);

        int status = ST_READY;
        // Missing materials take priority: needing 3 cores with 2, while also short on copper,
        // reports ST_NO_MATS. A zero cost never blocks.
        if (coreNeed > 0 && coreHave < coreNeed) status = ST_NO_MATS;
        else if (copperNeed > 0 && copperHave < copperNeed) status = ST_NO_MONEY;
        setProp(P_STATUS, status);

        updatePreview(target, data, next);
        targetInv.method_5431();

        syncCopperToClient(sp, copperNeed, copperHave);
    }

    /**
     * Resets only the numeric properties; status and result are left to the caller.
     */
    private void clearComputed() {
        setProp(P_CUR_ILVL, 0);
        setProp(P_NEXT_ILVL, 0);
        setProp(P_CHANCE_BP, 0);
        setProp(P_CORE_NEED, 0);
        setProp(P_CORE_HAVE, 0);
        setProp(P_CORE_TIER, 0);
    }

    private void setPreviewEmpty() {
        previewInv.method_5447(0, class_1799.field_8037);
    }

    /**
     * Works on a copy with count 1, so the real target stack is not touched when the preview is
     * built.
     */
    private void updatePreview(class_1799 target, ItemRpgData data, int nextIlvl) {
        if (target.method_7960() || data == null) {
            setPreviewEmpty();
            return;
        }

        // Preview is built from a single-item copy.
        class_1799 one = target.method_7972();
        one.method_7939(1);

        ItemLevelUpgradeService.ApplyResult res = ItemLevelUpgradeService.buildHiddenPreview(one, nextIlvl);
        if (!res.ok() || res.outStack().method_7960()) {
            setPreviewEmpty();
            return;
        }

        class_1799 preview = res.outStack().method_7972();
        preview.method_7939(1);

        // Mark as item level preview for the UI.
        ItemPreviewNbt.markItemLevelPreview(preview, nextIlvl);

        previewInv.method_5447(0, preview);
        previewInv.method_5431();
    }

    /**
     * Returns RES_NONE when any precondition fails. Both costs are checked before either is taken,
     * then cores are removed before copper is paid.
     */
    private int tryUpgrade(class_3222 player) {
        class_1799 target = targetInv.method_5438(0);
        if (!RpgHubScreenGuard.canUseStation(player)) {
            RpgHubScreenGuard.sendNotInHubMessage(player);
            return RES_NONE;
        }
        if (target.method_7960())
            return RES_NONE;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty())
            return RES_NONE;

        ItemRpgData data = dataOpt.get();

        int cur = data.itemLevel();
        int next = ItemLevelUpgradeService.peekNextIlvl(target, data);
        if (next <= cur)
            return RES_NONE;

        // A null or blank rarity is priced as "common".
        String rarity = (data.rarity() == null || data.rarity().isBlank()) ? "common" : data.rarity();

        int coreNeed = ItemLevelUpgradeService.peekCoreCost(target, cur, next, rarity);
        long copperNeed = ItemLevelUpgradeService.peekCopperCost(target, cur, next, rarity);

        // A shortage of either material or copper stops here, before anything is charged.
        if (coreNeed > 0 && !UpgradeMaterialCostService.hasUsable(player, CORE_ID, coreNeed, next))
            return RES_NONE;
        if (copperNeed > 0 && !MoneyCostService.canPayCopper(player, copperNeed))
            return RES_NONE;

        if (coreNeed > 0)
            UpgradeMaterialCostService.removeUsable(player, CORE_ID, coreNeed, next);
        if (copperNeed > 0) {
            boolean paid = MoneyCostService.payCopper(player, copperNeed);
            if (!paid)
                return RES_NONE;
        }

        // Успех/фейл решает сервис ровно один раз
        boolean ok = ItemLevelUpgradeService.rollSuccess(player, cur, rarity);

        // On a failed roll the costs stay spent; the unchanged slot is still committed and synced.
        if (!ok) {
            // commit slot
            commitTargetStack(player, targetInv, 0);
            return RES_FAIL;
        }

        // Дальше применяем без повторного roll (rollSuccess уже true)
        ItemLevelUpgradeService.ApplyResult apply = ItemLevelUpgradeService.applyUpgradeNoPay(target, next);

        if (!apply.ok() || apply.outStack().method_7960()) {
            // безопасный fallback
            commitTargetStack(player, targetInv, 0);
            return RES_FAIL;
        }

        // When the base item is converted, the returned stack replaces the target and keeps the
        // original count; e.g. a target of count 1 gives an output of count 1.
        if (apply.convertedBase()) {
            // сохраняем count при конверсии
            class_1799 out = apply.outStack();
            out.method_7939(target.method_7947());
            targetInv.method_5447(0, out);
            commitTargetStack(player, targetInv, 0);
        } else {
            // всегда commit
            commitTargetStack(player, targetInv, 0);
        }

        return RES_SUCCESS;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * Null player or inventory does nothing. Otherwise it marks the inventory dirty, runs the RPG
     * commit on the slot's current stack, then syncs the handler.
     */
    private void commitTargetStack(class_3222 player, class_1263 inventory, int inventorySlot) {
        if (player == null || inventory == null)
            return;
        inventory.method_5431();
        // Commit RPG changes of the stack, then sync the handler.
        RpgItemStackCommitService.afterRpgWrite(player, inventory.method_5438(inventorySlot));
        this.method_7623();
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot == null || !slot.method_7681()) return newStack;

        class_1799 original = slot.method_7677();
        newStack = original.method_7972();

        if (slotIndex == 0) { // target slot
            boolean moved = ExtendedInventoryHandlerSupport.moveIntoPlayerStorage(player, original);
            if (!moved) return class_1799.field_8037;
        } else if (slotIndex == 1) { // preview slot (readonly)
            return class_1799.field_8037;
        } else { // player inventory
            // only allow RPG-items into target slot
            if (ItemRpgNbt.read(original).isEmpty()) return class_1799.field_8037;

            // move from player inv (slots 2..) into target slot (0)
            if (!this.method_7616(original, 0, 1, false)) return class_1799.field_8037;
        }

        // Clears a slot that was fully drained, or marks it dirty; for the target slot this
        // triggers a recompute.
        if (original.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();

        slot.method_7667(player, original);

        return newStack;
    }

    /**
     * Slot the player can neither put items into nor take items from.
     */
    private static final class ReadonlySlot extends class_1735 {
        private ReadonlySlot(class_1263 inv, int index, int x, int y) {
            super(inv, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 playerEntity) {
            return false;
        }
    }

    /**
     * Inner class so it can call recomputeUi. It accepts only stacks that carry RPG data and holds
     * at most one item.
     */
    private final class TargetSlot extends class_1735 {
        private final int maxCount;

        private TargetSlot(class_1263 inv, int index, int x, int y) {
            super(inv, index, x, y);
            this.maxCount = 1;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return ItemRpgNbt.read(stack).isPresent();
        }

        @Override
        public int method_7675() {
            return maxCount;
        }

        @Override
        public void method_7668() {
            super.method_7668();
            class_1661 pi = tryGetPlayerInventory();
            if (pi == null)
                return;
            if (!(pi.field_7546 instanceof class_3222))
                return;
            recomputeUi(pi);
        }

        @Override
        public void method_53512(class_1799 stack) {
            super.method_53512(stack);
            this.method_7668();
        }
    }

    /**
     * Opening data is empty; the menu is always built with the two-argument constructor.
     */
    public static ExtendedScreenHandlerFactory<ItemLevelOpenData> factory(
            class_2561 title) {
        return new ExtendedScreenHandlerFactory<>() {
            @Override
            public ItemLevelOpenData getScreenOpeningData(class_3222 player) {
                return new ItemLevelOpenData();
            }

            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                return new ItemLevelScreenHandler(syncId, inv);
            }
        };
    }

    @Override
    public int quarito$getInventoryPage() {
        return this.quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Example: page 5 becomes 2 and -1 becomes 0. An unchanged page skips the slot relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) {
            return;
        }
        this.quarito$page = clamped;
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
                this.quarito$paged.vanillaMainSlots(),
                this.quarito$paged.extraSlots(),
                this.quarito$page,
                PLAYER_INV_X,
                PLAYER_INV_Y);
    }

    @Override
    public int quarito$getMainStart() {
        // The range getters pass through the slot ranges recorded by setupPagedPlayerInventory.
        return this.quarito$paged.mainStart();
    }

    @Override
    public int quarito$getMainEnd() {
        return this.quarito$paged.mainEnd();
    }

    @Override
    public int quarito$getHotbarStart() {
        return this.quarito$paged.hotbarStart();
    }

    @Override
    public int quarito$getHotbarEnd() {
        return this.quarito$paged.hotbarEnd();
    }

    @Override
    public int quarito$getExtraStart() {
        return this.quarito$paged.extraStart();
    }

    @Override
    public int quarito$getExtraEnd() {
        return this.quarito$paged.extraEnd();
    }

    @Override
    public int quarito$getExtendedGridX() {
        // The extended grid uses the same origin as the player inventory grid.
        return PLAYER_INV_X;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return PLAYER_INV_Y;
    }
}
