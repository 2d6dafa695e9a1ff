package quarito;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import standin.launch.Launcher;
import standin.launch.Session;

/**
 * Boots the start (the stand-in loader, the mod with its mixins, the integrated server and client) once for a
 * test class in its own JVM, and runs console lines against it, as a player types them.
 */
public abstract class StartTest {
    @TempDir
    protected static Path saveDir;

    private static Session session;

    @BeforeAll
    static void boot() {
        session = Launcher.boot(saveDir, line -> { });
    }

    @AfterAll
    static void stop() {
        if (session != null) session.stop();
    }

    /** Runs the lines in order and returns everything they printed. */
    protected static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(session.send(line)).append('\n');
        }
        return out.toString();
    }
}
