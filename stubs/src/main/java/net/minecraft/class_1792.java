/* Stand-in for Minecraft (not the real game): item/Item. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/Item */
public class class_1792 implements class_1935 {
    public class_1792(class_1792.class_1793 settings) { throw new UnsupportedOperationException("stand-in"); }
    /** use */ public class_1271 method_7836(class_1937 p0, class_1657 p1, class_1268 p2) { throw new UnsupportedOperationException("stand-in"); }
    /** getAttributeModifiers */ public class_9285 method_7844() { throw new UnsupportedOperationException("stand-in"); }
    /** useOnEntity */ public class_1269 method_7847(class_1799 p0, class_1657 p1, class_1309 p2, class_1268 p3) { throw new UnsupportedOperationException("stand-in"); }
    /** getName */ public class_2561 method_7848() { throw new UnsupportedOperationException("stand-in"); }
    /** appendTooltip */ public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) { throw new UnsupportedOperationException("stand-in"); }
    /** getUseAction */ public class_1839 method_7853(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getDefaultStack */ public class_1799 method_7854() { throw new UnsupportedOperationException("stand-in"); }
    /** finishUsing */ public class_1799 method_7861(class_1799 p0, class_1937 p1, class_1309 p2) { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxUseTime */ public int method_7881(class_1799 p0, class_1309 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxCount */ public int method_7882() { throw new UnsupportedOperationException("stand-in"); }
    /** asItem (class_1935) */ @Override public class_1792 method_8389() { throw new UnsupportedOperationException("stand-in"); }
    /** item/Item$Settings */
    public static class class_1793 {
        public class_1793() { }
        /** maxCount */ public class_1792.class_1793 method_7889(int p0) { throw new UnsupportedOperationException("stand-in"); }
    }
    /** item/Item$TooltipContext */
    public static interface class_9635 {
    }
}
