/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttributes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttributes */
public class class_5134 {
    /** (not named in the mapping data: infer from use) */ public static final Object field_23716 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_23717 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_23718 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_23719 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_23721 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_23723 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_23724 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_45124 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_47760 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_47761 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49077 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49078 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_49079 = null;
}
