/* Stand-in for Minecraft (not the real game): item/Items. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/Items */
public class class_1802 {
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_18138;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8069;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8187;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8503;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8550;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8560;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8578;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8598;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8705;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8807;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8814;
    /** (not named in the mapping data: infer from use) */ public static class_1792 field_8884;
}
