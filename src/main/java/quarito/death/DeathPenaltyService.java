/*
 * Applies a death penalty to a server player. It takes 20% of copper and 25% of level XP, and
 * strips forbidden portable containers from every scanned inventory area. It then cuts items in
 * the non-hotbar main slots and the unlocked extended slots. apply runs these steps in a fixed
 * order, sends one chat line per non-zero loss, and marks the inventories changed. Accessory
 * containers are reached only by reflection on method names, and every reflective failure
 * collapses to null, an empty map, zero or false, so the rest of the penalty still runs without
 * that API.
 */
package quarito.death;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1661;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.economy.PlayerMoneyState;
import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryHolder;
import quarito.leveling.LevelData;
import quarito.leveling.LevelService;

public final class DeathPenaltyService {
    /**
     * Each rate is applied through floor, so small amounts can round down to no loss at all.
     */
    private static final double MONEY_LOSS_RATE = 0.20D;
    private static final double XP_LOSS_RATE = 0.25D;
    private static final double ITEM_LOSS_RATE = 0.20D;

    private DeathPenaltyService() {
    }

    /**
     * A null player gets an all-zero Result and nothing is touched. Containers are cleared before
     * penalty slots are gathered, so the percentage cuts run over the slots as they stand after
     * that clearing.
     */
    public static Result apply(class_3222 player) {
        if (player == null) {
            return new Result(0L, 0L, 0, 0);
        }

        long moneyLost = applyMoneyLoss(player);
        long xpLost = applyXpLoss(player);
        ItemPenaltyResult itemResult = applyInventoryPenalty(player);

        sendSummaryMessage(player, moneyLost, xpLost, itemResult);
        // Marks the vanilla, extended and accessory inventories changed once at the end, even when
        // nothing was removed.
        markAllDirty(player);

        return new Result(moneyLost, xpLost, itemResult.destroyedPortableContainers(), itemResult.removedItems());
    }

    /**
     * Returns the copper actually taken. Example: 1234 copper loses floor(246.8) = 246 and 988 is
     * written back. With 4 copper the loss is floor(0.8) = 0, so nothing is written.
     */
    public static long applyMoneyLoss(class_3222 player) {
        long currentCopper = PlayerMoneyState.get(player);
        if (currentCopper <= 0L) {
            return 0L;
        }

        long loss = percentFloor(currentCopper, MONEY_LOSS_RATE);
        if (loss <= 0L) {
            return 0L;
        }

        PlayerMoneyState.set(player, Math.max(0L, currentCopper - loss));
        return loss;
    }

    /**
     * Takes 25% of data.xp and writes the remainder through setCurrentLevelXp; a null LevelData or
     * non-positive XP returns 0. Example: 7 XP loses floor(1.75) = 1 and keeps 6. With 3 XP the
     * loss is floor(0.75) = 0, so nothing is written.
     */
    public static long applyXpLoss(class_3222 player) {
        LevelData data = LevelService.get(player);
        if (data == null) {
            return 0L;
        }

        long currentXp = data.xp;

        if (currentXp <= 0L) {
            return 0L;
        }

        long loss = percentFloor(currentXp, XP_LOSS_RATE);
        if (loss <= 0L) {
            return 0L;
        }

        long newXp = currentXp - loss;

        LevelService.setCurrentLevelXp(player, newXp);

        return loss;
    }

    /**
     * Container removal covers hotbar, armor, offhand, extended and accessory areas. The
     * percentage penalty only gathers main slots from index 9 onward and unlocked extended slots.
     */
    private static ItemPenaltyResult applyInventoryPenalty(class_3222 player) {
        int destroyedPortableContainers = removeForbiddenPortableContainersEverywhere(player);

        List<PenaltySlotRef> penaltySlots = collectPenaltySlots(player);

        if (penaltySlots.isEmpty()) {
            return new ItemPenaltyResult(destroyedPortableContainers, 0);
        }

        int removedItems = applyItemPenalty(penaltySlots);
        return new ItemPenaltyResult(destroyedPortableContainers, removedItems);
    }

    /**
     * Splits non-empty slots by method_7946 into two groups handled differently. Stackable slots
     * each lose a share of their own count. Non-stackable slots lose whole items chosen at random
     * across the group. The total adds item counts from the first group to slot counts from the
     * second.
     */
    private static int applyItemPenalty(List<PenaltySlotRef> slots) {
        int removedItems = 0;

        List<PenaltySlotRef> stackable = new ArrayList<>();
        List<PenaltySlotRef> nonStackable = new ArrayList<>();

        for (PenaltySlotRef ref : slots) {
            class_1799 stack = ref.getStack();
            if (stack.method_7960()) {
                continue;
            }

            if (stack.method_7946()) {
                stackable.add(ref);
            } else {
                nonStackable.add(ref);
            }
        }

        removedItems += applyTwentyPercentPerStack(stackable);
        removedItems += applyTwentyPercentRandomNonStackables(nonStackable);

        return removedItems;
    }

    /**
     * Example: a slot of 64 loses floor(12.8) = 12 and keeps 52. A slot of 4 loses floor(0.8) = 0
     * and is skipped, so any count under 5 is never reduced.
     */
    private static int applyTwentyPercentPerStack(List<PenaltySlotRef> slots) {
        int removedItems = 0;

        for (PenaltySlotRef ref : slots) {
            class_1799 stack = ref.getStack();

            if (stack.method_7960() || !stack.method_7946()) {
                continue;
            }

            int remove = (int) Math.floor(stack.method_7947() * ITEM_LOSS_RATE);
            if (remove <= 0) {
                continue;
            }

            stack.method_7934(remove);
            removedItems += remove;

            // A stack that now satisfies method_7960 is replaced with class_1799.field_8037
            // through setStack. Otherwise the stack was changed by method_7934 without a set, so
            // only the owning inventory is marked changed.
            if (stack.method_7960()) {
                ref.setStack(class_1799.field_8037);
            } else {
                ref.markDirty();
            }
        }

        return removedItems;
    }

    /**
     * Clears floor(20%) of the non-empty slots. Example: 12 slots lose floor(2.4) = 2. With 4 or
     * fewer slots the floor is 0 and nothing is lost.
     */
    private static int applyTwentyPercentRandomNonStackables(List<PenaltySlotRef> refs) {
        if (refs.isEmpty()) {
            return 0;
        }

        List<PenaltySlotRef> pool = new ArrayList<>();
        for (PenaltySlotRef ref : refs) {
            if (!ref.getStack().method_7960()) {
                pool.add(ref);
            }
        }

        int total = pool.size();
        int toRemove = (int) Math.floor(total * ITEM_LOSS_RATE);
        if (toRemove <= 0) {
            return 0;
        }

        // An unseeded Random is created per call, so the slots hit differ between deaths; the
        // first toRemove entries after shuffling are the ones cleared.
        Collections.shuffle(pool, new Random());

        int removed = 0;
        for (int i = 0; i < toRemove && i < pool.size(); i++) {
            PenaltySlotRef ref = pool.get(i);
            ref.setStack(class_1799.field_8037);
            ref.markDirty();
            removed++;
        }

        return removed;
    }

    private static String getPenaltyFamilyKey(class_1799 stack) {
        class_1792 item = stack.method_7909();

        if (item instanceof class_1829) {
            return "weapon:sword";
        }
        if (item instanceof class_1743) {
            return "tool_or_weapon:axe";
        }
        if (item instanceof class_1810) {
            return "tool:pickaxe";
        }
        if (item instanceof class_1821) {
            return "tool:shovel";
        }
        if (item instanceof class_1794) {
            return "tool:hoe";
        }
        if (item instanceof class_1753) {
            return "weapon:bow";
        }
        if (item instanceof class_1764) {
            return "weapon:crossbow";
        }
        if (item instanceof class_1835) {
            return "weapon:trident";
        }
        if (item instanceof class_1738 armorItem) {
            return "armor:" + armorItem.method_7685().method_5923();
        }

        return item.getClass().getName();
    }

    /**
     * Non-positive value or rate gives 0. Otherwise the product is floored, which for positive
     * inputs drops the fraction.
     */
    private static long percentFloor(long value, double rate) {
        if (value <= 0L || rate <= 0.0D) {
            return 0L;
        }
        return (long) Math.floor(value * rate);
    }

    /**
     * This count feeds the container message and Result separately from removedItems.
     */
    private static int removeForbiddenPortableContainersEverywhere(class_3222 player) {
        int removed = 0;

        removed += removeForbiddenFromVanillaMain(player);
        removed += removeForbiddenFromArmor(player);
        removed += removeForbiddenFromOffhand(player);
        removed += removeForbiddenFromExtended(player);
        removed += removeForbiddenFromTrinkets(player);
        removed += removeForbiddenFromAccessories(player);

        return removed;
    }

    /**
     * Scans every entry of field_7547, including indices 0–8 that the item penalty skips. Matches
     * are overwritten directly without marking the inventory changed; markAllDirty does that at
     * the end of apply.
     */
    private static int removeForbiddenFromVanillaMain(class_3222 player) {
        class_1661 inventory = player.method_31548();
        int removed = 0;

        for (int i = 0; i < inventory.field_7547.size(); i++) {
            class_1799 stack = inventory.field_7547.get(i);
            if (PortableContainerDetector.isForbiddenPortableContainer(stack)) {
                inventory.field_7547.set(i, class_1799.field_8037);
                removed++;
            }
        }

        return removed;
    }

    /**
     * Same scan over field_7548.
     */
    private static int removeForbiddenFromArmor(class_3222 player) {
        class_1661 inventory = player.method_31548();
        int removed = 0;

        for (int i = 0; i < inventory.field_7548.size(); i++) {
            class_1799 stack = inventory.field_7548.get(i);
            if (PortableContainerDetector.isForbiddenPortableContainer(stack)) {
                inventory.field_7548.set(i, class_1799.field_8037);
                removed++;
            }
        }

        return removed;
    }

    /**
     * Same scan over field_7544.
     */
    private static int removeForbiddenFromOffhand(class_3222 player) {
        class_1661 inventory = player.method_31548();
        int removed = 0;

        for (int i = 0; i < inventory.field_7544.size(); i++) {
            class_1799 stack = inventory.field_7544.get(i);
            if (PortableContainerDetector.isForbiddenPortableContainer(stack)) {
                inventory.field_7544.set(i, class_1799.field_8037);
                removed++;
            }
        }

        return removed;
    }

    /**
     * Only slots below getUnlockedSlots are checked; a player without an extended inventory
     * contributes 0.
     */
    private static int removeForbiddenFromExtended(class_3222 player) {
        ExtendedInventoryData extended = getExtended(player);
        if (extended == null) {
            return 0;
        }

        int removed = 0;
        for (int i = 0; i < extended.getUnlockedSlots(); i++) {
            class_1799 stack = extended.method_5438(i);
            if (PortableContainerDetector.isForbiddenPortableContainer(stack)) {
                extended.method_5447(i, class_1799.field_8037);
                removed++;
            }
        }

        return removed;
    }

    private static int removeForbiddenFromTrinkets(class_3222 player) {
        return 0;
    }

    /**
     * Refreshes the containers before reading them, and again afterwards only if something was
     * removed. Each container yields two inventories, regular and cosmetic, and both are scanned
     * with the container's size.
     */
    private static int removeForbiddenFromAccessories(class_3222 player) {
        Object capability = getAccessoriesCapability(player);
        if (capability == null) {
            return 0;
        }

        updateAccessoryContainers(capability);

        int removed = 0;
        for (Object container : getAccessoryContainers(capability).values()) {
            removed += removeForbiddenFromAccessoryInventory(
                    invokeNoArgs(container, "getAccessories"),
                    container
            );
            removed += removeForbiddenFromAccessoryInventory(
                    invokeNoArgs(container, "getCosmeticAccessories"),
                    container
            );
        }

        if (removed > 0) {
            updateAccessoryContainers(capability);
        }

        return removed;
    }

    /**
     * Size comes from getSize and falls back to 0 when the call fails or returns a non-Integer, in
     * which case nothing is scanned. A null inventory reads as class_1799.field_8037 at every
     * index. markChanged runs only when at least one stack was cleared.
     */
    private static int removeForbiddenFromAccessoryInventory(Object inventory, Object container) {
        int size = getInt(container, "getSize");
        int removed = 0;

        for (int i = 0; i < size; i++) {
            class_1799 stack = getInferredStack(inventory, i);
            if (PortableContainerDetector.isForbiddenPortableContainer(stack)) {
                setInferredStack(inventory, i, class_1799.field_8037);
                removed++;
            }
        }

        if (removed > 0) {
            invokeNoArgs(container, "markChanged");
        }

        return removed;
    }

    /**
     * Vanilla main slots from index 9 come first, then the unlocked extended slots.
     */
    private static List<PenaltySlotRef> collectPenaltySlots(class_3222 player) {
        List<PenaltySlotRef> result = new ArrayList<>();
        collectVanillaPenaltySlots(player, result);
        collectExtendedPenaltySlots(player, result);
        return result;
    }

    private static void collectVanillaPenaltySlots(class_3222 player, List<PenaltySlotRef> result) {
        class_1661 inventory = player.method_31548();

        // Starts at 9 so the hotbar is never penalized.
        for (int i = 9; i < inventory.field_7547.size(); i++) {
            result.add(PenaltySlotRef.ofVanillaMain(inventory, i));
        }
    }

    private static void collectExtendedPenaltySlots(class_3222 player, List<PenaltySlotRef> result) {
        ExtendedInventoryData extended = getExtended(player);
        if (extended == null) {
            return;
        }

        for (int i = 0; i < extended.getUnlockedSlots(); i++) {
            result.add(PenaltySlotRef.ofExtended(extended, i));
        }
    }

    /**
     * Present only when the player's class implements ExtendedInventoryHolder; every caller treats
     * null as no extended area.
     */
    private static ExtendedInventoryData getExtended(class_3222 player) {
        if (player instanceof ExtendedInventoryHolder holder) {
            return holder.quarito$getExtendedInventory();
        }

        return null;
    }

    private static void markAllDirty(class_3222 player) {
        player.method_31548().method_5431();

        ExtendedInventoryData extended = getExtended(player);
        if (extended != null) {
            extended.method_5431();
        }

        Object capability = getAccessoriesCapability(player);
        if (capability != null) {
            updateAccessoryContainers(capability);
        }
    }

    /**
     * Looks up a public no-argument accessoriesCapability on the player's runtime class. Any
     * failure, including a missing method, yields null, which callers treat as no accessories.
     */
    private static Object getAccessoriesCapability(class_3222 player) {
        try {
            Method method = player.getClass().getMethod("accessoriesCapability");
            return method.invoke(player);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * A non-Map result or any exception gives an empty map, so the container loop does not run.
     * Only the map's values are ever read.
     */
    private static Map<String, Object> getAccessoryContainers(Object capability) {
        try {
            Method method = capability.getClass().getMethod("getContainers");
            Object value = method.invoke(capability);
            return value instanceof Map<?, ?> map ? (Map<String, Object>) map : Map.of();
        } catch (Exception ignored) {
            return Map.of();
        }
    }

    private static void updateAccessoryContainers(Object capability) {
        invokeNoArgs(capability, "updateContainers");
    }

    /**
     * A null target or any exception (missing method, access or invocation failure) returns null.
     * getMethod only finds public methods, inherited ones included.
     */
    private static Object invokeNoArgs(Object target, String methodName) {
        if (target == null) {
            return null;
        }

        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Anything other than an Integer result, including null, maps to 0.
     */
    private static int getInt(Object target, String methodName) {
        Object value = invokeNoArgs(target, methodName);
        return value instanceof Integer integer ? integer : 0;
    }

    /**
     * Tries getStack first. It falls back to method_5438 whenever that result satisfies
     * method_7960. A failed getStack call yields class_1799.field_8037, which is tested the same
     * way.
     */
    private static class_1799 getInferredStack(Object inventory, int index) {
        if (inventory == null) {
            return class_1799.field_8037;
        }

        class_1799 stack = invokeStackGetter(inventory, "getStack", index);
        if (!stack.method_7960()) {
            return stack;
        }

        return invokeStackGetter(inventory, "method_5438", index);
    }

    private static class_1799 invokeStackGetter(Object inventory, String methodName, int index) {
        try {
            Method method = inventory.getClass().getMethod(methodName, int.class);
            Object value = method.invoke(inventory, index);
            return value instanceof class_1799 stack ? stack : class_1799.field_8037;
        } catch (Exception ignored) {
            return class_1799.field_8037;
        }
    }

    /**
     * Falls back to method_5447 only when setStack is missing or throws. If both fail, nothing is
     * reported.
     */
    private static void setInferredStack(Object inventory, int index, class_1799 stack) {
        if (inventory == null) {
            return;
        }

        if (invokeStackSetter(inventory, "setStack", index, stack)) {
            return;
        }

        invokeStackSetter(inventory, "method_5447", index, stack);
    }

    private static boolean invokeStackSetter(Object inventory, String methodName, int index, class_1799 stack) {
        try {
            Method method = inventory.getClass().getMethod(methodName, int.class, class_1799.class);
            method.invoke(inventory, index, stack);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Sends one chat message per non-zero figure, in the order money, XP, containers, items; a
     * death with no losses sends nothing.
     */
    private static void sendSummaryMessage(
            class_3222 player,
            long moneyLost,
            long xpLost,
            ItemPenaltyResult itemResult
    ) {
        if (moneyLost > 0L) {
            player.method_7353(class_2561.method_43470("You lost " + moneyLost + " copper for dying."), false);
        }

        if (xpLost > 0L) {
            player.method_7353(class_2561.method_43470("You lost " + xpLost + " experience for dying."), false);
        }

        if (itemResult.destroyedPortableContainers() > 0) {
            player.method_7353(class_2561.method_43470(
                    itemResult.destroyedPortableContainers() + " forbidden portable containers were destroyed."
            ), false);
        }

        if (itemResult.removedItems() > 0) {
            player.method_7353(class_2561.method_43470(
                    "You lost " + itemResult.removedItems() + " inventory items for dying."
            ), false);
        }
    }

    /**
     * The two int fields count destroyed containers and removed items. removedItems mixes item
     * counts taken from stacks with whole non-stackable slots cleared.
     */
    public record Result(long moneyLostCopper, long xpLost, int destroyedPortableContainers, int removedItems) {
    }

    private record ItemPenaltyResult(int destroyedPortableContainers, int removedItems) {
    }

    /**
     * Points at one slot in either the vanilla field_7547 list or an extended inventory. Each
     * factory sets one inventory field and the matching type, and the switches below read only the
     * field that type selects.
     */
    private record PenaltySlotRef(
            PenaltySlotType type,
            class_1661 vanillaInventory,
            ExtendedInventoryData extendedInventory,
            int index
    ) {
        static PenaltySlotRef ofVanillaMain(class_1661 inventory, int index) {
            return new PenaltySlotRef(PenaltySlotType.VANILLA_MAIN, inventory, null, index);
        }

        static PenaltySlotRef ofExtended(ExtendedInventoryData inventory, int index) {
            return new PenaltySlotRef(PenaltySlotType.EXTENDED, null, inventory, index);
        }

        class_1799 getStack() {
            return switch (type) {
                case VANILLA_MAIN -> vanillaInventory.field_7547.get(index);
                case EXTENDED -> extendedInventory.method_5438(index);
            };
        }

        void setStack(class_1799 stack) {
            switch (type) {
                case VANILLA_MAIN -> vanillaInventory.field_7547.set(index, stack);
                case EXTENDED -> extendedInventory.method_5447(index, stack);
            }
        }

        /**
         * Marks the whole owning inventory changed, not just this slot.
         */
        void markDirty() {
            switch (type) {
                case VANILLA_MAIN -> vanillaInventory.method_5431();
                case EXTENDED -> extendedInventory.method_5431();
            }
        }
    }

    private enum PenaltySlotType {
        VANILLA_MAIN,
        EXTENDED
    }
}
