/*
 * Gives a living entity a starting weapon loadout chosen by its role. apply stops for null
 * arguments or a locked profile, seeds a Random from the world seed, the profile kind and the
 * mob's UUID, and sends the first matching role to one equip routine. Each routine picks an id
 * from a pool of registered items, falling back to a vanilla id. The equip helpers then build a
 * fresh stack, remove its base damage modifiers and place it only into an empty hand slot. Casters
 * instead get a staff put straight into the main hand, with fire spell power also removed and a
 * spell container attached through SpellEngineCompat.
 */
package quarito.mob.loadout;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import quarito.compat.SpellEngineCompat;

public final class MobLoadoutService {
    private MobLoadoutService(){}

    private static final Logger LOGGER =
            LoggerFactory.getLogger(MobLoadoutService.class);

    private static final boolean DEBUG_MOB_WEAPON_ATTRIBUTES = true;

    // =========================================================
    // Vanilla fallbacks
    // =========================================================
    private static final class_2960 VANILLA_SWORD =
            class_2960.method_60655("minecraft", "iron_sword");

    private static final class_2960 VANILLA_SHIELD =
            class_2960.method_60655("minecraft", "shield");

    private static final class_2960 VANILLA_BOW =
            class_2960.method_60655("minecraft", "bow");

    private static final class_2960 VANILLA_CROSS_BOW =
            class_2960.method_60655("minecraft", "crossbow");

    // =========================================================
    // RPG pools
    // =========================================================
    private static final List<class_2960> RPG_CROSS_BOW = List.of(
            class_2960.method_60655("archers", "rapid_crossbow")
    );

    private static final List<class_2960> WARRIOR_2H_POOL = List.of(
            class_2960.method_60655("paladins", "stone_great_hammer")
    );

    private static final List<class_2960> FIGHTER_1H_POOL = List.of(
            class_2960.method_60655("berserker_rpg", "flint_berserker_axe"),
            class_2960.method_60655("paladins", "iron_mace")
    );

    private static final List<class_2960> ASSASSIN_DAGGER_POOL = List.of(
            class_2960.method_60655("rogues", "flint_dagger")
    );

    private static final List<class_2960> CASTER_STAFF_POOL = List.of(
            class_2960.method_60655("wizards", "wand_novice")
    );

    private static final List<class_2960> DISTANCE_POOL = List.of(
            class_2960.method_60655("archers", "composite_longbow")
    );

    // =========================================================
    // ProfileDef
    // =========================================================
    public record ProfileDef(
            boolean lockLoadout,
            String school,     // e.g. "", "fire"
            String kind        // e.g. "warrior", "fighter", "assassin", "ranger", "tank"
    ) {
        /**
         * Any profile with a non-blank school counts as a caster, whatever its kind. A null or
         * whitespace-only school means not a caster.
         */
        public boolean isCaster() { return school != null && !school.isBlank(); }

        /**
         * Kind checks below use equals on string literals, so they are case-sensitive and a null
         * kind matches none of them.
         */
        public boolean isRanger() {
            return "distance".equals(kind) || "ranger".equals(kind);
        }

        /**
         * Both "colossus" and "tank" select the one-hand-weapon-plus-shield loadout.
         */
        public boolean isColossus() {
            return "colossus".equals(kind) || "tank".equals(kind);
        }

        public boolean isAssassin() {
            return "assassin".equals(kind);
        }

        public boolean isWarrior() {
            return "warrior".equals(kind);
        }

        public boolean isFighter() {
            return "fighter".equals(kind);
        }

        public boolean isHunter() {
            return "hunter".equals(kind);
        }

        public boolean isWarlock() {
            return "warlock".equals(kind);
        }

        public boolean isMage() {
            return "mage".equals(kind);
        }
    }

    // =========================================================
    // Public API
    // =========================================================
    public static void apply(
            class_3218 world,
            class_1309 mob,
            ProfileDef profile,
            class_2960 chosenSpellId
    ) {
        // Leaves the mob untouched when world, mob or profile is null. chosenSpellId may be null.
        if (world == null || mob == null || profile == null) return;
        if (profile.lockLoadout()) return; // keeps the mob's preset gear.

        // A fresh Random is built for every call, so the same mob in the same world with the same
        // kind gets the same picks each time.
        Random rng = rng(world.method_8412(), mob, profile.kind());

        // The order of these tests matters. The caster test runs first, so kind "warrior" with
        // school "fire" gets a staff, not a hammer. Warlock and mage share the fighter loadout,
        // and a kind matching no test leaves the mob unequipped.
        if (profile.isCaster()) {
            equipCaster(world, mob, profile, chosenSpellId, rng);
            return;
        }

        if (profile.isRanger()) {
            equipRanger(mob, rng);
            return;
        }

        if (profile.isColossus()) {
            equipColossus(mob, rng);
            return;
        }

        if (profile.isAssassin()) {
            equipAssassin(mob, rng);
            return;
        }

        if (profile.isWarrior()) {
            equipWarrior(mob, rng);
            return;
        }

        if (profile.isFighter()) {
            equipFighter(mob, rng);
            return;
        }

        if (profile.isWarlock()) {
            equipFighter(mob, rng);
            return;
        }

        if (profile.isMage()) {
            equipFighter(mob, rng);
            return;
        }

        if (profile.isHunter()) {
            equipHunter(mob, rng);
            return;
        }
    }

    // Randomises gear by role (profile kind).

    private static void equipColossus(class_1309 mob, Random rng) {
        // Tank. A 1H weapon with a shield.
        equipMainhandIfEmpty(mob, pickRandomExistingDeterministic(FIGHTER_1H_POOL, VANILLA_SWORD, rng));
        // The shield id is used directly rather than through the pool picker, so if it has no
        // registry entry the off hand stays empty.
        equipOffhandIfEmpty(mob, VANILLA_SHIELD);
    }

    private static void equipAssassin(class_1309 mob, Random rng) {
        // Daggers in both hands (vanilla iron sword fallback if RPG dagger isnt installed).
        class_2960 dagger = pickRandomExistingDeterministic(ASSASSIN_DAGGER_POOL, VANILLA_SWORD, rng);
        // One id is picked and then looked up once per hand, so each hand gets its own new stack
        // of the same item. The off-hand stack is damage-stripped too.
        equipMainhandIfEmpty(mob, dagger);
        equipOffhandIfEmpty(mob, dagger);
    }

    private static void equipWarrior(class_1309 mob, Random rng) {
        // 2-handed weapon.
        equipMainhandIfEmpty(mob, pickRandomExistingDeterministic(WARRIOR_2H_POOL, VANILLA_SWORD, rng));
    }

    private static void equipFighter(class_1309 mob, Random rng) {
        // 1-handed weapon, offhand stays free.
        equipMainhandIfEmpty(mob, pickRandomExistingDeterministic(FIGHTER_1H_POOL, VANILLA_SWORD, rng));
    }

    private static void equipRanger(class_1309 mob, Random rng) {
        // Distance weapon.
        equipMainhandIfEmpty(mob, pickRandomExistingDeterministic(DISTANCE_POOL, VANILLA_BOW, rng));
    }

    private static void equipHunter(class_1309 mob, Random rng) {
        // Distance weapon.
        equipMainhandIfEmpty(mob, pickRandomExistingDeterministic(RPG_CROSS_BOW, VANILLA_CROSS_BOW, rng));
    }

    // =========================================================
    // Equip / Strip
    // =========================================================
    private static void equipCaster(
            class_3218 world,
            class_1309 mob,
            ProfileDef profile,
            class_2960 chosenSpellId,
            Random rng
    ) {
        // Falls back to quarito:mob_wand. If that is not registered either, item returns
        // null and the mob gets nothing.
        class_2960 staffId =
                pickRandomExistingDeterministic(
                        CASTER_STAFF_POOL,
                        class_2960.method_60655("quarito", "mob_wand"),
                        rng
                );

        // A null item ends the method before any stack is built, leaving the main hand as it was.
        class_1792 staffItem = item(staffId);
        if (staffItem == null) return;

        class_1799 stack = new class_1799(staffItem);

        debugWeaponAttributes(stack);

        // 1) Nuke RPG melee/ranged base damage
        stripMobWeaponBaseDamage(stack);
        // 2) Nuke spell_power:fire
        stripFireSpellPower(stack);

        debugWeaponAttributes(stack);

        // 3) attach spell container. chosen spell for the spawned mob else default by school
        List<class_2960> spells = (chosenSpellId != null)
                ? List.of(chosenSpellId)
                : defaultSpellsForSchool(profile.school());

        // With no spells the staff is still equipped, just without a spell container.
        if (!spells.isEmpty()) {
            class_5455 lookup = world.method_30349();
            SpellEngineCompat.trySetSpellContainer(
                    lookup,
                    stack,
                    spells,
                    true,
                    "ANY"
            );
        }

        // Unlike the other roles, this sets the main hand unconditionally and replaces any item
        // already there.
        mob.method_5673(class_1304.field_6173, stack);

        debugMobDamage(mob);
    }

    private static List<class_2960> defaultSpellsForSchool(String school) {
        // Matching is exact: "fire" gives wizards:fireball, while "Fire" falls through to the
        // empty default.
        if (school == null || school.isBlank()) return List.of();
        return switch (school) {
            case "fire" -> List.of(class_2960.method_60655("wizards", "fireball"));
            case "frost" -> List.of(class_2960.method_60655("wizards", "frost_shard"));
            case "nature" -> List.of(class_2960.method_60655("wizards", "arcane_bolt"));
            case "water" -> List.of(class_2960.method_60655("elemental_wizards_rpg", "aqua_splash"));
            case "earth" -> List.of(class_2960.method_60655("elemental_wizards_rpg", "terra_stone_throw"));
            case "air" -> List.of(class_2960.method_60655("elemental_wizards_rpg", "wind_gust"));
            default -> List.of();
        };
    }

    // =========================================================
    // Equip helpers
    // =========================================================
    private static void equipMainhandIfEmpty(class_1309 mob, class_2960 itemId) {
        // Any item already in the main hand wins, so existing gear is never replaced and the
        // picked id goes unused.
        if (!mob.method_6118(class_1304.field_6173).method_7960()) return;

        // An id with no registry entry gives null and the slot stays empty. This also covers
        // fallback ids, which the pool picker does not check.
        class_1792 it = item(itemId);
        if (it == null) return;

        class_1799 stack = new class_1799(it);

        debugWeaponAttributes(stack);
        stripMobWeaponBaseDamage(stack);
        debugWeaponAttributes(stack);

        mob.method_5673(class_1304.field_6173, stack);
        debugMobDamage(mob);
    }

    private static void equipOffhandIfEmpty(class_1309 mob, class_2960 itemId) {
        if (!mob.method_6118(class_1304.field_6171).method_7960()) return;

        class_1792 it = item(itemId);
        if (it == null) return;

        class_1799 stack = new class_1799(it);
        debugWeaponAttributes(stack);
        stripMobWeaponBaseDamage(stack);
        debugWeaponAttributes(stack);

        mob.method_5673(class_1304.field_6171, stack);
    }

    // =========================================================
    // Stripping
    // =========================================================
    private static void stripMobWeaponBaseDamage(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;

        // Reads the stack's attribute modifier component, using the given default when the item
        // has none.
        class_9285 original = stack.method_57825(class_9334.field_49636, class_9285.field_49326);

        class_2960 attackDamage = class_2960.method_60655("minecraft", "generic.attack_damage");
        class_2960 rangedDamage = class_2960.method_60655("ranged_weapon", "damage");

        class_9285.class_9286 builder = class_9285.method_57480();

        boolean removedAny = false;

        // Rebuilds the component in the original order. Entries whose attribute matches either id
        // are dropped, and every other entry is copied with its other two parts unchanged.
        for (class_9285.class_9287 entry : original.comp_2393()) {
            if (entry.comp_2395().method_40226(attackDamage) ||
                    entry.comp_2395().method_40226(rangedDamage)) {
                removedAny = true;
                continue;
            }

            // Keep every other modifier
            builder.method_57487(
                    entry.comp_2395(),
                    entry.comp_2396(),
                    entry.comp_2397()
            );
        }

        // The rebuilt component is written back even when nothing matched, so a non-empty stack
        // always leaves here with this component set on it.
        stack.method_57379(class_9334.field_49636, builder.method_57486());
    }

    /**
     * Follows the same rebuild pattern as stripMobWeaponBaseDamage, but drops only the
     * spell_power:fire attribute. Within this class only equipCaster calls it.
     */
    public static void stripFireSpellPower(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;

        class_9285 original =
                stack.method_57825(class_9334.field_49636, class_9285.field_49326);

        class_2960 fire = class_2960.method_60655("spell_power", "fire");

        class_9285.class_9286 builder = class_9285.method_57480();

        boolean removed = false;

        for (class_9285.class_9287 e : original.comp_2393()) {
            if (e.comp_2395().method_40226(fire)) {
                removed = true;
                continue; // skip = to remove
            }
            builder.method_57487(e.comp_2395(), e.comp_2396(), e.comp_2397());
        }

        stack.method_57379(class_9334.field_49636, builder.method_57486());
    }

    private static void debugWeaponAttributes(class_1799 stack) {
        if (!DEBUG_MOB_WEAPON_ATTRIBUTES) return;
        if (stack == null || stack.method_7960()) return;

        class_9285 comp = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
        if (comp.comp_2393().isEmpty()) return;

        for (var e : comp.comp_2393()) {
            // keep quiet
        }
    }

    private static void debugMobDamage(class_1309 mob) {
        if (!DEBUG_MOB_WEAPON_ATTRIBUTES) return;
        if (mob == null) return;

        mob.method_5996(class_5134.field_23721);
        debugWeaponAttributes(mob.method_6118(class_1304.field_6173));
    }

    // =========================================================
    // Random + Registry helpers (deterministic)
    // =========================================================
    private static class_2960 pickRandomExistingDeterministic(List<class_2960> pool, class_2960 fallback, Random rng) {
        // A null or empty pool returns the fallback without drawing a random value.
        if (pool == null || pool.isEmpty()) return fallback;

        // The first pass counts the ids present in the registry, so the random index ranges only
        // over installed items.
        int count = 0;
        for (class_2960 id : pool) {
            if (class_7923.field_41178.method_17966(id).isPresent()) count++;
        }
        if (count == 0) return fallback;

        // Example: with both FIGHTER_1H_POOL ids registered, count is 2. If nextInt gives 1, the
        // axe check sees pick 1 (not 0) and lowers it to 0, then the mace matches, so iron_mace is
        // returned.
        int pick = rng.nextInt(count);
        for (class_2960 id : pool) {
            if (class_7923.field_41178.method_17966(id).isPresent()) {
                if (pick-- == 0) return id;
            }
        }

        return fallback;
    }

    private static class_1792 item(class_2960 id) {
        // Returns null for an id with no registry entry, and every caller here treats that as
        // equip nothing.
        return class_7923.field_41178.method_17966(id).orElse(null);
    }

    private static Random rng(long worldSeed, class_1309 mob, String salt) {
        // A null kind is seeded like an empty kind. XORing the world seed, the kind hash times 31
        // and the high half of the UUID gives each kind and mob its own sequence. Mobs sharing a
        // kind and the high 64 UUID bits get identical picks.
        String safe = (salt == null) ? "" : salt;
        long seed = worldSeed
                ^ ((long) safe.hashCode() * 31L)
                ^ mob.method_5667().getMostSignificantBits();
        return new Random(seed);
    }
}
