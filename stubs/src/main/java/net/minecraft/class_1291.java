/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffect. Written from the mod's callers. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * entity/effect/StatusEffect: a kind of effect with its category, colour and the attribute
 * modifiers it adds while active (each amount times the level, amplifier + 1).
 */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_6880<class_1320>, class_1322> attributeModifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** canApplyUpdateEffect: whether applyUpdateEffect runs on this tick (none by default) */
    public boolean method_5552(int p0, int p1) { return false; }

    /** applyInstantEffect */
    public void method_5564(class_1297 p0, class_1297 p1, class_1309 p2, int p3, double p4) {
        this.method_5572(p2, p3);
    }

    /** applyUpdateEffect: false ends the effect */
    public boolean method_5572(class_1309 p0, int p1) { return true; }

    /** isInstant */ public boolean method_5561() { return false; }

    /** getCategory */ public class_4081 method_18792() { return this.category; }

    /** isBeneficial */ public boolean method_5573() { return this.category == class_4081.field_18271; }

    /** getColor */ public int method_5556() { return this.color; }

    /** addAttributeModifier: amount is per level */
    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        this.attributeModifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }

    /** onApplied: adds this effect's attribute modifiers for that amplifier */
    public void standinApplyModifiers(class_1309 entity, int amplifier) {
        for (Map.Entry<class_6880<class_1320>, class_1322> e : this.attributeModifiers.entrySet()) {
            class_1324 instance = entity.method_5996(e.getKey());
            if (instance != null) {
                class_1322 m = e.getValue();
                instance.method_6200(m.comp_2447());
                instance.method_26837(new class_1322(m.comp_2447(), m.comp_2449() * (amplifier + 1), m.comp_2450()));
            }
        }
    }

    /** onRemoved: takes this effect's attribute modifiers off */
    public void standinRemoveModifiers(class_1309 entity) {
        for (Map.Entry<class_6880<class_1320>, class_1322> e : this.attributeModifiers.entrySet()) {
            class_1324 instance = entity.method_5996(e.getKey());
            if (instance != null) {
                instance.method_6200(e.getValue().comp_2447());
            }
        }
    }

    /** onApplied(entity, amplifier): what happens once when the effect starts (nothing by default) */
    public void standinOnApplied(class_1309 entity, int amplifier) {
    }

    /** getTranslationKey */ public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
    }

    /** getName */ public class_2561 method_5560() { return class_2561.method_43471(this.method_5567()); }
}
