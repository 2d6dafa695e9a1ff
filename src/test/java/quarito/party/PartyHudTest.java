package quarito.party;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The party HUD (members' health, key O toggles it) and the members' distance on the party screen. */
class PartyHudTest extends StartTest {
    @Test
    void hudShowsMembersAndKeyOTogglesIt() {
        String out = run("close", "join Ann", "join Ben", "join Cal", "/party invite Ann", "/party invite Ben", "/party invite Cal",
            "as Ann", "/party accept", "as Ben", "/party accept", "/tp 40 64 0", "as Cal", "/party accept", "leave Cal",
            "as Player", "tick 20", "hud", "key P", "screen", "close");
        assertTrue(out.contains("\"Ann\"") && out.contains("\"Ben\""), out);
        assertTrue(out.contains("\"75/75\""), out);
        assertTrue(out.contains("#888888 \"Offline\""), out);
        assertTrue(out.contains("\"75/75  40m\""), out);
        out = run("key O", "hud");
        assertFalse(out.contains("\"Ann\""), out);
        out = run("key O", "hud", "/party disband");
        assertTrue(out.contains("\"Ann\""), out);
    }

    @Test
    void petMenuSendsAddNoPartySyncTicker() {
        // each pet-menu send once registered another party ticker (AUDIT M4); the party still syncs once a second
        String out = run("close", "join Dee", "/party invite Dee", "as Dee", "/party accept", "as Player",
            "key B", "close", "key B", "close", "key B", "close");
        assertEquals(3, out.split("\\[close] RpgPetMenuScreen", -1).length - 1, out);
        out = run("tick 20");
        run("/party disband");
        assertEquals(1, out.split("\\[payload -> Dee] quarito:party_hud", -1).length - 1, out);
    }
}
