/* Stand-in for Minecraft (not the real game): client/option/GameOptions. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/option/GameOptions */
public class class_315 {
    /** inventoryKey */ public class_304 field_1822;
    /** hudHidden */ public boolean field_1842;
    /** getMenuBackgroundBlurriness */ public class_7172 method_57702() { throw new UnsupportedOperationException("stand-in"); }
}
