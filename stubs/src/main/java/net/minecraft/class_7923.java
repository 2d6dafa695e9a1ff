/* Stand-in for Minecraft (not the real game): registry/Registries. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * registry/Registries. Every registry, static and dynamic (enchantments and damage types, which the
 * real game reads from data), lives for the whole run; standinRegistryManager() reaches them all by key.
 */
public class class_7923 {
    /** STATUS_EFFECT */ public static final class_2378<class_1291> field_41174 = StandinRegistry.create(class_7924.STATUS_EFFECT, null);
    /** BLOCK */ public static final class_7922<class_2248> field_41175 = StandinRegistry.create(class_7924.BLOCK, "minecraft:air");
    /** ENTITY_TYPE */ public static final class_7922<class_1299<?>> field_41177 = StandinRegistry.create(class_7924.field_41266, "minecraft:pig");
    /** ITEM */ public static final class_7922<class_1792> field_41178 = StandinRegistry.create(class_7924.field_41197, "minecraft:air");
    /** SCREEN_HANDLER */ public static final class_2378<class_3917<?>> field_41187 = StandinRegistry.create(class_7924.SCREEN_HANDLER, null);
    /** RECIPE_SERIALIZER */ public static final class_2378<class_1865<?>> field_41189 = StandinRegistry.create(class_7924.RECIPE_SERIALIZER, null);
    /** ATTRIBUTE */ public static final class_2378<class_1320> field_41190 = StandinRegistry.create(class_7924.ATTRIBUTE, null);
    public static final class_2378<class_3414> SOUND_EVENT = StandinRegistry.create(class_7924.SOUND_EVENT, null);
    public static final class_2378<class_2394> PARTICLE_TYPE = StandinRegistry.create(class_7924.PARTICLE_TYPE, null);
    public static final class_2378<class_9331<?>> DATA_COMPONENT_TYPE = StandinRegistry.create(class_7924.DATA_COMPONENT_TYPE, null);
    /** Dynamic in the real game: filled by class_1887's vanilla table. */
    public static final class_2378<class_1887> ENCHANTMENT = StandinRegistry.create(class_7924.field_41265, null);
    /** Dynamic in the real game: filled by the damage types holder (class_8111). */
    public static final class_2378<class_8110> DAMAGE_TYPE = StandinRegistry.create(class_7924.field_42534, null);

    private static final class_5455.class_6890 MANAGER = new class_5455.class_6890() {
        @Override @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<E> reg = (class_2378<E>) StandinRegistry.byKey(key);
            if (reg == null) throw new IllegalStateException("Missing registry: " + key);
            return reg;
        }
        @Override public String toString() { return "StandinRegistryManager"; }
    };

    private static boolean bootstrapped;

    /** The registry manager of every world, server and player (getRegistryManager). */
    public static class_5455.class_6890 standinRegistryManager() { return MANAGER; }

    /**
     * Loads every vanilla holder class so each registers its entries under the vanilla ids: blocks
     * before items (block items), attributes and effects before what names them. Safe to call twice.
     */
    public static synchronized void standinBootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        for (Class<?> holder : new Class<?>[] {
                class_9334.class, class_5134.class, class_1294.class, class_3417.class, class_2398.class, class_8111.class,
                class_1887.class, class_2246.class, class_1802.class, class_1299.class, class_3917.class, StandinRecipes.class}) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
