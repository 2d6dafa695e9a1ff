/* Stand-in for Minecraft (not the real game): screen/ScreenHandlerType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/ScreenHandlerType */
public class class_3917<T extends class_1703> {
    private final class_3917.class_3918<T> factory;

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

    /** (not named in the mapping data: infer from use) */ public static class_3917<class_1707> field_17326;
    /** (not named in the mapping data: infer from use) */ public static class_3917<class_1716> field_17327;
    /** (not named in the mapping data: infer from use) */ public static class_3917<class_1707> field_18664;
    /** (not named in the mapping data: infer from use) */ public static class_3917<class_1707> field_18665;
    /** (not named in the mapping data: infer from use) */ public static class_3917<class_1707> field_18666;
    /** (not named in the mapping data: infer from use) */ public static class_3917<class_1707> field_18667;
}
