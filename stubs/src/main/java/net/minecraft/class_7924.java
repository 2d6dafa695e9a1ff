/* Stand-in for Minecraft (not the real game): registry/RegistryKeys. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/RegistryKeys */
public class class_7924 {
    /** ITEM */ public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.standinOfRegistry(id("item"));
    /** WORLD */ public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.standinOfRegistry(id("dimension"));
    /** ENCHANTMENT */ public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.standinOfRegistry(id("enchantment"));
    /** ENTITY_TYPE */ public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.standinOfRegistry(id("entity_type"));
    /** DAMAGE_TYPE */ public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.standinOfRegistry(id("damage_type"));

    /**
     * From here on the keys use plain field names, while the game's own class names every field
     * field_ with a number, as the keys above do. The registry ids are the vanilla ones.
     */
    public static final class_5321<class_2378<class_2248>> BLOCK = class_5321.standinOfRegistry(id("block"));
    public static final class_5321<class_2378<class_1291>> STATUS_EFFECT = class_5321.standinOfRegistry(id("mob_effect"));
    public static final class_5321<class_2378<class_1320>> ATTRIBUTE = class_5321.standinOfRegistry(id("attribute"));
    public static final class_5321<class_2378<class_3917<?>>> SCREEN_HANDLER = class_5321.standinOfRegistry(id("menu"));
    public static final class_5321<class_2378<class_1865<?>>> RECIPE_SERIALIZER = class_5321.standinOfRegistry(id("recipe_serializer"));
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = class_5321.standinOfRegistry(id("sound_event"));
    public static final class_5321<class_2378<class_2394>> PARTICLE_TYPE = class_5321.standinOfRegistry(id("particle_type"));
    public static final class_5321<class_2378<class_9331<?>>> DATA_COMPONENT_TYPE = class_5321.standinOfRegistry(id("data_component_type"));

    private static class_2960 id(String path) { return class_2960.method_60655("minecraft", path); }
}
