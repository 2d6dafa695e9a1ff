/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffects. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffects */
public class class_1294 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_5898 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_5899 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_5915 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_5920 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_5924 = null;
}
