/*
 * Checks that tamed pets, and which of them are active, survive a server restart. beforeBoot runs
 * a first start in its own process. That start tames two cockatrices with seeds and a hippocampus
 * with prismarine, then keeps its output; the test then reads /pets in this JVM, booted on that
 * save.
 */
package quarito.mount;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Pets are kept across a restart: a first start (its own process) tames them, then this JVM boots on its save. */
class PetRestartTest extends StartTest {
    private static String firstStart;

    static void beforeBoot() throws Exception {
        firstStart = otherStart("close", "/op Player", "/rpglevel set 10", "/gamemode creative",
                "/give minecraft:wheat_seeds 1", "/give minecraft:prismarine_crystals 1", "hold 0",
                "/summon iceandfire:cockatrice 2 64 0", "use 3", "/summon iceandfire:cockatrice 3 64 0", "use 4",
                "hold 1", "/summon iceandfire:hippocampus 4 64 0", "use 5", "tick 20", "stop");
    }

    @Test
    void petsAndTheirActiveSlotsAreKeptAcrossARestart() {
        // The second cockatrice tamed, not the first, is the one registered as the active
        // companion.
        assertTrue(firstStart.contains("Registered active pet: Cockatrice #2") && firstStart.contains("Registered active pet: Hippocampus #1"), firstStart);
        String out = run("/pets");
        assertTrue(out.contains("Active Mount: §fHippocampus #1") && out.contains("Active Companion: §fCockatrice #2"), out);
        assertTrue(out.contains("1. §bCockatrice #1 §7(COMPANION)\n") && out.contains("3. §bHippocampus #1 §7(MOUNT) §a[ACTIVE]"), out);
        // Activating the pet that is already active calls it, while activating another one
        // switches to it.
        assertTrue(run("/pets activate 2").contains("Called pet: Cockatrice #2"));
        assertTrue(run("/pets activate 1").contains("Active pet changed: Cockatrice #1"));
    }
}
