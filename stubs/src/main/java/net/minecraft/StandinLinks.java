/* Stand-in for Minecraft (not the real game): a helper of the world and host side: SNBT text
   (StandinNbt) read as a compound, for the save files and /setblock. */
package net.minecraft;

public final class StandinLinks {
    private StandinLinks() {
    }

    /** NBT from text (SNBT): StandinNbt.parse(String), a compound here. */
    public static class_2487 nbtFromText(String text) {
        if (!(StandinNbt.parse(text) instanceof class_2487 compound)) {
            throw new IllegalArgumentException("Expected a compound: " + text);
        }
        return compound;
    }
}
