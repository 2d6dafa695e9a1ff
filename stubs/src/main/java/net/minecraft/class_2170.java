/* Stand-in for Minecraft (not the real game): server/command/CommandManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/command/CommandManager */
public class class_2170 {
    /** executeWithPrefix */ public void method_44252(class_2168 p0, String p1) { throw new UnsupportedOperationException("stand-in"); }
    /** argument */ public static com.mojang.brigadier.builder.RequiredArgumentBuilder method_9244(String p0, com.mojang.brigadier.arguments.ArgumentType p1) { throw new UnsupportedOperationException("stand-in"); }
    /** literal */ public static com.mojang.brigadier.builder.LiteralArgumentBuilder method_9247(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** server/command/CommandManager$RegistrationEnvironment */
    public static enum class_5364 {
        ;
    }
}
