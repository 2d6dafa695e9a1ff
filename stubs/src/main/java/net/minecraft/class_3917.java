/* Stand-in for Minecraft (not the real game): screen/ScreenHandlerType. Written from the mod's callers.
   The vanilla types register under their vanilla ids when the class loads (class_7923.standinBootstrap loads it). */
package net.minecraft;

/** screen/ScreenHandlerType */
public class class_3917<T extends class_1703> {
    private final class_3917.class_3918<T> factory;

    /**
     * Takes only the factory; Minecraft's type also carries the feature flags that decide whether
     * it is enabled.
     */
    public class_3917(class_3917.class_3918<T> factory) {
        this.factory = factory;
    }

    /** the client-side handler for a screen of this type */
    public T standinCreate(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    /** screen/ScreenHandlerType$Factory */
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }

    /**
     * Only the types below are registered, fewer than Minecraft's, which also has blast furnace,
     * smoker, smithing, lectern and crafter screens among others.
     */
    private static <T extends class_1703> class_3917<T> register(String id, class_3917.class_3918<T> factory) {
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("minecraft", id), new class_3917<>(factory));
    }

    /** GENERIC_9X1 */ public static final class_3917<class_1707> field_18664 = register("generic_9x1", (syncId, inv) -> class_1707.standinCreate(1, syncId, inv));
    /** GENERIC_9X2 */ public static final class_3917<class_1707> field_18665 = register("generic_9x2", (syncId, inv) -> class_1707.standinCreate(2, syncId, inv));
    /** GENERIC_9X3 */ public static final class_3917<class_1707> field_17326 = register("generic_9x3", (syncId, inv) -> class_1707.standinCreate(3, syncId, inv));
    /** GENERIC_9X4 */ public static final class_3917<class_1707> field_18666 = register("generic_9x4", (syncId, inv) -> class_1707.standinCreate(4, syncId, inv));
    /** GENERIC_9X5 */ public static final class_3917<class_1707> field_18667 = register("generic_9x5", (syncId, inv) -> class_1707.standinCreate(5, syncId, inv));
    /** GENERIC_9X6 */ public static final class_3917<class_1707> field_17327 = register("generic_9x6", (syncId, inv) -> class_1707.standinCreate(6, syncId, inv));
    /** GENERIC_3X3 */ public static final class_3917<class_1716> field_17328 = register("generic_3x3", class_1716::new);
    /** ANVIL */ public static final class_3917<class_1706> field_17329 = register("anvil", class_1706::new);
    /** BEACON */ public static final class_3917<class_1704> field_17330 = register("beacon", class_1704::new);
    /** BREWING_STAND */ public static final class_3917<class_1708> field_17332 = register("brewing_stand", class_1708::new);
    /** CRAFTING */ public static final class_3917<class_1714> field_17333 = register("crafting", class_1714::new);
    /** ENCHANTMENT */ public static final class_3917<class_1718> field_17334 = register("enchantment", class_1718::new);
    /** FURNACE */ public static final class_3917<class_3858> field_17335 = register("furnace", class_3858::new);
    /** GRINDSTONE */ public static final class_3917<class_3803> field_17336 = register("grindstone", class_3803::new);
    /** HOPPER */ public static final class_3917<class_1722> field_17337 = register("hopper", class_1722::new);
    /** LOOM */ public static final class_3917<class_1726> field_17339 = register("loom", class_1726::new);
    /** MERCHANT */ public static final class_3917<class_1728> field_17340 = register("merchant", class_1728::new);
    /** SHULKER_BOX */ public static final class_3917<class_1733> field_17341 = register("shulker_box", class_1733::new);
    /** CARTOGRAPHY_TABLE */ public static final class_3917<class_3910> field_17343 = register("cartography_table", class_3910::new);
    /** STONECUTTER */ public static final class_3917<class_3971> field_17625 = register("stonecutter", class_3971::new);
}
