package quarito.land;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The members screen lists the online players but the owner; each role lets a member do its part. */
class LandMembersTest extends StartTest {
    @Test
    void membersScreenSetsTrustedBuilderManagerAndRemoves() {
        run("close", "join Bob", "join Carl", "as Player", "/give quarito:land_core 1", "use 5 63 5", "use 5 64 5",
            "click Activate Core", "/setblock 7 64 5 minecraft:chest", "/setblock 9 64 5 minecraft:stone",
            "/setblock 9 65 5 minecraft:stone");
        String out = run("click Members", "screen");
        assertTrue(out.contains("#E8DCC2 \"Bob\"") && out.contains("#E8DCC2 \"Carl\""), out);
        assertFalse(out.contains("#E8DCC2 \"Player\""), out);
        assertTrue(out.indexOf("\"NOT_ADDED\"") != out.lastIndexOf("\"NOT_ADDED\""), out);

        // rows follow the join order: Bob's buttons are #1-#4, Carl's #5-#8
        out = run("click Manager", "click #5", "screen");
        assertTrue(out.contains("Member role updated to CORE_MANAGER.") && out.contains("Member role updated to TRUSTED."), out);
        assertTrue(out.contains("(111,87) #D79A32 \"Manager\"") && out.contains("(111,109) #D79A32 \"Trusted\""), out);

        // trusted: containers, but no building and no core
        out = run("as Carl", "use 7 64 5", "break 9 64 5", "use 5 64 5");
        assertTrue(out.contains("[screen Carl] class_1707 \"Chest\""), out);
        assertTrue(out.contains("[break 9 64 5] minecraft:stone: cancelled"), out);
        assertTrue(out.contains("[actionbar Carl] You do not have permission to manage this Land Core."), out);

        // manager: builds and manages the core
        out = run("as Bob", "break 9 64 5", "use 5 64 5");
        assertTrue(out.contains("[break 9 64 5] minecraft:stone: broken"), out);
        assertTrue(out.contains("[payload -> Bob] quarito:open_land_claim_screen"), out);

        // builder: builds; removed: nothing but what a visitor may
        out = run("as Player", "click #6", "click #4", "as Carl", "break 9 65 5", "as Bob", "use 7 64 5", "use 5 64 5");
        assertTrue(out.contains("Member role updated to BUILDER.") && out.contains("Member removed."), out);
        assertTrue(out.contains("[break 9 65 5] minecraft:stone: broken"), out);
        assertTrue(out.contains("[actionbar Bob] You do not have permission to use this here."), out);
        assertTrue(out.contains("[actionbar Bob] You do not have permission to manage this Land Core."), out);
    }
}
