package quarito.loot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * Mob loot tables drop no equipment. A data pack in the save gives the husk a table of one of each:
 * rotten flesh, an iron sword, an iron chestplate, an iron axe (a tool on the allow list), a wizard's wand
 * (on the block list), and a bone when a player killed it.
 */
class LootFilterTest extends StartTest {
    private static final Pattern ID = Pattern.compile("Summoned new \\w+ with id (\\d+)");

    private static String summon(String where) {
        Matcher m = ID.matcher(run("/summon minecraft:husk " + where));
        assertTrue(m.find());
        return m.group(1);
    }

    private static String pool(String item, String conditions) {
        return "{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"" + item + "\"}]" + conditions + "}";
    }

    @Test
    void mobLootKeepsOnlyWhatIsNotEquipment() throws Exception {
        Path table = saveDir.resolve("datapacks/test/data/minecraft/loot_table/entities/husk.json");
        Files.createDirectories(table.getParent());
        Files.writeString(table, "{\"pools\": [" + pool("minecraft:rotten_flesh", "") + ", " + pool("minecraft:iron_sword", "") + ", "
                + pool("minecraft:iron_chestplate", "") + ", " + pool("minecraft:iron_axe", "") + ", " + pool("wizards:wand_novice", "") + ", "
                + pool("minecraft:bone", ", \"conditions\": [{\"condition\": \"minecraft:killed_by_player\"}]") + "]}");
        run("/reload", "close", "/kill " + summon("~ ~ ~"), "tick 30");
        String inv = run("inv");
        assertTrue(inv.contains("minecraft:rotten_flesh x1"), inv);
        assertTrue(inv.contains("minecraft:iron_axe x1"), inv);
        assertFalse(inv.contains("iron_sword") || inv.contains("iron_chestplate") || inv.contains("wand_novice"), inv);
        // not killed by a player: no bone
        assertFalse(inv.contains("minecraft:bone"), inv);
        String husk = summon("~ ~ ~");
        for (int i = 0; i < 6 && !run("tick 11", "attack " + husk).contains("-> dead"); i++) {
        }
        run("tick 30");
        inv = run("inv");
        assertTrue(inv.contains("minecraft:bone x1") && inv.contains("minecraft:rotten_flesh x2"), inv);
        assertFalse(inv.contains("iron_sword") || inv.contains("iron_chestplate") || inv.contains("wand_novice"), inv);
    }
}
