/* Stand-in for Minecraft (not the real game): particle/ParticleTypes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** particle/ParticleTypes */
public class class_2398 {
    /** (not named in the mapping data: infer from use) */ public static class_2394 field_11207;
    /** (not named in the mapping data: infer from use) */ public static class_2394 field_22246;
    /** (not named in the mapping data: infer from use) */ public static class_2394 field_29644;
}
