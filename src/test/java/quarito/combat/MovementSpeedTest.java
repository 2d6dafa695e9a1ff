package quarito.combat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The movement speed bonus (Agility: +0.2% a point) on the hub sheet's Move Speed row. */
class MovementSpeedTest extends StartTest {
    /** The hub sheet scrolled down to its Move Speed row. */
    private static String sheet() {
        run("key k", "scroll -9");
        String out = run("screen");
        run("close");
        return out;
    }

    @Test
    void agilityRaisesMoveSpeed() {
        run("close", "/op Player", "/rpglevel set 6 Player");
        assertTrue(sheet().matches("(?s).*\"Move Speed\"\\s+text \\(\\d+,\\d+\\) #\\w+ \"\\+0%\".*"));
        run("key k");
        for (int i = 0; i < 15; i++) {
            run("click #6");
        }
        run("close", "tick 2");
        String out = sheet();
        assertTrue(out.contains("\"Agility: 15\""), out);
        assertTrue(out.matches("(?s).*\"Move Speed\"\\s+text \\(\\d+,\\d+\\) #\\w+ \"\\+3%\".*"), out);
    }
}
