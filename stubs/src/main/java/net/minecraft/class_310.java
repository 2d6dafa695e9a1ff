/* Stand-in for Minecraft (not the real game): client/MinecraftClient. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/MinecraftClient */
public class class_310 implements java.util.concurrent.Executor {
    /** world */ public class_638 field_1687;
    /** options */ public class_315 field_1690;
    /** player */ public class_746 field_1724;
    /** session */ public class_320 field_1726;
    /** mouse */ public class_312 field_1729;
    /** currentScreen */ public class_437 field_1755;
    /** interactionManager */ public class_636 field_1761;
    /** textRenderer */ public class_327 field_1772;
    /** setScreen */ public void method_1507(class_437 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** run */ public void method_1514() { throw new UnsupportedOperationException("stand-in"); }
    /** getInstance */ public static class_310 method_1551() { throw new UnsupportedOperationException("stand-in"); }
    /** getCameraEntity */ public class_1297 method_1560() { throw new UnsupportedOperationException("stand-in"); }
    /** getEntityRenderDispatcher */ public class_898 method_1561() { throw new UnsupportedOperationException("stand-in"); }
    /** getNetworkHandler */ public class_634 method_1562() { throw new UnsupportedOperationException("stand-in"); }
    /** getWindow */ public class_1041 method_22683() { throw new UnsupportedOperationException("stand-in"); }
    public void execute(Runnable task) { throw new UnsupportedOperationException("stand-in"); }
}
