/* Stand-in for Minecraft (not the real game): entity/attribute/DefaultAttributeContainer. Written from the mod's callers. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/DefaultAttributeContainer: the attributes an entity type has, with their base values. */
public class class_5132 {
    /** instances */ public java.util.Map<class_6880<class_1320>, class_1324> field_23713;

    public class_5132(Map<class_6880<class_1320>, class_1324> instances) {
        this.field_23713 = instances;
    }

    /** builder */ public static class_5132.class_5133 method_26861() { return new class_5132.class_5133(); }

    /** has */ public boolean method_27310(class_6880 p0) { return this.standinFind(p0) != null; }

    /** getBaseValue */ public double method_26864(class_6880<class_1320> attribute) {
        class_1324 instance = this.standinFind(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_55840());
        }
        return instance.method_6201();
    }

    /** The default instance of an attribute (matched by the attribute itself), or null. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public class_1324 standinFind(class_6880 attribute) {
        if (attribute == null) {
            return null;
        }
        class_1324 direct = this.field_23713.get(attribute);
        if (direct != null) {
            return direct;
        }
        Object value = attribute.comp_349();
        for (Map.Entry<class_6880<class_1320>, class_1324> e : this.field_23713.entrySet()) {
            if (e.getKey().comp_349() == value) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A fresh instance per attribute (base value and modifiers copied), for one living entity. */
    public Map<class_1320, class_1324> standinCreateInstances(java.util.function.Consumer<class_1324> onUpdate) {
        Map<class_1320, class_1324> out = new LinkedHashMap<>();
        for (Map.Entry<class_6880<class_1320>, class_1324> e : this.field_23713.entrySet()) {
            class_1324 copy = new class_1324(e.getKey(), onUpdate);
            copy.method_26843(e.getValue());
            out.put(e.getKey().comp_349(), copy);
        }
        return out;
    }

    /** entity/attribute/DefaultAttributeContainer$Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();
        private boolean unlocked = true;

        private class_1324 checkedAdd(class_6880<class_1320> attribute) {
            if (!this.unlocked) {
                throw new UnsupportedOperationException("Tried to change value for default attribute instance after building");
            }
            class_1324 instance = new class_1324(attribute, i -> { });
            // Re-adding an attribute replaces its earlier instance, as a map put does.
            this.instances.keySet().removeIf(k -> k.comp_349() == attribute.comp_349());
            this.instances.put(attribute, instance);
            return instance;
        }

        /** build */ public class_5132 method_26866() {
            this.unlocked = false;
            return new class_5132(new LinkedHashMap<>(this.instances));
        }

        /** add */ @SuppressWarnings("unchecked") public class_5132.class_5133 method_26867(class_6880 p0) {
            this.checkedAdd(p0);
            return this;
        }

        /** add */ @SuppressWarnings("unchecked") public class_5132.class_5133 method_26868(class_6880 p0, double p1) {
            this.checkedAdd(p0).method_6192(p1);
            return this;
        }
    }
}
