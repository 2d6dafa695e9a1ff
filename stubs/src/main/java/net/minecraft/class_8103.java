/* Stand-in for Minecraft (not the real game): registry/tag/DamageTypeTags. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/tag/DamageTypeTags */
public class class_8103 {
    /** (not named in the mapping data: infer from use) */ public static class_6862<class_8110> field_42241;
    /** (not named in the mapping data: infer from use) */ public static class_6862<class_8110> field_42249;
}
