/*
 * Drives /rpgworldconfig against world_settings.json in the shared save directory. The checks
 * cover adding a safe zone and its saved file, block protection, mob and TNT clearing, anvil
 * mending, and normalising on reload. They also cover refused edits, the lobby outline preview,
 * and the copy made of a broken file. All cases share one file, so the cases that rewrite it put
 * the good text back afterwards.
 */
package quarito.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** /rpgworldconfig with world_settings.json; safe zones protect blocks and clear hostiles and TNT. */
class WorldSettingsTest extends StartTest {
    /**
     * Runs once before every case, giving the player operator rights and closing the starter menu
     * that opens on join.
     */
    @BeforeAll
    static void op() {
        run("/op Player", "close");
    }

    @Test
    void safeZoneIsSavedAndProtected() throws Exception {
        // The zone is added at the player's position with defaults: radius 32 and Y bounds 64 - 16
        // = 48 to 64 + 16 = 80.
        String out = run("/tp 200 64 200", "/rpgworldconfig safezone add Town", "/rpgworldconfig safezone list",
            "/setblock 202 64 202 minecraft:stone", "break 202 64 202",
            "/give minecraft:dirt 4", "use 202 64 202",
            "/summon minecraft:zombie 203 64 203", "/summon minecraft:cow 204 64 204",
            "/summon minecraft:zombie 300 64 300", "/summon minecraft:tnt 203 65 203");
        assertTrue(out.contains("town: world=minecraft:overworld x=200.00 z=200.00 radius=32.00 minY=48.00 maxY=80.00"), out);
        assertTrue(out.contains("[break 202 64 202] minecraft:stone: cancelled"), out);
        assertTrue(out.contains("[use 202 64 202] FAIL"), out);
        // The add is written to disk at once, with the id lower-cased from "Town" to "town".
        String file = Files.readString(saveDir.resolve("config/quarito/world_settings.json"));
        assertTrue(file.contains("\"id\": \"town\""), file);
        // the zombie inside went as it loaded; the cow stays; the one outside, moved in, goes at the next sweep
        String ids = out.replaceAll("(?s).*Zombie with id (\\d+).*Cow with id (\\d+).*Zombie with id (\\d+).*", "$1 $2 $3");
        String[] id = ids.split(" ");
        // The third id is teleported into the zone at 205 64 205, and 5 ticks give the sweep a
        // chance to remove it.
        out = run("attack " + id[0], "attack " + id[1], "/tp " + id[2] + " 205 64 205", "tick 5", "attack " + id[2]);
        assertTrue(out.contains("no entity with id " + id[0]), out);
        assertTrue(out.contains("[attack " + id[1] + "] #" + id[1] + " minecraft:cow"), out);
        assertTrue(out.endsWith("no entity with id " + id[2] + "\n"), out);
        // The TNT was summoned right after the third zombie, so it holds the next entity id.
        String tnt = String.valueOf(Integer.parseInt(id[2]) + 1);
        assertTrue(run("attack " + tnt).contains("no entity with id " + tnt));
        // a damaged anvil inside is mended; a creative operator may break
        out = run("/setblock 206 64 206 minecraft:damaged_anvil", "tick 5", "break 206 64 206",
            "/gamemode creative", "break 206 64 206", "/gamemode survival");
        // Within 5 ticks the damaged anvil was replaced by a plain anvil, and the survival break
        // of it is cancelled.
        assertTrue(out.contains("[break 206 64 206] minecraft:anvil[facing=north]: cancelled"), out);
        // In creative mode the same operator breaks it.
        assertTrue(out.contains("[break 206 64 206] minecraft:anvil[facing=north]: broken"), out);
    }

    @Test
    void fileIsReadOnReload() throws Exception {
        Path file = saveDir.resolve("config/quarito/world_settings.json");
        // The zone is deliberately off: a mixed-case id, a radius below 1, and minY above maxY.
        String zone = "{\"id\": \"Far Away\", \"world\": \"minecraft:overworld\", \"x\": -500, \"z\": 0, \"radius\": 0.5, "
            + "\"minY\": 90, \"maxY\": 10}";
        String text = Files.readString(file);
        // An empty array takes the zone alone, and any other array takes it first with a trailing
        // comma, so the JSON stays valid in both cases.
        Files.writeString(file, text.contains("\"safeZones\": []") ? text.replace("\"safeZones\": []", "\"safeZones\": [" + zone + "]")
            : text.replace("\"safeZones\": [", "\"safeZones\": [" + zone + ","));
        String out = run("/rpgworldconfig reload", "/rpgworldconfig safezone list", "/setblock -500 50 0 minecraft:stone",
            "/tp -500 64 0", "break -500 50 0");
        // the id normalised, the radius raised to 1 and the Y bounds put in order
        assertTrue(out.contains("far_away: world=minecraft:overworld x=-500.00 z=0.00 radius=1.00 minY=10.00 maxY=90.00"), out);
        // y = 50 lies inside the reordered bounds of 10 to 90, so the break is cancelled.
        assertTrue(out.contains("[break -500 50 0] minecraft:stone: cancelled"), out);
    }

    @Test
    void editsRefuseMistakes() {
        // "DUP" normalises to the existing "dup" and is refused. A radius of 0.5 is below the
        // argument's minimum of 1.0. The second delete finds nothing. Bob, without operator
        // rights, does not get the command at all.
        String out = run("/rpgworldconfig safezone add dup", "/rpgworldconfig safezone add DUP",
            "/rpgworldconfig safezone set nope radius 5", "/rpgworldconfig safezone set dup radius 0.5",
            "/rpgworldconfig safezone delete dup", "/rpgworldconfig safezone delete dup", "join Bob", "as Bob",
            "/rpgworldconfig list", "leave Bob");
        assertTrue(out.contains("Safe zone already exists or invalid id."), out);
        assertTrue(out.contains("Safe zone not found: nope."), out);
        assertTrue(out.contains("Double must be between 1.0"), out);
        assertTrue(out.contains("Safe zone deleted: dup.") && out.contains("Safe zone not found: dup."), out);
        assertTrue(out.contains("[error] Unknown command at position 0: rpgworldconfig list"), out);
    }

    @Test
    void previewShowsOutlineUntilHidden() {
        // The lobby is centred on the player at 0.5, 0.5, so the outline point at x = 0.5 + 20 =
        // 20.5 shows the new radius.
        String out = run("/tp 0.5 64 0.5", "/rpgworldconfig lobby set radius 20", "/rpgworldconfig lobby show", "tick 8");
        assertTrue(out.contains("[particles Player] minecraft:electric_spark at 20.5 80.0 0.5"), out);
        // Once hidden, no particles are sent during 16 ticks.
        out = run("/rpgworldconfig lobby hide", "tick 16");
        assertFalse(out.contains("[particles"), out);
    }

    @Test
    void brokenFileIsKeptAside() throws Exception {
        // a file cut short falls back to defaults, and the next save writes them over it: the user's file is copied aside first
        Path file = saveDir.resolve("config/quarito/world_settings.json");
        Path kept = file.resolveSibling("world_settings.json.broken");
        String good = Files.readString(file);
        // Dropping the last three characters leaves JSON that cannot be parsed.
        String cut = good.substring(0, good.length() - 3);
        Files.writeString(file, cut);
        run("/rpgworldconfig reload", "/rpgworldconfig save");
        // If no copy exists, the message carries the current file, so a failed assertion shows
        // what was written.
        String keptText = Files.exists(kept) ? Files.readString(kept)
            : "no " + kept.getFileName() + "; the file: " + Files.readString(file);
        // the good file back for the other cases
        Files.writeString(file, good);
        run("/rpgworldconfig reload");
        assertEquals(cut, keptText);
    }
}
