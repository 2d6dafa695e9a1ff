/* Stand-in for Minecraft (not the real game): sound/SoundEvents. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** sound/SoundEvents */
public class class_3417 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_14559 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_20613 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_26942 = null;
}
