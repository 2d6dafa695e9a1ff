/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/HandledScreens. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/screen/ingame/HandledScreens */
public class class_3929 {
    /** register */ public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) { throw new UnsupportedOperationException("stand-in"); }
    /** client/gui/screen/ingame/HandledScreens$Provider */
    public static interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
