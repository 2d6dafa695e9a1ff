/*
 * Runs a two-slot gem socketing station, with slot 0 for an RPG item, slot 1 for a gem or other
 * stack, then the player's inventory and a paged set of extra slots. On the server, recomputeUi
 * reads the target's socket data, rarity limits, material counts and copper costs. It writes them
 * into 18 integer properties that the client reads through the ui* getters, while the long copper
 * values travel separately through syncCopper and clientSetCopper. Button ids 0 (open a socket)
 * and 1 (restore attempts) mark the handler busy and run after a 30-tick delay, while id 2 (insert
 * gem) runs at once. Each action path checks the hub station guard, and each item edit ends in
 * commitTargetStack. On close, the server hands the persistent screen inventory's contents back to
 * the player.
 */
package quarito.screen;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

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
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.upgrade.GemSocketService;
import quarito.items.upgrade.InventoryCostService;
import quarito.items.upgrade.SocketAttemptRestoreService;
import quarito.items.upgrade.SocketOpenService;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.network.SocketCopperSyncServer;

/**
 * Implements PagedInventoryHandler so the shared paging support can ask this handler for its
 * current page, its slot index ranges and the pixel origin of the extended grid.
 */
public final class SocketGemScreenHandler extends class_1703 implements PagedInventoryHandler {

    /**
     * Two-stack screen inventory: a PersistentScreenInventory under STORAGE_KEY on the server, a
     * plain class_1277 of size 2 otherwise (see createScreenInventory).
     */
    private final class_1263 inv;

    /**
     * Current page of the extended player inventory, kept within 0..2 by quarito$setInventoryPage.
     */
    private int quarito$page = 0;

    /**
     * Slot layout returned by setupPagedPlayerInventory in the constructor; the range getters and
     * every slot relayout read from it.
     */
    private PagedPlayerInventoryState quarito$paged;

    /**
     * Item ids matched against cost lists and player inventory counts.
     */
    private static final String CHISEL_ID = "quarito:socket_chisel";
    private static final String CORE_ID = "quarito:socket_core";
    private static final String RESTORE_ID = "quarito:socket_attempt_restorer";
    private static final String STORAGE_KEY = "socket_gem";
    /**
     * Top-left pixel of the player grid, also reported as the extended grid origin.
     */
    private static final int PLAYER_INV_X = 14;
    private static final int PLAYER_INV_Y = 153;
    /**
     * Length of the wait before an open or restore runs; also written into P_DELAY_TICKS so the
     * client can show it.
     */
    private static final int ACTION_DELAY_TICKS = 30;

    /**
     * Indexes into props; each index is bound to a property in the same loop order on client and
     * server, so both sides agree on which number means what. PROPS_COUNT must stay one past the
     * highest index.
     */
    private static final int P_OPENED = 0;
    private static final int P_MAX_SOCKETS = 1;
    private static final int P_USED = 2;
    private static final int P_MAX_ATT = 3;
    private static final int P_CHANCE_BP = 4;
    private static final int P_CHISEL_NEED = 5;
    private static final int P_CHISEL_HAVE = 6;
    private static final int P_CORE_NEED = 7;
    private static final int P_CORE_HAVE = 8;
    private static final int P_RESTORE_HAVE = 9;
    private static final int P_GEMS = 10;
    private static final int P_STATUS = 11;
    private static final int P_RESULT = 12;
    private static final int P_DELAY_TICKS = 13;
    private static final int P_BUSY = 14;
    private static final int P_INSERT_REASON = 15;
    private static final int P_CHISEL_TIER = 16;
    private static final int P_CORE_TIER = 17;
    private static final int PROPS_COUNT = 18;

    /**
     * Status codes stored in P_STATUS; only ST_READY lets button 0 start an open.
     */
    public static final int ST_IDLE = 0;
    public static final int ST_NO_ITEM = 1;
    public static final int ST_NOT_RPG = 2;
    public static final int ST_MAX = 3;
    public static final int ST_NO_ATT = 4;
    public static final int ST_NO_MATS = 5;
    public static final int ST_NO_MONEY = 6;
    public static final int ST_READY = 7;
    public static final int ST_WORKING = 8;
    public static final int ST_NOT_IN_HUB = 9;

    /**
     * Outcome codes stored in P_RESULT; a delayed action resets this to RES_NONE when it starts.
     */
    public static final int RES_NONE = 0;
    public static final int RES_SUCCESS = 1;
    public static final int RES_FAIL = 2;

    /**
     * Insert readiness codes stored in P_INSERT_REASON; only INS_READY lets button 2 go on to the
     * actual insert.
     */
    public static final int INS_NONE = 0;
    public static final int INS_READY = 1;
    public static final int INS_NO_ITEM = 2;
    public static final int INS_NO_GEM = 3;
    public static final int INS_NO_FREE_SOCKET = 4;
    public static final int INS_NOT_RPG_ITEM = 5;
    public static final int INS_GEM_NOT_ROLLED = 6;
    public static final int INS_INVALID_GEM = 7;
    public static final int INS_INVALID_TIER = 8;
    public static final int INS_DUPLICATE_GEM_STAT = 9;
    public static final int INS_DUPLICATE_STATS_IN_GEM = 10;
    public static final int INS_INVALID_ITEM_TYPE = 11;
    public static final int INS_NOT_ALLOWED_FOR_ITEM = 12;
    public static final int INS_UNKNOWN = 13;

    private final class_3915[] props = new class_3915[PROPS_COUNT];

    /**
     * Copper amounts are longs, so they sit outside the int property array; the server fills them
     * in syncCopper and the client in clientSetCopper.
     */
    private long uiCopperNeedL = 0L;
    private long uiCopperHaveL = 0L;

    /**
     * The open data is not read; this behaves exactly like the two-argument constructor.
     */
    public SocketGemScreenHandler(int syncId, class_1661 playerInv, SocketGemOpenData data) {
        this(syncId, playerInv);
    }

    public SocketGemScreenHandler(int syncId, class_1661 playerInv) {
        super(ModScreenHandlers.SOCKET, syncId);

        // The inventory must exist before the slots below, since the first two slots wrap it.
        this.inv = createScreenInventory(playerInv);

        // All properties are registered before any slot is added, and before the first recompute
        // at the end of this constructor writes to them.
        for (int i = 0; i < PROPS_COUNT; i++) {
            props[i] = class_3915.method_17403();
            this.method_17362(props[i]);
        }
        // Result and insert reason start at their NONE values explicitly.
        setProp(P_RESULT, RES_NONE);
        setProp(P_INSERT_REASON, INS_NONE);

        // Slot 0 takes only stacks that carry RPG item data, one item at a time; slot 1 takes any
        // non-empty stack up to 64, and whether it is a usable gem is decided later by
        // computeInsertReason.
        this.method_7621(new DirtyingSlot(inv, 0, 47, 40, stack -> ItemRpgNbt.read(stack).isPresent(), 1));
        this.method_7621(new DirtyingSlot(inv, 1, 127, 40, stack -> stack != null && !stack.method_7960(), 64));

        int startX = PLAYER_INV_X;
        int startY = PLAYER_INV_Y;

        // Main inventory rows use player inventory indices 9..35 on an 18 px grid; for example row
        // 1, col 0 is index 18 at (14, 171). These become handler slots 2..28.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, startX + col * 18, startY + row * 18));
            }
        }
        // 153 + 58 - 2 puts the hotbar at y 209; hotbar indices 0..8 become handler slots 29..37.
        int hotbarY = startY + 58 - 2;
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInv, col, startX + col * 18, hotbarY));
        }

        // Extra paged slots are added after the hotbar and then laid out for the starting page 0.
        this.quarito$paged = ExtendedInventoryHandlerSupport.setupPagedPlayerInventory(this, playerInv, 2);
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
            this.quarito$paged.vanillaMainSlots(),
            this.quarito$paged.extraSlots(),
            this.quarito$page,
            PLAYER_INV_X,
            PLAYER_INV_Y
        );

        // Only the server computes UI values; the client receives them through the property sync.
        if (playerInv.field_7546 instanceof class_3222) {
            recomputeUi(playerInv);
        }
    }

    /**
     * The persistent inventory needs a server player, so other cases get a throwaway two-slot
     * inventory.
     */
    private static class_1263 createScreenInventory(class_1661 playerInv) {
        if (playerInv.field_7546 instanceof class_3222 serverPlayer) {
            return new PersistentScreenInventory(serverPlayer, STORAGE_KEY, 2);
        }
        return new class_1277(2);
    }

    private int getProp(int idx) {
        return props[idx].method_17407();
    }

    private void setProp(int idx, int value) {
        props[idx].method_17404(value);
    }

    /**
     * Called on the client when the copper packet arrives; negative values are stored as 0.
     */
    public void clientSetCopper(long need, long have) {
        this.uiCopperNeedL = Math.max(0L, need);
        this.uiCopperHaveL = Math.max(0L, have);
    }

    public long uiCopperNeedL() {
        return Math.max(0L, this.uiCopperNeedL);
    }

    public long uiCopperHaveL() {
        return Math.max(0L, this.uiCopperHaveL);
    }

    /**
     * Read-only views of the synced properties for the screen; uiBusy is true only when P_BUSY
     * holds exactly 1.
     */
    public int uiOpened() { return getProp(P_OPENED); }
    public int uiMaxSockets() { return getProp(P_MAX_SOCKETS); }
    public int uiAttemptsUsed() { return getProp(P_USED); }
    public int uiAttemptsMax() { return getProp(P_MAX_ATT); }
    public int uiChanceBp() { return getProp(P_CHANCE_BP); }
    public int uiChiselNeed() { return getProp(P_CHISEL_NEED); }
    public int uiChiselHave() { return getProp(P_CHISEL_HAVE); }
    public int uiCoreNeed() { return getProp(P_CORE_NEED); }
    public int uiCoreHave() { return getProp(P_CORE_HAVE); }
    public int uiRestoreHave() { return getProp(P_RESTORE_HAVE); }
    public int uiGems() { return getProp(P_GEMS); }
    public int uiStatus() { return getProp(P_STATUS); }
    public int uiResult() { return getProp(P_RESULT); }
    public int uiDelayTicks() { return getProp(P_DELAY_TICKS); }
    public boolean uiBusy() { return getProp(P_BUSY) == 1; }
    public int uiInsertReason() { return getProp(P_INSERT_REASON); }
    public int uiChiselTier() { return getProp(P_CHISEL_TIER); }
    public int uiCoreTier() { return getProp(P_CORE_TIER); }

    /**
     * Button handler. Non-server players get false, and while an action is pending every button is
     * refused, so the busy check comes before anything can start a second action.
     */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return false;
        }

        if (uiBusy()) {
            return false;
        }

        // Outside the hub, the click is consumed (returns true) but only the status is refreshed
        // and pushed to the client.
        if (!RpgHubScreenGuard.canUseStation(serverPlayer)) {
            RpgHubScreenGuard.sendNotInHubMessage(serverPlayer);
            setProp(P_STATUS, ST_NOT_IN_HUB);
            setProp(P_INSERT_REASON, INS_NONE);
            recomputeUi(serverPlayer.method_31548());
            method_7623();
            return true;
        }

        // The READY status comes from the last recomputeUi, so this gate uses the cached view of
        // materials, copper and sockets.
        if (id == 0) {
            if (uiStatus() != ST_READY) return false;
            startDelayedAction(serverPlayer, 0);
            return true;
        }

        if (id == 1) {
            // canRestore also reads cached properties rather than rescanning the inventory.
            if (!canRestore(serverPlayer)) return false;
            startDelayedAction(serverPlayer, 1);
            return true;
        }

        // Gem insertion runs immediately, without the busy state or delay used by ids 0 and 1.
        if (id == 2) {
            int reason = computeInsertReason();
            setProp(P_INSERT_REASON, reason);

            // On a failed check the result is cleared so the screen shows the reason instead of a
            // stale outcome.
            if (reason != INS_READY) {
                setProp(P_RESULT, RES_NONE);
                method_7623();
                return false;
            }

            int res = doInsertGem(serverPlayer);
            setProp(P_RESULT, res);
            recomputeUi(serverPlayer.method_31548());
            method_7623();
            return true;
        }

        return false;
    }

    /**
     * Marks the handler busy, plays a sound at the player's block position and pushes the state
     * before scheduling. While P_BUSY is 1, recomputeUi only sends updates and every button click
     * returns false.
     */
    private void startDelayedAction(class_3222 serverPlayer, int actionId) {
        setProp(P_BUSY, 1);
        setProp(P_DELAY_TICKS, ACTION_DELAY_TICKS);
        setProp(P_RESULT, RES_NONE);
        setProp(P_STATUS, ST_WORKING);

        serverPlayer.method_37908().method_8396(
            null,
            serverPlayer.method_24515(),
            class_3417.field_14559,
            class_3419.field_15248,
            0.8f,
            1.0f
        );
        method_7623();

        // After the delay the action runs only if the player is still present and still has this
        // handler open; otherwise busy is cleared and the status set to idle with no item change.
        ScreenActionDelayService.schedule(ACTION_DELAY_TICKS, () -> {
            if (serverPlayer.method_31481()) {
                setProp(P_BUSY, 0);
                setProp(P_DELAY_TICKS, 0);
                setProp(P_STATUS, ST_IDLE);
                method_7623();
                return;
            }

            if (serverPlayer.field_7512 != this) {
                setProp(P_BUSY, 0);
                setProp(P_DELAY_TICKS, 0);
                setProp(P_STATUS, ST_IDLE);
                method_7623();
                return;
            }

            int res;
            switch (actionId) {
                case 0 -> res = doOpen(serverPlayer);
                case 1 -> res = doRestore(serverPlayer);
                case 2 -> res = doInsertGem(serverPlayer);
                default -> res = RES_NONE;
            }

            // Busy must be cleared before recomputeUi, because recomputeUi returns early while
            // busy and would leave the old status in place.
            setProp(P_RESULT, res);
            setProp(P_BUSY, 0);
            setProp(P_DELAY_TICKS, 0);
            recomputeUi(serverPlayer.method_31548());
            method_7623();
        });
    }

    /**
     * The click is applied by super first so the recompute sees the moved stacks.
     */
    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        super.method_7593(slotIndex, button, actionType, player);
        if (!(player instanceof class_3222)) return;

        class_1661 playerInventory = tryGetPlayerInventory();
        if (playerInventory != null) {
            recomputeUi(playerInventory);
        }
    }

    /**
     * Any content change in a tracked inventory triggers a server-side recompute.
     */
    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        class_1661 playerInventory = tryGetPlayerInventory();
        if (playerInventory == null) return;
        if (!(playerInventory.field_7546 instanceof class_3222)) return;
        recomputeUi(playerInventory);
    }

    @Override
    public void method_7595(class_1657 player) {
        // Only on the server (method_8608 false) are the two screen stacks handed back to the
        // player, before super closes the handler.
        if (!player.method_37908().method_8608() && this.inv instanceof PersistentScreenInventory persistentInv) {
            PersistentScreenInventoryHelper.returnAllToPlayer((class_3222) player, persistentInv);
        }
        super.method_7595(player);
    }

    /**
     * Finds the player inventory through handler slot 2, the first main-inventory slot. It returns
     * null while fewer than three slots exist, so DirtyingSlot callbacks fired during construction
     * do nothing.
     */
    private class_1661 tryGetPlayerInventory() {
        if (this.field_7761.size() <= 2) return null;
        class_1735 s = this.field_7761.get(2);
        if (s == null) return null;
        if (s.field_7871 instanceof class_1661 pi) return pi;
        return null;
    }

    private long walletCopper(class_3222 serverPlayer) {
        return PlayerMoneyState.get(serverPlayer);
    }

    /**
     * Stores the clamped values and sends them with this handler's field_7763 so the client can
     * apply them to the matching screen.
     */
    private void syncCopper(class_3222 serverPlayer, long need, long have) {
        this.uiCopperNeedL = Math.max(0L, need);
        this.uiCopperHaveL = Math.max(0L, have);
        SocketCopperSyncServer.send(serverPlayer, this.field_7763, this.uiCopperNeedL, this.uiCopperHaveL);
    }

    /**
     * Chisel and core counts depend on the item level passed in, while restorers are counted by id
     * alone.
     */
    private void refreshHaveFromInventory(class_3222 serverPlayer, int itemLevel) {
        setProp(P_CHISEL_HAVE, UpgradeMaterialCostService.countUsable(serverPlayer, CHISEL_ID, itemLevel));
        setProp(P_CORE_HAVE, UpgradeMaterialCostService.countUsable(serverPlayer, CORE_ID, itemLevel));
        setProp(P_RESTORE_HAVE, InventoryCostService.countItemId(serverPlayer, RESTORE_ID));
    }

    /**
     * Zeroes costs, chance and tiers so a screen without a valid target shows nothing to pay.
     */
    private void clearNeeds() {
        setProp(P_CHISEL_NEED, 0);
        setProp(P_CORE_NEED, 0);
        setProp(P_CHANCE_BP, 0);
        setProp(P_CHISEL_TIER, 0);
        setProp(P_CORE_TIER, 0);
    }

    /**
     * Rebuilds every property from the current slots and player state. It checks in order the hub,
     * an empty target, missing RPG data, missing rarity config and an unknown rarity, and each
     * early exit sets its own status and zero costs. Only the full path reaches a non-zero copper
     * need.
     */
    private void recomputeUi(class_1661 playerInv) {
        if (!(playerInv.field_7546 instanceof class_3222 serverPlayer)) {
            return;
        }

        if (uiBusy()) {
            method_7623();
            return;
        }

        // Counts are filled at level 1 first so every early return below still shows what the
        // player holds; the refreshHaveFromInventory(serverPlayer, itemLevel) call further down
        // redoes them with the real item level once it is known.
        refreshHaveFromInventory(serverPlayer, 1);
        long copperHave = walletCopper(serverPlayer);

        if (!RpgHubScreenGuard.canUseStation(serverPlayer)) {
            refreshHaveFromInventory(serverPlayer, 1);

            setProp(P_STATUS, ST_NOT_IN_HUB);

            setProp(P_OPENED, 0);
            setProp(P_MAX_SOCKETS, 0);
            setProp(P_USED, 0);
            // Max attempts still shows the fixed constant so the screen has a denominator even
            // without an item.
            setProp(P_MAX_ATT, SocketOpenService.FIXED_SOCKET_ATTEMPTS_MAX);
            setProp(P_GEMS, 0);
            setProp(P_INSERT_REASON, INS_NONE);

            clearNeeds();
            syncCopper(serverPlayer, 0, copperHave);
            return;
        }

        class_1799 target = this.inv.method_5438(0);
        if (target.method_7960()) {
            setProp(P_STATUS, ST_NO_ITEM);
            setProp(P_OPENED, 0);
            setProp(P_MAX_SOCKETS, 0);
            setProp(P_USED, 0);
            setProp(P_MAX_ATT, SocketOpenService.FIXED_SOCKET_ATTEMPTS_MAX);
            setProp(P_GEMS, 0);
            setProp(P_INSERT_REASON, INS_NO_ITEM);

            clearNeeds();
            syncCopper(serverPlayer, 0, copperHave);
            return;
        }

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) {
            setProp(P_STATUS, ST_NOT_RPG);
            setProp(P_OPENED, 0);
            setProp(P_MAX_SOCKETS, 0);
            setProp(P_USED, 0);
            setProp(P_MAX_ATT, SocketOpenService.FIXED_SOCKET_ATTEMPTS_MAX);
            setProp(P_GEMS, 0);
            setProp(P_INSERT_REASON, INS_NOT_RPG_ITEM);

            clearNeeds();
            syncCopper(serverPlayer, 0, copperHave);
            return;
        }

        // Without rarity config the station stays idle, so button 0 is refused, but the insert
        // reason is still computed because it does not depend on rarities.
        ItemsConfigModels.RaritiesConfig raritiesCfg = ItemsConfigStore.rarities();
        if (raritiesCfg == null || raritiesCfg.rarities() == null) {
            setProp(P_STATUS, ST_IDLE);
            setProp(P_INSERT_REASON, computeInsertReason());

            clearNeeds();
            syncCopper(serverPlayer, 0, copperHave);
            return;
        }

        ItemRpgData data = dataOpt.get();
        // Item levels below 1 are treated as 1; for example level 0 is priced and counted like
        // level 1.
        int itemLevel = Math.max(1, data.itemLevel());
        int materialTier = UpgradeMaterialCostService.requiredTierIndex(itemLevel);

        setProp(P_CHISEL_TIER, materialTier);
        setProp(P_CORE_TIER, materialTier);

        // Material counts are redone here with the real item level, since usable materials depend
        // on it.
        refreshHaveFromInventory(serverPlayer, itemLevel);

        ItemsConfigModels.RarityDef rarityDef = raritiesCfg.rarities().get(data.rarity());
        // clearNeeds here also zeroes the tier properties written just above.
        if (rarityDef == null) {
            setProp(P_STATUS, ST_IDLE);
            setProp(P_INSERT_REASON, computeInsertReason());

            clearNeeds();
            syncCopper(serverPlayer, 0, copperHave);
            return;
        }

        // A missing socket record counts as nothing opened, used or inserted, and negative stored
        // counts are read as 0.
        int opened = (data.sockets() != null) ? Math.max(0, data.sockets().opened()) : 0;
        int used = (data.sockets() != null) ? Math.max(0, data.sockets().attemptsUsed()) : 0;
        int gems = (data.sockets() != null && data.sockets().gems() != null) ? data.sockets().gems().size() : 0;

        int maxSockets = Math.max(0, rarityDef.maxSockets());
        int maxAtt = SocketOpenService.FIXED_SOCKET_ATTEMPTS_MAX;

        setProp(P_OPENED, opened);
        setProp(P_MAX_SOCKETS, maxSockets);
        setProp(P_USED, used);
        setProp(P_MAX_ATT, maxAtt);
        setProp(P_GEMS, gems);

        int chanceBp = SocketOpenService.peekChanceBp(target);
        setProp(P_CHANCE_BP, chanceBp);

        // Costs come from the stack as it sits in slot 0; only chisel and core entries of the item
        // list are shown.
        SocketOpenService.PayCost pay = SocketOpenService.computeCostForUi(target);

        long copperNeed = Math.max(0L, pay.copper());
        int chiselNeed = countItem(pay.items(), CHISEL_ID);
        int coreNeed = countItem(pay.items(), CORE_ID);

        setProp(P_CHISEL_NEED, chiselNeed);
        setProp(P_CORE_NEED, coreNeed);

        // Checks run in a fixed order: socket limit, then attempts, then materials, then copper.
        // For example, with opened 2 and maxSockets 2 the status is ST_MAX even when materials are
        // missing, and with chiselNeed 3 but chisel have 2 it is ST_NO_MATS before copper is
        // looked at.
        int status = ST_READY;
        boolean canOpenMore = opened < maxSockets;
        boolean hasAttempts = used < maxAtt;

        if (!canOpenMore) status = ST_MAX;
        else if (!hasAttempts) status = ST_NO_ATT;
        else {
            int chHave = getProp(P_CHISEL_HAVE);
            int coHave = getProp(P_CORE_HAVE);

            // A need of 0 skips its check, so an item with no core cost is never blocked for lack
            // of cores.
            if ((chiselNeed > 0 && chHave < chiselNeed) || (coreNeed > 0 && coHave < coreNeed)) {
                status = ST_NO_MATS;
            } else if (copperNeed > 0 && copperHave < copperNeed) {
                status = ST_NO_MONEY;
            }
        }

        setProp(P_STATUS, status);
        setProp(P_INSERT_REASON, computeInsertReason());

        // Copper is synced last so the client receives the need that matches the status just set.
        syncCopper(serverPlayer, copperNeed, copperHave);
    }

    /**
     * Requires at least one restorer and something to restore: an opened socket, an inserted gem
     * or a used attempt, all taken from the last recompute.
     */
    private boolean canRestore(class_3222 serverPlayer) {
        return getProp(P_RESTORE_HAVE) > 0 && (uiOpened() > 0 || uiGems() > 0 || uiAttemptsUsed() > 0);
    }

    /**
     * Publishes the current insert reason and reports whether it is INS_READY.
     */
    private boolean canInsertGem() {
        int reason = computeInsertReason();
        setProp(P_INSERT_REASON, reason);
        return reason == INS_READY;
    }

    /**
     * Cheap local checks run first and return their own codes; only when the gem slot is filled
     * and a socket is free is GemSocketService consulted. For example, opened 2 with 2 gems, or
     * opened 0, gives INS_NO_FREE_SOCKET.
     */
    private int computeInsertReason() {
        class_1799 target = this.inv.method_5438(0);
        class_1799 gem = this.inv.method_5438(1);

        if (target.method_7960()) return INS_NO_ITEM;
        if (gem.method_7960()) return INS_NO_GEM;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return INS_NOT_RPG_ITEM;

        ItemRpgData data = dataOpt.get();
        int opened = (data.sockets() != null) ? Math.max(0, data.sockets().opened()) : 0;
        int gems = (data.sockets() != null && data.sockets().gems() != null) ? data.sockets().gems().size() : 0;
        if (opened <= gems) return INS_NO_FREE_SOCKET;

        GemSocketService.PreviewResult preview = GemSocketService.previewInsert(gem, target);
        return mapInsertReason(preview.reason());
    }

    /**
     * Null, blank or "ok" mean ready; two service reasons share INS_INVALID_ITEM_TYPE, and any
     * string not listed becomes INS_UNKNOWN.
     */
    private int mapInsertReason(String reason) {
        if (reason == null || reason.isBlank() || "ok".equals(reason)) return INS_READY;

        return switch (reason) {
            case "no_item_target" -> INS_NO_ITEM;
            case "no_gem" -> INS_NO_GEM;
            case "no_free_socket" -> INS_NO_FREE_SOCKET;
            case "not_rpg_item" -> INS_NOT_RPG_ITEM;
            case "gem_not_rolled" -> INS_GEM_NOT_ROLLED;
            case "unknown_gem" -> INS_INVALID_GEM;
            case "invalid_gem_tier" -> INS_INVALID_TIER;
            case "duplicate_gem_stat" -> INS_DUPLICATE_GEM_STAT;
            case "duplicate_stats_in_gem" -> INS_DUPLICATE_STATS_IN_GEM;
            case "invalid_item_type", "no_base_tier" -> INS_INVALID_ITEM_TYPE;
            case "gem_not_allowed_for_item_type" -> INS_NOT_ALLOWED_FOR_ITEM;
            default -> INS_UNKNOWN;
        };
    }

    /**
     * The hub is checked again because this runs after the delay and the player may have left the
     * station.
     */
    private int doOpen(class_3222 serverPlayer) {
        if (!RpgHubScreenGuard.canUseStation(serverPlayer)) {
            RpgHubScreenGuard.sendNotInHubMessage(serverPlayer);
            return RES_NONE;
        }

        class_1799 target = this.inv.method_5438(0);
        if (target.method_7960()) return RES_NONE;

        SocketOpenService.Result res = SocketOpenService.tryOpen(serverPlayer, target, serverPlayer.method_59922());
        // The commit runs whether or not the open succeeded, so whatever tryOpen wrote to the
        // stack is saved in both cases.
        commitTargetStack(serverPlayer);
        return res.ok() ? RES_SUCCESS : RES_FAIL;
    }

    /**
     * Mirrors doOpen with the attempt restore service, again committing the stack on success or
     * failure.
     */
    private int doRestore(class_3222 serverPlayer) {
        if (!RpgHubScreenGuard.canUseStation(serverPlayer)) {
            RpgHubScreenGuard.sendNotInHubMessage(serverPlayer);
            return RES_NONE;
        }

        class_1799 target = this.inv.method_5438(0);
        if (target.method_7960()) return RES_NONE;

        SocketAttemptRestoreService.Result res = SocketAttemptRestoreService.tryRestore(serverPlayer, target);
        commitTargetStack(serverPlayer);
        return res.ok() ? RES_SUCCESS : RES_FAIL;
    }

    /**
     * Runs without delay; an empty target or gem slot sets the matching reason and leaves both
     * stacks untouched.
     */
    private int doInsertGem(class_3222 serverPlayer) {
        if (!RpgHubScreenGuard.canUseStation(serverPlayer)) {
            RpgHubScreenGuard.sendNotInHubMessage(serverPlayer);
            return RES_NONE;
        }

        class_1799 target = this.inv.method_5438(0);
        if (target.method_7960()) {
            setProp(P_INSERT_REASON, INS_NO_ITEM);
            return RES_NONE;
        }

        class_1799 gem = this.inv.method_5438(1);
        if (gem.method_7960()) {
            setProp(P_INSERT_REASON, INS_NO_GEM);
            return RES_NONE;
        }

        GemSocketService.previewInsert(gem, target);

        GemSocketService.Result res = GemSocketService.tryInsertGem(serverPlayer, gem, target);
        // The reason from the real insert replaces the earlier preview reason so the screen
        // explains this attempt's outcome.
        setProp(P_INSERT_REASON, mapInsertReason(res.reason()));
        commitTargetStack(serverPlayer);
        return res.ok() ? RES_SUCCESS : RES_FAIL;
    }

    /**
     * Sums counts of entries whose item equals id, skipping null entries and null ids and treating
     * negative counts as 0; for example chisel 2, core 1, chisel 3 gives 5 for the chisel id.
     */
    private static int countItem(List<ItemsConfigModels.ItemCost> items, String id) {
        if (items == null) return 0;
        int total = 0;
        for (ItemsConfigModels.ItemCost c : items) {
            if (c == null) continue;
            if (c.item() == null) continue;
            if (id.equals(c.item())) total += Math.max(0, c.count());
        }
        return total;
    }

    /**
     * Marks the screen inventory changed, lets RpgItemStackCommitService process the target stack,
     * then pushes updates for this handler, the player's current handler and the player's own
     * inventory handler.
     */
    private void commitTargetStack(class_3222 player) {
        this.inv.method_5431();
        RpgItemStackCommitService.afterRpgWrite(player, this.inv.method_5438(0));

        this.method_7623();
        if (player.field_7512 != null) player.field_7512.method_7623();

        player.field_7498.method_7623();
    }

    /**
     * Returns true for any player; station access is enforced by the hub guard in the action paths
     * instead.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * Shift-click move. Stacks from the two screen slots go to the player's storage through the
     * shared support, and stacks from player slots go to slot 0 or slot 1. When nothing moves, an
     * empty stack is returned, which ends the move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot != null && slot.method_7681()) {
            class_1799 original = slot.method_7677();
            newStack = original.method_7972();

            if (slotIndex < 2) {
                boolean moved = ExtendedInventoryHandlerSupport.moveIntoPlayerStorage(player, original);
                if (!moved) return class_1799.field_8037;
            } else {
                // RPG items go to the target slot, anything else to the gem slot
                if (ItemRpgNbt.read(original).isPresent()) {
                    if (!this.method_7616(original, 0, 1, false)) return class_1799.field_8037;
                } else {
                    if (!this.method_7616(original, 1, 2, false)) return class_1799.field_8037;
                }
            }

            // Both branches reach DirtyingSlot.method_7668 for the screen slots, so a quick move
            // out of them also triggers a recompute.
            if (original.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();

            slot.method_7667(player, original);
        }

        return newStack;
    }

    /**
     * Slot with its own insert rule and stack limit that recomputes the UI on the server each time
     * it is marked changed.
     */
    private final class DirtyingSlot extends class_1735 {
        private final Predicate<class_1799> canInsertFn;
        private final int maxCount;

        private DirtyingSlot(class_1263 inv, int index, int x, int y, Predicate<class_1799> canInsertFn, int maxCount) {
            super(inv, index, x, y);
            // A null rule is replaced by one that accepts every stack.
            this.canInsertFn = (canInsertFn != null) ? canInsertFn : stack -> true;
            this.maxCount = maxCount;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return canInsertFn.test(stack);
        }

        @Override
        public int method_7675() {
            return maxCount;
        }

        @Override
        public void method_7668() {
            super.method_7668();
            class_1661 playerInventory = SocketGemScreenHandler.this.tryGetPlayerInventory();
            if (playerInventory == null) return;
            if (!(playerInventory.field_7546 instanceof class_3222)) return;
            SocketGemScreenHandler.this.recomputeUi(playerInventory);
        }

        /**
         * Routes this set through method_7668 as well, so stack changes made through it still
         * refresh the UI.
         */
        @Override
        public void method_53512(class_1799 stack) {
            super.method_53512(stack);
            this.method_7668();
        }
    }

    /**
     * Factory used to open the station: the opening data is a fresh SocketGemOpenData built with
     * no arguments, and the menu comes from the two-argument constructor.
     */
    public static ExtendedScreenHandlerFactory<SocketGemOpenData> factory(class_2561 title) {
        return new ExtendedScreenHandlerFactory<>() {
            @Override
            public SocketGemOpenData getScreenOpeningData(class_3222 player) {
                return new SocketGemOpenData();
            }

            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                return new SocketGemScreenHandler(syncId, inv);
            }
        };
    }

    @Override
    public int quarito$getInventoryPage() {
        return quarito$page;
    }

    /**
     * Clamps the page to 0..2 (for example 5 becomes 2, -1 becomes 0) and relays out the slots
     * only when the page actually changes.
     */
    @Override
    public void quarito$setInventoryPage(int page) {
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
     * Slot index ranges are taken from the layout built in the constructor.
     */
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

    /**
     * The extended grid shares its origin with the player inventory grid.
     */
    @Override
    public int quarito$getExtendedGridX() {
        return PLAYER_INV_X;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return PLAYER_INV_Y;
    }
}
