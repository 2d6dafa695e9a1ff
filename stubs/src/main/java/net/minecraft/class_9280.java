/* Stand-in for Minecraft (not the real game): component/type/CustomModelDataComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/CustomModelDataComponent */
public record class_9280(int value) {
}
