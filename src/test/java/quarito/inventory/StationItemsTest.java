package quarito.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** An item left in a station screen is kept with the player's data and handed back at the next join. */
class StationItemsTest extends StartTest {
    @Test
    void stationItemComesBackAtNextJoin() throws Exception {
        // the starter dagger (an RPG item) into the refine station, left there when that start stops
        run("slot 15", "slot 2", "leave Player");
        String out = otherStart("key k", "click Refine", "slot 31 shift", "inv", "stop");
        assertTrue(out.contains("[slot 31] now empty"), out);
        assertFalse(out.contains("rogues:flint_dagger x1"), out);
        out = run("join Player", "inv");
        assertTrue(out.contains("[inv Player] slot 2: rogues:flint_dagger x1"), out);
        // handed back once: it is not in the station any more
        out = run("leave Player", "join Player", "inv");
        assertEquals(1, out.split("rogues:flint_dagger x1").length - 1, out);
    }
}
