/* Stand-in for Minecraft (not the real game): item/ArmorItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ArmorItem */
public class class_1738 extends class_1792 implements class_5151 {
    public class_1738(class_1792.class_1793 settings) { super(settings); }
    /** getSlotType (class_5151) */ @Override public class_1304 method_7685() { throw new UnsupportedOperationException("stand-in"); }
}
