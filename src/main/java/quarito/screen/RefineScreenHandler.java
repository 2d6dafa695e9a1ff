/*
 * Runs the server side of a one-slot refine station for items carrying RPG data, and mirrors the
 * derived state to the client through ten int properties plus a separate copper sync. Slot or
 * inventory changes call recomputeUi, which reads config, the target item and the player's orbs
 * and copper, then sets the status code and a preview copy at the next refine level. A button
 * press with id 0 marks the handler busy and schedules a delayed tryRefine. tryRefine re-validates
 * everything, pays the orb, copper and other item costs, rolls against the success chance, and
 * commits the stack whether the roll succeeds or fails. The paged player-inventory layout is
 * delegated to ExtendedInventoryHandlerSupport and exposed through the PagedInventoryHandler
 * getters.
 */
package quarito.screen;

import java.util.List;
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
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.ItemLevelStepsService;
import quarito.items.upgrade.InventoryCostService;
import quarito.items.upgrade.TwoHandCostHelper;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.network.RefineCopperSyncServer;

/**
 * Server-side refine screen.
 *
 * - Slot0: input (persistent)
 * - Slot1: preview output (read-only)
 * - Charge-up: 1.5s
 * - On attempt: roll, apply refine level on success, commit, and update preview
 */
public final class RefineScreenHandler extends class_1703 implements PagedInventoryHandler {
    // Slot indices are part of the container-sync contract and must stay stable.

    private static final String ORB_ID = "quarito:refine_orb";
    /**
     * Key passed to PersistentScreenInventory so the input slot's content is stored per player
     * under this name and can be found again on a later open.
     */
    private static final String STORAGE_KEY = "refine";
    private static final int PLAYER_INV_X = 14;
    private static final int PLAYER_INV_Y = 153;

    /**
     * Charge-up length in ticks. It is also copied into P_DELAY_TICKS so the client can show
     * progress.
     */
    private static final int REFINE_DELAY_TICKS = 30;

    /**
     * Holds the single input stack. On a server player it is persistent storage, otherwise a plain
     * one-slot inventory.
     */
    private final class_1263 targetInv;
    /**
     * Holds only the preview copy built by updatePreview. It is cleared on close and never holds a
     * real item.
     */
    private final class_1263 previewInv;
    /**
     * Currently shown page of the extended player inventory, kept in the range 0 to 2 by
     * quarito$setInventoryPage.
     */
    private int quarito$page = 0;

    /**
     * Slot ranges produced by setupPagedPlayerInventory. All the quarito$get*Start/End getters
     * read from here, so it must be set before any of them are called.
     */
    private PagedPlayerInventoryState quarito$paged;

    // Client-visible derived data (server is the source of truth)
    private static final int P_CUR_LVL = 0;
    private static final int P_NEXT_LVL = 1;
    private static final int P_CHANCE_BP = 2;
    private static final int P_ORB_NEED = 3;
    private static final int P_ORB_HAVE = 4;
    private static final int P_DELAY_TICKS = 5;
    private static final int P_BUSY = 6;
    private static final int P_STATUS = 7;
    private static final int P_RESULT = 8;
    private static final int P_ORB_TIER = 9;

    /**
     * Must equal the highest P_ index plus one, because props is sized from it and each index
     * addresses one entry.
     */
    private static final int PROPS_COUNT = 10;

    /**
     * Each entry is registered with the handler in the constructor. Values written on the server
     * through setProp are read on the client through the ui* accessors.
     */
    private final class_3915[] props = new class_3915[PROPS_COUNT];

    // UI status codes
    public static final int ST_IDLE = 0;
    public static final int ST_READY = 1;
    public static final int ST_NO_ITEM = 2;
    public static final int ST_NOT_RPG = 3;
    public static final int ST_MAX = 4;
    public static final int ST_NO_MATS = 5;
    public static final int ST_NO_MONEY = 6;
    public static final int ST_WORKING = 7;
    public static final int ST_NOT_IN_HUB = 8;

    // Last result code
    public static final int RES_NONE = 0;
    public static final int RES_SUCCESS = 1;
    public static final int RES_FAIL = 2;

    /**
     * Copper values are held as longs outside the int property channel. Server-side they are
     * written by syncCopperToClient, client-side by clientSetCopper.
     */
    private long copperNeedL = 0L;
    private long copperHaveL = 0L;

    /**
     * Client-side entry point used with the opening data. The data carries nothing that is read
     * here, so it simply delegates.
     */
    public RefineScreenHandler(int syncId, class_1661 playerInv, RefineOpenData data) {
        this(syncId, playerInv);
    }

    public RefineScreenHandler(int syncId, class_1661 playerInv) {
        super(ModScreenHandlers.REFINE, syncId);

        // Created before the slots so TargetSlot and the persistent storage refer to the same
        // inventory from the first slot add onward.
        this.targetInv = createPersistentTargetInventory(playerInv);
        this.previewInv = new class_1277(1);

        // Properties are registered before any slots so the client receives all of them.
        for (int i = 0; i < props.length; i++) {
            // Registration order defines the property index, so P_CUR_LVL through P_ORB_TIER map
            // to positions 0 through 9 in this loop.
            props[i] = class_3915.method_17403();
            method_17362(props[i]);
        }
        setProp(P_RESULT, RES_NONE);

        // Slot0: input
        this.method_7621(new TargetSlot(targetInv, 0, 47, 40));
        // Slot1: output preview (read-only)
        this.method_7621(new ReadonlySlot(previewInv, 0, 127, 40));

        // Player inventory
        final int startX = PLAYER_INV_X;
        // Main inventory slots take handler indices 2 to 28, mapping to player inventory indices 9
        // to 35. For example, row 1, col 3 is inventory index 21, drawn at x 68, y 171.
        final int startY = PLAYER_INV_Y;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, startX + col * 18, startY + row * 18));
            }
        }
        // The hotbar sits 56 pixels below the grid top (three 18-pixel rows plus a 2-pixel gap),
        // at y 209. It takes handler indices 29 to 37 and maps to inventory indices 0 to 8.
        final int hotbarY = startY + 56;
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInv, col, startX + col * 18, hotbarY));
        }

        // Adds the extra paged slots after the vanilla ones, then positions them for page 0. The
        // layout must be refreshed once here because quarito$setInventoryPage skips refreshing
        // when the page is unchanged.
        quarito$paged = ExtendedInventoryHandlerSupport.setupPagedPlayerInventory(this, playerInv, 2);
        ExtendedInventoryHandlerSupport.refreshSlotLayout(quarito$paged.vanillaMainSlots(), quarito$paged.extraSlots(), quarito$page, PLAYER_INV_X, PLAYER_INV_Y);

        // Only a server player gets the initial computation. The client relies on the synced
        // properties instead.
        if (playerInv.field_7546 instanceof class_3222) {
            recomputeUi(playerInv);
        }
    }

    /**
     * Returns persistent storage only when the owner is a class_3222. For example, the client-side
     * handler gets a throwaway one-slot inventory.
     */
    private static class_1263 createPersistentTargetInventory(class_1661 playerInv) {
        if (playerInv.field_7546 instanceof class_3222 sp) {
            return new PersistentScreenInventory(sp, STORAGE_KEY, 1);
        }
        // Fallback used for non-class_3222 owners, so nothing is stored under STORAGE_KEY.
        return new class_1277(1);
    }

    /**
     * Clamps negatives to zero before storing and sending, so the server copy and the client copy
     * hold the same values. The handler's sync id (field_7763) tags the packet.
     */
    private void syncCopperToClient(class_3222 sp, long need, long have) {
        // Update local server copy
        this.copperNeedL = Math.max(0L, need);
        this.copperHaveL = Math.max(0L, have);
        // Send to client
        RefineCopperSyncServer.send(sp, this.field_7763, this.copperNeedL, this.copperHaveL);
    }

    private int getProp(int idx) {
        return props[idx].method_17407();
    }

    private void setProp(int idx, int v) {
        props[idx].method_17404(v);
    }

    // === UI accessors (client) ===

    public void clientSetCopper(long need, long have) {
        // Called with values received from the server copper sync. It clamps the same way as the
        // server so the two sides agree.
        this.copperNeedL = Math.max(0L, need);
        this.copperHaveL = Math.max(0L, have);
    }

    public int uiCurLvl() {
        return getProp(P_CUR_LVL);
    }

    public int uiNextLvl() {
        return getProp(P_NEXT_LVL);
    }

    public int uiChanceBp() {
        return getProp(P_CHANCE_BP);
    }

    public int uiOrbNeed() {
        return getProp(P_ORB_NEED);
    }

    public int uiOrbHave() {
        return getProp(P_ORB_HAVE);
    }

    // Copper amounts are kept as long and synced separately from the int properties.
    public long uiCopperNeedL() {
        // Clamped again on read so a negative value set on either side never reaches the UI.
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

    public boolean uiBusy() {
        return getProp(P_BUSY) == 1;
    }

    public int uiOrbTier() {
        return getProp(P_ORB_TIER);
    }

    // === Actions ===

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Rejects players that are not class_3222, so the charge and payment logic runs only for
        // server players.
        if (!(player instanceof class_3222 sp)) return false;

        // 0: start refine (charge)
        if (id != 0) return false;
        // Prevents a second charge from being scheduled while one is pending. Without this, two
        // delayed attempts could each pay costs.
        if (uiBusy()) return false;
        // Outside the hub the press is consumed (returns true) and the UI is recomputed, which
        // sets ST_NOT_IN_HUB and clears the computed values.
        if (!RpgHubScreenGuard.canUseStation(sp)) {
            RpgHubScreenGuard.sendNotInHubMessage(sp);
            recomputeUi(sp.method_31548());
            method_7623();
            return true;
        }
        // Only ST_READY may start a charge. Every other status, including missing materials or
        // money, is refused here before anything is changed.
        if (uiStatus() != ST_READY) return false;

        // Setting busy first freezes recomputeUi, so slot changes during the charge cannot
        // overwrite the working status.
        setProp(P_BUSY, 1);
        setProp(P_DELAY_TICKS, REFINE_DELAY_TICKS);
        setProp(P_RESULT, RES_NONE);
        setProp(P_STATUS, ST_WORKING);

        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14559, class_3419.field_15248, 0.8f, 1.0f);
        method_7623();

        // The callback runs after the delay and cannot assume the player or the handler still
        // exist. Each early exit below resets busy, delay and status to idle without paying
        // anything.
        ScreenActionDelayService.schedule(REFINE_DELAY_TICKS, () -> {
            if (sp.method_31481()) {
                setProp(P_BUSY, 0);
                setProp(P_DELAY_TICKS, 0);
                setProp(P_STATUS, ST_IDLE);
                method_7623();
                return;
            }
            // The player's open handler (field_7512) is no longer this one. The player has closed
            // or switched screens, so the attempt is abandoned.
            if (sp.field_7512 != this) {
                setProp(P_BUSY, 0);
                setProp(P_DELAY_TICKS, 0);
                setProp(P_STATUS, ST_IDLE);
                method_7623();
                return;
            }

            // tryRefine repeats every check because inventory, wallet or hub state may have
            // changed during the delay. It returns RES_NONE when any check fails.
            int res = tryRefine(sp);

            setProp(P_RESULT, res);
            setProp(P_BUSY, 0);
            setProp(P_DELAY_TICKS, 0);
            recomputeUi(sp.method_31548());
            method_7623();
        });

        return true;
    }

    // === Core logic ===

    @Override
    public void method_7593(int slotId, int button, class_1713 actionType, class_1657 player) {
        // The super call applies the click first, so recomputeUi sees the new slot contents. Only
        // class_3222 players trigger the recompute.
        super.method_7593(slotId, button, actionType, player);
        if (!(player instanceof class_3222)) return;
        class_1661 pi = tryGetPlayerInventory();
        if (pi != null) recomputeUi(pi);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        // Fires for changes in either inventory. The player inventory is looked up through slot 2
        // because this method only receives the changed inventory.
        super.method_7609(inventory);

        class_1661 pi = tryGetPlayerInventory();
        if (pi == null) return;
        if (!(pi.field_7546 instanceof class_3222)) return;
        recomputeUi(pi);
    }

    @Override
    public void method_7595(class_1657 player) {
        // The preview is emptied on both sides. Only a server player with persistent storage gets
        // the input slot's content returned through PersistentScreenInventoryHelper.
        previewInv.method_5447(0, class_1799.field_8037);
        // The check passes when method_8608 on the player's world is false. The cast to class_3222
        // relies on persistent storage only being created for class_3222 owners.
        if (!player.method_37908().method_8608() && targetInv instanceof PersistentScreenInventory persistentInv) {
            PersistentScreenInventoryHelper.returnSlotToPlayer((class_3222) player, persistentInv, 0);
        }
        super.method_7595(player);
    }

    private class_1661 tryGetPlayerInventory() {
        // Slot 2 is the first player-inventory slot added in the constructor. While fewer than
        // three slots exist, for example during construction, this returns null.
        if (field_7761.size() <= 2) return null;
        class_1735 s = field_7761.get(2);
        if (s == null) return null;
        if (s.field_7871 instanceof class_1661 pi) return pi;
        return null;
    }

    /**
     * Reads the balance from PlayerMoneyState for class_3222 owners. Any other or missing owner
     * counts as zero copper.
     */
    private long walletCopper(class_1661 pi) {
        if (pi == null || pi.field_7546 == null) return 0L;
        if (pi.field_7546 instanceof class_3222 sp) {
            return PlayerMoneyState.get(sp);
        }
        return 0L;
    }

    /**
     * Writes every client-visible property from the current state. The early exits are checked in
     * a fixed order: hub, config, empty slot, non-RPG item, max level, missing attempt. Each exit
     * still sends the copper balance with a need of zero.
     */
    private void recomputeUi(class_1661 playerInv) {
        if (!(playerInv.field_7546 instanceof class_3222 sp)) return;

        // If already busy, do not change.
        if (uiBusy()) {
            // While a charge is pending, properties are left untouched and only pushed, so
            // P_STATUS stays ST_WORKING until the callback finishes.
            method_7623();
            return;
        }

        ItemsConfigModels.UpgradeRefineConfig cfg = ItemsConfigStore.upgradeRefine();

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

        final int curLvl = data.refine().level();
        setProp(P_CUR_LVL, curLvl);

        // Material tier from stack itemLevel
        int ilvl = Math.max(1, data.itemLevel());
        // The orb tier comes from the item level clamped to at least 1. The unclamped itemLevel is
        // what countUsable receives below.
        int orbTier = UpgradeMaterialCostService.requiredTierIndex(ilvl);
        setProp(P_ORB_TIER, orbTier);

        // At max level, the orbs the player has are still reported for display, while the next
        // level equals the current one and the need is zero.
        if (curLvl >= cfg.maxLevel()) {
            int orbHave = UpgradeMaterialCostService.countUsable(sp, ORB_ID, data.itemLevel());
            setProp(P_STATUS, ST_MAX);
            setProp(P_NEXT_LVL, curLvl);
            setProp(P_CHANCE_BP, 0);
            setProp(P_ORB_NEED, 0);
            setProp(P_ORB_HAVE, orbHave);
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        int next = curLvl + 1;
        setProp(P_NEXT_LVL, next);

        // Refine attempts are looked up by target level, not by list position. A level with no
        // entry leaves the status at idle, so it can never become ready.
        ItemsConfigModels.RefineAttemptDef attempt = findAttempt(cfg.attempts(), next);
        if (attempt == null) {
            int orbHave = UpgradeMaterialCostService.countUsable(sp, ORB_ID, data.itemLevel());
            setProp(P_STATUS, ST_IDLE);
            setProp(P_CHANCE_BP, 0);
            setProp(P_ORB_NEED, 0);
            setProp(P_ORB_HAVE, orbHave);
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        // The same step index feeds both the orb and copper formulas, keeping the preview
        // identical to what tryRefine will charge.
        int stepIdx = ItemLevelStepsService.stepIndexOf(ilvl);

        int orbNeed = computeOrbCost(target, attempt, stepIdx);

        int orbHave = UpgradeMaterialCostService.countUsable(sp, ORB_ID, data.itemLevel());
        // Converted to basis points to fit an int property. For example, a success chance of 0.35
        // becomes 3500.
        int chanceBp = (int) Math.round(attempt.successChance() * 10000.0);

        // Copper cost (server-authoritative)
        long copperNeed = Math.max(0L, attempt.copperBase() + (long) stepIdx * attempt.copperPerItemLevelStep());
        // For example, base 100 with step index 2 and 50 per step gives 200 before scaling. The
        // long arithmetic keeps large per-step values from overflowing int.
        copperNeed = TwoHandCostHelper.scaleLongCost(target, copperNeed);

        setProp(P_CHANCE_BP, chanceBp);
        setProp(P_ORB_NEED, orbNeed);
        setProp(P_ORB_HAVE, orbHave);

        // Status
        int status = ST_READY;
        // Materials are checked before money, so a player lacking both sees ST_NO_MATS. A cost of
        // zero never blocks.
        if (orbNeed > 0 && orbHave < orbNeed) {
            status = ST_NO_MATS;
        } else if (copperNeed > 0L && copperHave < copperNeed) {
            status = ST_NO_MONEY;
        }
        setProp(P_STATUS, status);

        // Preview output (show next refine level)
        updatePreview(target, data, next);

        // Marks the target inventory dirty after each full recompute. Only this path reaches here;
        // the early exits do not.
        targetInv.method_5431();

        // Push copper to client (safe for > 2^31-1)
        syncCopperToClient(sp, copperNeed, copperHave);
    }

    /**
     * Resets every computed number except status, result, busy and delay, which their callers set
     * themselves.
     */
    private void clearComputed() {
        setProp(P_CUR_LVL, 0);
        setProp(P_NEXT_LVL, 0);
        setProp(P_CHANCE_BP, 0);
        setProp(P_ORB_NEED, 0);
        setProp(P_ORB_HAVE, 0);
        setProp(P_ORB_TIER, 0);
    }

    private void setPreviewEmpty() {
        previewInv.method_5447(0, class_1799.field_8037);
    }

    /**
     * Builds a single-item copy with the next refine level written into its RPG data, leaving the
     * real input stack unmodified.
     */
    private void updatePreview(class_1799 target, ItemRpgData data, int next) {
        if (target.method_7960() || data == null) {
            setPreviewEmpty();
            return;
        }

        class_1799 copy = target.method_7972();
        copy.method_7939(1);

        ItemRpgData newData = ItemRpgDataMutators.withRefineLevel(data, next);
        ItemRpgNbt.write(copy, newData);

        previewInv.method_5447(0, copy);
        previewInv.method_5431();
    }

    /**
     * Runs when the delayed charge completes. The attempt goes through validation of all costs,
     * then payment in the order orbs, copper, other items, then the roll. It returns RES_NONE on
     * any refusal and otherwise RES_SUCCESS or RES_FAIL.
     */
    private int tryRefine(class_3222 player) {
        ItemsConfigModels.UpgradeRefineConfig cfg = ItemsConfigStore.upgradeRefine();
        if (cfg == null) {
            return RES_NONE;
        }
        if (!RpgHubScreenGuard.canUseStation(player)) {
            RpgHubScreenGuard.sendNotInHubMessage(player);
            return RES_NONE;
        }

        class_1799 target = targetInv.method_5438(0);
        if (target.method_7960()) return RES_NONE;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return RES_NONE;

        ItemRpgData data = dataOpt.get();
        int current = data.refine().level();
        // Guards against the item reaching max level during the charge, for example when a
        // different item was placed into the slot.
        if (current >= cfg.maxLevel()) return RES_NONE;

        int next = current + 1;
        ItemsConfigModels.RefineAttemptDef attempt = findAttempt(cfg.attempts(), next);
        if (attempt == null) return RES_NONE;

        int ilvl = Math.max(1, data.itemLevel());
        int stepIdx = ItemLevelStepsService.stepIndexOf(ilvl);

        int orbCost = computeOrbCost(target, attempt, stepIdx);

        long copperCost = Math.max(0L, attempt.copperBase() + (long) stepIdx * attempt.copperPerItemLevelStep());
        copperCost = TwoHandCostHelper.scaleLongCost(target, copperCost);

        // Validate materials before paying any cost.
        if (orbCost > 0 && !UpgradeMaterialCostService.hasUsable(player, ORB_ID, orbCost, data.itemLevel())) {
            return RES_NONE;
        }
        if (copperCost > 0L && !MoneyCostService.canPayCopper(player, copperCost)) {
            return RES_NONE;
        }
        // Orb entries are excluded because orbs are paid separately through the tier-aware orb
        // service. Null entries are dropped, and counts are clamped to zero and then scaled per
        // target.
        List<ItemsConfigModels.ItemCost> otherCosts = attempt.cost() == null
                ? List.of()
                : attempt.cost().stream()
                .filter(c -> c != null && c.item() != null && !ORB_ID.equals(c.item()))
                .map(c -> new ItemsConfigModels.ItemCost(
                        c.item(),
                        TwoHandCostHelper.scaleIntCost(target, Math.max(0, c.count()))))
                .toList();
        if (!InventoryCostService.canPayForItemLevel(player, otherCosts, data.itemLevel())) {
            return RES_NONE;
        }

        // Pay costs.
        if (orbCost > 0) {
            // Orbs are removed by item level, using the same tier rule as the count and check
            // calls.
            UpgradeMaterialCostService.removeUsable(player, ORB_ID, orbCost, data.itemLevel());
        }
        if (copperCost > 0L) {
            boolean paid = MoneyCostService.payCopper(player, copperCost);
            if (!paid) return RES_NONE;
        }
        InventoryCostService.payForItemLevel(player, otherCosts, data.itemLevel());

        // The roll is a uniform double from the player's random source compared against the raw
        // chance. A chance of 1.0 therefore always succeeds and 0.0 never does.
        boolean success = player.method_59922().method_43058() < attempt.successChance();
        if (!success) {
            // Costs are consumed on attempt.
            commitTargetStack(player);
            return RES_FAIL;
        }

        // On success the new level is written directly into the stack held in the slot, not into a
        // copy, before the commit.
        ItemRpgData newData = ItemRpgDataMutators.withRefineLevel(data, next);
        ItemRpgNbt.write(target, newData);

        // Costs are consumed on attempt.
        commitTargetStack(player);
        return RES_SUCCESS;
    }

    /**
     * Sums every orb entry in the attempt's cost list, adds the per-step amount, clamps to zero
     * and scales. For example, entries of 2 and 1 give a base of 3; with 1 per step and step index
     * 2, the need is 5 before scaling.
     */
    private static int computeOrbCost(class_1799 target, ItemsConfigModels.RefineAttemptDef attempt, int stepIdx) {
        int orbBase = countCostItem(attempt, ORB_ID);
        int orbPerStep = Math.max(0, attempt.orbPerItemLevelStep());
        int orbNeed = Math.max(0, orbBase + stepIdx * orbPerStep);
        return TwoHandCostHelper.scaleIntCost(target, orbNeed);
    }

    /**
     * Returns the first non-null attempt whose toLevel matches. Later duplicates for the same
     * level are ignored, and a null list yields null.
     */
    private static ItemsConfigModels.RefineAttemptDef findAttempt(List<ItemsConfigModels.RefineAttemptDef> attempts, int toLevel) {
        if (attempts == null) return null;
        for (ItemsConfigModels.RefineAttemptDef a : attempts) {
            if (a != null && a.toLevel() == toLevel) return a;
        }
        return null;
    }

    /**
     * Entries with a null item are skipped and negative counts add nothing. Duplicate entries for
     * the same item are summed.
     */
    private static int countCostItem(ItemsConfigModels.RefineAttemptDef attempt, String itemId) {
        if (attempt == null || attempt.cost() == null) return 0;
        int total = 0;
        for (ItemsConfigModels.ItemCost c : attempt.cost()) {
            if (c == null || c.item() == null) continue;
            if (itemId.equals(c.item())) {
                total += Math.max(0, c.count());
            }
        }
        return total;
    }

    /**
     * Marks the slot dirty and passes the stack to RpgItemStackCommitService, then pushes updates
     * for this handler, for the player's open handler and for field_7498.
     */
    private void commitTargetStack(class_3222 player) {
        targetInv.method_5431();
        RpgItemStackCommitService.afterRpgWrite(player, targetInv.method_5438(0));

        // Force include removal/update in next sync packet.
        method_7623();
        // field_7512 is normally this handler here, because the delayed callback checks that
        // first, but it is still null-checked.
        if (player.field_7512 != null) {
            player.field_7512.method_7623();
        }
        player.field_7498.method_7623();
    }

    // === Shift-click transfer ===

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // Shift-click only moves between the input slot and the player's storage. The preview slot
        // and items without RPG data are refused with an empty result.
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot == null || !slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 original = slot.method_7677();
        newStack = original.method_7972();

        // 0: input (unique)
        if (slotIndex == 0) {
            // The input item goes to player storage through ExtendedInventoryHandlerSupport, which
            // can include the paged extra slots. On failure, nothing moves.
            boolean moved = ExtendedInventoryHandlerSupport.moveIntoPlayerStorage(player, original);
            if (!moved) return class_1799.field_8037;
        } else if (slotIndex == 1) {
            // 1: preview output (read-only)
            return class_1799.field_8037;
        } else {
            // Player -> input
            if (ItemRpgNbt.read(original).isEmpty()) {
                return class_1799.field_8037;
            }
            // Only the range 0 to 1 is offered, so the item can go nowhere but the input slot.
            // TargetSlot's limit of one means a stack moves a single item.
            if (!method_7616(original, 0, 1, false)) {
                return class_1799.field_8037;
            }
        }

        // method_7616 shrinks the original in place. An emptied source slot is set to empty,
        // otherwise it is only marked changed.
        if (original.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        slot.method_7667(player, original);
        return newStack;
    }

    // === Slot helpers ===

    private static final class ReadonlySlot extends class_1735 {
        /**
         * Blocks both insertion and taking, so the preview copy can never be removed as a real
         * item.
         */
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
     * A non-static inner class, so it can reach the handler's recomputeUi. It accepts only stacks
     * with readable RPG data and holds at most one.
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
            if (pi == null) return;
            if (!(pi.field_7546 instanceof class_3222)) return;
            recomputeUi(pi);
        }

        @Override
        public void method_53512(class_1799 stack) {
            // Calls method_7668 after storing, so a direct set also triggers the recompute.
            super.method_53512(stack);
            method_7668();
        }
    }

    /**
     * A new handler is built for each opening on the server, and an empty RefineOpenData is sent
     * to pair with the client constructor.
     */
    public static ExtendedScreenHandlerFactory<RefineOpenData> factory(class_2561 title) {
        return new ExtendedScreenHandlerFactory<>() {
            @Override
            public RefineOpenData getScreenOpeningData(class_3222 player) {
                return new RefineOpenData();
            }

            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(int containerId, class_1661 inv, class_1657 player) {
                return new RefineScreenHandler(containerId, inv);
            }
        };
    }

    @Override
    public int quarito$getInventoryPage() {
        return quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Out-of-range requests are clamped, so 5 becomes 2 and -1 becomes 0. The layout is
        // rebuilt only when the page actually changes.
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) {
            return;
        }
        quarito$page = clamped;
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
            quarito$paged.vanillaMainSlots(),
            quarito$paged.extraSlots(),
            quarito$page,
            PLAYER_INV_X,
            PLAYER_INV_Y
        );
    }

    @Override
    public int quarito$getMainStart() {
        // Ranges come from the paged setup done in the constructor and do not change when the page
        // is switched.
        return quarito$paged.mainStart();
    }

    @Override
    public int quarito$getMainEnd() {
        return quarito$paged.mainEnd();
    }

    @Override
    public int quarito$getHotbarStart() {
        return quarito$paged.hotbarStart();
    }

    @Override
    public int quarito$getHotbarEnd() {
        return quarito$paged.hotbarEnd();
    }

    @Override
    public int quarito$getExtraStart() {
        return quarito$paged.extraStart();
    }

    @Override
    public int quarito$getExtraEnd() {
        return quarito$paged.extraEnd();
    }

    @Override
    public int quarito$getExtendedGridX() {
        // The extended grid shares its origin with the vanilla player grid, the same coordinates
        // used in refreshSlotLayout.
        return PLAYER_INV_X;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return PLAYER_INV_Y;
    }
}
