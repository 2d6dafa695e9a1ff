/* Stand-in for the game's launch (not the real launcher): boots the start, then runs standard input as console
   lines. Usage: standin.launch.Main [save-folder]   (default: run) */
package standin.launch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Session session;
        try {
            session = Launcher.boot(Path.of(args.length > 0 ? args[0] : "run"), System.out::println);
        } catch (Throwable t) {
            System.out.flush();
            System.err.println("The start failed:");
            t.printStackTrace();
            System.exit(1);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                session.send(line);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
                e.printStackTrace();
            }
            if (line.trim().equals("stop")) {
                break;
            }
        }
        session.stop();
        System.exit(0);
    }
}
