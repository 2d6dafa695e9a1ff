/*
 * Exercises the /pets command as a new operator player in each test, with pets tamed through the
 * summon and tame helpers from PetTest. The first test follows list indexes through activate and
 * release, and the second times the swap cooldown. The third checks that the active pet leaves the
 * world on death, logout and a dimension change, and that it can be called back by index.
 */
package quarito.mount;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** /pets, /pets list|activate <n>|release <n>|cooldown <s>, and active pets stored on death, logout and world change. */
class PetCommandsTest extends PetTest {
    @Test
    void petsCommandListsActivatesAndReleasesByIndex() {
        run("join Cmd", "as Cmd", "/op Cmd", "/rpglevel set 10", "/gamemode creative", "/give minecraft:wheat_seeds 1", "hold 0");
        tame(summon("iceandfire:cockatrice 2 64 0"));
        tame(summon("iceandfire:cockatrice 3 64 0"));
        String out = run("/pets list");
        // The list numbers pets in taming order, so index 1 is #1. With two pets index 3 is out of
        // range, and 0 fails the argument's lower bound of 1.
        assertTrue(out.contains("Active Companion: §fCockatrice #2") && out.contains("1. §bCockatrice #1 §7(COMPANION)\n"), out);
        assertTrue(run("/pets activate 1").contains("Activated pet: §fCockatrice #1"));
        assertTrue(run("/pets activate 3").contains("Invalid pet index."));
        assertTrue(run("/pets release 3").contains("Invalid pet index."));
        assertTrue(run("/pets activate 0").contains("Integer must be between 1"));
        assertTrue(run("/pets release 1").contains("Released pet from RPG registry: §fCockatrice #1"));
        out = run("/pets");
        // Releasing #1, the active pet, moves #2 to index 1 and leaves no active companion.
        assertTrue(out.contains("1. §bCockatrice #2") && !out.contains("Cockatrice #1") && out.contains("Active Companion: §fNone"), out);
    }

    @Test
    void cooldownIsForOperatorsAndTimesTheNextSwap() {
        run("join Swap", "as Swap");
        // Before /op the cooldown subcommand gives no confirmation.
        assertFalse(run("/pets cooldown 3").contains("set to"));
        run("/op Swap", "/rpglevel set 10", "/gamemode creative", "/give minecraft:wheat_seeds 1", "hold 0");
        tame(summon("iceandfire:cockatrice 2 64 0"));
        tame(summon("iceandfire:cockatrice 3 64 0"));
        assertTrue(run("/pets cooldown 3").contains("Pet swap cooldown set to 3s."));
        assertTrue(run("/pets activate 1").contains("Activated pet: §fCockatrice #1"));
        assertTrue(run("/pets activate 2").contains("§cPet swap cooldown: 3s"));
        assertTrue(run("/pets").contains("Cooldown: §f3s"));
        // 60 ticks cover the 3 s cooldown at 20 ticks a second.
        run("tick 60");
        assertTrue(run("/pets activate 2").contains("Activated pet: §fCockatrice #2"));
        run("/pets cooldown 120");
    }

    @Test
    void activePetsAreStoredOnDeathLogoutAndWorldChangeAndCalledBack() {
        run("join Keep", "as Keep", "/op Keep", "/rpglevel set 10", "/gamemode creative", "/give minecraft:wheat_seeds 1", "hold 0");
        String pet = summon("iceandfire:cockatrice 2 64 0");
        tame(pet);
        run("/kill @s");
        assertTrue(run("attack " + pet).contains("no entity with id " + pet));
        assertTrue(run("/pets activate 1").contains("Called pet: Cockatrice #1"));
        pet = summon("iceandfire:cockatrice 3 64 0");
        tame(pet);
        // Death, relog and the nether teleport each take the active pet out of the world, which
        // the failed attack on its id checks.
        run("leave Keep", "join Keep", "as Keep");
        assertTrue(run("attack " + pet).contains("no entity with id " + pet));
        pet = summon("iceandfire:cockatrice 4 64 0");
        tame(pet);
        run("/tp 0 64 0 minecraft:the_nether");
        assertTrue(run("attack " + pet).contains("no entity with id " + pet));
        String out = run("/pets activate 1", "/pets");
        assertTrue(out.contains("Called pet: Cockatrice #1") && out.contains("1. §bCockatrice #1 §7(COMPANION) §a[ACTIVE]"), out);
    }
}
