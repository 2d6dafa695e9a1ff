/* Stand-in for Minecraft (not the real game): registry/Registries. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/Registries */
public class class_7923 {
    /** STATUS_EFFECT */ public static class_2378<class_1291> field_41174;
    /** BLOCK */ public static class_7922<class_2248> field_41175;
    /** ENTITY_TYPE */ public static class_7922<class_1299<?>> field_41177;
    /** ITEM */ public static class_7922<class_1792> field_41178;
    /** SCREEN_HANDLER */ public static class_2378<class_3917<?>> field_41187;
    /** RECIPE_SERIALIZER */ public static class_2378<class_1865<?>> field_41189;
    /** ATTRIBUTE */ public static class_2378<class_1320> field_41190;
}
