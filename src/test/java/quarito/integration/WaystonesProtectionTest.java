/*
 * Places blocks and crafts through script commands, then checks the printed outcomes. A waystones
 * block refuses breaking in survival while obsidian next to it breaks, and creative mode breaks
 * it. A waystone recipe laid in a crafting table yields nothing.
 */
package quarito.integration;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Blocks of the waystones namespace can't be broken (but in creative) or crafted. */
class WaystonesProtectionTest extends StartTest {
    @Test
    void waystonesCantBeBrokenInSurvival() {
        // The same block is broken twice, once per game mode, so the log holds two "[break 2 64
        // 2]" lines told apart by their result.
        String out = run("close", "/setblock 2 64 2 waystones:mossy_waystone", "/setblock 3 64 3 minecraft:obsidian",
            "break 2 64 2", "break 3 64 3", "/gamemode creative", "break 2 64 2", "/gamemode survival");
        assertTrue(out.contains("[break 2 64 2] waystones:mossy_waystone: unbreakable"), out);
        assertTrue(out.contains("[break 3 64 3] minecraft:obsidian: broken"), out);
        assertTrue(out.contains("[break 2 64 2] waystones:mossy_waystone: broken"), out);
    }

    @Test
    void waystoneRecipeGivesNothing() {
        // the stand-in waystones' recipe: two stone and an obsidian, in any slots
        String out = run("close", "/setblock 1 64 0 minecraft:crafting_table", "/give minecraft:stone 2", "/give minecraft:obsidian",
            "use 1 64 0", "screen", "slot 37", "slot 1 right", "slot 5 right", "slot 38", "slot 9", "screen", "slot 0");
        // With the obsidian in grid slot 9 the recipe is complete, yet output slot 0 stays empty
        // and clicking it takes nothing.
        assertTrue(out.contains("slot 9 (66,53): 1x minecraft:obsidian"), out);
        assertFalse(out.contains("slot 0 ("), out);
        assertTrue(out.endsWith("[slot 0] now empty, cursor empty\n"), out);
        run("close");
    }
}
