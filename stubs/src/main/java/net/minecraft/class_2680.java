/* Stand-in for Minecraft (not the real game): block/BlockState. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/BlockState: made by its block (class_2248.standinState), one instance per combination of values */
public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, java.util.Map<Object, Comparable<?>> values) {
        super(block, values);
    }
}
