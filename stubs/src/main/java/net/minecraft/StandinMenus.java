/* Stand-in for Minecraft (not the real game): the vanilla screen handlers that the host's blocks open,
   made with the handlers' vanilla constructors (owner C writes the handlers). Until a constructor is in
   the build it is looked up when the block is used, so a missing one fails that use with its name. */
package net.minecraft;

import java.lang.reflect.Constructor;

final class StandinMenus {
    private StandinMenus() {
    }

    /** GenericContainerScreenHandler(type, syncId, playerInventory, inventory, rows) for 1 to 6 rows. */
    static class_1703 genericContainer(int rows, int syncId, class_1661 playerInventory, class_1263 inventory) {
        class_3917<?> type = switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            case 6 -> class_3917.field_17327;
            default -> class_3917.field_17326;
        };
        return construct("class_1707", new Class<?>[] {class_3917.class, int.class, class_1661.class, class_1263.class, int.class},
            type, syncId, playerInventory, inventory, rows);
    }

    /** Generic3x3ContainerScreenHandler(syncId, playerInventory, inventory): dispenser, dropper. */
    static class_1703 generic3x3(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return construct("class_1716", new Class<?>[] {int.class, class_1661.class, class_1263.class}, syncId, playerInventory, inventory);
    }

    /** HopperScreenHandler(syncId, playerInventory, inventory). */
    static class_1703 hopper(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return construct("class_1722", new Class<?>[] {int.class, class_1661.class, class_1263.class}, syncId, playerInventory, inventory);
    }

    /** ShulkerBoxScreenHandler(syncId, playerInventory, inventory). */
    static class_1703 shulkerBox(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return construct("class_1733", new Class<?>[] {int.class, class_1661.class, class_1263.class}, syncId, playerInventory, inventory);
    }

    /** FurnaceScreenHandler(syncId, playerInventory, inventory): the furnace's three slots. */
    static class_1703 furnace(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return construct("class_3858", new Class<?>[] {int.class, class_1661.class, class_1263.class}, syncId, playerInventory, inventory);
    }

    /** CraftingScreenHandler(syncId, playerInventory): the table's 3x3 grid. */
    static class_1703 crafting(int syncId, class_1661 playerInventory) {
        return construct("class_1714", new Class<?>[] {int.class, class_1661.class}, syncId, playerInventory);
    }

    /** AnvilScreenHandler(syncId, playerInventory). */
    static class_1703 anvil(int syncId, class_1661 playerInventory) {
        return construct("class_1706", new Class<?>[] {int.class, class_1661.class}, syncId, playerInventory);
    }

    private static class_1703 construct(String simpleName, Class<?>[] types, Object... args) {
        String name = "net.minecraft." + simpleName;
        Constructor<?> constructor;
        try {
            constructor = Class.forName(name, true, StandinMenus.class.getClassLoader()).getConstructor(types);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The screen handler constructor " + name + describe(types) + " is not in the build", e);
        }
        try {
            return (class_1703) constructor.newInstance(args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(Class<?>[] types) {
        StringBuilder out = new StringBuilder("(");
        for (int i = 0; i < types.length; i++) {
            out.append(i == 0 ? "" : ", ").append(types[i].getSimpleName());
        }
        return out.append(')').toString();
    }
}
