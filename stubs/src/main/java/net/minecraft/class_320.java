/* Stand-in for Minecraft (not the real game): client/session/Session. Written from the mod's callers. */
package net.minecraft;

/** client/session/Session: who the client plays as */
public class class_320 {
    private final String username;
    private final java.util.UUID uuid;

    public class_320(String username, java.util.UUID uuid) {
        this.username = username;
        this.uuid = uuid;
    }

    /** getUsername */ public String method_1676() { return username; }

    /** getUuidOrNull */ public java.util.UUID method_44717() { return uuid; }
}
