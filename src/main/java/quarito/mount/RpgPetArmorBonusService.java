/*
 * apply clears every modifier ID this class owns from a living entity, then, for a class_1493,
 * HippogryphEntity or DragonBaseEntity, reads its armor items and adds percentage bonuses; other
 * entity types end up with only the clear. Hippogryph and dragon items are pulled from inventory
 * fields by reflection and graded by substrings of the item's registry path. Armor uses one
 * additive modifier that both cancels the item's own flat armor and scales what remains, while
 * other stats use the multiplier operation. Each finished pass logs the resulting values.
 */
package quarito.mount;

import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.entity.HippogryphEntity;

import java.lang.reflect.Field;
import java.util.Locale;

import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.QuariTo;
import quarito.attributes.ModAttributes;

public final class RpgPetArmorBonusService {

    private RpgPetArmorBonusService() {
    }

    /**
     * One modifier ID per pet kind and stat, so clear can strip every bonus without knowing which
     * branch added it; clear must pair each ID with the same attribute the apply path used.
     */
    private static final class_2960 WOLF_ARMOR_ARMOR_ID =
            class_2960.method_60655("quarito", "pet_wolf_armor_armor_pct");

    private static final class_2960 WOLF_ARMOR_MR_ID =
            class_2960.method_60655("quarito", "pet_wolf_armor_mr_pct");

    private static final class_2960 HIPPOGRYPH_ARMOR_ARMOR_ID =
            class_2960.method_60655("quarito", "pet_hippogryph_armor_armor_pct");

    private static final class_2960 HIPPOGRYPH_ARMOR_MR_ID =
            class_2960.method_60655("quarito", "pet_hippogryph_armor_mr_pct");

    private static final class_2960 DRAGON_HEAD_DAMAGE_ID =
            class_2960.method_60655("quarito", "pet_dragon_head_damage_pct");

    private static final class_2960 DRAGON_ARMOR_ARMOR_ID =
            class_2960.method_60655("quarito", "pet_dragon_armor_armor_pct");

    private static final class_2960 DRAGON_ARMOR_MR_ID =
            class_2960.method_60655("quarito", "pet_dragon_armor_mr_pct");

    private static final class_2960 DRAGON_ARMOR_HP_ID =
            class_2960.method_60655("quarito", "pet_dragon_armor_hp_pct");

    private static final class_2960 DRAGON_ARMOR_ES_ID =
            class_2960.method_60655("quarito", "pet_dragon_armor_es_pct");

    /**
     * Resolved through the registry at each use; when no attribute is registered under it, the
     * magic-resist adds and removes are skipped and reads give 0.0.
     */
    private static final class_2960 MR_GENERIC_ID =
            class_2960.method_60655("spell_power", "resistance.generic");

    public static void apply(class_1309 entity) {
        if (entity == null) {
            return;
        }

        // Clearing first makes apply repeatable: calling it after an armor change replaces old
        // bonuses instead of stacking them, and an entity with no armor keeps no bonus.
        clear(entity);

        // The checks run in a fixed order and each branch returns, so an entity matching more than
        // one type gets only the first branch.
        if (entity instanceof class_1493) {
            applyWolfArmor(entity);
            return;
        }

        if (entity instanceof HippogryphEntity) {
            applyHippogryphArmor(entity);
            return;
        }

        if (entity instanceof DragonBaseEntity) {
            applyDragonArmor(entity);
        }
    }

    /**
     * Strips all nine IDs whatever the entity type; attributes the entity lacks, or IDs not
     * registered, are skipped by remove.
     */
    public static void clear(class_1309 entity) {
        if (entity == null) {
            return;
        }

        remove(entity, class_5134.field_23724, WOLF_ARMOR_ARMOR_ID);
        remove(entity, MR_GENERIC_ID, WOLF_ARMOR_MR_ID);

        remove(entity, class_5134.field_23724, HIPPOGRYPH_ARMOR_ARMOR_ID);
        remove(entity, MR_GENERIC_ID, HIPPOGRYPH_ARMOR_MR_ID);

        remove(entity, class_5134.field_23721, DRAGON_HEAD_DAMAGE_ID);
        remove(entity, class_5134.field_23724, DRAGON_ARMOR_ARMOR_ID);
        remove(entity, MR_GENERIC_ID, DRAGON_ARMOR_MR_ID);
        remove(entity, class_5134.field_23716, DRAGON_ARMOR_HP_ID);
        remove(entity, ModAttributes.ENERGY_SHIELD_MAX_ID, DRAGON_ARMOR_ES_ID);
    }

    private static void applyWolfArmor(class_1309 wolf) {
        class_1799 armor = wolf.method_6118(class_1304.field_48824);

        // An empty slot returns after the clear, leaving the wolf with no bonus.
        if (armor == null || armor.method_7960()) {
            return;
        }

        /*
            Wolf:
            +10% Armor e +10% Magic Resist.
        */
        double percent = 0.10;

        /*
            Wolf nunca deve dar bônus flat.
            Então removemos a armor flat da wolf armor.
        */
        double flatArmorToRemove = 11;

        // The 11 removed is fixed whatever the item. Example: armor 20 gives base 20 − 11 = 9,
        // bonus 0.9, modifier 0.9 − 11 = −10.1, final 9.9 = 9 × 1.10.
        addArmorBonusRemovingFlatArmor(wolf, WOLF_ARMOR_ARMOR_ID, percent, flatArmorToRemove);
        addTotalMultiplier(wolf, MR_GENERIC_ID, WOLF_ARMOR_MR_ID, percent);

        // Values are read after both modifiers are in place, so the log shows final totals.
        QuariTo.LOGGER.info(
                "[PET ARMOR] Wolf armor={} pct={} flatArmorRemoved={} finalArmor={} finalMR={}",
                itemPath(armor),
                percent,
                flatArmorToRemove,
                wolf.method_45325(class_5134.field_23724),
                readAttribute(wolf, MR_GENERIC_ID)
        );
    }

    private static void applyHippogryphArmor(class_1309 hippogryph) {
        // Slot 2 of the first inventory field holding a non-empty stack there is taken as the
        // hippogryph armor.
        class_1799 armor = resolveInventorySlot(hippogryph, 2);

        double percent = armorPct(armor);
        double flatArmorToRemove = hippogryphFlatArmor(armor);

        // Both values are computed first, but an empty or unmatched item gives percent 0.0 and
        // nothing is added.
        if (percent <= 0.0) {
            return;
        }

        // Example with a diamond item: pct 0.20, flat 30; armor 40 gives base 10, bonus 2,
        // modifier 2 − 30 = −28, final 12.
        addArmorBonusRemovingFlatArmor(hippogryph, HIPPOGRYPH_ARMOR_ARMOR_ID, percent, flatArmorToRemove);
        addTotalMultiplier(hippogryph, MR_GENERIC_ID, HIPPOGRYPH_ARMOR_MR_ID, percent);

        QuariTo.LOGGER.info(
                "[PET ARMOR] Hippogryph armor={} pct={} flatArmorRemoved={} finalArmor={} finalMR={}",
                itemPath(armor),
                percent,
                flatArmorToRemove,
                hippogryph.method_45325(class_5134.field_23724),
                readAttribute(hippogryph, MR_GENERIC_ID)
        );
    }

    private static void applyDragonArmor(class_1309 dragon) {
        // Slots 1 to 4 are read as head, neck, body and tail.
        class_1799 head = resolveInventorySlot(dragon, 1);
        class_1799 neck = resolveInventorySlot(dragon, 2);
        class_1799 body = resolveInventorySlot(dragon, 3);
        class_1799 tail = resolveInventorySlot(dragon, 4);

        double damagePct = dragonHeadDamagePct(head);
        // The head only drives damage; neck, body and tail percents add up, so three 0.35 pieces
        // give 1.05.
        double otherPct =
                dragonOtherArmorPct(neck)
                        + dragonOtherArmorPct(body)
                        + dragonOtherArmorPct(tail);

        if (damagePct > 0.0) {
            addTotalMultiplier(dragon, class_5134.field_23721, DRAGON_HEAD_DAMAGE_ID, damagePct);
        }

        // Flat armor is summed over all four slots, head included. Example: head with netherite,
        // body with diamond, others empty gives damagePct 0.40, otherPct 0.15, flat 7 + 5 = 12.
        double flatArmorToRemove =
                dragonFlatArmor(head)
                        + dragonFlatArmor(neck)
                        + dragonFlatArmor(body)
                        + dragonFlatArmor(tail);

        // With only a head item, otherPct is 0 but its flat armor is still cancelled, so the
        // modifier is exactly −flat.
        if (otherPct > 0.0 || flatArmorToRemove > 0.0) {
            addArmorBonusRemovingFlatArmor(dragon, DRAGON_ARMOR_ARMOR_ID, otherPct, flatArmorToRemove);
        }

        // Magic resist, max health and energy shield get the same summed percent, only when it is
        // positive.
        if (otherPct > 0.0) {
            addTotalMultiplier(dragon, MR_GENERIC_ID, DRAGON_ARMOR_MR_ID, otherPct);
            addTotalMultiplier(dragon, class_5134.field_23716, DRAGON_ARMOR_HP_ID, otherPct);
            addTotalMultiplier(dragon, ModAttributes.ENERGY_SHIELD_MAX_ID, DRAGON_ARMOR_ES_ID, otherPct);
        }

        QuariTo.LOGGER.info(
                "[PET ARMOR] Dragon head={} neck={} body={} tail={} headDamagePct={} otherPct={} flatArmorRemoved={} damage={} hp={} armor={} mr={} es={}",
                itemPath(head),
                itemPath(neck),
                itemPath(body),
                itemPath(tail),
                damagePct,
                otherPct,
                flatArmorToRemove,
                dragon.method_45325(class_5134.field_23721),
                dragon.method_6063(),
                dragon.method_45325(class_5134.field_23724),
                readAttribute(dragon, MR_GENERIC_ID),
                readAttribute(dragon, ModAttributes.ENERGY_SHIELD_MAX_ID)
        );
    }

    /**
     * Removing this modifier first makes currentArmor exclude the previous pass's value; reading
     * it with the modifier still present would compound the bonus on each call.
     */
    private static void addArmorBonusRemovingFlatArmor(
            class_1309 entity,
            class_2960 modifierId,
            double pct,
            double flatArmorToRemove
    ) {
        class_1324 instance =
                entity.method_5996(class_5134.field_23724);

        if (instance == null) {
            return;
        }

        instance.method_6200(modifierId);

        /*
            IMPORTANTE:
            O modifier ADD_VALUE deste item precisa compensar a flat armor:

            final = currentArmor + addValue

            final desejado = (currentArmor - flatArmorRemoved) * (1 + pct)

            addValue = (currentArmor - flatArmorRemoved) * pct - flatArmorRemoved
        */
        double currentArmor =
                entity.method_45325(class_5134.field_23724);

        // The base is clamped at 0 and a negative pct is treated as 0, so when flat exceeds
        // current armor the modifier is just −flat.
        double correctedBase =
                Math.max(0.0, currentArmor - flatArmorToRemove);

        double bonusValue =
                correctedBase * Math.max(0.0, pct);

        double finalModifierValue =
                bonusValue - flatArmorToRemove;

        instance.method_26837(
                new class_1322(
                        modifierId,
                        finalModifierValue,
                        class_1322.class_1323.field_6328
                )
        );
    }

    /**
     * Tries three field names in order and returns the first non-empty stack, so an empty slot in
     * inventory still falls through to the later fields; a null entity, negative slot or no hit
     * gives field_8037.
     */
    private static class_1799 resolveInventorySlot(Object entity, int slot) {
        if (entity == null || slot < 0) {
            return class_1799.field_8037;
        }

        class_1799 value = readInventoryField(entity, "inventory", slot);

        if (!value.method_7960()) {
            return value;
        }

        value = readInventoryField(entity, "hippogryphInventory", slot);

        if (!value.method_7960()) {
            return value;
        }

        value = readInventoryField(entity, "dragonInventory", slot);

        if (!value.method_7960()) {
            return value;
        }

        return class_1799.field_8037;
    }

    /**
     * Walks from the runtime class up through each superclass with getDeclaredField, so a field
     * declared in a parent class is found; setAccessible allows reading non-public fields.
     */
    private static class_1799 readInventoryField(Object entity, String fieldName, int slot) {
        Class<?> currentClass = entity.getClass();

        while (currentClass != null) {
            try {
                Field field = currentClass.getDeclaredField(fieldName);
                field.setAccessible(true);

                Object value = field.get(entity);

                // A field that is not a class_1263, a slot at or past method_5439, a null stack,
                // or any exception other than a missing field gives field_8037 rather than
                // throwing.
                if (!(value instanceof class_1263 inventory)) {
                    return class_1799.field_8037;
                }

                if (slot >= inventory.method_5439()) {
                    return class_1799.field_8037;
                }

                class_1799 stack = inventory.method_5438(slot);
                return stack == null ? class_1799.field_8037 : stack;
            } catch (NoSuchFieldException ignored) {
                currentClass = currentClass.getSuperclass();
            } catch (Exception ignored) {
                return class_1799.field_8037;
            }
        }

        return class_1799.field_8037;
    }

    /**
     * The first matching substring wins, so a path with two tier words takes the earlier one; the
     * empty marker from itemPath matches none and gives 0.0.
     */
    private static double armorPct(class_1799 stack) {
        String id = itemPath(stack);

        if (id.contains("netherite")) {
            return 0.30;
        }

        if (id.contains("diamond")) {
            return 0.20;
        }

        if (id.contains("iron")) {
            return 0.10;
        }

        if (id.contains("gold") || id.contains("golden")) {
            return 0.10;
        }

        return 0.0;
    }

    /**
     * These values are subtracted in addArmorBonusRemovingFlatArmor; a stack with no tier word
     * gives 0.0 here and also 0.0 from armorPct, so the caller returns early.
     */
    private static double hippogryphFlatArmor(class_1799 stack) {
        String id = itemPath(stack);

        /*
            Armor flat que o item dá ao Hippogryph,
            descontada no cálculo do bônus.
        */
        if (id.contains("netherite")) {
            return 35.0;
        }

        if (id.contains("diamond")) {
            return 30.0;
        }

        if (id.contains("gold")) {
            return 20.0;
        }

        if (id.contains("iron")) {
            return 10.0;
        }

        return 0.0;
    }

    private static double dragonHeadDamagePct(class_1799 stack) {
        String id = itemPath(stack);

        // Tier words match anywhere in the path, both spellings count, and this tier is checked
        // first.
        if (id.contains("dragonsteel") || id.contains("dragon_steel")) {
            return 0.60;
        }

        if (id.contains("netherite")) {
            return 0.40;
        }

        if (id.contains("diamond")) {
            return 0.30;
        }

        if (id.contains("gold")) {
            return 0.18;
        }

        if (id.contains("silver")) {
            return 0.15;
        }

        if (id.contains("copper")) {
            return 0.08;
        }

        if (id.contains("iron")) {
            return 0.05;
        }

        return 0.0;
    }

    /**
     * Per-piece percent for neck, body and tail, summed by the caller, in the same tier order as
     * dragonHeadDamagePct.
     */
    private static double dragonOtherArmorPct(class_1799 stack) {
        String id = itemPath(stack);

        if (id.contains("dragonsteel") || id.contains("dragon_steel")) {
            return 0.35;
        }

        if (id.contains("netherite")) {
            return 0.23;
        }

        if (id.contains("diamond")) {
            return 0.15;
        }

        if (id.contains("gold")) {
            return 0.08;
        }

        if (id.contains("silver")) {
            return 0.07;
        }

        if (id.contains("copper")) {
            return 0.04;
        }

        if (id.contains("iron")) {
            return 0.02;
        }

        return 0.0;
    }

    /**
     * Flat armor per piece, summed over all four slots by the caller; an empty slot gives 0.0 and
     * adds nothing to the subtraction.
     */
    private static double dragonFlatArmor(class_1799 stack) {
        String id = itemPath(stack);

        if (id.contains("dragonsteel") || id.contains("dragon_steel")) {
            return 10.0;
        }

        if (id.contains("netherite")) {
            return 7.0;
        }

        if (id.contains("diamond")) {
            return 5.0;
        }

        if (id.contains("silver")) {
            return 3.0;
        }

        if (id.contains("copper")) {
            return 2.0;
        }

        if (id.contains("gold")) {
            return 2.0;
        }

        if (id.contains("iron")) {
            return 1.5;
        }

        return 0.0;
    }

    /**
     * Only the path is used, lower-cased with Locale.ROOT, so the namespace is ignored and any
     * item with a matching word counts; the two fallback strings contain no tier word.
     */
    private static String itemPath(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return "empty";
        }

        class_2960 id =
                class_7923.field_41178.method_10221(stack.method_7909());

        if (id == null) {
            return "unknown";
        }

        return id.method_12832().toLowerCase(Locale.ROOT);
    }

    /**
     * Removes then re-adds under the same ID so the amount replaces any earlier one; pct is passed
     * straight as the amount of a field_6331 modifier.
     */
    private static void addTotalMultiplier(
            class_1309 entity,
            class_6880<class_1320> attribute,
            class_2960 modifierId,
            double pct
    ) {
        class_1324 instance = entity.method_5996(attribute);

        if (instance == null) {
            return;
        }

        instance.method_6200(modifierId);

        instance.method_26837(
                new class_1322(
                        modifierId,
                        pct,
                        class_1322.class_1323.field_6331
                )
        );
    }

    /**
     * Registry-ID overload: an unregistered attribute ID means nothing is added.
     */
    private static void addTotalMultiplier(
            class_1309 entity,
            class_2960 attributeId,
            class_2960 modifierId,
            double pct
    ) {
        class_6880<class_1320> attribute =
                class_7923.field_41190.method_55841(attributeId).orElse(null);

        if (attribute == null) {
            return;
        }

        addTotalMultiplier(entity, attribute, modifierId, pct);
    }

    /**
     * A missing attribute instance on the entity means nothing to remove.
     */
    private static void remove(
            class_1309 entity,
            class_6880<class_1320> attribute,
            class_2960 modifierId
    ) {
        class_1324 instance = entity.method_5996(attribute);

        if (instance == null) {
            return;
        }

        instance.method_6200(modifierId);
    }

    /**
     * Resolves the ID first; unregistered IDs are skipped silently.
     */
    private static void remove(
            class_1309 entity,
            class_2960 attributeId,
            class_2960 modifierId
    ) {
        class_6880<class_1320> attribute =
                class_7923.field_41190.method_55841(attributeId).orElse(null);

        if (attribute == null) {
            return;
        }

        remove(entity, attribute, modifierId);
    }

    /**
     * Used only for logging; an unregistered attribute reads as 0.0.
     */
    private static double readAttribute(
            class_1309 entity,
            class_2960 attributeId
    ) {
        class_6880<class_1320> attribute =
                class_7923.field_41190.method_55841(attributeId).orElse(null);

        if (attribute == null) {
            return 0.0;
        }

        return entity.method_45325(attribute);
    }
}
