/* Stand-in for Minecraft (not the real game): opens a screen handler for a player, the part of the
   player's openHandledScreen that the screen side does. */
package net.minecraft;

import java.util.OptionalInt;

public final class StandinScreens {
    private StandinScreens() {
    }

    public static OptionalInt open(class_1657 player, class_3908 factory) {
        throw new UnsupportedOperationException("stand-in");
    }
}
