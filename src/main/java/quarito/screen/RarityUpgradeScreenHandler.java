/*
 * Runs a one-item rarity upgrade station. The player puts an item that carries RPG data into a
 * single target slot. recomputeUi then reads the config, the item's rarity, the player's essence
 * and wallet copper, and from these fills ten integer properties, a read-only preview copy and a
 * pair of copper totals sent separately as longs. Button id 0, accepted only when the cached
 * status is ST_READY, marks the handler busy and schedules tryUpgrade UPGRADE_DELAY_TICKS later.
 * Slot clicks, inventory change callbacks and target slot updates each call recomputeUi again on
 * the server. The player inventory grid is paged through ExtendedInventoryHandlerSupport, with the
 * page clamped to 0..2.
 */
package quarito.screen;

import java.util.List;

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
import net.minecraft.class_5819;

import quarito.economy.PlayerMoneyState;
import quarito.inventory.ExtendedInventoryHandlerSupport;
import quarito.inventory.PagedInventoryHandler;
import quarito.inventory.PagedPlayerInventoryState;
import quarito.inventory.PersistentScreenInventory;
import quarito.inventory.PersistentScreenInventoryHelper;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemPreviewNbt;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.upgrade.RarityUpgradeService;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.network.RarityCopperSyncServer;

public final class RarityUpgradeScreenHandler extends class_1703 implements PagedInventoryHandler {

    /**
     * Item id counted as upgrade essence, both for the amount owned and for the cost check.
     */
    private static final String ESSENCE_ID = "quarito:rarity_essence";
    private static final String STORAGE_KEY = "rarity_upgrade";
    /**
     * Origin of the player inventory grid; it is also reported as the extended grid origin and
     * passed on every slot relayout.
     */
    private static final int PLAYER_INV_X = 14;
    private static final int PLAYER_INV_Y = 153;

    /**
     * Used both as the scheduled delay and as the starting value written to P_DELAY_TICKS.
     */
    private static final int UPGRADE_DELAY_TICKS = 30;

    /**
     * On the server this is a PersistentScreenInventory stored under STORAGE_KEY; elsewhere it is
     * a plain one-slot class_1277 (see createPersistentTargetInventory).
     */
    private final class_1263 targetInv;
    /**
     * Holds at most a single preview copy built by updatePreview; it is emptied on close and on
     * every early exit of recomputeUi.
     */
    private final class_1263 previewInv;
    private int quarito$page = 0;
    private PagedPlayerInventoryState quarito$paged;

    /**
     * Indexes into props. P_BUSY holds 1 or 0, P_STATUS holds an ST_ code and P_RESULT holds a
     * RES_ code.
     */
    private static final int P_CUR_IDX = 0;
    private static final int P_NEXT_IDX = 1;
    private static final int P_CHANCE_BP = 2;
    private static final int P_ESS_NEED = 3;
    private static final int P_ESS_HAVE = 4;
    private static final int P_DELAY_TICKS = 5;
    private static final int P_BUSY = 6;
    private static final int P_STATUS = 7;
    private static final int P_RESULT = 8;
    private static final int P_ESS_TIER = 9;
    private static final int PROPS_COUNT = 10;

    /**
     * Status codes stored in P_STATUS; they are public so screen code can compare them against
     * uiStatus().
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
     * Outcome of the last delayed upgrade, stored in P_RESULT and reset to RES_NONE when a new
     * upgrade starts.
     */
    public static final int RES_NONE = 0;
    public static final int RES_SUCCESS = 1;
    public static final int RES_FAIL = 2;

    /**
     * Each entry is registered with method_17362 in the constructor. They hold int values only,
     * which is why the copper totals are kept as separate longs.
     */
    private final class_3915[] props = new class_3915[PROPS_COUNT];

    /**
     * On the server these are written by syncCopperToClient, on the other side by
     * setCopperFromServer. Both writers clamp the values to zero or more.
     */
    private long copperNeedL = 0L;
    private long copperHaveL = 0L;

    /**
     * The open data is not read; this overload builds exactly what the two-argument constructor
     * builds.
     */
    public RarityUpgradeScreenHandler(int syncId, class_1661 playerInv,
                                      RarityUpgradeOpenData data) {
        this(syncId, playerInv);
    }

    /**
     * Slot order matters: target is 0 and preview is 1, then the 27 main slots and the 9 hotbar
     * slots. tryGetPlayerInventory relies on handler slot 2 being the first main slot.
     */
    public RarityUpgradeScreenHandler(int syncId, class_1661 playerInv) {
        super(ModScreenHandlers.RARITY_UPGRADE, syncId);

        this.targetInv = createPersistentTargetInventory(playerInv);
        this.previewInv = new class_1277(1);

        for (int i = 0; i < PROPS_COUNT; i++) {
            props[i] = class_3915.method_17403();
            method_17362(props[i]);
        }
        setProp(P_RESULT, RES_NONE);

        // Handler indexes 0 and 1 are the ones method_7601 treats specially.
        this.method_7621(new TargetSlot(targetInv, 0, 47, 40));
        this.method_7621(new ReadonlySlot(previewInv, 0, 127, 40));

        final int startX = PLAYER_INV_X;
        final int startY = PLAYER_INV_Y;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Example: row 1, col 3 maps to inventory index 3 + 9 + 9 = 21 and is placed at x
                // = 14 + 54 = 68, y = 153 + 18 = 171.
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, startX + col * 18, startY + row * 18));
            }
        }

        // With startY 153 this gives 153 + 58 - 2 = 209, placing the hotbar 56 pixels below the
        // first main row.
        final int hotbarY = startY + 58 - 2;
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInv, col, startX + col * 18, hotbarY));
        }
        // The paged state supplies the slot ranges returned by the quarito$get*Start/End methods,
        // and the layout is first built for page 0.
        this.quarito$paged =
                ExtendedInventoryHandlerSupport.setupPagedPlayerInventory(this, playerInv, 2);
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
                this.quarito$paged.vanillaMainSlots(),
                this.quarito$paged.extraSlots(),
                this.quarito$page,
                PLAYER_INV_X,
                PLAYER_INV_Y
        );

        // Only a server player gets values computed here; the other side receives them through
        // props and the copper sync.
        if (playerInv.field_7546 instanceof class_3222) {
            recomputeUi(playerInv);
        }
    }

    /**
     * Chooses the persistent inventory only when the inventory owner is a class_3222, so its
     * contents are tied to that player under STORAGE_KEY.
     */
    private static class_1263 createPersistentTargetInventory(class_1661 playerInv) {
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

    /**
     * Negative inputs are stored and sent as 0. The values are sent together with this handler's
     * field_7763.
     */
    private void syncCopperToClient(class_3222 sp, long need, long have) {
        this.copperNeedL = Math.max(0L, need);
        this.copperHaveL = Math.max(0L, have);
        RarityCopperSyncServer.send(sp, this.field_7763, this.copperNeedL, this.copperHaveL);
    }

    /**
     * Stores the received totals with the same clamping and sends nothing back.
     */
    public void setCopperFromServer(long need, long have) {
        this.copperNeedL = Math.max(0L, need);
        this.copperHaveL = Math.max(0L, have);
    }

    /**
     * Thin readers over props and the copper fields. uiBusy is true only when P_BUSY equals
     * exactly 1.
     */
    public int uiCurIdx() { return getProp(P_CUR_IDX); }
    public int uiNextIdx() { return getProp(P_NEXT_IDX); }
    public int uiChanceBp() { return getProp(P_CHANCE_BP); }
    public int uiEssNeed() { return getProp(P_ESS_NEED); }
    public int uiEssHave() { return getProp(P_ESS_HAVE); }
    public long uiCopperNeedL() { return Math.max(0L, copperNeedL); }
    public long uiCopperHaveL() { return Math.max(0L, copperHaveL); }
    public int uiStatus() { return getProp(P_STATUS); }
    public int uiResult() { return getProp(P_RESULT); }
    public int uiDelayTicks() { return getProp(P_DELAY_TICKS); }
    public boolean uiBusy() { return getProp(P_BUSY) == 1; }
    public int uiEssTier() { return getProp(P_ESS_TIER); }

    /**
     * Only button id 0 from a class_3222 is handled. When the player is outside the hub, the press
     * is consumed: a message is sent and the UI is refreshed, but nothing is scheduled. Readiness
     * comes from the status cached by the last recomputeUi and is not recomputed here.
     */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (!(player instanceof class_3222 sp)) return false;

        if (id != 0) return false;

        if (uiBusy()) return false;

        if (!RpgHubScreenGuard.canUseStation(sp)) {
            RpgHubScreenGuard.sendNotInHubMessage(sp);
            recomputeUi(sp.method_31548());
            this.method_7623();
            return true;
        }

        if (uiStatus() != ST_READY) return false;

        // Busy is set before scheduling, so further presses return false and recomputeUi leaves
        // these working values alone until the task clears them.
        setProp(P_BUSY, 1);
        setProp(P_DELAY_TICKS, UPGRADE_DELAY_TICKS);
        setProp(P_RESULT, RES_NONE);
        setProp(P_STATUS, ST_WORKING);

        // Plays the start sound at the player's block position as soon as the upgrade is accepted.
        player.method_37908().method_8396(
                null,
                player.method_24515(),
                class_3417.field_14559,
                class_3419.field_15248,
                0.8f,
                1.0f
        );

        this.method_7623();

        // The upgrade runs after the delay, only if the player still has this screen open.
        ScreenActionDelayService.schedule(UPGRADE_DELAY_TICKS, () -> {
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

            // P_BUSY must be cleared before recomputeUi, because recomputeUi returns early while
            // busy and would otherwise leave the status stuck at ST_WORKING. The fresh status then
            // reflects the item as changed by the upgrade.
            int res = tryUpgrade(sp);
            setProp(P_RESULT, res);
            setProp(P_BUSY, 0);
            setProp(P_DELAY_TICKS, 0);

            recomputeUi(sp.method_31548());
            this.method_7623();
        });

        return true;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Runs the default click handling first, so the recompute sees the slots after the click.
        super.method_7593(slotIndex, button, actionType, player);
        if (!(player instanceof class_3222)) return;
        class_1661 pi = tryGetPlayerInventory();
        if (pi == null) return;
        recomputeUi(pi);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);

        // Skips the recompute when the player inventory cannot be found or its owner is not a
        // server player.
        class_1661 pi = tryGetPlayerInventory();
        if (pi == null) return;
        if (!(pi.field_7546 instanceof class_3222)) return;

        recomputeUi(pi);
    }

    @Override
    public void method_7595(class_1657 player) {
        // The preview copy is cleared on close; only the target slot's item is handed back.
        previewInv.method_5447(0, class_1799.field_8037);
        if (!player.method_37908().method_8608()) {
            if (targetInv instanceof PersistentScreenInventory persistentInv) {
                // On the server, the target slot 0 is passed to returnSlotToPlayer along with the
                // player.
                PersistentScreenInventoryHelper.returnSlotToPlayer((class_3222) player, persistentInv, 0);
            }
        }
        super.method_7595(player);
    }

    // Slot 2 is the first player inventory slot.
    private class_1661 tryGetPlayerInventory() {
        // Returns null while fewer than three slots exist, or when slot 2 does not belong to a
        // class_1661.
        if (this.field_7761.size() <= 2) return null;
        class_1735 slot = this.field_7761.get(2);
        if (slot == null) return null;
        if (slot.field_7871 instanceof class_1661 pi) return pi;
        return null;
    }

    /**
     * Returns 0 for a null inventory, a null owner or an owner that is not a class_3222; otherwise
     * it returns PlayerMoneyState.get for that player.
     */
    private long walletCopper(class_1661 pi) {
        if (pi == null || pi.field_7546 == null) return 0L;
        if (pi.field_7546 instanceof class_3222 sp) {
            return PlayerMoneyState.get(sp);
        }
        return 0L;
    }

    /**
     * Works as a chain of early exits: outside the hub, config missing, empty target, no RPG data
     * and unknown rarity. Each exit sets its status, zeroes the computed props, empties the
     * preview and sends a copper need of 0 with the current wallet. While busy it changes nothing
     * but calls method_7623.
     */
    private void recomputeUi(class_1661 playerInv) {
        if (!(playerInv.field_7546 instanceof class_3222 sp)) return;

        if (uiBusy()) {
            this.method_7623();
            return;
        }

        ItemsConfigModels.UpgradeRarityConfig cfg = ItemsConfigStore.upgradeRarity();
        ItemsConfigModels.RaritiesConfig rCfg = ItemsConfigStore.rarities();

        class_1799 target = targetInv.method_5438(0);
        long copperHave = walletCopper(playerInv);

        if (!RpgHubScreenGuard.canUseStation(sp)) {
            setProp(P_STATUS, ST_NOT_IN_HUB);
            clearComputed();
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        if (cfg == null || rCfg == null) {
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

        var dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) {
            setProp(P_STATUS, ST_NOT_RPG);
            clearComputed();
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        ItemRpgData data = dataOpt.get();
        // Item level is floored at 1 before it is used for tiers, costs and essence counts.
        int itemLevel = Math.max(1, data.itemLevel());

        // Uses the upgrade config's rarityOrder when it is non-empty, otherwise the rarities
        // order, otherwise an empty list. With an empty list indexOf gives -1, so the path ends in
        // ST_IDLE.
        List<String> order = (cfg.rarityOrder() != null && !cfg.rarityOrder().isEmpty())
                ? cfg.rarityOrder()
                : (rCfg.order() != null ? rCfg.order() : List.of());

        // Written before the rarity lookup. clearComputed resets it to 0 if the rarity is not
        // found.
        int essTier = UpgradeMaterialCostService.requiredTierIndex(itemLevel);
        setProp(P_ESS_TIER, essTier);

        int idx = order.indexOf(data.rarity());
        if (idx < 0) {
            setProp(P_STATUS, ST_IDLE);
            clearComputed();
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        setProp(P_CUR_IDX, idx);

        // Example with order [A, B, C]: rarity B gives idx 1 and next 2, while rarity C gives idx
        // 2 >= 3 - 1, which yields ST_MAX. Essence owned is still reported and the next index
        // equals the current one.
        if (idx >= order.size() - 1) {
            int essHave = UpgradeMaterialCostService.countUsable(sp, ESSENCE_ID, itemLevel);

            setProp(P_NEXT_IDX, idx);
            setProp(P_STATUS, ST_MAX);
            setProp(P_CHANCE_BP, 0);
            setProp(P_ESS_NEED, 0);
            setProp(P_ESS_HAVE, essHave);
            setPreviewEmpty();
            syncCopperToClient(sp, 0L, copperHave);
            return;
        }

        int nextIdx = idx + 1;
        setProp(P_NEXT_IDX, nextIdx);

        String currentRarity = data.rarity();

        // Chance, copper and essence are read with peek* calls, which take only config, target,
        // level, index and rarity and no player or random source.
        int chanceBp = RarityUpgradeService.peekChanceBp(cfg, itemLevel, nextIdx);

        long copperNeed = RarityUpgradeService.peekCopperCost(cfg, target, itemLevel, idx, currentRarity);
        int essNeed = RarityUpgradeService.peekEssenceCost(cfg, target, itemLevel, idx, currentRarity);

        int essHave = UpgradeMaterialCostService.countUsable(sp, ESSENCE_ID, Math.max(1, data.itemLevel()));

        setProp(P_CHANCE_BP, chanceBp);
        setProp(P_ESS_NEED, essNeed);
        setProp(P_ESS_HAVE, essHave);

        // Essence shortage takes precedence over copper; a zero need never blocks. Example:
        // needing 3 essence with 1 owned and too little copper gives ST_NO_MATS, not ST_NO_MONEY.
        int status = ST_READY;
        if (essNeed > 0 && essHave < essNeed) status = ST_NO_MATS;
        else if (copperNeed > 0L && copperHave < copperNeed) status = ST_NO_MONEY;
        setProp(P_STATUS, status);

        // The preview is built for order.get(nextIdx), which exists because idx < order.size() - 1
        // here.
        updatePreview(target, data, order.get(nextIdx), cfg);

        targetInv.method_5431();
        syncCopperToClient(sp, copperNeed, copperHave);
    }

    /**
     * Only the numeric readouts are reset; status, busy, delay and result keep their values.
     */
    private void clearComputed() {
        setProp(P_CUR_IDX, 0);
        setProp(P_NEXT_IDX, 0);
        setProp(P_CHANCE_BP, 0);
        setProp(P_ESS_NEED, 0);
        setProp(P_ESS_HAVE, 0);
        setProp(P_ESS_TIER, 0);
    }

    private void setPreviewEmpty() {
        previewInv.method_5447(0, class_1799.field_8037);
    }

    /**
     * Works on a single-count copy, so the target stack is never modified. A null preview result
     * leaves the slot empty.
     */
    private void updatePreview(class_1799 target, ItemRpgData base, String nextRarity,
                               ItemsConfigModels.UpgradeRarityConfig cfg) {
        if (target.method_7960() || base == null) {
            setPreviewEmpty();
            return;
        }

        class_1799 copy = target.method_7972();
        copy.method_7939(1);

        // A new random source is passed on each call, and the written copy is marked as a rarity
        // preview with exact base stats and exact affixes set hidden.
        ItemRpgData preview = RarityUpgradePreviewService.preview(
                copy,
                base,
                nextRarity,
                cfg,
                class_5819.method_43047()
        );
        if (preview == null) {
            setPreviewEmpty();
            return;
        }

        ItemRpgNbt.write(copy, preview);
        ItemPreviewNbt.markAsRarityPreview(copy, nextRarity);
        ItemPreviewNbt.setHideExactBaseStats(copy, true);
        ItemPreviewNbt.setHideExactAffixes(copy, true);
        previewInv.method_5447(0, copy);
        previewInv.method_5431();
    }

    /**
     * The hub check is repeated because the player may have left during the delay; in that case
     * RES_NONE is returned and the item is left alone. Any result from the service other than ok
     * maps to RES_FAIL.
     */
    private int tryUpgrade(class_3222 player) {
        if (!RpgHubScreenGuard.canUseStation(player)) {
            RpgHubScreenGuard.sendNotInHubMessage(player);
            return RES_NONE;
        }

        RarityUpgradeService.UpgradeResult res = RarityUpgradeService.tryUpgrade(
                player,
                targetInv.method_5438(0),
                player.method_59922()
        );

        // method_7623 is called on this handler, on field_7512 and on field_7498 after the service
        // has run.
        targetInv.method_5431();
        this.method_7623();
        player.field_7512.method_7623();
        player.field_7498.method_7623();
        return res.ok() ? RES_SUCCESS : RES_FAIL;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Returns true for every player.
        return true;
    }

    /**
     * Slot 0 is moved into the player storage and slot 1 never moves. Any other slot moves only
     * stacks with RPG data into the range 0..1, meaning the target slot alone. The returned value
     * is a copy taken before the move, or empty when nothing moved.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot == null || !slot.method_7681()) return newStack;

        class_1799 original = slot.method_7677();
        newStack = original.method_7972();

        if (slotIndex == 0) {
            boolean moved = ExtendedInventoryHandlerSupport.moveIntoPlayerStorage(player, original);
            if (!moved) return class_1799.field_8037;
        } else if (slotIndex == 1) {
            return class_1799.field_8037;
        } else {
            if (ItemRpgNbt.read(original).isEmpty()) return class_1799.field_8037;
            if (!this.method_7616(original, 0, 1, false)) return class_1799.field_8037;
        }

        // When the stack was emptied, method_53512 is used, and for the target slot this triggers
        // recomputeUi through method_7668.
        if (original.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();

        slot.method_7667(player, original);
        return newStack;
    }

    /**
     * Both overrides return false for every stack and every player.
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
     * Accepts only stacks with RPG data, with a limit of one. Any method_7668 call re-runs
     * recomputeUi on the server.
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
            class_1661 pi = RarityUpgradeScreenHandler.this.tryGetPlayerInventory();
            if (pi == null) return;
            if (!(pi.field_7546 instanceof class_3222)) return;
            RarityUpgradeScreenHandler.this.recomputeUi(pi);
        }

        @Override
        public void method_53512(class_1799 stack) {
            super.method_53512(stack);
            method_7668();
        }
    }

    /**
     * The opening data carries no fields. createMenu builds the two-argument handler from the
     * opening player's inventory.
     */
    public static ExtendedScreenHandlerFactory<RarityUpgradeOpenData> factory(class_2561 title) {
        return new ExtendedScreenHandlerFactory<>() {
            @Override
            public RarityUpgradeOpenData getScreenOpeningData(
                    class_3222 player
            ) {
                return new RarityUpgradeOpenData();
            }

            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(
                    int syncId,
                    class_1661 inv,
                    class_1657 player
            ) {
                return new RarityUpgradeScreenHandler(syncId, inv);
            }
        };
    }

    public String uiCurRarityName() {
        return rarityNameByIndex(uiCurIdx());
    }

    public String uiNextRarityName() {
        return rarityNameByIndex(uiNextIdx());
    }

    /**
     * Applies the same order fallback as recomputeUi, with extra null checks on both configs. It
     * returns "?" for an empty order or an out-of-range index, and it reads whatever config store
     * is loaded where it is called.
     */
    public static String rarityNameByIndex(int index) {
        ItemsConfigModels.UpgradeRarityConfig cfg = ItemsConfigStore.upgradeRarity();
        ItemsConfigModels.RaritiesConfig rCfg = ItemsConfigStore.rarities();

        List<String> order = (cfg != null && cfg.rarityOrder() != null && !cfg.rarityOrder().isEmpty())
                ? cfg.rarityOrder()
                : (rCfg != null && rCfg.order() != null ? rCfg.order() : List.of());

        if (order.isEmpty()) return "?";
        if (index < 0 || index >= order.size()) return "?";
        return order.get(index);
    }

    @Override
    public int quarito$getInventoryPage() {
        return quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Example: a requested page of 5 becomes 2 and -1 becomes 0. When the page is unchanged
        // the slots are not laid out again.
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

    /**
     * The slot range getters delegate to the paged state built in the constructor, so they require
     * that setup to have run.
     */
    @Override
    public int quarito$getMainStart() {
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
        return PLAYER_INV_X;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return PLAYER_INV_Y;
    }
}
