/* Stand-in for Minecraft (not the real game): command/argument/BlockPosArgumentType. Written from the mod's callers. */
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

/**
 * command/argument/BlockPosArgumentType: "x y z", each a whole number or "~" / "~n" relative to the
 * source's position. A parsed position keeps which parts are relative; getBlockPos resolves it.
 */
public class class_2262 implements com.mojang.brigadier.arguments.ArgumentType<class_2338> {
    /** A parsed "x y z" with relative parts, resolved against a position. */
    private static final class Parsed extends class_2338 {
        private final double[] values;
        private final boolean[] relative;

        private Parsed(double[] values, boolean[] relative) {
            super((int) Math.floor(values[0]), (int) Math.floor(values[1]), (int) Math.floor(values[2]));
            this.values = values;
            this.relative = relative;
        }

        private class_2338 resolve(class_243 origin) {
            double x = relative[0] ? origin.field_1352 + values[0] : values[0];
            double y = relative[1] ? origin.field_1351 + values[1] : values[1];
            double z = relative[2] ? origin.field_1350 + values[2] : values[2];
            return class_2338.method_49637(x, y, z);
        }
    }

    /** getBlockPos: the parsed position, relative parts taken from the source's position */
    public static class_2338 method_48299(com.mojang.brigadier.context.CommandContext<class_2168> context, String name) {
        class_2338 pos = context.getArgument(name, class_2338.class);
        return pos instanceof Parsed parsed ? parsed.resolve(context.getSource().method_9222()) : pos;
    }

    /** blockPos */ public static class_2262 method_9698() { return new class_2262(); }

    @Override public class_2338 parse(StringReader reader) throws CommandSyntaxException {
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)", reader);
                }
                reader.skipWhitespace();
            }
            int start = reader.getCursor();
            String token = reader.readUnquotedString();
            relative[i] = token.startsWith("~");
            String number = relative[i] ? token.substring(1) : token;
            try {
                values[i] = number.isEmpty() && relative[i] ? 0 : relative[i] ? Double.parseDouble(number) : Integer.parseInt(number);
            } catch (NumberFormatException e) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Expected a block position coordinate but found '" + token + "'", reader);
            }
        }
        return new Parsed(values, relative);
    }

    /** Parses "x y z" against a position (for the console's own position arguments). */
    public static class_2338 standinParse(String text, class_243 origin) throws CommandSyntaxException {
        class_2338 pos = method_9698().parse(new StringReader(text.trim()));
        return pos instanceof Parsed parsed ? parsed.resolve(origin) : pos;
    }
}
