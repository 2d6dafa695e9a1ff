/* Stand-in for Minecraft (not the real game): registry/RegistryKeys. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/RegistryKeys */
public class class_7924 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_41197 = null;
    /** WORLD */ public static class_5321 field_41223;
    /** (not named in the mapping data: infer from use) */ public static final Object field_41265 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_41266 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_42534 = null;
}
