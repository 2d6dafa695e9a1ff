package quarito.death;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Death keeps the inventory through a snapshot, then takes the penalty and sends a summary. */
class DeathTest extends StartTest {
    @Test
    void deathKeepsInventoryThenTakesPenalty() {
        run("close", "/op Player", "/give quarito:coin_silver 12", "use", "/rpglevel addxp 1000",
            "/give minecraft:dirt 576", "/give minecraft:cobblestone 64", "/give minecraft:chest 2", "/give minecraft:stone 4");
        for (int i = 0; i < 5; i++) {
            run("/give minecraft:iron_sword");
        }
        String out = run("/kill @s", "inv", "/rpglevel get");
        assertTrue(out.contains("[respawn Player]"), out);
        // 20 % of 1200 copper, 25 % of the 506 XP into level 3
        assertTrue(out.contains("[chat Player] You lost 240 copper for dying."), out);
        assertTrue(out.contains("[chat Player] You lost 126 experience for dying."), out);
        assertTrue(out.contains("Player: level 3, XP 380 / 1217."), out);
        // the chest goes whole; 12 of 64 cobblestone and one of five swords; 4 stone lose nothing; the hotbar is spared
        assertTrue(out.contains("[chat Player] 1 forbidden portable containers were destroyed."), out);
        assertTrue(out.contains("[chat Player] You lost 13 inventory items for dying."), out);
        out = run("inv");
        assertTrue(out.contains("slot 8: minecraft:dirt x64") && out.contains("slot 9: minecraft:cobblestone x52"), out);
        assertTrue(out.contains("minecraft:stone x4") && !out.contains("minecraft:chest"), out);
        assertEquals(4, out.split("minecraft:iron_sword x1").length - 1, out);
    }
}
