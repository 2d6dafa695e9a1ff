/* Stand-in for Minecraft (not the real game): registry/tag/DamageTypeTags. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/tag/DamageTypeTags (membership from data/minecraft/tags/damage_type/*.json) */
public class class_8103 {
    /** BYPASSES_ARMOR */ public static final class_6862<class_8110> field_42241 = of("bypasses_armor");
    /** IS_EXPLOSION */ public static final class_6862<class_8110> field_42249 = of("is_explosion");
    public static final class_6862<class_8110> IS_FIRE = of("is_fire");
    public static final class_6862<class_8110> IS_PROJECTILE = of("is_projectile");
    public static final class_6862<class_8110> IS_FALL = of("is_fall");
    public static final class_6862<class_8110> BYPASSES_INVULNERABILITY = of("bypasses_invulnerability");

    private static class_6862<class_8110> of(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }
}
