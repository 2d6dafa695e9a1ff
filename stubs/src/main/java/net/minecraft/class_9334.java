/* Stand-in for Minecraft (not the real game): component/DataComponentTypes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/DataComponentTypes */
public class class_9334 {
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_9288> field_49622;
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_9279> field_49628;
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_2561> field_49631;
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_9304> field_49633;
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_9285> field_49636;
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_9280> field_49637;
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_9304> field_49643;
    /** (not named in the mapping data: infer from use) */ public static class_9331<class_9276> field_49650;
    /** (not named in the mapping data: infer from use) */ public static class_9331<Integer> field_50072;
}
