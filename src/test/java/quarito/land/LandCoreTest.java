/*
 * Drives a land core through its screen by running scripted commands and checking the printed
 * output for messages, labels and particle positions. The three tests run in @Order and build on
 * one another. The core at 5 5 from the first test and the cores at x -30 from the second are the
 * ones the third test tries to break.
 */
package quarito.land;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/** The land core and its screen: preview, activate, expand, reset, removal, break rules. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LandCoreTest extends StartTest {
    /** Places a land core on the ground at x z, two blocks east of the player, and opens its screen. */
    static String placeAndOpen(int x, int z) {
        // The first use hits the ground block at y 63, which puts the core on top of it at y 64.
        // The second use opens that core's screen, and the returned text joins what all four steps
        // printed.
        return run("/tp " + (x + 2.5) + " 64 " + (z + 0.5), "/give quarito:land_core 1", "use " + x + " 63 " + z, "use " + x + " 64 " + z);
    }

    @Test
    @Order(1)
    void previewActivateExpandResetAndRemoval() {
        run("close");
        String out = placeAndOpen(5, 5) + run("screen", "click Preview Territory");
        assertTrue(out.contains("\"INACTIVE LAND CORE\""), out);
        // The base box reaches six blocks each way, so for the core at 5 5 the corner particle
        // sits at 5 - 6 = -1 on x and z.
        assertTrue(out.contains("[particles Player] minecraft:dust at -1.0 64.0 -1.0"), out);
        assertTrue(out.contains("Showing Land Core preview."), out);

        // from 15 blocks off the core is out of reach
        out = run("/tp 20.5 64 5.5", "click Activate Core", "click Preview Territory", "screen");
        assertTrue(out.contains("You are too far from this Land Core.") && !out.contains("activated"), out);
        assertTrue(out.contains("\"INACTIVE LAND CORE\"") && !out.contains("[particles"), out);

        out = run("/tp 7.5 64 5.5", "click Activate Core", "screen");
        assertTrue(out.contains("Land Core activated. Mob protection starts in 2 minutes."), out);
        assertTrue(out.contains("\"1 / 10\""), out);

        // no money: refused and nothing changes; then 2000 copper a face
        out = run("click Upgrade", "click Expand North");
        assertTrue(out.contains("You need 20s 0c to upgrade this Land Core."), out);
        run("/give quarito:coin_gold 1", "use");
        // Expand North is clicked straight away, on the screen the refused attempt left open, and
        // Upgrade then reopens it for East. Each expansion adds one block to its face, so N and E
        // go from 6 to 7 while S and W stay at 6.
        out = run("click Expand North", "click Upgrade", "click Expand East", "click Upgrade", "screen", "click Back");
        assertTrue(out.contains("Level: 2/20") && out.contains("Level: 3/20"), out);
        assertTrue(out.contains("\"N 7   S 6\"") && out.contains("\"E 7   W 6\""), out);

        // Remove is refused while the core is above level 1. The first Reset returns 28s of the
        // 40s paid for two upgrades and drops the core to level 1, and the second Reset finds it
        // already there.
        out = run("click Remove", "click Reset", "click Reset", "tick 1", "click Territory");
        assertTrue(out.contains("Reset this Land Core before requesting removal."), out);
        assertTrue(out.contains("Refund received: 28s 0c"), out);
        assertTrue(out.contains("This Land Core is already level 1."), out);
        assertTrue(out.contains("[particles Player] minecraft:dust at -1.0 64.0 -1.0"), "back to the base box: " + out);

        out = run("click Remove", "screen", "click Cancel Removal", "screen");
        assertTrue(out.contains("Removal requested. You can remove this Land Core in 2 minutes."), out);
        assertTrue(out.contains("button #6 \"Cancel Removal\""), out);
        assertTrue(out.contains("Removal request cancelled."), out);
        // Only the last screen dump is checked, because the earlier one still shows button #6 as
        // Cancel Removal.
        assertTrue(out.substring(out.lastIndexOf("[screen]")).contains("button #6 \"Remove\""), out);
    }

    @Test
    @Order(2)
    void expansionStopsAtLevelTwentyAndTenClaimsPerOwner() {
        run("close", "/give quarito:coin_gold 4", "use");
        placeAndOpen(-30, 0);
        run("click Activate Core");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            out.append(run("click Upgrade", "click Expand Up"));
        }
        assertTrue(out.toString().contains("Level: 20/20"), out.toString());
        assertTrue(out.toString().endsWith("This Land Core is already at max level.\n"), out.toString());

        // the owner's own claims need no gap; the eleventh is refused
        out.setLength(0);
        // The nine cores at z 3 to 27, with the ones at 5 5 and -30 0, make eleven, so the core at
        // z 27 is the one refused.
        for (int z = 3; z <= 27; z += 3) {
            out.append(placeAndOpen(-30, z)).append(run("click Activate Core"));
        }
        assertTrue(out.toString().contains("you reached the claim limit"), out.toString());
        assertTrue(run("use -30 64 0", "screen").contains("\"10 / 10\""));
    }

    @Test
    @Order(3)
    void onlyTheOwnerBreaksALevelOneCoreAndOnlyAfterTheRemovalWait() {
        run("close", "/op Player", "/rpgworldconfig lobby set radius 1", "join Bob", "as Bob");
        // Bob tries Player's core at 5 5. Player then breaks the level-20 core at -30 0 and the
        // level-1 core at -30 24, the tenth claim.
        String out = run("break 5 64 5", "as Player", "break -30 64 0", "break -30 64 24");
        assertTrue(out.contains("[actionbar Bob] Only the owner can remove this Land Core."), out);
        assertTrue(out.contains("[actionbar Player] Reset this Land Core before removing it."), out);
        // before mob protection starts the owner takes a level-1 core back at once
        assertTrue(out.contains("Land Core removed."), out);
        assertTrue(run("use -30 64 24").contains("nothing in hand"));

        // afterwards only with a removal request whose wait is over
        run("use 5 64 5", "click Remove", "close", "tick 2405");
        out = run("break -30 64 21", "break 5 64 5");
        // The core at -30 21 is level 1 but has no removal request, so its break is cancelled.
        assertTrue(out.contains("[break -30 64 21] quarito:land_core: cancelled"), out);
        assertTrue(out.contains("Land Core removed."), out);
        assertTrue(run("use 5 64 5").contains("nothing in hand"));
    }
}
