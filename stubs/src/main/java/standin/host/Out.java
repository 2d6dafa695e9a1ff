/* Stand-in host (not the real game): where the host's console lines go (standard output unless the host sets a sink). */
package standin.host;

import java.util.Objects;
import java.util.function.Consumer;

public final class Out {
    private static volatile Consumer<String> sink = System.out::println;

    private Out() {}

    /** Sends every later line to {@code sink} (a test can collect them). */
    public static void setSink(Consumer<String> sink) {
        Out.sink = Objects.requireNonNull(sink, "sink");
    }

    public static void println(String line) {
        sink.accept(line);
    }
}
