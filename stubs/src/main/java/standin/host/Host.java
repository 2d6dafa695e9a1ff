/* Stand-in for the game host (not Minecraft): PROVISIONAL, written with the start's loader only to check it;
   the lead replaces it with the real stand-in host. boot prints "booted"; each line echoes; "stop" stops. */
package standin.host;

import java.nio.file.Path;
import java.util.function.Consumer;

public final class Host {
    private Host() {
    }

    public static Consumer<String> boot(Path saveDir, Consumer<String> out) {
        out.accept("booted");
        return line -> out.accept(line.trim().equals("stop") ? "stopped" : "echo: " + line);
    }
}
