/* Stand-in for Minecraft (not the real game): command/argument/BlockPosArgumentType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** command/argument/BlockPosArgumentType */
public class class_2262 implements com.mojang.brigadier.arguments.ArgumentType<class_2338> {
    /** getBlockPos */ public static class_2338 method_48299(com.mojang.brigadier.context.CommandContext<class_2168> context, String name) { throw new UnsupportedOperationException("stand-in"); }
    /** blockPos */ public static class_2262 method_9698() { throw new UnsupportedOperationException("stand-in"); }
    @Override public class_2338 parse(com.mojang.brigadier.StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException { throw new UnsupportedOperationException("stand-in"); }
}
