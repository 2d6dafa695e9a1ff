/* Stand-in for Minecraft (not the real game): item/Items. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/Items */
public class class_1802 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_18138 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8069 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8187 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8503 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8550 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8560 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8578 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8598 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8705 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8807 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8814 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_8884 = null;
}
