/* Stand-in for Minecraft (not the real game): util/UseAction. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/UseAction */
public enum class_1839 {
    /** DRINK */ field_8946,
    NONE, EAT, BLOCK, BOW, SPEAR, CROSSBOW;
}
