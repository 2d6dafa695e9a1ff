/* Stand-in for Minecraft (not the real game): entity/attribute/DefaultAttributeContainer. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/DefaultAttributeContainer */
public class class_5132 {
    /** instances */ public java.util.Map<class_6880<class_1320>, class_1324> field_23713;
    /** builder */ public static class_5132.class_5133 method_26861() { throw new UnsupportedOperationException("stand-in"); }
    /** has */ public boolean method_27310(class_6880 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** entity/attribute/DefaultAttributeContainer$Builder */
    public static class class_5133 {
        /** build */ public class_5132 method_26866() { throw new UnsupportedOperationException("stand-in"); }
        /** add */ public class_5132.class_5133 method_26867(class_6880 p0) { throw new UnsupportedOperationException("stand-in"); }
        /** add */ public class_5132.class_5133 method_26868(class_6880 p0, double p1) { throw new UnsupportedOperationException("stand-in"); }
    }
}
