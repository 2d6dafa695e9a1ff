/* Stand-in for Minecraft (not the real game): block/AnvilBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/AnvilBlock */
public class class_2199 extends class_2248 {
    public class_2199(class_4970.class_2251 settings) { super(settings); }
    /** FACING */ public static class_2753 field_9883;
}
