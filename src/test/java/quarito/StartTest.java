package quarito;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

import standin.launch.Launcher;
import standin.launch.Session;

/**
 * Boots the start (the stand-in loader, the mod with its mixins, the integrated server and client) once for a
 * test class in its own JVM, and runs console lines against it, as a player types them. A test class may declare
 * {@code static void beforeBoot()} to prepare its save folder first, e.g. with a start of its own.
 */
public abstract class StartTest {
    @TempDir
    protected static Path saveDir;

    private static Session session;

    @BeforeAll
    static void boot(TestInfo info) throws ReflectiveOperationException {
        for (Method method : info.getTestClass().orElseThrow().getDeclaredMethods()) {
            if (method.getName().equals("beforeBoot")) {
                method.setAccessible(true);
                method.invoke(null);
            }
        }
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

    /** Another start, in its own process on this class's save folder, runs the lines (end them with stop); returns what it printed. */
    protected static String otherStart(String... lines) throws IOException, InterruptedException {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.launch.Main",
            saveDir.toString()).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }
}
