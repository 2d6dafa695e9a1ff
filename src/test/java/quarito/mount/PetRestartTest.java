package quarito.mount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.launch.Launcher;
import standin.launch.Session;

/**
 * Job 40: pets are kept across a restart: a first start (its own process) tames them, then this JVM boots on its
 * save. StartTest's boot can't be hidden from another package, so this class has its own variant of it.
 */
class PetRestartTest {
    @TempDir
    static Path restartSave;

    private static Session session;
    private static String firstStart;

    /** The first start runs to its end before this JVM boots on the same save folder. */
    @BeforeAll
    static void boot() throws IOException, InterruptedException {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process first = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.launch.Main", restartSave.toString())
                .redirectErrorStream(true).start();
        first.getOutputStream().write(String.join("\n", "close", "/op Player", "/rpglevel set 10", "/gamemode creative",
                "/give minecraft:wheat_seeds 1", "/give minecraft:prismarine_crystals 1", "hold 0",
                "/summon iceandfire:cockatrice 2 64 0", "use 3", "/summon iceandfire:cockatrice 3 64 0", "use 4",
                "hold 1", "/summon iceandfire:hippocampus 4 64 0", "use 5", "tick 20", "stop", "").getBytes(StandardCharsets.UTF_8));
        first.getOutputStream().close();
        firstStart = new String(first.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, first.waitFor(), firstStart);
        session = Launcher.boot(restartSave, line -> { });
    }

    @AfterAll
    static void stop() {
        if (session != null) session.stop();
    }

    @Test
    void petsAndTheirActiveSlotsAreKeptAcrossARestart() {
        assertTrue(firstStart.contains("Registered active pet: Cockatrice #2") && firstStart.contains("Registered active pet: Hippocampus #1"), firstStart);
        String out = session.send("/pets");
        assertTrue(out.contains("Active Mount: §fHippocampus #1") && out.contains("Active Companion: §fCockatrice #2"), out);
        assertTrue(out.contains("1. §bCockatrice #1 §7(COMPANION)\n") && out.contains("3. §bHippocampus #1 §7(MOUNT) §a[ACTIVE]"), out);
        assertTrue(session.send("/pets activate 2").contains("Called pet: Cockatrice #2"));
        assertTrue(session.send("/pets activate 1").contains("Active pet changed: Cockatrice #1"));
    }
}
