/*
 * Runs the hub's socket station on the starter two-handed weapon through the shared command
 * script. It opens sockets until one succeeds or the 16 attempts run out, checking the attempt
 * counter after each try and the chisel count at the end. It then inserts a gem into the open
 * socket, and a restorer clears both the sockets and the attempt count.
 */
package quarito.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The socket station (hub tab): open a socket, insert a gem, restore the attempts. */
class SocketGemTest extends StartTest {
    @Test
    void opensASocketInsertsAGemAndRestores() {
        run("slot 0", "slot 0", "tick 1", "/op Player", "/give quarito:socket_chisel 64", "/give quarito:coin_gold 1", "hold 4", "use",
            "/givegem G1 1", "/give quarito:socket_attempt_restorer 1", "/tp 0.5 100 0.5");
        String out = run("key k", "click Sockets", "slot 31 shift", "tick 1", "screen");
        assertTrue(out.contains("\"Sockets: 0/1\"") && out.contains("\"Attempts: 0/16\"") && out.contains("\"Ready\""), out);
        // a 50 % chance each attempt; each pays 1 chisel and 200 copper, times 1.6 for a two-handed item
        int attempts = 0;
        // Each pass is one open attempt, and the counter must match the pass number. The loop
        // stops on the first success, or after 16 attempts if none succeeds.
        while (!out.contains("\"Sockets: 1/1\"") && attempts < 16) {
            out = run("click Open Socket", "tick 31", "screen");
            attempts++;
            assertTrue(out.contains("\"Attempts: " + attempts + "/16\""), out);
        }
        // Each attempt takes two chisels from slot 32. After 3 attempts, 64 - 2 * 3 = 58 are left.
        assertTrue(out.contains("slot 32 (68,209): " + (64 - 2 * attempts) + "x quarito:socket_chisel"), out);
        // The one socket is already open, so after 40 more ticks the station reports the maximum.
        out = run("tick 40", "screen");
        assertTrue(out.contains("\"Max sockets reached\""), out);

        out = run("click Insert", "tick 1", "screen");
        assertTrue(out.contains("\"Put a gem\""), out);
        out = run("slot 33 shift", "tick 1", "click Insert Gem", "tick 1", "tooltip 0");
        // The tooltip keeps the attempt count and lists the inserted gem under the socket line.
        assertTrue(out.contains("Sockets: 1/1 (attempts used: " + attempts + ")\n    [D] "), out);

        // The restorer resets both counts: 0/0 sockets and 0 attempts used.
        out = run("click Restore", "tick 1", "click Restore Item", "tick 31", "tooltip 0");
        assertTrue(out.contains("Sockets: 0/0 (attempts used: 0)"), out);
    }
}
