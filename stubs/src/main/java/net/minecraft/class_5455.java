/* Stand-in for Minecraft (not the real game): registry/DynamicRegistryManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/DynamicRegistryManager */
public interface class_5455 extends class_7225.class_7874 {
    /** get */ <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);
    /** registry/DynamicRegistryManager$Immutable */
    public static interface class_6890 extends class_5455 {
    }
}
