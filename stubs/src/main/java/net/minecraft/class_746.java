/* Stand-in for Minecraft (not the real game): client/network/ClientPlayerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/network/ClientPlayerEntity */
public class class_746 extends class_742 {
    public class_746(class_310 client, class_638 world, com.mojang.authlib.GameProfile profile) { super(world, profile); throw new UnsupportedOperationException("stand-in"); }
}
