/* Stand-in for the game's console (not Minecraft's): one booted game; send runs a console line in it. */
package standin.launch;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Session {
    private final Consumer<String> out;
    private final List<String> printed = new ArrayList<>();
    private boolean capturing;
    private boolean stopped;
    Consumer<String> console;

    Session(Consumer<String> out) {
        this.out = out;
    }

    /** The host's output: kept for the running {@link #send} and passed on to the boot's {@code out}. */
    void print(String text) {
        synchronized (printed) {
            if (capturing) {
                printed.add(text);
            }
        }
        out.accept(text);
    }

    /** Runs one console line; returns what it printed (joined with \n), which also went to the boot's out. */
    public synchronized String send(String line) {
        if (line.trim().equals("stop")) {
            stopped = true;
        }
        synchronized (printed) {
            printed.clear();
            capturing = true;
        }
        try {
            console.accept(line);
        } finally {
            synchronized (printed) {
                capturing = false;
            }
        }
        synchronized (printed) {
            return String.join("\n", printed);
        }
    }

    /** Sends "stop" unless it was sent already. */
    public synchronized void stop() {
        if (!stopped) {
            send("stop");
        }
    }

    /** The loader of the game, mod and stand-in classes (for tests that look at their state). */
    public ClassLoader gameLoader() {
        return Launcher.game();
    }
}
