/* Stand-in for Minecraft (not the real game): nbt/NbtElement. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * nbt/NbtElement: a compound (class_2487), a list (class_2499) or a value (StandinNbt.Value).
 * Type ids as in the game: byte 1, short 2, int 3, long 4, float 5, double 6, byte[] 7, string 8,
 * list 9, compound 10, int[] 11, long[] 12. toString() is the SNBT text (StandinNbt.write).
 */
public interface class_2520 {
    /** getType */ byte standinType();
    /** copy */ class_2520 standinCopy();
}
