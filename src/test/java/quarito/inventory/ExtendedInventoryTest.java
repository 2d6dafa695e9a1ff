package quarito.inventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Extra inventory pages bought slot by slot for copper; pickups overflow into them; in container screens too. */
class ExtendedInventoryTest extends StartTest {
    @Test
    void slotsBoughtForCopperTakeOverflowAndShowInContainers() {
        String out = run("close", "key e", "click 2", "click +", "inv");
        // no copper: the "+" refuses, nothing is bought
        assertTrue(out.contains("[click] button \"+\" is inactive"), out);
        assertTrue(out.contains("extra slots unlocked: 0"), out);
        out = run("close", "/give quarito:coin_silver 25", "use", "key e", "click 2", "click +", "click +", "click +", "tick", "inv", "screen");
        // 1000 then 1500 copper; the third slot (1500) is more than the 0 left
        assertTrue(out.contains("extra slots unlocked: 2"), out);
        assertTrue(out.contains("[click] button \"+\" is inactive"), out);
        assertTrue(out.contains("text (43,67) #FFFFFF \"0\""), out);
        // the main inventory full, a pickup (a broken block's drop) goes to the first extra slot
        out = run("close", "/give minecraft:stone 2304", "/setblock 0 64 1 minecraft:dirt", "break 0 64 1", "/tp 0.5 64 1.5", "tick 20", "inv");
        assertTrue(out.contains("[inv Player] extra 0: minecraft:dirt x1"), out);
        out = run("/setblock 1 64 1 minecraft:chest", "use 1 64 1", "click 2", "screen", "slot 63 shift", "screen", "inv");
        assertTrue(out.contains("slot 63 (8,85): 1x minecraft:dirt"), out);
        assertTrue(out.contains("slot 0 (8,18): 1x minecraft:dirt"), out);
        assertFalse(out.contains("[inv Player] extra 0"), out);
    }
}
