/* Stand-in for Minecraft (not the real game): client/world/ClientWorld. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * client/world/ClientWorld: the client's view of a server world in the same process. Blocks, block
 * entities, time and rules are read from that world; the client's own entities (its player) are kept here.
 * Nothing on the client changes blocks. Made without a world, it shows the running server's overworld
 * until standinSetServerWorld names another.
 */
public class class_638 extends class_1937 {
    private class_3218 server;

    public class_638() {
        super(class_1937.field_25179, true);
    }

    public class_638(class_3218 serverWorld) {
        super(serverWorld.method_27983(), true);
        this.server = serverWorld;
    }

    /** The server world this one shows. */
    public class_3218 standinServerWorld() {
        if (server == null) {
            server = MinecraftServer.standinCurrent().method_30002();
        }
        return server;
    }

    /** Shows another server world (the player changed worlds). */
    public void standinSetServerWorld(class_3218 serverWorld) {
        this.server = serverWorld;
    }

    @Override public class_5321<class_1937> method_27983() { return standinServerWorld().method_27983(); }

    @Override public class_1928 method_8450() { return standinServerWorld().method_8450(); }

    @Override public MinecraftServer method_8503() { return null; }

    @Override public class_5455 method_30349() { return standinServerWorld().method_30349(); }

    @Override public class_2680 method_8320(class_2338 pos) { return standinServerWorld().method_8320(pos); }

    @Override public class_2586 method_8321(class_2338 pos) { return standinServerWorld().method_8321(pos); }

    @Override public boolean method_8311(class_2338 pos) { return standinServerWorld().method_8311(pos); }

    @Override public long method_8510() { return standinServerWorld().method_8510(); }

    @Override public long method_8532() { return standinServerWorld().method_8532(); }

    @Override public class_2338 method_43126() { return standinServerWorld().method_43126(); }
}
