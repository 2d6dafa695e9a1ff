/* Stand-in for Minecraft (not the real game): loot/LootTable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** loot/LootTable */
public class class_52 {
    /** generateLoot */ public void method_320(class_47 p0, java.util.function.Consumer p1) { throw new UnsupportedOperationException("stand-in"); }
    /** generateLoot */ public void method_51880(class_8567 p0, long p1, java.util.function.Consumer p2) { throw new UnsupportedOperationException("stand-in"); }
}
