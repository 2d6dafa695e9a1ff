/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffects. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffects */
public class class_1294 {
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1291> field_5898;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1291> field_5899;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1291> field_5915;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1291> field_5920;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1291> field_5924;
}
