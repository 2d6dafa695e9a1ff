/*
 * Works the pet menu through onPet, which opens the menu with key b, goes to Companions and clicks
 * a pet before the given lines run. The test kills the second of two tamed pets, then activates,
 * revives, renames and releases them through the menu. It ends by checking the list from /pets.
 */
package quarito.mount;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The pet menu (key B): activate under the swap cooldown, revive for copper, rename, release. */
class PetMenuTest extends PetTest {
    private static String onPet(String pet, String... lines) {
        String[] all = new String[lines.length + 3];
        all[0] = "key b";
        all[1] = "click Companions";
        all[2] = "click " + pet;
        // The three navigation steps fill slots 0 to 2, and the caller's lines follow from slot 3.
        System.arraycopy(lines, 0, all, 3, lines.length);
        return run(all);
    }

    @Test
    void menuActivatesUnderTheSwapCooldownRevivesForCopperRenamesAndReleases() {
        run("close", "/op Player", "/rpglevel set 10", "/gamemode creative", "/give minecraft:wheat_seeds 1", "hold 0");
        tame(summon("iceandfire:cockatrice 2 64 0"));
        String second = summon("iceandfire:cockatrice 3 64 0");
        tame(second);
        run("/kill " + second, "tick 40");
        String out = onPet("Cockatrice #1", "screen", "click Activate");
        assertTrue(out.contains("\"Stored\"") && out.contains("Active pet changed: Cockatrice #1"), out);
        // the dead one: its cost shown, refused without the money, revived with it
        out = onPet("Cockatrice #2", "screen", "click Revive");
        assertTrue(out.contains("\"Revive Cost\"") && out.matches("(?s).*button #\\d+ \"Dead\" \\S+ \\S+ \\[inactive\\].*"), out);
        assertTrue(out.contains("Not enough money. Revive cost: 25s 0c"), out);
        // The coin goes to hotbar slot 1, since slot 0 holds the seeds.
        run("/give quarito:coin_gold 1", "hold 1", "use");
        out = onPet("Cockatrice #2", "click Revive");
        assertTrue(out.contains("Pet revived for 25s 0c. Level reduced to 1."), out);
        out = onPet("Cockatrice #2", "click Activate");
        // The cooldown started by the first activation still has 110 to 129 seconds left, as the
        // pattern allows.
        assertTrue(out.matches("(?s).*\\[chat Player\\] Pet swap cooldown: 1[12]\\ds.*"), out);
        out = onPet("Cockatrice #2", "click Rename", "type Rex", "enter");
        // The typed text is added after the existing name.
        assertTrue(out.contains("Pet renamed to: Cockatrice #2Rex"), out);
        out = onPet("Cockatrice #1", "click Release", "screen", "click Confirm");
        assertTrue(out.contains("Release \"Cockatrice #1\"? Click Confirm to proceed.") && out.contains("Pet released."), out);
        out = run("close", "/pets");
        assertTrue(out.contains("1. §bCockatrice #2Rex §7(COMPANION)\n") && !out.contains("2."), out);
    }
}
