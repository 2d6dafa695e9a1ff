/*
 * Drives taming through console steps and checks the chat replies and the /pets list: a registered
 * tame, the level gates for companions and hybrids, and the per-kind slot caps. Each test joins
 * and acts as its own player.
 */
package quarito.mount;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Taming registers a pet, under the level gates and the slot capacities. */
class PetTamingTest extends PetTest {
    @Test
    void tamingAWolfAndAHorseRegistersThemAsActivePets() {
        run("join Tamer", "as Tamer", "/op Tamer", "/rpglevel set 10", "/give minecraft:bone 64");
        assertTrue(tame(summon("minecraft:wolf 2 64 0")).contains("Registered active pet: Wolf #1"));
        // Switches the held item before riding the horse; ride retries until the horse bonds.
        run("hold 8");
        assertTrue(ride(summon("minecraft:horse 4 64 0")).contains("Registered active pet: Horse #1"));
        String out = run("/pets");
        assertTrue(out.contains("Active Mount: §fHorse #1") && out.contains("Active Companion: §fWolf #1"), out);
        assertTrue(out.contains("1. §bWolf #1 §7(COMPANION) §a[ACTIVE]") && out.contains("2. §bHorse #1 §7(MOUNT) §a[ACTIVE]"), out);
    }

    @Test
    void levelGatesRefuseTheTameAndLeaveTheCreatureWild() {
        run("join Low", "as Low", "/op Low", "/gamemode creative", "/give minecraft:bone 1", "hold 0");
        // level 1, far out: the wolf's zone level is above the player's
        run("/tp 3000 64 0");
        String out = tame(summon("minecraft:wolf 3002 64 0"));
        // The regex requires a required level of 10 or more, while the player stays at 1.
        assertTrue(out.matches("(?s).*You cannot tame this pet. Required level: [1-9]\\d+ / Your level: 1.*"), out);
        run("/tp 0 64 0", "/give minecraft:rabbit 2", "hold 1");
        assertTrue(tame(summon("iceandfire:hippogryph 2 64 5")).contains("You need level 50 to tame this pet."));
        run("/give minecraft:beef 2", "hold 2", "/rpglevel set 74");
        String dragon = summon("iceandfire:fire_dragon 4 64 5");
        // At 74, one below the gate, the dragon is refused and stays wild. The same id is then fed
        // again at 75 and registered, so the gate is inclusive.
        assertTrue(tame(dragon).contains("You need level 75 to tame this pet."));
        run("/rpglevel set 75");
        assertTrue(tame(dragon).contains("Registered active pet: Fire Dragon #1"));
        // a mount has no gate at all
        run("/rpglevel set 1", "/give minecraft:prismarine_crystals 1", "hold 3");
        assertTrue(tame(summon("iceandfire:hippocampus 6 64 5")).contains("Registered active pet: Hippocampus #1"));
        out = run("/pets");
        assertTrue(out.contains("1. §bFire Dragon #1") && out.contains("2. §bHippocampus #1"), out);
        // Neither refused tame left an entry.
        assertFalse(out.contains("Wolf") || out.contains("Hippogryph"), out);
    }

    @Test
    void aFullSlotRefusesTheNextPet() {
        run("join Keeper", "as Keeper", "/op Keeper", "/rpglevel set 80", "/gamemode creative", "/give minecraft:wheat_seeds 1", "hold 0");
        for (int i = 1; i <= 3; i++) {
            assertTrue(tame(summon("iceandfire:cockatrice " + i + " 64 8")).contains("Registered active pet: Cockatrice #" + i));
        }
        String fourth = summon("iceandfire:cockatrice 4 64 8");
        // Three cockatrices fill their slot, so the fourth is refused with the count and the cap.
        assertTrue(tame(fourth).contains("Pet storage full (3/3)"));
        run("/give minecraft:rabbit 1", "hold 1");
        assertTrue(tame(summon("iceandfire:hippogryph 1 64 10")).contains("Registered active pet: Hippogryph #1"));
        assertTrue(tame(summon("iceandfire:hippogryph 3 64 10")).contains("Registered active pet: Hippogryph #2"));
        run("/give minecraft:beef 1", "hold 2");
        // The fire dragon is refused by the cap of 2 that the two hippogryphs already filled, so
        // the two kinds share one slot.
        assertTrue(tame(summon("iceandfire:fire_dragon 5 64 10")).contains("Pet storage full (2/2)"));
        // the refused one stays wild: feeding it again is refused again
        run("hold 0");
        assertTrue(tame(fourth).contains("Pet storage full (3/3)"));
        String out = run("/pets");
        // Five entries, three cockatrices then two hippogryphs, with the latest tame active; there
        // is no sixth, since neither refused creature was added.
        assertTrue(out.contains("5. §bHippogryph #2 §7(HYBRID) §a[ACTIVE]") && !out.contains("6."), out);
    }
}
