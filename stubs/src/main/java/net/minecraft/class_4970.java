/* Stand-in for Minecraft (not the real game): block/AbstractBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * block/AbstractBlock. Besides the members the mod calls, the host's behaviour of a block lives here as
 * standin* hooks that block subclasses override: using it, the block entity it holds, being placed or
 * replaced, and what it drops.
 */
public abstract class class_4970 {
    protected final class_4970.class_2251 settings;

    protected class_4970(class_4970.class_2251 settings) {
        this.settings = settings;
    }

    /** asItem */ public abstract class_1792 method_8389();

    /** onEntityCollision: an entity inside the block's space (nothing happens for a plain block) */
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    /** scheduledTick: a tick the block asked for through class_1937.standinScheduleTick (nothing for a plain block) */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** The block's properties with their default values; the default state is built from them. */
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
    }

    /** Right click on the block with an empty or unused hand; PASS lets the held item act. */
    public class_1269 standinOnUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** The block entity a newly placed state of this block holds, or null. */
    public class_2586 standinCreateBlockEntity(class_2338 pos, class_2680 state) {
        return null;
    }

    /** The state was just put in the world in place of {@code oldState}. */
    public void standinOnBlockAdded(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState) {
    }

    /** The state is being replaced by {@code newState}; its block entity is still in the world. */
    public void standinOnStateReplaced(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState) {
    }

    /**
     * What breaking the block drops: the block's own item for a vanilla block (their loot tables are not in
     * the resources), but an ore's raw ore (copper 2 to 5 of it), as its loot table gives; nothing for another
     * mod's block (its loot table would say; the mod ships none).
     */
    public List<class_1799> standinDrops(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 breaker) {
        List<class_1799> drops = new ArrayList<>();
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        class_1792 item = method_8389();
        String raw = id == null ? null : RAW_ORES.get(id.toString());
        if (raw != null) {
            int count = raw.equals("minecraft:raw_copper") ? 2 + world.method_8409().method_43048(4) : 1;
            drops.add(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(raw)), count));
        } else if (id != null && "minecraft".equals(id.method_12836()) && item != null && !new class_1799(item).method_7960()) {
            drops.add(new class_1799(item));
        }
        return drops;
    }

    private static final java.util.Map<String, String> RAW_ORES = java.util.Map.of("minecraft:iron_ore", "minecraft:raw_iron",
        "minecraft:gold_ore", "minecraft:raw_gold", "minecraft:copper_ore", "minecraft:raw_copper");

    /** block/AbstractBlock$Settings */
    public static class class_2251 {
        float hardness;
        float resistance;
        class_3620 mapColor = class_3620.standinClear();
        class_3619 pistonBehavior = class_3619.NORMAL;
        boolean air;
        boolean solid = true;

        /** mapColor */ public class_4970.class_2251 method_31710(class_3620 color) {
            this.mapColor = color;
            return this;
        }

        /** pistonBehavior */ public class_4970.class_2251 method_50012(class_3619 behavior) {
            this.pistonBehavior = behavior;
            return this;
        }

        /** strength */ public class_4970.class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        /** create */ public static class_4970.class_2251 method_9637() {
            return new class_4970.class_2251();
        }

        /** An air block: empty, no hardness, replaced freely. */
        public class_4970.class_2251 standinAir() {
            this.air = true;
            this.solid = false;
            return this;
        }

        /** Not a full solid block (doors, buttons, fire, plates). */
        public class_4970.class_2251 standinNotSolid() {
            this.solid = false;
            return this;
        }

        public float standinHardness() {
            return hardness;
        }

        public float standinResistance() {
            return resistance;
        }

        public class_3620 standinMapColor() {
            return mapColor;
        }

        public class_3619 standinPistonBehavior() {
            return pistonBehavior;
        }
    }

    /**
     * block/AbstractBlockState: a block with one value for each of its properties. States are shared: the
     * block keeps one instance per combination of values, so with() hands back the same object each time.
     */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        private final class_2248 block;
        private final Map<Object, Comparable<?>> values;

        protected class_4971(class_2248 block, Map<Object, Comparable<?>> values) {
            this.block = block;
            this.values = Map.copyOf(values);
        }

        /** getBlock */ public class_2248 method_26204() {
            return block;
        }

        /** isSolidBlock */ public boolean method_26212(class_1922 world, class_2338 pos) {
            return block.settings.solid && !block.settings.air;
        }

        /** getHardness */ public float method_26214(class_1922 world, class_2338 pos) {
            return block.settings.hardness;
        }

        /** isAir */ public boolean method_26215() {
            return block.settings.air;
        }

        /** isOf */ public boolean method_27852(class_2248 other) {
            return block == other;
        }

        /** get: the property's value; a property this state doesn't have is an error, as in vanilla */
        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
            Comparable<?> value = values.get(property);
            if (value == null) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
            }
            return (T) value;
        }

        /** with: the state with that property set */
        @Override
        public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
            return standinWith(property, value);
        }

        /** contains */
        @Override
        public boolean method_28498(class_2769<?> property) {
            return values.containsKey(property);
        }

        /** The value under a property or a host-side key (a name such as "open"), or null. */
        public Comparable<?> standinGet(Object key) {
            return values.get(key);
        }

        /** The state with the value under {@code key} (a property or a host-side name) changed. */
        public class_2680 standinWith(Object key, Comparable<?> value) {
            if (!values.containsKey(key)) {
                throw new IllegalArgumentException("Cannot set property " + key + " as it does not exist in " + this);
            }
            if (values.get(key).equals(value)) {
                return (class_2680) this;
            }
            java.util.HashMap<Object, Comparable<?>> changed = new java.util.HashMap<>(values);
            changed.put(key, value);
            return block.standinState(changed);
        }

        /** The keys of this state's values (properties, and names for the host's own ones). */
        public java.util.Set<Object> standinKeys() {
            return values.keySet();
        }

        @Override
        public String toString() {
            class_2960 id = class_7923.field_41175.method_10221(block);
            StringBuilder out = new StringBuilder(String.valueOf(id));
            if (!values.isEmpty()) {
                StringBuilder props = new StringBuilder();
                java.util.TreeMap<String, String> named = new java.util.TreeMap<>();
                values.forEach((key, value) -> named.put(class_2248.standinPropertyName(key), class_2248.standinValueName(value)));
                named.forEach((name, value) -> props.append(props.length() == 0 ? "" : ",").append(name).append('=').append(value));
                out.append('[').append(props).append(']');
            }
            return out.toString();
        }
    }
}
