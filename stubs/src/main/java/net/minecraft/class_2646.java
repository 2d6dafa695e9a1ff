/* Stand-in for Minecraft (not the real game): block/entity/TrappedChestBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/TrappedChestBlockEntity: a chest (nothing here listens to the redstone it would give) */
public class class_2646 extends class_2595 {
    public class_2646(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}
