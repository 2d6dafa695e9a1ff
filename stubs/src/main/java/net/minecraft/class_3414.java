/* Stand-in for Minecraft (not the real game): sound/SoundEvent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** sound/SoundEvent: a sound's id */
public class class_3414 {
    private final class_2960 id;

    private class_3414(class_2960 id) { this.id = id; }

    /** of */ public static class_3414 method_47908(class_2960 id) { return new class_3414(id); }
    /** getId */ public class_2960 method_14833() { return id; }
    @Override public String toString() { return id.toString(); }
}
