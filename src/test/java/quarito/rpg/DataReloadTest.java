/*
 * Checks /reload over a datapack written into the save. A valid items or mob-overrides file
 * replaces the current data, and a broken one keeps what was last loaded. Deleting the file goes
 * back to the first values.
 */
package quarito.rpg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * /reload runs the items config listener and the RPG data listener over the data packs (here the save's
 * datapacks folder); a broken file keeps the data loaded before it.
 */
class DataReloadTest extends StartTest {
    private static void write(String file, String json) throws IOException {
        // Each file goes into a pack named test under the save's datapacks folder, in the quarito
        // namespace.
        Path path = saveDir.resolve("datapacks/test/data/quarito/" + file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, json);
    }

    @Test
    void itemsConfigReloadsAndABrokenFileKeepsTheOldConfig() throws IOException {
        assertTrue(run("/op Player", "/givegem G6").contains("Unknown gem tier: G6. Known tiers: G1, G2, G3, G4, G5"));
        // The tier list is replaced, not merged, so G2 to G5 are gone after this.
        write("items/gems.json", "{\"tiers\": [\"G1\", \"G6\"], \"statPools\": {\"G6\": [{\"stat\": \"life_flat\", \"min\": 20, \"max\": 30}]}}");
        String out = run("/reload", "/givegem G6");
        assertTrue(out.contains("[QuariTo] Gave 1 G6 gem to Player."), out);
        write("items/gems.json", "{\"tiers\": [");
        // A truncated file keeps the G1, G6 config from the last good reload, not the first one.
        out = run("/reload", "/givegem G6", "/givegem G2");
        assertTrue(out.contains("[QuariTo] Gave 1 G6 gem to Player."), out);
        assertTrue(out.contains("Unknown gem tier: G2. Known tiers: G1, G6"), out);
    }

    /** The evoker's level as the mob debug reports it when it is hit. */
    private static String evokerLevel() {
        String id = run("/summon minecraft:evoker 2 64 0").replaceAll("(?s).*with id (\\d+).*", "$1");
        // With mob debug on, hitting the evoker prints its level and rarity, and the regex keeps
        // just that part.
        return run("attack " + id).replaceAll("(?s).*minecraft:evoker #\\d+ (lvl=\\d+ rarity=\\w+).*", "$1");
    }

    @Test
    void mobOverridesReloadAndABrokenFileKeepsTheOldOverrides() throws IOException {
        run("/op Player", "/rpgdebug mobs true");
        assertTrue(evokerLevel().equals("lvl=10 rarity=Elite"));
        write("rpg/mob_overrides.json", "{\"defaults\": {\"eliteMinLevel\": 20}}");
        run("/reload");
        String level = evokerLevel();
        assertTrue(level.equals("lvl=20 rarity=Elite"), level);
        write("rpg/mob_overrides.json", "{\"defaults\": ");
        run("/reload");
        level = evokerLevel();
        assertTrue(level.equals("lvl=20 rarity=Elite"), level);
        // Deleting the override file and reloading brings the evoker back to level 10.
        Files.delete(saveDir.resolve("datapacks/test/data/quarito/rpg/mob_overrides.json"));
        run("/reload");
        level = evokerLevel();
        assertTrue(level.equals("lvl=10 rarity=Elite"), level);
    }
}
