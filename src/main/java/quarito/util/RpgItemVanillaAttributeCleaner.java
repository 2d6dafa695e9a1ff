/*
 * Strips attribute modifiers from RPG-managed item stacks according to an item type derived from
 * their RPG data. clean checks RpgItemHelper.isRpgItem first; it and cleanKnownRpgItem both filter
 * the vanilla attribute-modifier component through isAllowedForStack, then the Accessories mod's
 * attribute component. The Accessories pass runs only when that mod is loaded and reaches its
 * classes, builder and entry accessors purely by reflection. A sentinel object lets a failed
 * rebuild (leave the component alone) be told apart from an empty result (remove it). Each type's
 * allowed set is a fixed list of attribute ids, matched against each modifier's registry key.
 */
package quarito.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_9285;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import quarito.QuariTo;
import quarito.items.RpgItemHelper;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;

public final class RpgItemVanillaAttributeCleaner {

    /**
     * Returned by rebuildAccessoriesAttributes when reflection cannot rebuild the component. It is
     * compared by identity, so it cannot be mistaken for a real component or for null, which means
     * "remove the component".
     */
    private static final Object ACCESSORIES_REBUILD_FAILED = new Object();

    private RpgItemVanillaAttributeCleaner() {
    }

    /**
     * Clean only RPG-managed items.
     * Strips vanilla attribute modifiers that are not allowed for the item's RPG type.
     */
    public static void clean(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;

        // Non-RPG stacks are left untouched. cleanKnownRpgItem skips this check for callers that
        // already know the stack is RPG-managed.
        if (!RpgItemHelper.isRpgItem(stack)) {
            return;
        }

        cleanKnownRpgItem(stack);
    }

    /**
     * Clean an item already known to be owned by Progressive RPG.
     */
    public static void cleanKnownRpgItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;

        // Vanilla modifiers are handled first. The Accessories pass catches its own failures, so a
        // problem there never undoes the vanilla cleanup.
        cleanVanillaAttributes(stack);
        cleanAccessoriesAttributes(stack);
    }

    private static void cleanVanillaAttributes(class_1799 stack) {
        // Reads the attribute-modifier component, falling back to the supplied default when the
        // stack has none.
        class_9285 original = stack.method_57825(
                class_9334.field_49636,
                class_9285.field_49326
        );

        if (original.comp_2393().isEmpty()) {
            return;
        }

        // Rebuilds the list from scratch: each allowed entry is re-added with the same three entry
        // values, and each rejected entry only sets changed.
        class_9285.class_9286 builder = class_9285.method_57480();
        boolean changed = false;

        for (class_9285.class_9287 entry : original.comp_2393()) {
            if (isAllowedForStack(stack, entry.comp_2395(), entry.comp_2396())) {
                builder.method_57487(
                        entry.comp_2395(),
                        entry.comp_2396(),
                        entry.comp_2397()
                );
            } else {
                changed = true;
            }
        }

        // Writing back only when something was removed leaves untouched stacks on their existing
        // component.
        if (!changed) {
            return;
        }

        stack.method_57379(class_9334.field_49636, builder.method_57486());
    }

    /**
     * Optional integration.
     *
     * Accessories stores custom attribute modifiers in AccessoriesDataComponents.ATTRIBUTES.
     * This uses reflection so AccessoriesAPI is not a compile-time dependency.
     */
    private static void cleanAccessoriesAttributes(class_1799 stack) {
        // Without the mod installed, its classes are absent and the reflective lookups below would
        // throw. Returning early avoids logging an error on every call.
        if (!FabricLoader.getInstance().isModLoaded("accessories")) {
            return;
        }

        try {
            Class<?> componentsClass = Class.forName(
                    "io.wispforest.accessories.api.components.AccessoriesDataComponents"
            );

            Field attributesField = componentsClass.getField("ATTRIBUTES");
            Object component = attributesField.get(null);

            // The static field must hold a data component type; anything else is treated as an
            // unknown API shape and skipped.
            if (!(component instanceof class_9331<?> componentType)) {
                return;
            }

            Object accessoriesAttributes = stack.method_57824(componentType);
            if (accessoriesAttributes == null) {
                return;
            }

            // There are three outcomes: the failure sentinel leaves the stack as it is, null
            // removes the component because nothing survived, and any other object replaces it.
            Object cleaned = rebuildAccessoriesAttributes(accessoriesAttributes);

            if (cleaned == ACCESSORIES_REBUILD_FAILED) {
                return;
            }

            if (cleaned == null) {
                stack.method_57381(componentType);
            } else {
                // The raw cast lets the wildcard component type accept the reflectively built
                // value.
                stack.method_57379((class_9331) componentType, cleaned);
            }
        } catch (Throwable error) {
            // Any reflection or linkage error is logged and swallowed, so cleaning never aborts
            // the caller.
            QuariTo.LOGGER.error("Failed to clean RPG accessory attributes", error);
        }
    }

    private static Object rebuildAccessoriesAttributes(Object accessoriesAttributes) {
        try {
            Class<?> attributesClass = accessoriesAttributes.getClass();
            // Expects a no-arg modifiers() accessor that returns an Iterable of entries, each
            // exposing attribute() and modifier().
            Method modifiersMethod = attributesClass.getMethod("modifiers");

            Object modifiersObj = modifiersMethod.invoke(accessoriesAttributes);

            if (!(modifiersObj instanceof Iterable<?> modifiers)) {
                return ACCESSORIES_REBUILD_FAILED;
            }

            Object builder = createAccessoriesBuilder(attributesClass);
            if (builder == null) {
                return ACCESSORIES_REBUILD_FAILED;
            }

            int kept = 0;

            for (Object entry : modifiers) {
                Class<?> entryClass = entry.getClass();

                @SuppressWarnings("unchecked")
                class_6880<class_1320> attribute = (class_6880<class_1320>) entryClass
                        .getMethod("attribute")
                        .invoke(entry);

                class_1322 modifier = (class_1322) entryClass
                        .getMethod("modifier")
                        .invoke(entry);

                // isAllowedForAccessory returns false for every input, so every entry is skipped
                // here. kept stays 0 and the method returns null, which makes the caller remove
                // the whole component.
                if (!isAllowedForAccessory(attribute, modifier)) {
                    continue;
                }

                // If no add overload fits, the rebuild is abandoned instead of returning a partial
                // list that would silently drop this entry.
                if (!addAccessoriesModifier(builder, entry, attribute, modifier)) {
                    return ACCESSORIES_REBUILD_FAILED;
                }

                kept++;
            }

            // Zero kept entries, including an empty modifiers list, yield null instead of an empty
            // built component.
            if (kept <= 0) {
                return null;
            }

            return builder.getClass().getMethod("build").invoke(builder);
        } catch (Throwable error) {
            QuariTo.LOGGER.error("Failed to rebuild RPG accessory attributes", error);
            // Any reflective failure, such as an entry whose accessors are missing or return
            // another type, maps to the sentinel so the component stays unchanged.
            return ACCESSORIES_REBUILD_FAILED;
        }
    }

    private static Object createAccessoriesBuilder(Class<?> attributesClass) {
        try {
            // Calls a public static no-arg builder() on the component's runtime class; invoking
            // with a null target works only for static methods. Any failure returns null.
            return attributesClass.getMethod("builder").invoke(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static boolean addAccessoriesModifier(
            Object builder,
            Object entry,
            class_6880<class_1320> attribute,
            class_1322 modifier
    ) throws Exception {
        Class<?> builderClass = builder.getClass();

        // getMethods returns methods in no particular order, so the first add overload that fits
        // wins. Overloads are recognised by parameter count and by the runtime classes of the
        // actual arguments.
        for (Method method : builderClass.getMethods()) {
            if (!method.getName().equals("add")) {
                continue;
            }

            Class<?>[] params = method.getParameterTypes();

            /*
             * Try the combined AccessoryAttributeEntry overload if one exists.
             */
            if (params.length == 1 && isAssignable(params[0], entry)) {
                method.invoke(builder, entry);
                return true;
            }

            /*
             * Try add(attribute, modifier).
             */
            if (params.length == 2
                    && isAssignable(params[0], attribute)
                    && isAssignable(params[1], modifier)) {
                method.invoke(builder, attribute, modifier);
                return true;
            }

            /*
             * Try add(attribute, modifier, slot) if this Accessories version uses it.
             */
            if (params.length == 3
                    && isAssignable(params[0], attribute)
                    && isAssignable(params[1], modifier)) {
                // The slot argument is read from the first of these entry accessors whose value
                // fits the third parameter type. If none fits, this overload is passed over and
                // the loop goes on.
                Object slotValue = findEntryValue(
                        entry,
                        params[2],
                        "slot",
                        "slotType",
                        "slotTypes",
                        "slots"
                );

                if (slotValue != null) {
                    method.invoke(builder, attribute, modifier, slotValue);
                    return true;
                }
            }
        }

        // False tells the caller that no usable add overload exists.
        return false;
    }

    private static Object findEntryValue(
            Object entry,
            Class<?> expectedType,
            String... methodNames
    ) {
        // Names are tried in order. A missing or throwing accessor is ignored and the next name is
        // tried; null means no name produced a fitting value.
        for (String methodName : methodNames) {
            try {
                Object value = entry.getClass().getMethod(methodName).invoke(entry);
                if (isAssignable(expectedType, value)) {
                    return value;
                }
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    private static boolean isAssignable(Class<?> type, Object value) {
        // A null value never matches, so null attributes, modifiers or slots never select an
        // overload.
        return value != null && type.isAssignableFrom(value.getClass());
    }

    public static boolean isAllowedForStack(
            class_1799 stack,
            class_6880<class_1320> attribute,
            class_1322 modifier
    ) {
        // Accessory, unknown and any other type share the same check, which rejects everything.
        // Only stacks resolved as weapon or armor keep any vanilla modifiers.
        return switch (resolveRpgItemType(stack)) {
            case "weapon" -> isAllowedForWeapon(attribute, modifier);
            case "armor" -> isAllowedForArmor(attribute, modifier);
            case "accessory" -> isAllowedForAccessory(attribute, modifier);
            default -> isAllowedForAccessory(attribute, modifier);
        };
    }

    private static String resolveRpgItemType(class_1799 stack) {
        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) {
            return "unknown";
        }

        ItemRpgData data = dataOpt.get();

        String category = "";
        if (data.meta() != null && data.meta().auctionCategory() != null) {
            category = data.meta().auctionCategory().trim().toLowerCase();
        }

        String baseTierId = data.baseTierId() == null
                ? ""
                : data.baseTierId().trim().toLowerCase();

        String key = category + " " + baseTierId;

        // Groups are checked in the order weapon, armor, accessory, so a key matching several
        // groups takes the first. E.g. category "armor" with tier "iron_sword" gives "armor
        // iron_sword", which matches "sword" and resolves to weapon.
        if (key.contains("weapon")
                || key.contains("sword")
                || key.contains("axe")
                || key.contains("bow")
                || key.contains("crossbow")
                || key.contains("spear")
                || key.contains("trident")) {
            return "weapon";
        }

        if (key.contains("head")
                || key.contains("helmet")
                || key.contains("chest")
                || key.contains("legs")
                || key.contains("boot")
                || key.contains("boots")
                || key.contains("feet")
                || key.contains("armor")
                || key.contains("shield")) {
            return "armor";
        }

        if (key.contains("ring")
                || key.contains("necklace")
                || key.contains("trinket")
                || key.contains("accessory")) {
            return "accessory";
        }

        // Keys matching no group, and stacks without RPG data, fall back to unknown.
        return "unknown";
    }

    private static boolean isAllowedForWeapon(
            class_6880<class_1320> attribute,
            class_1322 modifier
    ) {
        // An attribute without a registry id yields an empty key and is always rejected.
        String key = attributeKey(attribute);
        if (key.isEmpty()) return false;

        /*
         * Keep vanilla attack damage and knockback off RPG weapons.
         */
        if ("minecraft:generic.attack_speed".equals(key)) {
            // Attack speed is kept only as a field_6328 modifier with a negative comp_2449 value.
            // A value of -2.4 is kept, while +0.5, or any other operation, is removed.
            return modifier != null
                    && modifier.comp_2450() == class_1322.class_1323.field_6328
                    && modifier.comp_2449() < 0.0D;
        }

        // Interaction range and knockback resistance are kept for the field_6328 operation and
        // dropped for every other operation.
        if ("minecraft:player.entity_interaction_range".equals(key)) {
            return modifier.comp_2450() == class_1322.class_1323.field_6328;
        }

        if ("minecraft:generic.knockback_resistance".equals(key)) {
            return modifier.comp_2450() == class_1322.class_1323.field_6328;
        }

        // Any other attribute, including attack damage, is kept only when its id appears in this
        // exact-match list.
        return key.equals("ranged_weapon:pull_time")
                || key.equals("ranged_weapon:velocity")
                || key.equals("minecraft:player.block_interaction_range")
                || isCombatRollAllowed(key);
    }

    private static boolean isAllowedForArmor(
            class_6880<class_1320> attribute,
            class_1322 modifier
    ) {
        String key = attributeKey(attribute);
        if (key.isEmpty()) return false;

        // Armor keeps knockback resistance when the modifier is missing or uses the field_6328
        // operation. Every other attribute falls through to the combat-roll list and is otherwise
        // removed.
        if ("minecraft:generic.knockback_resistance".equals(key)) {
            return modifier == null
                    || modifier.comp_2450() == class_1322.class_1323.field_6328;
        }

        return isCombatRollAllowed(key);
    }

    private static boolean isAllowedForAccessory(
            class_6880<class_1320> attribute,
            class_1322 modifier
    ) {
        /*
         * No vanilla attribute modifiers are kept on accessories.
         */
        return false;
    }

    private static boolean isCombatRollAllowed(String key) {
        // Exact id comparisons; these four attributes are allowed on both weapons and armor.
        return key.equals("combat_roll:recharge")
                || key.equals("combat_roll:count")
                || key.equals("combat_roll:extra_roll")
                || key.equals("combat_roll:roll_chance");
    }

    private static String attributeKey(class_6880<class_1320> attribute) {
        if (attribute == null) return "";

        // Uses the holder's optional registry key. A holder without one maps to null and then to
        // an empty string; a registered attack speed attribute gives
        // "minecraft:generic.attack_speed".
        class_2960 id = attribute.method_40230()
                .map(key -> key.method_29177())
                .orElse(null);

        return id == null ? "" : id.toString();
    }
}
