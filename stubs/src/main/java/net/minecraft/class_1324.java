/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttributeInstance. Written from the mod's callers. */
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

/**
 * entity/attribute/EntityAttributeInstance: a base value and modifiers by id. The value is
 * (base + sum of ADD_VALUE) * (1 + sum of ADD_MULTIPLIED_BASE) * product of (1 + ADD_MULTIPLIED_TOTAL),
 * clamped by the attribute.
 */
public class class_1324 {
    private final class_6880<class_1320> type;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<class_2960> persistent = new LinkedHashSet<>();
    private double baseValue;
    private boolean dirty = true;
    private double value;
    private final Consumer<class_1324> updateCallback;

    public class_1324(class_6880<class_1320> type, Consumer<class_1324> updateCallback) {
        this.type = type;
        // A null callback becomes a no-op here; the game stores the callback as given, so its
        // first update would throw.
        this.updateCallback = updateCallback == null ? i -> { } : updateCallback;
        this.baseValue = type.comp_349().method_6169();
    }

    /** getAttribute */ public class_6880<class_1320> method_6198() { return this.type; }

    /** addTemporaryModifier */ public void method_26835(class_1322 p0) { this.addModifier(p0); }

    /** addPersistentModifier */ public void method_26837(class_1322 p0) {
        this.addModifier(p0);
        this.persistent.add(p0.comp_2447());
    }

    /** overwritePersistentModifier */ public void method_55696(class_1322 p0) {
        this.modifiers.put(p0.comp_2447(), p0);
        this.persistent.add(p0.comp_2447());
        this.onUpdate();
    }

    private void addModifier(class_1322 modifier) {
        if (this.modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.onUpdate();
    }

    /** setBaseValue */ public void method_6192(double p0) {
        if (p0 != this.baseValue) {
            this.baseValue = p0;
            this.onUpdate();
        }
    }

    /** getBaseValue */ public double method_6201() { return this.baseValue; }

    /** getValue */ public double method_6194() {
        if (this.dirty) {
            this.value = this.computeValue();
            this.dirty = false;
        }
        return this.value;
    }

    private double computeValue() {
        double base = this.baseValue;
        for (class_1322 m : this.modifiers.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6328) {
                base += m.comp_2449();
            }
        }
        double result = base;
        for (class_1322 m : this.modifiers.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6330) {
                result += base * m.comp_2449();
            }
        }
        for (class_1322 m : this.modifiers.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6331) {
                result *= 1.0 + m.comp_2449();
            }
        }
        return this.type.comp_349().method_6165(result);
    }

    /** getModifier */ public class_1322 method_6199(class_2960 p0) { return this.modifiers.get(p0); }

    /** hasModifier */ public boolean method_6196(class_2960 p0) { return this.modifiers.containsKey(p0); }

    /** getModifiers */ public Set<class_1322> method_6195() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(this.modifiers.values()));
    }

    /** removeModifier */ public boolean method_6200(class_2960 p0) {
        class_1322 removed = this.modifiers.remove(p0);
        this.persistent.remove(p0);
        if (removed != null) {
            this.onUpdate();
            return true;
        }
        return false;
    }

    /** clearModifiers */ public void method_6203() {
        this.modifiers.clear();
        this.persistent.clear();
        // This runs the callback once, even with no modifiers; the game removes modifiers one by
        // one, so it runs once per modifier and not at all when there are none.
        this.onUpdate();
    }

    /** getPersistentModifiers (the ones saved with the entity) */
    public Collection<class_1322> standinPersistentModifiers() {
        java.util.List<class_1322> out = new java.util.ArrayList<>();
        for (class_2960 id : this.persistent) {
            class_1322 m = this.modifiers.get(id);
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** setFrom: base value and persistent modifiers of another instance */
    public void method_26843(class_1324 other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.persistent.clear();
        this.modifiers.putAll(other.modifiers);
        this.persistent.addAll(other.persistent);
        this.onUpdate();
    }

    private void onUpdate() {
        this.dirty = true;
        this.updateCallback.accept(this);
    }
}
