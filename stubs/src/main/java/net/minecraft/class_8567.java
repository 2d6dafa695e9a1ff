/* Stand-in for Minecraft (not the real game): loot/context/LootContextParameterSet. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** loot/context/LootContextParameterSet */
public class class_8567 {
}
