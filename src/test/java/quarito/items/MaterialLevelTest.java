package quarito.items;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Material levels carried through block drops, pickup merges, smelting and crafting; priced by level. */
class MaterialLevelTest extends StartTest {
    static int level(String tooltip) {
        Matcher m = Pattern.compile("Material Level: (\\d+)").matcher(tooltip);
        assertTrue(m.find(), tooltip);
        return Integer.parseInt(m.group(1));
    }

    @Test
    void levelsFollowTheMaterialFromDropToCraft() {
        // two raw iron and one raw gold from ores far out (a higher zone), broken where the player then stands
        run("close", "/give minecraft:coal 1", "/tp 3000.5 64 0.5", "/setblock 3001 64 0 minecraft:iron_ore", "break 3001 64 0",
            "/setblock 3001 64 0 minecraft:iron_ore", "break 3001 64 0", "/setblock 3001 64 1 minecraft:stone", "break 3001 64 1",
            "/setblock 3001 64 2 minecraft:gold_ore", "break 3001 64 2", "tick 20",
            "/tp 3001.5 64 0.5", "tick 5", "/tp 3001.5 64 1.5", "tick 5", "/tp 3001.5 64 2.5", "tick 5");
        String out = run("key e", "tooltip 37", "tooltip 38", "close");
        int far = level(out);
        assertTrue(far > 1 && out.contains("minecraft:stone \"Stone\"\n  Stone\n[close]"), "no level on a plain block: " + out);

        // one from an ore at spawn (level 1): picking it up merges it into the stack, count-weighted, rounded up
        run("/tp 0.5 64 0.5", "/setblock 1 64 0 minecraft:iron_ore", "break 1 64 0", "tick 20", "/tp 1.5 64 0.5", "tick 5");
        out = run("inv", "key e", "tooltip 37", "close");
        int merged = (2 * far + 1 + 2) / 3;
        assertTrue(out.contains("slot 1: minecraft:raw_iron x3") && level(out) == merged, far + ": " + out);

        // smelted, the ingots keep the level, and sell for more than level-1 ones (5 copper)
        out = run("/setblock 0 64 3 minecraft:furnace", "use 0 64 3", "slot 31 shift", "slot 30 shift", "tick 620", "tooltip 2");
        assertTrue(out.contains("3x minecraft:iron_ingot") && level(out) == merged, out);
        Matcher sell = Pattern.compile("Sell: (\\d+) copper").matcher(out);
        assertTrue(sell.find() && Integer.parseInt(sell.group(1)) > 5, out);

        // crafted into nuggets, they keep it too, though the raw gold went into the furnace before they were taken
        run("slot 33 shift", "slot 2", "slot 30", "close", "/setblock 2 64 0 minecraft:crafting_table", "use 2 64 0", "slot 37", "slot 1 right", "slot 37");
        out = run("tooltip 0");
        assertTrue(out.contains("9x minecraft:iron_nugget") && level(out) == merged, out);

        // gold too, with the default pricing config: smelted in the still burning furnace, then crafted into nuggets
        run("close", "use 0 64 3", "tick 210", "slot 2 shift", "close", "use 2 64 0", "slot 38", "slot 1");
        out = run("tooltip 0");
        assertTrue(out.contains("9x minecraft:gold_nugget") && level(out) == far, far + ": " + out);
    }
}
