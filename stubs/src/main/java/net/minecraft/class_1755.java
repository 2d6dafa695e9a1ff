/* Stand-in for Minecraft (not the real game): item/BucketItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/BucketItem */
public class class_1755 extends class_1792 {
    public class_1755(class_1792.class_1793 settings) { super(settings); }
}
