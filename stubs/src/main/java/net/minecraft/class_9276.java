/* Stand-in for Minecraft (not the real game): component/type/BundleContentsComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/BundleContentsComponent */
public class class_9276 {
    /** isEmpty */ public boolean method_57429() { throw new UnsupportedOperationException("stand-in"); }
}
