package quarito.mount;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quarito.StartTest;

/** Console steps the pet tests share: summoning, taming (some tames are chance), killing, the pet menu. */
abstract class PetTest extends StartTest {
    private static final Pattern PET_MESSAGE = Pattern.compile("Registered active pet|cannot tame|storage full|need level");

    /** Summons the entity (with its position) and returns its id. */
    static String summon(String what) {
        String out = run("/summon " + what);
        Matcher m = Pattern.compile("with id (\\d+)").matcher(out);
        assertTrue(m.find(), out);
        return m.group(1);
    }

    /** Uses the held item on it until taming gives a pet message (a bone tames a wolf one time in three). */
    static String tame(String id) {
        return until(PET_MESSAGE, "use " + id);
    }

    /** Rides the horse until it bonds with the rider (it throws them off until then). */
    static String ride(String id) {
        return until(PET_MESSAGE, "use " + id, "tick 20");
    }

    /** Hits it every 10 ticks until it dies. */
    static String kill(String id) {
        return until(Pattern.compile("-> dead"), "attack " + id, "tick 10");
    }

    private static String until(Pattern done, String... lines) {
        String out = "";
        for (int i = 0; i < 100; i++) {
            out = run(lines);
            if (done.matcher(out).find()) {
                return out;
            }
        }
        return fail("no " + done + " after 100 tries of " + String.join(", ", lines) + ": " + out);
    }

    /** The pet menu (key B) on that tab with that pet selected. */
    static String menu(String tab, String pet) {
        return run("key b", "click " + tab, "click " + pet, "screen", "close");
    }
}
