package quarito.stats;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/** Key K opens the hub, "+" spends a point, the derived stats follow; the reset potion refunds them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BaseStatsTest extends StartTest {
    @Test
    @Order(1)
    void plusSpendsPointsTheSheetFollowsAndTheResetPotionRefunds() {
        String out = run("close", "/op Player", "/give quarito:base_stats_reset_potion", "hold 0", "use", "/rpglevel set 2", "key k", "screen");
        assertTrue(out.contains("[use] FAIL"), out); // nothing spent yet: the potion is refused
        assertTrue(out.contains("RpgHubScreen \"RPG Hub\"") && out.contains("Points: 3"), out);
        // the sheet reloads three client ticks after the sync
        out = run("click Strength", "click Constitution", "click Vitality", "tick 3", "screen");
        assertTrue(out.contains("Points: 0") && out.contains("Strength: 1") && out.contains("Constitution: 1"), out);
        // melee 15 + 0.5, armor 30 + 1 (above vanilla's cap of 30), max health 75 + 3
        assertTrue(out.contains("\"15.50\"") && out.contains("\"31.00\"") && out.contains("\"78.00\""), out);
        // no Agility spent: the attacks per second stay at the base
        assertTrue(out.matches("(?s).*\"APS\"\n[^\n]*\"4\\.00\".*"), out);
        // with no point left the server spends nothing
        out = run("click Strength", "tick 3", "screen");
        assertTrue(out.contains("Points: 0") && out.contains("Strength: 1") && out.contains("\"15.50\""), out);
        out = run("close", "use", "tick 40", "inv", "key k", "screen", "close");
        assertTrue(out.contains("[use] CONSUME"), out);
        assertFalse(out.contains("slot 0: quarito:base_stats_reset_potion"), out);
        assertTrue(out.contains("Points: 3") && out.contains("Strength: 0") && out.contains("\"15.00\"") && out.contains("\"75.00\""), out);
    }

    @Test
    @Order(2)
    void spentPointsAndTheirStatsSurviveARespawn() {
        String out = run("key k", "click Strength", "close", "/kill @s", "tick 1", "key k", "tick 3", "screen", "close");
        assertTrue(out.contains("[respawn Player]"), out);
        assertTrue(out.contains("Points: 2") && out.contains("Strength: 1") && out.contains("\"15.50\""), out);
    }

    @Test
    @Order(3)
    void agilityRaisesTheAttacksPerSecond() {
        // two points: +1 % attack speed, so 4 attacks a second become 4.04
        String out = run("key k", "click Agility", "click Agility", "tick 3", "screen", "close");
        assertTrue(out.contains("Agility: 2") && out.matches("(?s).*\"Attack Speed\"\n[^\n]*\"x1\\.01\"\n[^\n]*\"APS\"\n[^\n]*\"4\\.04\".*"), out);
    }
}
