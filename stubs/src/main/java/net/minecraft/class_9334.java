/* Stand-in for Minecraft (not the real game): component/DataComponentTypes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/DataComponentTypes */
public class class_9334 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_49622 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49628 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49631 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49633 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49636 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49637 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49643 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49650 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_50072 = null;
}
