/* Stand-in for Minecraft (not the real game): item/ItemStack. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * item/ItemStack: an item, a count and the components set on this stack over the item's defaults
 * (a removed default is remembered as removed). As NBT: {id:"ns:path", count:n, components:{"ns:type":value,
 * "!ns:type":{} for a removed default}}.
 */
public final class class_1799 implements class_9322 {
    private static final Object REMOVED = new Object();

    private final class_1792 item;
    private int count;
    private final java.util.Map<class_9331<?>, Object> changes = new java.util.LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }
    /** PACKET_CODEC: the stack's NBT (an empty stack allowed) */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437(
            (buf, stack) -> buf.method_10794(stack.method_57375(buf.method_56349())),
            buf -> method_57359(buf.method_56349(), buf.method_10798()));
    /** EMPTY */ public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    /** isOf */ public boolean method_31574(class_1792 p0) { return method_7909() == p0; }
    /** isIn: the item is in the item tag */ public boolean method_31573(class_6862<class_1792> tag) { return tag.standinContains(method_7909()); }
    /** areItemsAndComponentsEqual */ public static boolean method_31577(class_1799 p0, class_1799 p1) {
        if (p0.method_7909() != p1.method_7909()) return false;
        if (p0.method_7960() && p1.method_7960()) return true;
        java.util.Set<class_9331<?>> types = p0.standinTypes();
        types.addAll(p1.standinTypes());
        for (class_9331<?> type : types) {
            if (!java.util.Objects.equals(p0.method_57824(type), p1.method_57824(type))) return false;
        }
        return true;
    }
    /** areEqual: same item, count and components */ public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }
    /** areItemsEqual */ public static boolean method_7984(class_1799 p0, class_1799 p1) { return p0.method_31574(p1.method_7909()); }
    /** copyWithCount */ public class_1799 method_46651(int p0) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, p0);
        copy.changes.putAll(changes);
        return copy;
    }
    /** copy */ public class_1799 method_7972() { return method_46651(count); }
    /** split: takes up to that many off this stack */ public class_1799 method_7971(int p0) {
        int n = Math.min(p0, method_7947());
        class_1799 part = method_46651(n);
        method_7934(n);
        return part;
    }

    // ---- components ----

    /** get (class_9322) */ @Override @SuppressWarnings("unchecked") public <T> T method_57824(class_9331<? extends T> type) {
        if (changes.containsKey(type)) {
            Object v = changes.get(type);
            return v == REMOVED ? null : (T) v;
        }
        return method_7960() ? null : (T) method_7909().standinDefault(type);
    }
    /** getOrDefault (class_9322) */ @Override public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T v = method_57824(type);
        return v != null ? v : fallback;
    }
    /** set: a null value removes; returns the previous value */ @SuppressWarnings("unchecked") public <T> T method_57379(class_9331<? super T> type, T value) {
        if (value == null) return (T) method_57381((class_9331<? extends T>) type);
        T previous = (T) method_57824(type);
        if (!method_7960() && java.util.Objects.equals(value, method_7909().standinDefault(type))) changes.remove(type); else changes.put(type, value);
        return previous;
    }
    /** remove: returns the previous value */ public <T> T method_57381(class_9331<? extends T> type) {
        T previous = method_57824(type);
        if (!method_7960() && method_7909().standinDefault(type) != null) changes.put(type, REMOVED); else changes.remove(type);
        return previous;
    }
    /** apply */ public <T> T method_57368(class_9331<T> type, T defaultValue, java.util.function.UnaryOperator<T> applier) {
        return method_57379(type, applier.apply(method_57825(type, defaultValue)));
    }
    /** The component types with a value on this stack (defaults and set ones). */
    public java.util.Set<class_9331<?>> standinTypes() {
        java.util.Set<class_9331<?>> types = new java.util.LinkedHashSet<>();
        if (!method_7960()) types.addAll(method_7909().standinDefaultTypes());
        types.addAll(changes.keySet());
        types.removeIf(t -> method_57824(t) == null);
        return types;
    }

    // ---- NBT and network ----

    /** encode: {id, count, components}; an empty stack can't be encoded */ public class_2520 method_57358(class_7225.class_7874 p0) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 components = new class_2487();
        for (java.util.Map.Entry<class_9331<?>, Object> e : changes.entrySet()) {
            class_2960 id = class_7923.DATA_COMPONENT_TYPE.method_10221(e.getKey());
            if (id == null) continue;
            if (e.getValue() == REMOVED) {
                components.method_10566("!" + id, new class_2487());
            } else {
                class_2520 value = encodeValue(e.getKey(), e.getValue());
                if (value != null) components.method_10566(id.toString(), value);
            }
        }
        if (!components.method_33133()) nbt.method_10566("components", components);
        return nbt;
    }
    @SuppressWarnings("unchecked")
    private static <T> class_2520 encodeValue(class_9331<T> type, Object value) { return type.standinEncode((T) value); }

    /** fromNbtOrEmpty: an unknown item or a bad compound gives EMPTY */ public static class_1799 method_57359(class_7225.class_7874 p0, class_2487 p1) {
        if (p1 == null || p1.method_33133()) return field_8037;
        class_2960 id = class_2960.method_12829(p1.method_10558("id"));
        if (id == null || !class_7923.field_41178.method_10250(id)) return field_8037;
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id), p1.method_10545("count") ? p1.method_10550("count") : 1);
        class_2487 components = p1.method_10562("components");
        for (String key : components.method_10541()) {
            boolean removed = key.startsWith("!");
            class_2960 typeId = class_2960.method_12829(removed ? key.substring(1) : key);
            class_9331<?> type = typeId == null ? null : class_7923.DATA_COMPONENT_TYPE.method_17966(typeId).orElse(null);
            if (type == null) continue;
            if (removed) stack.changes.put(type, REMOVED); else stack.changes.put(type, type.standinDecode(components.method_10580(key)));
        }
        return stack.method_7960() ? field_8037 : stack;
    }
    /** encodeAllowEmpty: an empty stack gives an empty compound */ public class_2520 method_57375(class_7225.class_7874 p0) {
        return method_7960() ? new class_2487() : method_57358(p0);
    }

    // ---- attribute modifiers ----

    /** applyAttributeModifiers: the stack's modifiers for the slot, then its enchantments' */
    public void method_57354(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        class_9285 modifiers = method_57825(class_9334.field_49636, class_9285.field_49326);
        modifiers.method_57482(slot, consumer);
        class_1890.method_60140(this, slot, consumer);
    }
    /** applyAttributeModifier: the same for a slot group (as the tooltip lists them) */
    public void method_60617(class_9274 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        class_9285 modifiers = method_57825(class_9334.field_49636, class_9285.field_49326);
        modifiers.method_60618(slot, consumer);
        class_1890.standinApplyAttributeModifiers(this, slot, consumer);
    }

    // ---- item, count, damage ----

    /** getItem: AIR for an empty stack */ public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    /** getMaxCount */ public int method_7914() { return method_57825(class_9334.MAX_STACK_SIZE, 1); }
    /** inventoryTick */ public void method_7917(class_1937 p0, class_1297 p1, int p2, boolean p3) {
        if (!method_7960()) item.method_7888(this, p0, p1, p2, p3);
    }
    /** getDamage */ public int method_7919() { return class_3532.method_15340(method_57825(class_9334.DAMAGE, 0), 0, method_7936()); }
    /** increment */ public void method_7933(int p0) { method_7939(count + p0); }
    /** decrement */ public void method_7934(int p0) { method_7939(count - p0); }
    /** getMaxDamage */ public int method_7936() { return method_57825(class_9334.field_50072, 0); }
    /** setCount */ public void method_7939(int p0) {
        if (this == field_8037) return;
        count = p0;
    }
    /** isStackable */ public boolean method_7946() { return method_7914() > 1 && (!method_7963() || method_7919() == 0); }
    /** getCount */ public int method_7947() { return method_7960() ? 0 : count; }
    /** isDamaged */ public boolean method_7986() { return method_7963() && method_7919() > 0; }
    /**
     * damage: each point may be saved by Unbreaking (1 in level+1 chance to take it); at max damage the
     * stack loses one item and the callback gets the item. Creative players' stacks take none.
     */
    public void method_7956(int amount, class_3218 world, class_3222 player, java.util.function.Consumer<class_1792> breakCallback) {
        if (!method_7963() || amount <= 0) return;
        if (player != null && player.method_31549().field_7477) return;
        int unbreaking = class_1890.standinLevel(this, "minecraft:unbreaking");
        int taken = 0;
        class_5819 random = world != null ? world.method_8409() : class_5819.method_43047();
        for (int i = 0; i < amount; i++) {
            if (unbreaking <= 0 || random.method_43048(unbreaking + 1) == 0) taken++;
        }
        if (taken == 0) return;
        int damage = method_7919() + taken;
        method_7974(damage);
        if (damage >= method_7936()) {
            class_1792 broken = method_7909();
            method_7934(1);
            breakCallback.accept(broken);
        }
    }
    /** isEmpty */ public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }
    /** isDamageable */ public boolean method_7963() {
        return method_7936() > 0 && !Boolean.TRUE.equals(method_57824(class_9334.UNBREAKABLE)) && method_57824(class_9334.DAMAGE) != null;
    }
    /** getName: the custom name, else the item's name */ public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }
    /** hasCustomName */ public boolean method_7938() { return method_57824(class_9334.field_49631) != null; }
    /** damage (by an entity using it in the slot) */ public void method_7970(int p0, class_1309 p1, class_1304 p2) {
        class_3218 world = p1 != null && p1.method_37908() instanceof class_3218 sw ? sw : null;
        if (world == null) return;
        method_7956(p0, world, p1 instanceof class_3222 sp ? sp : null, broken -> { });
    }
    /** setDamage */ public void method_7974(int p0) { method_57379(class_9334.DAMAGE, class_3532.method_15340(p0, 0, method_7936())); }
    /** hasEnchantments */ public boolean method_7942() {
        class_9304 e = method_57824(class_9334.field_49633);
        return e != null && !e.method_57543();
    }

    // ---- tooltip ----

    /**
     * getTooltip: the name (italic when custom, aqua when enchanted), the item's lines, enchantments,
     * stored enchantments, lore, then per slot group a blank line, "item.modifiers.<slot>" and the
     * "attribute.modifier.plus|take|equals.<operation>" lines, "item.unbreakable", and for the advanced type
     * durability, id and component count; last, Fabric's ItemTooltipCallback listeners change the list.
     */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        class_5250 name = class_2561.method_43473().method_10852(method_7964());
        if (method_7938()) name.method_27692(class_124.ITALIC);
        if (method_7942() || method_31574(class_1802.field_8598)) name.method_27692(class_124.field_1075);
        lines.add(name);
        if (!method_7960()) {
            method_7909().method_7851(this, context, lines, type);
        }
        StandinTooltips.enchantments(method_57824(class_9334.field_49633), lines);
        StandinTooltips.enchantments(method_57824(class_9334.field_49643), lines);
        for (class_2561 line : method_57825(class_9334.LORE, java.util.List.<class_2561>of())) {
            lines.add(line.method_27661().method_27695(class_124.DARK_PURPLE, class_124.ITALIC));
        }
        class_9285 modifiers = method_57825(class_9334.field_49636, class_9285.field_49326);
        if (modifiers.comp_2394()) {
            for (class_9274 slot : class_9274.values()) {
                java.util.List<class_2561> block = new java.util.ArrayList<>();
                method_60617(slot, (attribute, modifier) -> StandinTooltips.modifierLine(attribute, modifier, player, block));
                if (block.isEmpty()) continue;
                lines.add(class_2561.method_43473());
                lines.add(class_2561.method_43471("item.modifiers." + slot.method_15434()).method_27692(class_124.field_1080));
                lines.addAll(block);
            }
        }
        if (Boolean.TRUE.equals(method_57824(class_9334.UNBREAKABLE))) lines.add(class_2561.method_43471("item.unbreakable").method_27692(class_124.field_1078));
        if (type != null && type.standinIsAdvanced() && !method_7960()) {
            if (method_7986()) lines.add(class_2561.method_43469("item.durability", method_7936() - method_7919(), method_7936()));
            lines.add(class_2561.method_43470(method_7909().toString()).method_27692(class_124.field_1063));
            lines.add(class_2561.method_43469("item.components", standinTypes().size()).method_27692(class_124.field_1063));
        }
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    /** "<count> <item id>", e.g. "3 minecraft:diamond". */
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
