/*
 * Saves a server player's inventory in a snapshot and writes it back with restore. The snapshot
 * holds the three vanilla lists, the selected slot, the extended inventory when the player is an
 * ExtendedInventoryHolder, and five named accessory slots. Accessory access works only through
 * reflection by method name. Any failed lookup or call falls back to null, an empty map, an empty
 * stack or 0, so without a matching accessories API those steps do nothing. Every stored stack
 * passes through method_7972 both when captured and when restored, so restore never hands the
 * stored stacks themselves to the live inventory. captureAndClearTrackedAccessories captures first
 * and then empties the tracked slots.
 */
package quarito.death;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryHolder;

public final class DeathInventorySnapshot {
  private final List<class_1799> main;
  private final List<class_1799> armor;
  private final List<class_1799> offHand;
  private final List<class_1799> extended;
  /**
   * One entry per tracked accessory slot index, holding both its normal and cosmetic stack.
   */
  private final List<AccessorySlotSnapshot> accessories;
  private final int selectedSlot;
  /**
   * Stays 0 when the player is not an ExtendedInventoryHolder at capture time.
   */
  private final int unlockedExtendedSlots;

  private DeathInventorySnapshot(
    List<class_1799> main,
    List<class_1799> armor,
    List<class_1799> offHand,
    List<class_1799> extended,
    List<AccessorySlotSnapshot> accessories,
    int selectedSlot,
    int unlockedExtendedSlots
  ) {
    this.main = main;
    this.armor = armor;
    this.offHand = offHand;
    this.extended = extended;
    this.accessories = accessories;
    this.selectedSlot = selectedSlot;
    this.unlockedExtendedSlots = unlockedExtendedSlots;
  }

  public static DeathInventorySnapshot captureAndClearTrackedAccessories(class_3222 player) {
    // Capture must come before the clear, or the snapshot would record the already-emptied slots.
    DeathInventorySnapshot snapshot = capture(player);
    clearTrackedAccessories(player);
    return snapshot;
  }

  private static void clearTrackedAccessories(class_3222 player) {
    Object capability = getAccessoriesCapability(player);
    if (capability == null) {
      return;
    }

    updateAccessoryContainers(capability);
    for (Object container : getAccessoryContainers(capability).values()) {
      String slotName = getString(container, "getSlotName");
      // A blank name means getSlotName failed or returned a non-string, so that container is
      // skipped along with untracked slots.
      if (slotName.isBlank() || !shouldTrackAccessorySlot(slotName)) {
        continue;
      }

      // If getSize fails, this is 0 and the loop clears nothing.
      int size = getInt(container, "getSize");
      Object accessoriesInventory = invokeNoArgs(container, "getAccessories");
      Object cosmeticInventory = invokeNoArgs(container, "getCosmeticAccessories");
      // Both the normal and the cosmetic inventory are emptied at each index; a null inventory is
      // skipped inside setInferredStack.
      for (int index = 0; index < size; index++) {
        setInferredStack(accessoriesInventory, index, class_1799.field_8037);
        setInferredStack(cosmeticInventory, index, class_1799.field_8037);
      }

      invokeNoArgs(container, "markChanged");
    }

    updateAccessoryContainers(capability);
  }

  public static DeathInventorySnapshot capture(class_3222 player) {
    class_1661 inventory = player.method_31548();
    List<class_1799> mainCopy = copyList(inventory.field_7547);
    List<class_1799> armorCopy = copyList(inventory.field_7548);
    List<class_1799> offHandCopy = copyList(inventory.field_7544);

    List<class_1799> extendedCopy = new ArrayList<>();
    int unlockedSlots = 0;
    if (player instanceof ExtendedInventoryHolder holder) {
      ExtendedInventoryData extendedInventory = holder.quarito$getExtendedInventory();
      unlockedSlots = extendedInventory.getUnlockedSlots();
      // Copies all TOTAL_SIZE slots, not just the unlocked ones, so items in locked slots are kept
      // too.
      for (int i = 0; i < ExtendedInventoryData.TOTAL_SIZE; i++) {
        extendedCopy.add(extendedInventory.method_5438(i).method_7972());
      }
    }

    return new DeathInventorySnapshot(mainCopy, armorCopy, offHandCopy, extendedCopy, captureAccessories(player), inventory.field_7545, unlockedSlots);
  }

  public void restore(class_3222 player) {
    class_1661 inventory = player.method_31548();
    // Target sizes decide the loop: a shorter snapshot list pads with field_8037, and a longer one
    // has its extra entries ignored.
    restoreList(inventory.field_7547, main);
    restoreList(inventory.field_7548, armor);
    restoreList(inventory.field_7544, offHand);
    inventory.field_7545 = selectedSlot;
    inventory.method_5431();

    if (player instanceof ExtendedInventoryHolder holder) {
      ExtendedInventoryData extendedInventory = holder.quarito$getExtendedInventory();
      extendedInventory.method_5448();
      extendedInventory.setUnlockedSlots(unlockedExtendedSlots);
      // The bound is the smaller of the two sizes. A snapshot taken from a non-holder player has
      // an empty list, so no stacks are written and the unlocked count becomes 0.
      for (int i = 0; i < extended.size() && i < ExtendedInventoryData.TOTAL_SIZE; i++) {
        extendedInventory.method_5447(i, extended.get(i).method_7972());
      }
      extendedInventory.method_5431();
    }

    // Accessories go last, after the vanilla and extended inventories have been written.
    restoreAccessories(player, accessories);
  }

  private static List<AccessorySlotSnapshot> captureAccessories(class_3222 player) {
    List<AccessorySlotSnapshot> result = new ArrayList<>();
    Object capability = getAccessoriesCapability(player);
    if (capability == null) {
      return result;
    }

    updateAccessoryContainers(capability);
    for (Object container : getAccessoryContainers(capability).values()) {
      String slotName = getString(container, "getSlotName");
      if (slotName.isBlank() || !shouldTrackAccessorySlot(slotName)) {
        continue;
      }

      int size = getInt(container, "getSize");
      Object accessoriesInventory = invokeNoArgs(container, "getAccessories");
      Object cosmeticInventory = invokeNoArgs(container, "getCosmeticAccessories");
      for (int index = 0; index < size; index++) {
        // A container named "ring" with size 2 yields two entries, ring/0 and ring/1.
        result.add(new AccessorySlotSnapshot(
          slotName,
          index,
          getInferredStack(accessoriesInventory, index).method_7972(),
          getInferredStack(cosmeticInventory, index).method_7972()
        ));
      }
    }

    return result;
  }

  private static void restoreAccessories(class_3222 player, List<AccessorySlotSnapshot> snapshots) {
    Object capability = getAccessoriesCapability(player);
    if (capability == null) {
      return;
    }

    updateAccessoryContainers(capability);
    Map<String, Object> containers = getAccessoryContainers(capability);
    for (AccessorySlotSnapshot snapshot : snapshots) {
      // Entries are matched by the map key; a slot name not present now drops that entry.
      Object container = containers.get(snapshot.slotName());
      if (container == null) {
        continue;
      }

      int size = getInt(container, "getSize");
      // Guards against a slot that shrank since capture: captured index 2 with a current size of 2
      // is skipped.
      if (snapshot.index() < 0 || snapshot.index() >= size) {
        continue;
      }

      setInferredStack(invokeNoArgs(container, "getAccessories"), snapshot.index(), snapshot.accessory().method_7972());
      setInferredStack(invokeNoArgs(container, "getCosmeticAccessories"), snapshot.index(), snapshot.cosmetic().method_7972());
      // markChanged runs once for each restored entry, not once per container.
      invokeNoArgs(container, "markChanged");
    }

    updateAccessoryContainers(capability);
  }

  private static boolean shouldTrackAccessorySlot(String slotName) {
    // Exact, case-sensitive names; any other accessory slot is neither captured, cleared nor
    // restored.
    return slotName.equals("spell_quiver") || slotName.equals("spell_book") || slotName.equals("spell_trinket") || slotName.equals("ring") || slotName.equals("necklace");
  }

  private static Object getAccessoriesCapability(class_3222 player) {
    try {
      // getMethod finds only public methods, inherited ones included. Any failure returns null,
      // which makes capture, clear and restore skip every accessory step.
      Method method = player.getClass().getMethod("accessoriesCapability");
      return method.invoke(player);
    } catch (Exception ignored) {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> getAccessoryContainers(Object capability) {
    try {
      Method method = capability.getClass().getMethod("getContainers");
      Object value = method.invoke(capability);
      // A non-Map result becomes an empty map; the cast is unchecked, so keys are assumed to be
      // strings.
      return value instanceof Map<?, ?> map ? (Map<String, Object>) map : Map.of();
    } catch (Exception ignored) {
      return Map.of();
    }
  }

  private static void updateAccessoryContainers(Object capability) {
    invokeNoArgs(capability, "updateContainers");
  }

  private static Object invokeNoArgs(Object target, String methodName) {
    if (target == null) {
      return null;
    }

    try {
      // Any failure returns null, including a missing method, an access problem or an exception
      // thrown by the target, which reflection wraps.
      Method method = target.getClass().getMethod(methodName);
      return method.invoke(target);
    } catch (Exception ignored) {
      return null;
    }
  }

  private static String getString(Object target, String methodName) {
    Object value = invokeNoArgs(target, methodName);
    // A non-string or null result becomes "", which callers treat as an unnamed slot.
    return value instanceof String string ? string : "";
  }

  private static int getInt(Object target, String methodName) {
    Object value = invokeNoArgs(target, methodName);
    // A non-Integer or null result becomes 0, which makes callers' loops and range checks reject
    // every index.
    return value instanceof Integer integer ? integer : 0;
  }

  private static class_1799 getInferredStack(Object inventory, int index) {
    if (inventory == null) {
      return class_1799.field_8037;
    }

    // getStack is tried first; an empty result, from the slot itself or from a failed call, falls
    // through to method_5438, whose answer is returned as is.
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

  private static void setInferredStack(Object inventory, int index, class_1799 stack) {
    if (inventory == null) {
      return;
    }

    // setStack is tried first; only if it cannot be found or invoked is method_5447 tried, and
    // that second call's failure is ignored.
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

  private static List<class_1799> copyList(List<class_1799> source) {
    List<class_1799> copy = new ArrayList<>(source.size());
    for (class_1799 stack : source) {
      // Each element passes through method_7972, so later changes to the live stacks do not reach
      // the snapshot.
      copy.add(stack.method_7972());
    }
    return copy;
  }

  private static void restoreList(List<class_1799> target, List<class_1799> source) {
    for (int i = 0; i < target.size(); i++) {
      class_1799 stack = i < source.size() ? source.get(i).method_7972() : class_1799.field_8037;
      target.set(i, stack);
    }
  }

  /**
   * The index is relative to its named container; accessory and cosmetic are stored side by side
   * for the same index.
   */
  private record AccessorySlotSnapshot(String slotName, int index, class_1799 accessory, class_1799 cosmetic) {
  }
}
