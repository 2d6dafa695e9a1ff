/* Stand-in for Minecraft (not the real game): entity/passive/LlamaEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/LlamaEntity */
public class class_1501 extends class_1496 {
    /** createLlamaAttributes */ public class_5132.class_5133 method_26900() { throw new UnsupportedOperationException("stand-in"); }
}
