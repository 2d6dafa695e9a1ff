/* Stand-in for Minecraft (not the real game): item/TridentItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/TridentItem */
public class class_1835 extends class_1792 {
    public class_1835(class_1792.class_1793 settings) { super(settings); }
}
