/* Stand-in for Minecraft (not the real game): world/GameRules. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/GameRules */
public class class_1928 {
    /** (not named in the mapping data: infer from use) */ public static class_1928.class_4313<class_1928.class_4310> field_19396;
    /** (not named in the mapping data: infer from use) */ public static class_1928.class_4313<class_1928.class_4312> field_28357;
    /** get */ public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) { throw new UnsupportedOperationException("stand-in"); }
    /** world/GameRules$BooleanRule */
    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
        /** set */ public void method_20758(boolean p0, net.minecraft.server.MinecraftServer p1) { throw new UnsupportedOperationException("stand-in"); }
    }
    /** world/GameRules$IntRule */
    public static class class_4312 extends class_1928.class_4315<class_1928.class_4312> {
        /** set */ public void method_35236(int p0, net.minecraft.server.MinecraftServer p1) { throw new UnsupportedOperationException("stand-in"); }
    }
    /** world/GameRules$Key */
    public static final class class_4313<T extends class_1928.class_4315<T>> {
    }
    /** world/GameRules$Rule */
    public static abstract class class_4315<T extends class_1928.class_4315<T>> {
    }
}
