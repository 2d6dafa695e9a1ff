/* Stand-in for Minecraft (not the real game): scoreboard/ServerScoreboard. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** scoreboard/ServerScoreboard: the server's scoreboard (there are no clients to send it to) */
public class class_2995 extends class_269 {
    private final MinecraftServer server;

    public class_2995(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer standinServer() {
        return server;
    }
}
