/* Stand-in for Minecraft (not the real game): component/type/NbtComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/NbtComponent */
public class class_9279 {
    /** DEFAULT */ public static class_9279 field_49302;
    /** contains */ public boolean method_57450(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** apply */ public class_9279 method_57451(java.util.function.Consumer<class_2487> nbtConsumer) { throw new UnsupportedOperationException("stand-in"); }
    /** of */ public static class_9279 method_57456(class_2487 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isEmpty */ public boolean method_57458() { throw new UnsupportedOperationException("stand-in"); }
    /** copyNbt */ public class_2487 method_57461() { throw new UnsupportedOperationException("stand-in"); }
}
