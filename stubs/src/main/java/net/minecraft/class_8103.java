/* Stand-in for Minecraft (not the real game): registry/tag/DamageTypeTags. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/tag/DamageTypeTags */
public class class_8103 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_42241 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_42249 = null;
}
