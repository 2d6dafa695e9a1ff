/*
 * Runs the server side of a station that rerolls an RPG item's rolled affix lines, using one
 * target slot plus the paged player inventory. Twelve synced integer properties and a separately
 * sent copper pair feed the client UI. Slot clicks, content changes and target-slot changes call
 * recomputeUi, which derives a status code, the stone and copper needs, and the line counts from
 * the item's data. Button 0 starts a delayed reroll that only proceeds from ST_READY, and buttons
 * 10 to 41 toggle the lock on one affix line. An item left in the target slot is handed back to
 * the player when the screen closes on the server.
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
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.upgrade.RerollAffixesService;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.network.RerollCopperSyncServer;

public final class RerollScreenHandler extends class_1703 implements PagedInventoryHandler {
    /**
     * Holds the one-slot target inventory. For a server player it is persisted under the "reroll"
     * key; otherwise it is a plain one-slot inventory.
     */
    private final class_1263 inv;

    private static final String REROLL_STONE_ID = "quarito:reroll_stone";
    private static final String LOCK_STONE_ID = "quarito:lock_stone";
    private static final String STORAGE_KEY = "reroll";
    private static final int PLAYER_INV_X = 14;
    private static final int PLAYER_INV_Y = 153;
    /**
     * Sets how many ticks pass between the reroll press and the actual attempt. The same value is
     * shown to the client through P_DELAY_TICKS.
     */
    private static final int REROLL_DELAY_TICKS = 30;

    /**
     * Tracks the current page of the extended player inventory, kept within 0..2 by
     * quarito$setInventoryPage.
     */
    private int quarito$page = 0;
    private PagedPlayerInventoryState quarito$paged;

    /**
     * These are indices into props. Each one is an int synced to the client and read back through
     * the matching ui* getter.
     */
    private static final int P_STATUS = 0;
    private static final int P_LOCKED = 1;
    private static final int P_TOTAL = 2;

    private static final int P_REROLL_NEED = 3;
    private static final int P_REROLL_HAVE = 4;

    private static final int P_LOCK_NEED = 5;
    private static final int P_LOCK_HAVE = 6;

    private static final int P_RESULT = 7;

    private static final int P_DELAY_TICKS = 8;
    private static final int P_BUSY = 9;

    private static final int P_REROLL_TIER = 10;
    private static final int P_LOCK_TIER = 11;

    private static final int PROPS_COUNT = 12;

    /**
     * P_STATUS holds one of these codes, chosen by recomputeUi. ST_WORKING is set only while a
     * reroll is pending, and button 0 acts only on ST_READY.
     */
    public static final int ST_IDLE = 0;
    public static final int ST_NO_ITEM = 1;
    public static final int ST_NOT_RPG = 2;
    public static final int ST_NO_AFFIX = 3;
    public static final int ST_ALL_LOCK = 4;
    public static final int ST_NO_MATS = 5;
    public static final int ST_NO_MONEY = 6;
    public static final int ST_READY = 7;
    public static final int ST_WORKING = 8;
    public static final int ST_NOT_IN_HUB = 9;

    /**
     * P_RESULT holds the outcome of the last reroll. It is reset to RES_NONE at construction and
     * whenever a new reroll starts.
     */
    public static final int RES_NONE = 0;
    public static final int RES_SUCCESS = 1;
    public static final int RES_FAIL = 2;

    private final class_3915[] props = new class_3915[PROPS_COUNT];

    /**
     * Copper values are longs, so they go to the client through RerollCopperSyncServer instead of
     * the int properties. On the client they arrive via clientSetCopper.
     */
    private long uiCopperNeedL = 0L;
    private long uiCopperHaveL = 0L;

    /**
     * Builds the handler on the client from the opening data. The record carries nothing, so this
     * simply delegates.
     */
    public RerollScreenHandler(int syncId, class_1661 playerInv, RerollOpenData data) {
        this(syncId, playerInv);
    }

    public RerollScreenHandler(int syncId, class_1661 playerInv) {
        super(ModScreenHandlers.REROLL, syncId);
        this.inv = createScreenInventory(playerInv);

        // Properties are matched between sides by the order they are added, so props must be
        // registered in index order here.
        for (int i = 0; i < PROPS_COUNT; i++) {
            props[i] = class_3915.method_17403();
            this.method_17362(props[i]);
        }
        setProp(P_RESULT, RES_NONE);

        // The target is slot 0. quickMove and tryGetPlayerInventory both rely on player slots
        // starting at index 1.
        this.method_7621(new TargetSlot(inv, 0, 87, 40));

        int startX = PLAYER_INV_X;
        int startY = PLAYER_INV_Y;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9..35 fill the three main rows, 18 pixels apart. For example,
                // row 1, col 2 maps to index 20.
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, startX + col * 18, startY + row * 18));
            }
        }

        // The hotbar sits 56 pixels below the grid top: three 18-pixel rows plus a 2-pixel gap.
        int hotbarY = startY + 56;
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInv, col, startX + col * 18, hotbarY));
        }

        // Adds the extra paged slots and lays out every player slot for page 0.
        this.quarito$paged = ExtendedInventoryHandlerSupport.setupPagedPlayerInventory(this, playerInv, 1);
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
                this.quarito$paged.vanillaMainSlots(),
                this.quarito$paged.extraSlots(),
                this.quarito$page,
                PLAYER_INV_X,
                PLAYER_INV_Y
        );

        // Only the server derives the UI state; the client learns it from the synced properties
        // and the copper packet.
        if (playerInv.field_7546 instanceof class_3222) {
            recomputeUi(playerInv);
        }
    }

    private static class_1263 createScreenInventory(class_1661 playerInv) {
        if (playerInv.field_7546 instanceof class_3222 sp) {
            return new PersistentScreenInventory(sp, STORAGE_KEY, 1);
        }
        return new class_1277(1);
    }

    private int getProp(int idx) {
        return props[idx].method_17407();
    }

    private void setProp(int idx, int v) {
        props[idx].method_17404(v);
    }

    public int uiStatus() {
        return getProp(P_STATUS);
    }

    public int uiLocked() {
        return getProp(P_LOCKED);
    }

    public int uiTotal() {
        return getProp(P_TOTAL);
    }

    public int uiRerollNeed() {
        return getProp(P_REROLL_NEED);
    }

    public int uiRerollHave() {
        return getProp(P_REROLL_HAVE);
    }

    public int uiLockNeed() {
        return getProp(P_LOCK_NEED);
    }

    public int uiLockHave() {
        return getProp(P_LOCK_HAVE);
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

    /**
     * The value is clamped when read so a negative copper figure never reaches the display.
     */
    public long uiCopperNeedL() {
        return Math.max(0L, uiCopperNeedL);
    }

    public long uiCopperHaveL() {
        return Math.max(0L, uiCopperHaveL);
    }

    public int uiRerollTier() {
        return getProp(P_REROLL_TIER);
    }

    public int uiLockTier() {
        return getProp(P_LOCK_TIER);
    }

    /**
     * Called on the client when the copper sync arrives. Negative values are stored as 0.
     */
    public void clientSetCopper(long need, long have) {
        this.uiCopperNeedL = Math.max(0L, need);
        this.uiCopperHaveL = Math.max(0L, have);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (!(player instanceof class_3222 sp)) return false;

        if (id == 0) {
            // A pending reroll blocks a second press.
            if (uiBusy()) return false;

            // Outside the hub the press is consumed by returning true. It only refreshes the
            // status to ST_NOT_IN_HUB and messages the player.
            if (!RpgHubScreenGuard.canUseStation(sp)) {
                RpgHubScreenGuard.sendNotInHubMessage(sp);
                recomputeUi(sp.method_31548());
                this.method_7623();
                return true;
            }

            // This trusts the status from the last recompute. tryReroll checks materials and money
            // again when it actually runs.
            if (uiStatus() != ST_READY) return false;

            // The busy flag makes recomputeUi push updates without recomputing, so ST_WORKING
            // stays visible for the whole delay.
            setProp(P_BUSY, 1);
            setProp(P_DELAY_TICKS, REROLL_DELAY_TICKS);
            setProp(P_RESULT, RES_NONE);
            setProp(P_STATUS, ST_WORKING);
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14559, class_3419.field_15248, 0.8F, 1.0F);

            this.method_7623();

            // After the delay, the attempt runs only if the player still exists and this screen is
            // still their open one. Otherwise busy is reset to idle and nothing is charged.
            ScreenActionDelayService.schedule(REROLL_DELAY_TICKS, () -> {
                if (sp.method_31481()) {
                    setProp(P_BUSY, 0);
                    setProp(P_DELAY_TICKS, 0);
                    setProp(P_STATUS, ST_IDLE);
                    this.method_7623();
                    return;
                }
                if (sp.field_7512 != this) {
                    setProp(P_BUSY, 0);
                    setProp(P_DELAY_TICKS, 0);
                    setProp(P_STATUS, ST_IDLE);
                    this.method_7623();
                    return;
                }

                // tryReroll returns RES_NONE when a precondition no longer holds, so the result
                // can read "none" even after the wait.
                int res = tryReroll(sp);
                setProp(P_RESULT, res);

                // Busy must be cleared before recomputeUi. Otherwise recomputeUi would return
                // early and the status would stay ST_WORKING.
                setProp(P_BUSY, 0);
                setProp(P_DELAY_TICKS, 0);

                recomputeUi(sp.method_31548());
                this.method_7623();
            });

            return true;
        }

        // For example, id 12 toggles the lock on affix index 2. Lock toggles are refused while a
        // reroll is pending.
        if (id >= 10 && id < 10 + 32) {
            if (uiBusy()) return false;
            int idx = id - 10;
            boolean ok = tryToggleLock(sp, idx);
            if (ok) recomputeUi(sp.method_31548());
            return ok;
        }

        return false;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The base class moves the items first, so recomputeUi sees the slot's new contents.
        super.method_7593(slotIndex, button, actionType, player);

        if (!(player instanceof class_3222)) return;

        class_1661 pi = tryGetPlayerInventory();
        if (pi != null) recomputeUi(pi);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);

        class_1661 pi = tryGetPlayerInventory();
        if (pi == null) return;
        if (!(pi.field_7546 instanceof class_3222)) return;
        recomputeUi(pi);
    }

    @Override
    public void method_7595(class_1657 player) {
        // On the server, the persistent slot's item is returned to the player before the base
        // close logic runs.
        if (!player.method_37908().method_8608() && this.inv instanceof PersistentScreenInventory persistentInv) {
            PersistentScreenInventoryHelper.returnSlotToPlayer((class_3222) player, persistentInv, 0);
        }
        super.method_7595(player);
    }

    /**
     * Reaches the player inventory through slot 1, the first main-inventory slot. It returns null
     * while only the target slot exists.
     */
    private class_1661 tryGetPlayerInventory() {
        if (this.field_7761.size() <= 1) return null;
        class_1735 s = this.field_7761.get(1);
        if (s == null) return null;
        if (s.field_7871 instanceof class_1661 pi) return pi;
        return null;
    }

    /**
     * Returns the wallet balance in copper for a server player, and 0 for anything else.
     */
    private long walletCopperServer(class_1661 pi) {
        if (pi == null || pi.field_7546 == null) return 0L;
        if (!(pi.field_7546 instanceof class_3222 sp)) return 0L;
        return PlayerMoneyState.get(sp);
    }

    /**
     * Stores the clamped values locally, then sends them tagged with this handler's sync id so the
     * client can apply them to the matching screen.
     */
    private void syncCopperToClient(class_3222 sp, long need, long have) {
        uiCopperNeedL = Math.max(0L, need);
        uiCopperHaveL = Math.max(0L, have);
        RerollCopperSyncServer.send(sp, this.field_7763, uiCopperNeedL, uiCopperHaveL);
    }

    /**
     * Counts the stones usable for the given item level, with usability decided per level by
     * UpgradeMaterialCostService.
     */
    private void refreshHaveFromInventory(class_3222 sp, int itemLevel) {
        int rerollHave = UpgradeMaterialCostService.countUsable(sp, REROLL_STONE_ID, itemLevel);
        int lockHave = UpgradeMaterialCostService.countUsable(sp, LOCK_STONE_ID, itemLevel);
        setProp(P_REROLL_HAVE, rerollHave);
        setProp(P_LOCK_HAVE, lockHave);
    }

    private void clearNeedsAndLines() {
        setProp(P_LOCKED, 0);
        setProp(P_TOTAL, 0);
        setProp(P_REROLL_NEED, 0);
        setProp(P_LOCK_NEED, 0);
    }

    /**
     * Derives the status in a fixed order: hub check, empty slot, non-RPG item, no rolled lines,
     * all lines locked, then stones, then copper. Each early exit zeroes the needs and line counts
     * and syncs a copper need of 0. While busy it only pushes updates.
     */
    private void recomputeUi(class_1661 playerInv) {
        if (!(playerInv.field_7546 instanceof class_3222 sp)) return;
        if (uiBusy()) {
            this.method_7623();
            return;
        }

        long copperHave = walletCopperServer(playerInv);

        if (!RpgHubScreenGuard.canUseStation(sp)) {
            setProp(P_STATUS, ST_NOT_IN_HUB);
            // With no item level to apply, stones are counted at level 1.
            refreshHaveFromInventory(sp, 1);
            clearNeedsAndLines();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        refreshHaveFromInventory(sp, 1);

        class_1799 target = inv.method_5438(0);
        if (target.method_7960()) {
            setStatusNoItem(copperHave, sp);
            return;
        }

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) {
            setStatusNotRpg(copperHave, sp);
            return;
        }

        ItemRpgData data = dataOpt.get();
        // Levels below 1 are treated as 1 for the tier and stone lookups.
        int itemLevel = Math.max(1, data.itemLevel());
        // Both stone kinds share one tier index, derived from the item level and shown to the
        // client.
        int materialTier = UpgradeMaterialCostService.requiredTierIndex(itemLevel);
        setProp(P_REROLL_TIER, materialTier);
        setProp(P_LOCK_TIER, materialTier);

        refreshHaveFromInventory(sp, itemLevel);

        List<ItemRpgData.Affixes.AffixLine> rolled =
                (data.affixes() == null || data.affixes().rolled() == null) ? List.of() : data.affixes().rolled();

        if (rolled.isEmpty()) {
            setStatusNoAffix(copperHave, sp);
            return;
        }

        // Null lines count as unlocked. For example, 4 lines with 1 locked gives locked 1, total 4
        // and unlocked 3.
        int locked = 0;
        for (ItemRpgData.Affixes.AffixLine a : rolled) if (a != null && a.locked()) locked++;
        int total = rolled.size();
        int unlocked = total - locked;

        setProp(P_LOCKED, locked);
        setProp(P_TOTAL, total);

        if (unlocked <= 0) {
            setStatusAllLocked(copperHave, sp);
            return;
        }

        // The cost depends on the locked count. Stone needs are summed from the cost's item list
        // by id.
        RerollAffixesService.PayCost pay = RerollAffixesService.computeCostFor(target, data, locked);
        long copperNeed = Math.max(0L, pay.copper());

        int rerollNeed = countItemCost(pay.items(), REROLL_STONE_ID);
        int lockNeed = countItemCost(pay.items(), LOCK_STONE_ID);

        setProp(P_REROLL_NEED, rerollNeed);
        setProp(P_LOCK_NEED, lockNeed);

        int rerollHave = getProp(P_REROLL_HAVE);
        int lockHave = getProp(P_LOCK_HAVE);

        // Stone shortages outrank money. With 2 reroll stones needed and 1 held, the status is
        // ST_NO_MATS even if copper is also short.
        int st = ST_READY;

        if (rerollNeed > 0 && rerollHave < rerollNeed) st = ST_NO_MATS;
        else if (lockNeed > 0 && lockHave < lockNeed) st = ST_NO_MATS;
        else if (copperNeed > 0 && copperHave < copperNeed) st = ST_NO_MONEY;

        setProp(P_STATUS, st);

        syncCopperToClient(sp, copperNeed, copperHave);
    }

    private void setStatusNoItem(long copperHave, class_3222 sp) {
        setProp(P_STATUS, ST_NO_ITEM);
        refreshHaveFromInventory(sp, 1);
        clearNeedsAndLines();
        syncCopperToClient(sp, 0L, copperHave);
    }

    private void setStatusNotRpg(long copperHave, class_3222 sp) {
        setProp(P_STATUS, ST_NOT_RPG);
        refreshHaveFromInventory(sp, 1);
        clearNeedsAndLines();
        syncCopperToClient(sp, 0L, copperHave);
    }

    private void setStatusNoAffix(long copperHave, class_3222 sp) {
        setProp(P_STATUS, ST_NO_AFFIX);
        refreshHaveFromInventory(sp, 1);
        clearNeedsAndLines();
        syncCopperToClient(sp, 0L, copperHave);
    }

    private void setStatusAllLocked(long copperHave, class_3222 sp) {
        setProp(P_STATUS, ST_ALL_LOCK);
        refreshHaveFromInventory(sp, 1);
        clearNeedsAndLines();
        syncCopperToClient(sp, 0L, copperHave);
    }

    /**
     * Flips the lock flag on one rolled line and writes it back into the target stack. It returns
     * false for an empty slot, a non-RPG item or an out-of-range index, and no recompute follows
     * then.
     */
    private boolean tryToggleLock(class_3222 sp, int index) {
        class_1799 target = inv.method_5438(0);
        if (target.method_7960()) return false;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return false;

        ItemRpgData data = dataOpt.get();
        List<ItemRpgData.Affixes.AffixLine> rolled =
                (data.affixes() == null || data.affixes().rolled() == null) ? List.of() : data.affixes().rolled();

        if (index < 0 || index >= rolled.size()) return false;

        ItemRpgData newData = ItemRpgDataMutators.withAffixLockToggledAtIndex(data, index);
        ItemRpgNbt.write(target, newData);
        commitTargetStack(sp);
        return true;
    }

    /**
     * Re-validates everything when it runs, since the item, stones or wallet may have changed
     * during the delay. All checks come first, then stones and copper are taken, then the service
     * rerolls the target without charging.
     */
    private int tryReroll(class_3222 sp) {
        if (!RpgHubScreenGuard.canUseStation(sp)) {
            RpgHubScreenGuard.sendNotInHubMessage(sp);
            return RES_NONE;
        }

        class_1799 target = inv.method_5438(0);
        if (target.method_7960()) return RES_NONE;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return RES_NONE;

        ItemRpgData data = dataOpt.get();
        List<ItemRpgData.Affixes.AffixLine> rolled =
                (data.affixes() == null || data.affixes().rolled() == null) ? List.of() : data.affixes().rolled();
        if (rolled.isEmpty()) return RES_NONE;

        int locked = 0;
        for (ItemRpgData.Affixes.AffixLine a : rolled) if (a != null && a.locked()) locked++;
        int unlocked = rolled.size() - locked;
        if (unlocked <= 0) return RES_NONE;

        RerollAffixesService.PayCost pay = RerollAffixesService.computeCostFor(target, data, locked);
        long copperCost = Math.max(0L, pay.copper());

        int rerollNeed = countItemCost(pay.items(), REROLL_STONE_ID);
        int lockNeed = countItemCost(pay.items(), LOCK_STONE_ID);

        // Every requirement is checked before anything is removed, so a shortage leaves inventory
        // and wallet untouched.
        if (rerollNeed > 0 && !UpgradeMaterialCostService.hasUsable(sp, REROLL_STONE_ID, rerollNeed, data.itemLevel())) {
            return RES_NONE;
        }
        if (lockNeed > 0 && !UpgradeMaterialCostService.hasUsable(sp, LOCK_STONE_ID, lockNeed, data.itemLevel())) {
            return RES_NONE;
        }
        if (copperCost > 0 && !MoneyCostService.canPayCopper(sp, copperCost)) {
            return RES_NONE;
        }

        if (rerollNeed > 0) {
            UpgradeMaterialCostService.removeUsable(sp, REROLL_STONE_ID, rerollNeed, data.itemLevel());
        }
        if (lockNeed > 0) {
            UpgradeMaterialCostService.removeUsable(sp, LOCK_STONE_ID, lockNeed, data.itemLevel());
        }
        if (copperCost > 0 && !MoneyCostService.payCopper(sp, copperCost)) {
            return RES_NONE;
        }

        RerollAffixesService.Result res =
                RerollAffixesService.tryRerollNoPay(sp, target, sp.method_59922());

        // The stack is committed whether the reroll succeeded or failed.
        commitTargetStack(sp);

        return res.ok() ? RES_SUCCESS : RES_FAIL;
    }

    /**
     * Sums counts for entries matching the id, skipping null entries and treating negative counts
     * as 0. For example, entries of 2 and 1 reroll stones give 3.
     */
    private static int countItemCost(List<ItemsConfigModels.ItemCost> costs, String itemId) {
        if (costs == null || costs.isEmpty()) return 0;
        int total = 0;
        for (ItemsConfigModels.ItemCost c : costs) {
            if (c == null || c.item() == null) continue;
            if (!itemId.equals(c.item())) continue;
            total += Math.max(0, c.count());
        }
        return total;
    }

    /**
     * Marks the slot changed and passes the written stack to RpgItemStackCommitService. It then
     * pushes updates for this handler, the player's current handler and their own inventory
     * handler.
     */
    private void commitTargetStack(class_3222 player) {
        this.inv.method_5431();
        RpgItemStackCommitService.afterRpgWrite(player, this.inv.method_5438(0));
        this.method_7623();
        if (player.field_7512 != null) player.field_7512.method_7623();
        player.field_7498.method_7623();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot != null && slot.method_7681()) {
            class_1799 original = slot.method_7677();
            newStack = original.method_7972();

            if (slotIndex < 1) {
                boolean moved = ExtendedInventoryHandlerSupport.moveIntoPlayerStorage(player, original);
                if (!moved) return class_1799.field_8037;
            } else {
                if (ItemRpgNbt.read(original).isEmpty()) return class_1799.field_8037;
                if (!this.method_7616(original, 0, 1, false)) return class_1799.field_8037;
            }

            // An emptied stack is replaced with the empty stack; otherwise the slot is just marked
            // changed.
            if (original.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();

            slot.method_7667(player, original);
            return newStack;
        }
        return class_1799.field_8037;
    }

    /**
     * Accepts only stacks with RPG data and holds one item. On the server it recomputes the UI
     * whenever it is set or marked changed.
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
            class_1661 pi = RerollScreenHandler.this.tryGetPlayerInventory();
            if (pi == null) return;
            if (!(pi.field_7546 instanceof class_3222)) return;
            RerollScreenHandler.this.recomputeUi(pi);
        }

        @Override
        public void method_53512(class_1799 stack) {
            super.method_53512(stack);
            // Setting routes through the changed hook so both paths trigger recomputeUi.
            this.method_7668();
        }
    }

    /**
     * Opens the screen on the server: it sends an empty RerollOpenData and builds the handler from
     * the player's inventory.
     */
    public static ExtendedScreenHandlerFactory<RerollOpenData> factory(class_2561 title) {
        return new ExtendedScreenHandlerFactory<>() {
            @Override
            public RerollOpenData getScreenOpeningData(class_3222 player) {
                return new RerollOpenData();
            }

            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                return new RerollScreenHandler(syncId, inv);
            }
        };
    }

    @Override
    public int quarito$getInventoryPage() {
        return this.quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Clamps the page to 0..2, so 5 becomes 2 and -1 becomes 0. An unchanged page skips the
        // relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) return;
        this.quarito$page = clamped;
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
                this.quarito$paged.vanillaMainSlots(),
                this.quarito$paged.extraSlots(),
                this.quarito$page,
                PLAYER_INV_X,
                PLAYER_INV_Y
        );
    }

    @Override
    public int quarito$getMainStart() {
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
        // The extended grid shares its origin with the player inventory grid.
        return PLAYER_INV_X;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return PLAYER_INV_Y;
    }
}
