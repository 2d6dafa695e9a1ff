package quarito.land;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * Claims are saved to config/quarito/land_claims.json and loaded at the next start. A first start runs in
 * its own process on the save folder; then this class boots on the same folder.
 * Before that a claim of Bob's is added to the file by hand, for the gap rule against another owner's claim.
 */
class LandClaimSaveTest extends StartTest {
    private static String firstStart;

    static void beforeBoot() throws Exception {
        firstStart = otherStart("close", "/give quarito:coin_gold 1", "use", "join Bob", "as Player",
            "/give quarito:land_core 1", "use 5 63 5", "use 5 64 5", "click Activate Core", "click Upgrade",
            "click Expand South", "click Members", "click Builder", "stop");
        Path file = saveDir.resolve("config/quarito/land_claims.json");
        String json = Files.readString(file);
        String bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(UTF_8)).toString();
        Files.writeString(file, json.substring(0, json.lastIndexOf(']')) + ",{\"ownerUuid\":\"" + bob
            + "\",\"worldId\":\"minecraft:overworld\",\"coreX\":40,\"coreY\":64,\"coreZ\":5,\"activated\":true}]");
    }

    @Test
    void claimLevelSizeAndMembersComeBackAtTheNextStart() {
        assertTrue(firstStart.contains("Level: 2/20") && firstStart.contains("Member role updated to BUILDER."), firstStart);
        // the stand-in world keeps no blocks between starts: the core is put back where it was
        String out = run("close", "join Bob", "join Carl", "as Player", "/setblock 5 64 5 quarito:land_core",
            "use 5 64 5", "screen", "click Members", "screen");
        assertTrue(out.contains("\"Level 2\"") && out.contains("\"N 6 S 7 E 6 W 6\""), out);
        assertTrue(out.contains("(111,87) #D79A32 \"Builder\"") && out.contains("(111,109) #D79A32 \"NOT_ADDED\""), out);

        out = run("/setblock 9 64 12 minecraft:stone", "as Carl", "break 9 64 12", "as Bob", "break 9 64 12", "as Player");
        assertTrue(out.contains("[actionbar Carl] This area is protected."), out);
        assertTrue(out.contains("[break 9 64 12] minecraft:stone: broken"), out);
    }

    @Test
    void noClaimWithinThreeBlocksOfAnotherOwnersClaim() {
        // Bob's claim from the file spans x 34..46: a core at x 25 would come within 3 blocks, x 24 not
        String out = run("close", "as Player", "/tp 24.5 64 7.5", "/give quarito:land_core 2", "use 25 63 5", "use 25 64 5", "click Activate Core",
            "use 24 63 5", "use 24 64 5", "click Activate Core");
        assertTrue(out.contains("You cannot activate this Land Core. It may be too close to another claim"), out);
        assertTrue(out.contains("Land Core activated."), out);

        out = run("click Upgrade", "click Expand East", "click Expand West", "/setblock 36 64 5 minecraft:stone", "break 36 64 5");
        assertTrue(out.contains("Cannot upgrade in that direction. Another protected area is too close."), out);
        assertTrue(out.contains("Land Core upgraded toward WEST. Level: 2/20"), out);
        assertTrue(out.contains("[actionbar Player] This area is protected."), "Bob's claim is his: " + out);
    }

    @Test
    void anUnreadableClaimsFileIsKeptAside() throws Exception {
        // a start on a claims file cut short saves its empty list over it at stop: the user's file is copied aside first
        Path file = saveDir.resolve("config/quarito/land_claims.json");
        String good = Files.readString(file);
        String cut = good.substring(0, good.length() - 4);
        Files.writeString(file, cut);
        otherStart("stop");
        List<Path> kept;
        try (Stream<Path> files = Files.list(file.getParent())) {
            kept = files.filter(p -> p.getFileName().toString().startsWith("land_claims.json.unreadable-")).toList();
        }
        Files.writeString(file, good);
        assertEquals(1, kept.size(), "kept aside: " + kept);
        assertEquals(cut, Files.readString(kept.get(0)));
    }
}
