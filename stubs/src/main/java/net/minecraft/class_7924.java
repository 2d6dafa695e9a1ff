/* Stand-in for Minecraft (not the real game): registry/RegistryKeys. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/RegistryKeys */
public class class_7924 {
    /** (not named in the mapping data: infer from use) */ public static class_5321<class_2378<class_1792>> field_41197;
    /** WORLD */ public static class_5321<class_2378<class_1937>> field_41223;
    /** (not named in the mapping data: infer from use) */ public static class_5321<class_2378<class_1887>> field_41265;
    /** (not named in the mapping data: infer from use) */ public static class_5321<class_2378<class_1299<?>>> field_41266;
    /** (not named in the mapping data: infer from use) */ public static class_5321<class_2378<class_8110>> field_42534;
}
