/* Stand-in for Minecraft (not the real game): entity/passive/LlamaEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/LlamaEntity */
public class class_1501 extends class_1496 {
    public class_1501(class_1299<? extends class_1501> type, class_1937 world) { super(type, world); }

    /** createLlamaAttributes */ public static class_5132.class_5133 method_26900() {
        return class_1496.standinCreateBaseHorseAttributes().method_26868(class_5134.field_23719, 0.175).method_26868(class_5134.field_23728, 0.5)
                .method_26868(class_5134.field_23717, 40.0);
    }
}
