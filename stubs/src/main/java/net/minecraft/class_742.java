/* Stand-in for Minecraft (not the real game): client/network/AbstractClientPlayerEntity. Written from the mod's callers. */
package net.minecraft;

/** client/network/AbstractClientPlayerEntity */
public abstract class class_742 extends class_1657 {
    public class_742(class_638 world, com.mojang.authlib.GameProfile profile) { super(world, world.method_43126(), 0f, profile); }

    /** getSkinTextures */ public class_8685 method_52814() { return class_8685.standinDefault(); }
}
