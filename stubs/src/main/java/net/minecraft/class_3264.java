/* Stand-in for Minecraft (not the real game): resource/ResourceType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** resource/ResourceType */
public enum class_3264 {
    /** SERVER_DATA */ field_14190("data"),
    CLIENT_RESOURCES("assets");

    private final String directory;

    class_3264(String directory) { this.directory = directory; }

    /** getDirectory: "data" or "assets" */ public String standinDirectory() { return directory; }
}
