/* Stand-in for Minecraft (not the real game): text/TextContent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/TextContent: a literal (class_7417.Literal) or a translatable (class_2588) */
public interface class_7417 {
    /** The flat text of this content alone (translated for a translatable). */
    String standinString();

    /** text/PlainTextContent$Literal */
    record Literal(String text) implements class_7417 {
        @Override public String standinString() { return text; }
    }
}
