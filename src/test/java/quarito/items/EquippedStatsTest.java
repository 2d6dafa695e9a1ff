package quarito.items;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The held RPG item's stats become quarito:equipped_* modifiers (the hub sheet shows them); crit stats sync: JoinSyncTest. */
class EquippedStatsTest extends StartTest {
    @Test
    void theStarterMaceAddsItsMeleeDamageWhileHeld() {
        // the first spell book, then the iron mace (inventory slot 2), rolled at the next tick
        String tooltip = run("slot 0", "slot 15", "hold 2", "tick 1", "tooltip");
        double melee = Double.parseDouble(tooltip.replaceAll("(?s).*\\+([0-9.]+) Melee Damage.*", "$1"));
        String out = run("tick 5", "key k", "screen", "close");
        assertTrue(out.contains(String.format(Locale.ROOT, "\"%.2f\"", 15 + melee)), melee + "\n" + out);
        // the book adds nothing
        out = run("hold 0", "tick 5", "key k", "screen", "close");
        assertTrue(out.contains("\"15.00\""), out);
    }
}
