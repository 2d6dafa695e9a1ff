/* Stand-in for Minecraft (not the real game): server/network/ServerPlayerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/network/ServerPlayerEntity */
public class class_3222 extends class_1657 {
    public class_3222(MinecraftServer server, class_3218 world, com.mojang.authlib.GameProfile profile) { super(world, world.method_43126(), 0f, profile); throw new UnsupportedOperationException("stand-in"); }
    /** networkHandler */ public class_3244 field_13987;
    /** server */ public net.minecraft.server.MinecraftServer field_13995;
    /** copyFrom */ public void method_14203(class_3222 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** teleport */ public void method_14251(class_3218 p0, double p1, double p2, double p3, float p4, float p5) { throw new UnsupportedOperationException("stand-in"); }
    /** getServerWorld */ public class_3218 method_51469() { throw new UnsupportedOperationException("stand-in"); }
}
