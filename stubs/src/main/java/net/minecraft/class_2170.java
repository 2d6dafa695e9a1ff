/* Stand-in for Minecraft (not the real game): server/command/CommandManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/command/CommandManager */
public class class_2170 {
    /** executeWithPrefix */ public void method_44252(class_2168 p0, String p1) { throw new UnsupportedOperationException("stand-in"); }
    /** argument */ public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, T> method_9244(String name, com.mojang.brigadier.arguments.ArgumentType<T> type) { throw new UnsupportedOperationException("stand-in"); }
    /** literal */ public static com.mojang.brigadier.builder.LiteralArgumentBuilder<class_2168> method_9247(String literal) { throw new UnsupportedOperationException("stand-in"); }
    /** server/command/CommandManager$RegistrationEnvironment */
    public static enum class_5364 {
        ;
    }
}
