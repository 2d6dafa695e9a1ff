package quarito.items;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;
import quarito.leveling.LevelingTest;

/** Gear above the player's level (or with no item level) can't be used and is moved out of the hands and armor. */
class ItemLevelGateTest extends StartTest {
    /** Holds the hotbar slot of the given item (it is there): what that printed. */
    private static String holdItem(String item) {
        return run("hold " + run("inv").replaceAll("(?s).*\\[inv Player\\] slot (\\d): " + item + " .*", "$1"));
    }

    @Test
    void droppedGearAboveThePlayersLevelIsMovedOutOfTheHand() {
        run("close");
        // an elite evoker (level 10) drops 1 or 2 RPG items of item level 10 (or a step lower, 5); most kinds are gated
        String refused = null;
        for (int kill = 0; kill < 3 && refused == null; kill++) {
            LevelingTest.summonAndKill("minecraft:evoker");
            run("/tp 2 64 0", "tick 20");
            for (int slot = 0; slot < 9 && refused == null; slot++) {
                String out = run("hold " + slot, "tick 1", "inv");
                if (out.contains("You need level")) {
                    refused = out;
                    // the item went to another slot: the selected one is empty
                    assertFalse(out.contains("[inv Player] slot " + slot + ":"), out);
                }
            }
        }
        assertTrue(refused != null && refused.matches("(?s).*You need level (5|10) to use this item\\. Your current level is [4-6]\\..*"), refused);
    }

    @Test
    void aWeaponWithNoItemLevelCannotAttack() {
        String id = run("/give minecraft:iron_sword", "/summon minecraft:zombie 2 64 0").replaceAll("(?s).*with id (\\d+).*", "$1");
        String out = holdItem("minecraft:iron_sword") + run("attack " + id);
        assertTrue(out.contains("This item has no item level and cannot be equipped."), out);
        assertTrue(out.contains("[attack " + id + "] #" + id + " minecraft:zombie (Zombie): FAIL"), out);
    }

    @Test
    void armorWornInCreativeComesOffInSurvival() {
        run("/op Player", "/gamemode creative", "/give minecraft:iron_chestplate");
        String out = holdItem("minecraft:iron_chestplate") + run("use", "inv");
        assertTrue(out.contains("[inv Player] chest: minecraft:iron_chestplate"), out);
        out = run("/gamemode survival", "tick 1", "inv");
        assertTrue(out.contains("This item has no item level and cannot be equipped."), out);
        assertFalse(out.contains("chest: minecraft:iron_chestplate"), out);
        assertTrue(out.contains(": minecraft:iron_chestplate x1"), out);
    }

    @Test
    void aCrossbowMakesTheOffHandUnusable() {
        // a creative operator keeps items with no item level; the crossbow goes to the off hand (screen slot 45)
        run("close", "/op Player", "/gamemode creative", "/give minecraft:crossbow");
        String slot = run("inv").replaceAll("(?s).*\\[inv Player\\] slot (\\d): minecraft:crossbow .*", "$1");
        String out = run("key e", "slot " + (36 + Integer.parseInt(slot)), "slot 45", "close", "hold " + slot, "use", "hud");
        // back in the main hand, using it keeps it there
        String mainHand = run("key e", "slot 45", "slot " + (36 + Integer.parseInt(slot)), "close", "use", "inv");
        run("/gamemode survival", "tick 1");
        assertTrue(mainHand.contains("[use] CONSUME, holding minecraft:crossbow") && mainHand.contains("slot " + slot + ": minecraft:crossbow"), mainHand);
        assertTrue(out.contains("[use off hand] FAIL, holding minecraft:crossbow"), out);
        // nor does the HUD draw it there
        assertFalse(out.substring(out.indexOf("[hud]")).contains("minecraft:crossbow"), out);
    }
}
