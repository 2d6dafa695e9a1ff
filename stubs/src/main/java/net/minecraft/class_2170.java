/* Stand-in for Minecraft (not the real game): server/command/CommandManager. Written from the mod's callers. */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

/**
 * server/command/CommandManager: the server's command dispatcher. The host fills it (its own commands,
 * then CommandRegistrationCallback) each time it builds one.
 */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2170.class_5364 environment;

    public class_2170(class_2170.class_5364 environment) {
        this.environment = environment;
    }

    /** getDispatcher */ public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    public class_2170.class_5364 standinEnvironment() { return environment; }

    /** executeWithPrefix: runs the line (a leading slash is dropped); a failure is sent to the source as an error */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
            e.printStackTrace();
        }
    }

    /** argument */ public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, T> method_9244(String name, com.mojang.brigadier.arguments.ArgumentType<T> type) {
        return com.mojang.brigadier.builder.RequiredArgumentBuilder.argument(name, type);
    }

    /** literal */ public static com.mojang.brigadier.builder.LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return com.mojang.brigadier.builder.LiteralArgumentBuilder.literal(literal);
    }

    /** server/command/CommandManager$RegistrationEnvironment: which kind of server the commands are for */
    public static enum class_5364 {
        ALL, DEDICATED, INTEGRATED;
    }
}
