package quarito.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * Witcher adrenaline (melee and signs), Berserker rage and owned firework rockets. The starter gifts give the
 * Base Signs spell book (slot 0) and the Iron Witcher Sword (slot 2); the land core (slot 1) is no witcher weapon.
 */
class CompatWeaponHooksTest extends StartTest {
    private static final String ADRENALINE = "effect witcher_rpg:adrenaline_gain level ";

    @BeforeAll
    static void starterGifts() {
        run("slot 13", "slot 12", "/op Player");
    }

    private static String summon(String line) {
        return run(line).replaceAll("(?s).*with id (\\d+).*", "$1");
    }

    /** Selects the hotbar slot holding the item. */
    private static String hold(String item) {
        return run("hold " + run("inv").replaceAll("(?s).*\\[inv Player\\] slot (\\d): " + item + " .*", "$1"));
    }

    @Test
    void adrenalineIsCappedForWitcherWeaponsAndSignsAndDroppedOtherwise() {
        String target = summon("/summon iceandfire:hippogryph 3 64 0 {Health:300.0f,attributes:{\"minecraft:generic.max_health\":{base:300.0d}}}");
        // each hit adds 40 ticks up to 200 and one stack up to 2 (adrenaline modifier 100)
        String out = run("hold 2", "attack " + target, "inv", "tick 10", "attack " + target, "tick 10", "attack " + target, "inv");
        assertTrue(out.contains(ADRENALINE + "1, 40 ticks") && out.contains(ADRENALINE + "2, 100 ticks"), out);
        out = run("tick 10", "hold 0", "use", "inv");
        assertTrue(out.contains("[spell] Player casts witcher_rpg:igni at Hippogryph") && out.contains(ADRENALINE + "2, 130 ticks"), out);
        // another school's spell builds none: the cast's stack is rolled back
        run("/give wizards:fire_spell_book", "tick 10");
        out = hold("wizards:fire_spell_book") + run("use", "inv");
        assertTrue(out.contains("casts wizards:fireball at Hippogryph") && out.contains(ADRENALINE + "2, 120 ticks"), out);
        // a blow with something else loses it all
        out = run("hold 1", "attack " + target, "inv");
        assertFalse(out.contains(ADRENALINE), out);
    }

    /** The hub sheet's Rage row, scrolled into view. */
    private static String rageRow() {
        String[] lines = new String[23];
        java.util.Arrays.fill(lines, "scroll -1 250 150");
        lines[0] = "key k";
        lines[21] = "screen";
        lines[22] = "close";
        return run(lines).replaceAll("(?s).*\"Rage\"\\s+text \\(\\d+,\\d+\\) #\\w+ \"([^\"]*)\".*", "$1");
    }

    @Test
    void rageStaysOnlyWithARageWeaponAndShowsOnTheSheet() {
        run("/give berserker_rpg:flint_berserker_axe");
        String out = hold("berserker_rpg:flint_berserker_axe") + run("/effect give @s berserker_rpg:rage 30 1", "tick 1", "inv");
        assertTrue(out.contains("effect berserker_rpg:rage level 2"), out);
        String rage = rageRow();
        assertTrue(rage.equals("50.00%"), rage);
        out = run("hold 1", "tick 1", "inv");
        assertFalse(out.contains("berserker_rpg:rage"), out);
        rage = rageRow();
        assertTrue(rage.equals("0.00%"), rage);
    }

    @Test
    void anOwnedFireworkHitsWithHalfItsOwnersAttack() {
        run("/summon iceandfire:fire_dragon 0 64 -30 {UUID:[I;0,0,0,7],attributes:{\"minecraft:generic.attack_damage\":{base:20.0d}}}");
        String owned = summon("/summon iceandfire:hippogryph 40 64 40");
        String plain = summon("/summon iceandfire:hippogryph 60 64 40");
        run("/summon minecraft:firework_rocket 40 64 41 {Owner:[I;0,0,0,7]}", "/summon minecraft:firework_rocket 60 64 41", "tick 40");
        // at a block: 5 x sqrt(4/5) = 4.5 on its own; owned, 20 x 0.5
        String out = run("attack " + owned, "attack " + plain);
        assertTrue(out.contains("(Hippogryph): 30.0 hp ->") && out.contains("(Hippogryph): 35.5 hp ->"), out);
    }
}
