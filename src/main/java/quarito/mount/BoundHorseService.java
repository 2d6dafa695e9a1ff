/*
 * Each server tick, for every online player whose method_5854 is a class_1498 passing method_6727,
 * checks that the horse's HorseHolder owner is that player and the player's PlayerHolder binding
 * is that horse; any mismatch calls method_5848 on the player instead. Matched pairs get three
 * additive modifiers rewritten from the player's LevelService level and the item in the horse's
 * field_48824 slot. Each modifier is removed by fixed ID before being re-added, so ticks replace
 * rather than stack them.
 */
package quarito.mount;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1498;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.leveling.LevelService;

public final class BoundHorseService {

    private BoundHorseService() {
    }

    /**
     * Fixed modifier IDs let each pass remove exactly the modifier the previous pass added; a
     * modifier stored under a different ID would never be found by later removals.
     */
    private static final class_2960 HP_MODIFIER_ID =
            class_2960.method_60655("quarito", "bound_horse_hp");

    private static final class_2960 ARMOR_MODIFIER_ID =
            class_2960.method_60655("quarito", "bound_horse_armor");

    private static final class_2960 MR_MODIFIER_ID =
            class_2960.method_60655("quarito", "bound_horse_mr");

    /**
     * An attribute ID, not a modifier ID: it is resolved through the registry on each call, and
     * when nothing is registered under it the magic-resist step is skipped.
     */
    private static final class_2960 SPELL_POWER_MR_ID =
            class_2960.method_60655("spell_power", "resistance.generic");

    public static void register() {
        // The callback keeps no state between ticks, so level gains and armor swaps take effect on
        // the next tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    private static void tickPlayer(class_3222 player) {
        // Early returns here leave any modifiers already on the horse as they were; stats are
        // neither applied nor cleared.
        if (!(player.method_5854() instanceof class_1498 horse)) {
            return;
        }

        if (!horse.method_6727()) {
            return;
        }

        // Both casts require the runtime player and horse classes to implement the holder
        // interfaces, otherwise a ClassCastException is thrown inside the tick callback.
        BoundHorseState.PlayerHolder playerHolder =
                (BoundHorseState.PlayerHolder) player;

        BoundHorseState.HorseHolder horseHolder =
                (BoundHorseState.HorseHolder) horse;

        Optional<UUID> currentBoundHorse =
                playerHolder.quarito$getBoundHorseUuid();

        Optional<UUID> currentHorseOwner =
                horseHolder.quarito$getRpgOwnerUuid();

        // The checks below cover an unowned horse, a horse owned by another UUID, and a player
        // with no binding or a binding to a different horse; each calls method_5848 on the player
        // and skips the stat update.
        if (currentHorseOwner.isEmpty()) {
            player.method_5848();
            return;
        }

        if (!currentHorseOwner.get().equals(player.method_5667())) {
            player.method_5848();
            return;
        }

        /*
            Só cavalo já vinculado usa os atributos RPG.
        */
        if (currentBoundHorse.isEmpty() || !currentBoundHorse.get().equals(horse.method_5667())) {
            player.method_5848();
            return;
        }

        applyHorseLevelStats(player, horse);
    }

    public static void applyHorseLevelStats(
            class_3222 player,
            class_1498 horse
    ) {
        if (player == null || horse == null) {
            return;
        }

        // Example with no matching item: level 5 gives hpBonus 50, defenseBonus 5 × 2.0 = 10 and
        // flat 0, so armor +10 and MR +10; with the first-checked item, defense is 5 × 3.0 = 15
        // and armor 15 − 3 = 12.
        int level = LevelService.get(player).level;

        double hpBonus = level * 10.0;

        double defenseBonus =
                level * horseDefenseMultiplier(horse);

        // At level 0 the armor modifier is exactly minus the flat value; it turns positive only
        // once level × multiplier exceeds that value.
        double flatArmorToRemove =
                horseFlatArmor(horse);

        /*
            O bônus de armor desconta a armor flat da horse armor equipada.
        */
        double armorBonus =
                defenseBonus - flatArmorToRemove;

        replaceModifier(
                horse.method_5996(class_5134.field_23716),
                HP_MODIFIER_ID,
                hpBonus
        );

        replaceModifier(
                horse.method_5996(class_5134.field_23724),
                ARMOR_MODIFIER_ID,
                armorBonus
        );

        replaceModifier(
                getAttributeInstance(horse, SPELL_POWER_MR_ID),
                MR_MODIFIER_ID,
                defenseBonus
        );

        // Shrinking the HP modifier can leave the method_6032 value above method_6063, so it is
        // capped with method_6033; it is never raised here.
        if (horse.method_6032() > horse.method_6063()) {
            horse.method_6033(horse.method_6063());
        }
    }

    /**
     * Removing by ID before adding keeps at most one modifier per ID, so the new value replaces
     * last tick's; a null instance means nothing happens.
     */
    private static void replaceModifier(
            class_1324 instance,
            class_2960 id,
            double value
    ) {
        if (instance == null) {
            return;
        }

        instance.method_6200(id);

        instance.method_26837(
                new class_1322(
                        id,
                        value,
                        class_1322.class_1323.field_6328
                )
        );
    }

    private static void clearHorseLevelStats(class_1498 horse) {
        removeModifier(horse.method_5996(class_5134.field_23716), HP_MODIFIER_ID);
        removeModifier(horse.method_5996(class_5134.field_23724), ARMOR_MODIFIER_ID);
        removeModifier(getAttributeInstance(horse, SPELL_POWER_MR_ID), MR_MODIFIER_ID);

        if (horse.method_6032() > horse.method_6063()) {
            horse.method_6033(horse.method_6063());
        }
    }

    private static void removeModifier(
            class_1324 instance,
            class_2960 id
    ) {
        if (instance == null) {
            return;
        }

        instance.method_6200(id);
    }

    private static void unbindOldHorseIfLoaded(
            class_3222 player,
            UUID oldHorseUuid
    ) {
        if (!(player.method_37908() instanceof class_3218 world)) {
            return;
        }

        class_1297 entity = world.method_14190(oldHorseUuid);

        if (entity instanceof class_1498 oldHorse) {
            oldHorse.method_5848();
            oldHorse.method_6732(null);
            oldHorse.method_6766(false);
            ((BoundHorseState.HorseHolder) oldHorse)
                    .quarito$setRpgOwnerUuid(null);
            clearHorseLevelStats(oldHorse);
        }
    }

    private static class_1324 getAttributeInstance(
            class_1498 entity,
            class_2960 attributeId
    ) {
        class_6880<class_1320> entry =
                class_7923.field_41190.method_55841(attributeId).orElse(null);

        if (entry == null) {
            return null;
        }

        return entity.method_5996(entry);
    }

    /**
     * Checks the four items in the same order as horseFlatArmor so both lookups classify a stack
     * alike; an empty or unmatched slot falls back to 2.0.
     */
    private static double horseDefenseMultiplier(class_1498 horse) {
        class_1799 armor = horse.method_6118(class_1304.field_48824);

        if (armor.method_31574(class_1802.field_18138)) {
            return 3.0;
        }

        if (armor.method_31574(class_1802.field_8578)) {
            return 4.0;
        }

        if (armor.method_31574(class_1802.field_8560)) {
            return 5.0;
        }

        if (armor.method_31574(class_1802.field_8807)) {
            return 7.0;
        }

        return 2.0;
    }

    /**
     * Flat values paired with the multipliers above; an empty or unmatched slot gives 0.0, so the
     * armor modifier is then just level × 2.0.
     */
    private static double horseFlatArmor(class_1498 horse) {
        class_1799 armor = horse.method_6118(class_1304.field_48824);

        if (armor.method_31574(class_1802.field_18138)) {
            return 3.0;
        }

        if (armor.method_31574(class_1802.field_8578)) {
            return 5.0;
        }

        if (armor.method_31574(class_1802.field_8560)) {
            return 7.0;
        }

        if (armor.method_31574(class_1802.field_8807)) {
            return 11.0;
        }

        return 0.0;
    }

    private static double readAttribute(
            class_1498 horse,
            class_2960 attributeId
    ) {
        class_6880<class_1320> attribute =
                class_7923.field_41190.method_55841(attributeId).orElse(null);

        if (attribute == null) {
            return 0.0;
        }

        return horse.method_45325(attribute);
    }
}
