/* Stand-in for Minecraft (not the real game): loot/context/LootContext. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** loot/context/LootContext */
public class class_47 {
}
