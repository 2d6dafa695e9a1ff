/* Stand-in for Minecraft (not the real game): loot/LootTable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** loot/LootTable */
public class class_52 {
    /** generateLoot */ public void method_320(class_47 context, java.util.function.Consumer<class_1799> lootConsumer) { throw new UnsupportedOperationException("stand-in"); }
    /** generateLoot */ public void method_51880(class_8567 parameters, long seed, java.util.function.Consumer<class_1799> lootConsumer) { throw new UnsupportedOperationException("stand-in"); }
}
