package quarito;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The start boots the mod with every mixin applied and both entrypoints run. */
class BootTest extends StartTest {
    @Test
    void bootsWithEntrypointsAndJoinsThePlayer() {
        String out = run("close", "key k", "screen");
        // the starter menu opens at join; closed, key K opens the hub the client entrypoint registered
        assertTrue(out.contains("RpgHubScreen \"RPG Hub\""), out);
        assertTrue(out.contains("Points: 0"), out);
    }
}
