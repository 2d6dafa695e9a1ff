/* Stand-in for Minecraft (not the real game): client/gui/widget/PressableWidget. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/widget/PressableWidget */
public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }
    /** onPress */ public void method_25306() { throw new UnsupportedOperationException("stand-in"); }
}
