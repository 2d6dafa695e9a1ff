/* Stand-in for Minecraft (not the real game): resource/Resource. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** resource/Resource: one file of one classpath root (a directory or a jar) */
public class class_3298 {
    private final String packId;
    private final java.net.URL url;

    public class_3298(String packId, java.net.URL url) {
        this.packId = packId;
        this.url = url;
    }

    /** getInputStream */ public java.io.InputStream method_14482() {
        try {
            return url.openStream();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException("Couldn't open " + url, e);
        }
    }
    /** getReader */ public java.io.BufferedReader method_43039() {
        return new java.io.BufferedReader(new java.io.InputStreamReader(method_14482(), java.nio.charset.StandardCharsets.UTF_8));
    }
    /** getPackId: the classpath root it comes from */ public String standinPackId() { return packId; }
    @Override public String toString() { return url.toString(); }
}
