/* Stand-in for Minecraft (not the real game): screen/ScreenHandlerType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/ScreenHandlerType */
public final class class_3917<T extends class_1703> {
    /** (not named in the mapping data: infer from use) */ public static final Object field_17326 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_17327 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_18664 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_18665 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_18666 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_18667 = null;
}
