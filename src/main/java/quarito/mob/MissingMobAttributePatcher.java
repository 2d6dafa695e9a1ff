/*
 * Rebuilds one entry of the default attribute registry so that it gains class_5134.field_23721. It
 * copies every attribute and its method_6201 value into a fresh builder, adds the new key with the
 * given base, and puts the built container back in the same map in place of the old one.
 */
package quarito.mob;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import quarito.mixin.access.DefaultAttributeContainerAccessor;
import quarito.mixin.access.DefaultAttributeRegistryAccessor;

public final class MissingMobAttributePatcher {
    private MissingMobAttributePatcher() {
    }

    public static void patch() {
        // Give this mob type a default attack-damage attribute if its defaults lack one.
        addAttackDamageIfMissing(class_1299.field_17713, 1.0D);
    }

    private static void addAttackDamageIfMissing(class_1299<? extends class_1309> entityType, double baseDamage) {
        Map<class_1299<? extends class_1309>, class_5132> registry = DefaultAttributeRegistryAccessor.quarito$getRegistry();

        class_5132 original = registry.get(entityType);
        // A type with no registered defaults is left alone, and nothing is inserted for it.
        if (original == null) {
            return;
        }

        // When the key is already present no rebuild happens, so calling patch again after the
        // first time changes nothing.
        if (original.method_27310(class_5134.field_23721)) {
            return;
        }

        class_5132.class_5133 builder = class_5132.method_26861();

        Map<class_6880<class_1320>, class_1324> instances = ((DefaultAttributeContainerAccessor) original).quarito$getInstances();
        for (Map.Entry<class_6880<class_1320>, class_1324> entry : instances.entrySet()) {
            class_6880<class_1320> attribute = entry.getKey();
            class_1324 instance = entry.getValue();
            builder.method_26868(attribute, instance.method_6201());
        }

        builder.method_26868(class_5134.field_23721, baseDamage);

        registry.put(entityType, builder.method_26866());
    }
}
