/* Stand-in for Minecraft (not the real game): block/Blocks. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/Blocks */
public class class_2246 {
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_10083;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_10105;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_10414;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_10443;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_10485;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_10535;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_10562;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_16329;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_16335;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_16337;
    /** (not named in the mapping data: infer from use) */ public static class_2248 field_47336;
}
