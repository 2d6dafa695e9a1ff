/* Stand-in for Minecraft (not the real game): sound/SoundCategory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** sound/SoundCategory */
public enum class_3419 {
    /** PLAYERS */ field_15248("players"),
    MASTER("master"), MUSIC("music"), RECORDS("record"), WEATHER("weather"), BLOCKS("block"), HOSTILE("hostile"),
    NEUTRAL("neutral"), AMBIENT("ambient"), VOICE("voice");

    private final String name;

    class_3419(String name) { this.name = name; }

    /** getName */ public String standinName() { return name; }
}
