/* Stand-in for Minecraft (not the real game): block/Blocks. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/Blocks */
public class class_2246 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_10083 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_10105 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_10414 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_10443 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_10485 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_10535 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_10562 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_16329 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_16335 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_16337 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_47336 = null;
}
