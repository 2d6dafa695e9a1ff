/* Stand-in for Minecraft (not the real game): enchantment/Enchantment. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** enchantment/Enchantment */
public class class_1887 {
}
