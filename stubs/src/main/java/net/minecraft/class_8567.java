/* Stand-in for Minecraft (not the real game): loot/context/LootContextParameterSet. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * loot/context/LootContextParameterSet: the world and the named parameters of a loot roll:
 * "this_entity", "origin" (a class_243), "damage_source", "attacking_entity", "direct_attacking_entity",
 * "last_damage_player", "tool", "block_state", plus the luck.
 */
public class class_8567 {
    public static final String THIS_ENTITY = "this_entity", ORIGIN = "origin", DAMAGE_SOURCE = "damage_source",
            ATTACKING_ENTITY = "attacking_entity", DIRECT_ATTACKING_ENTITY = "direct_attacking_entity",
            LAST_DAMAGE_PLAYER = "last_damage_player", TOOL = "tool", BLOCK_STATE = "block_state";

    private final class_3218 world;
    private final java.util.Map<String, Object> parameters;
    private final float luck;

    /** A set with no world and no parameters. */
    public class_8567() { this(null, java.util.Map.of(), 0f); }

    public class_8567(class_3218 world, java.util.Map<String, Object> parameters, float luck) {
        this.world = world;
        this.parameters = java.util.Map.copyOf(parameters);
        this.luck = luck;
    }

    /** getWorld */ public class_3218 method_51863() { return world; }
    /** getLuck */ public float method_51864() { return luck; }
    /** get (null when absent) */ @SuppressWarnings("unchecked") public <T> T standinGet(String name) { return (T) parameters.get(name); }
    /** contains */ public boolean standinHas(String name) { return parameters.containsKey(name); }

    /** loot/context/LootContextParameterSet$Builder */
    public static class Builder {
        private final class_3218 world;
        private final java.util.Map<String, Object> parameters = new java.util.HashMap<>();
        private float luck;

        public Builder(class_3218 world) { this.world = world; }

        /** add (a null value is left out) */ public Builder add(String name, Object value) {
            if (value != null) parameters.put(name, value);
            return this;
        }
        /** luck */ public Builder luck(float luck) {
            this.luck = luck;
            return this;
        }
        public class_8567 build() { return new class_8567(world, parameters, luck); }
    }
}
