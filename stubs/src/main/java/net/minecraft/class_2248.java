/* Stand-in for Minecraft (not the real game): block/Block. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/Block */
public class class_2248 extends class_4970 implements class_1935 {
    public class_2248(class_4970.class_2251 settings) { super(settings); }
    /** dropStack */ public void method_36992(class_1937 p0, class_2338 p1, class_2350 p2, class_1799 p3) { throw new UnsupportedOperationException("stand-in"); }
    /** getDefaultState */ public class_2680 method_9564() { throw new UnsupportedOperationException("stand-in"); }
    /** dropStack */ public static void method_9577(class_1937 p0, class_2338 p1, class_1799 p2) { throw new UnsupportedOperationException("stand-in"); }
    /** onSteppedOn */ public void method_9591(class_1937 p0, class_2338 p1, class_2680 p2, class_1297 p3) { throw new UnsupportedOperationException("stand-in"); }
    /** asItem (class_1935) */ @Override public class_1792 method_8389() { throw new UnsupportedOperationException("stand-in"); }
}
