/* Stand-in for Minecraft (not the real game): client/network/PlayerListEntry. Written from the mod's callers. */
package net.minecraft;

/** client/network/PlayerListEntry: an online player as the client's player list shows them */
public class class_640 {
    private final com.mojang.authlib.GameProfile profile;

    public class_640(com.mojang.authlib.GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile */ public com.mojang.authlib.GameProfile method_2966() { return profile; }

    /** getSkinTextures */ public class_8685 method_52810() { return class_8685.standinDefault(); }
}
