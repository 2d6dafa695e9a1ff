/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttributes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttributes */
public class class_5134 {
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_23716;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_23717;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_23718;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_23719;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_23721;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_23723;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_23724;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_45124;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_47760;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_47761;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_49077;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_49078;
    /** (not named in the mapping data: infer from use) */ public static class_6880<class_1320> field_49079;
}
