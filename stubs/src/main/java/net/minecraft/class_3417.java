/* Stand-in for Minecraft (not the real game): sound/SoundEvents. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** sound/SoundEvents */
public class class_3417 {
    /** (not named in the mapping data: infer from use) */ public static class_3414 field_14559;
    /** (not named in the mapping data: infer from use) */ public static class_3414 field_20613;
    /** (not named in the mapping data: infer from use) */ public static class_3414 field_26942;
}
