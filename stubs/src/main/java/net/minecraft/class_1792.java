/* Stand-in for Minecraft (not the real game): item/Item. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * item/Item. Its settings give the default components of its stacks (max stack size, max damage and
 * damage, attribute modifiers, ...); the use/finishUsing/tooltip/inventoryTick hooks do nothing special
 * here and are what the item kinds override.
 */
public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: the item of each block (filled by class_1747) */
    public static final java.util.Map<class_2248, class_1792> field_8003 = new java.util.concurrent.ConcurrentHashMap<>();

    private final java.util.Map<class_9331<?>, Object> components;

    public class_1792(class_1792.class_1793 settings) {
        this.components = new java.util.LinkedHashMap<>(settings.components);
    }

    /** use: the default passes with the stack in the hand */
    public class_1271<class_1799> method_7836(class_1937 p0, class_1657 p1, class_1268 p2) { return class_1271.method_22430(p1.method_5998(p2)); }
    /** getAttributeModifiers: the item's default attribute modifiers component */
    public class_9285 method_7844() {
        Object value = components.get(class_9334.field_49636);
        return value instanceof class_9285 c ? c : class_9285.field_49326;
    }
    /** useOnEntity */ public class_1269 method_7847(class_1799 p0, class_1657 p1, class_1309 p2, class_1268 p3) { return class_1269.field_5811; }
    /** useOnBlock */ public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    /** getName */ public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }
    /** getName (of a stack) */ public class_2561 method_7864(class_1799 stack) { return method_7848(); }
    /** getTranslationKey: item.<ns>.<path> */ public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    /** appendTooltip */ public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) { }
    /** getUseAction */ public class_1839 method_7853(class_1799 p0) { return class_1839.NONE; }
    /** getDefaultStack */ public class_1799 method_7854() { return new class_1799(this); }
    /** finishUsing */ public class_1799 method_7861(class_1799 p0, class_1937 p1, class_1309 p2) { return p0; }
    /** getMaxUseTime */ public int method_7881(class_1799 p0, class_1309 p1) { return 0; }
    /** onStoppedUsing: a use released before finishing */ public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { }
    /** inventoryTick */ public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) { }
    /** postHit: after this item hit an entity (tools and weapons take their durability loss here); true for a weapon use */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    /** getMaxCount */ public int method_7882() {
        Object value = components.get(class_9334.MAX_STACK_SIZE);
        return value instanceof Integer i ? i : 64;
    }
    /** asItem (class_1935) */ @Override public class_1792 method_8389() { return this; }
    /** getComponents: the defaults of this item's stacks (attribute modifiers asked of method_7844) */
    public Object standinDefault(class_9331<?> type) {
        return type == class_9334.field_49636 ? method_7844() : components.get(type);
    }
    public java.util.Set<class_9331<?>> standinDefaultTypes() {
        java.util.Set<class_9331<?>> types = new java.util.LinkedHashSet<>(components.keySet());
        types.add(class_9334.field_49636);
        return types;
    }
    /** The registry id, e.g. minecraft:diamond_sword. */
    @Override public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    /** item/Item$Settings */
    public static class class_1793 {
        private final java.util.Map<class_9331<?>, Object> components = new java.util.LinkedHashMap<>();

        public class_1793() {
            components.put(class_9334.MAX_STACK_SIZE, 64);
        }
        /** maxCount */ public class_1792.class_1793 method_7889(int p0) {
            if (p0 < 1 || p0 > 99) throw new IllegalArgumentException("Max stack size must be between 1 and 99");
            components.put(class_9334.MAX_STACK_SIZE, p0);
            return this;
        }
        /** maxDamage: a damageable item stacks to 1 */ public class_1792.class_1793 method_7895(int maxDamage) {
            components.put(class_9334.field_50072, maxDamage);
            components.put(class_9334.DAMAGE, 0);
            components.put(class_9334.MAX_STACK_SIZE, 1);
            return this;
        }
        /** attributeModifiers */ public class_1792.class_1793 method_57348(class_9285 modifiers) {
            components.put(class_9334.field_49636, modifiers);
            return this;
        }
        /** component */ public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
    /** item/Item$TooltipContext */
    public static interface class_9635 {
        /** DEFAULT */ class_9635 field_51353 = new class_9635() { };
        /** getRegistryLookup */ default class_7225.class_7874 standinRegistries() { return class_7923.standinRegistryManager(); }
    }
}
