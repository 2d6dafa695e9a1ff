/* Stand-in for Minecraft (not the real game): client/gui/widget/ButtonWidget. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/widget/ButtonWidget */
public class class_4185 extends class_4264 {
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier) { super(x, y, width, height, message); }
    /** DEFAULT_NARRATION_SUPPLIER */ public static class_4185.class_7841 field_40754;
    /** builder */ public static class_4185.class_7840 method_46430(class_2561 p0, class_4185.class_4241 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** client/gui/widget/ButtonWidget$PressAction */
    public static interface class_4241 {
        void onPress(class_4185 button);
    }
    /** client/gui/widget/ButtonWidget$Builder */
    public static class class_7840 {
        /** build */ public class_4185 method_46431() { throw new UnsupportedOperationException("stand-in"); }
        /** dimensions */ public class_4185.class_7840 method_46434(int p0, int p1, int p2, int p3) { throw new UnsupportedOperationException("stand-in"); }
    }
    /** client/gui/widget/ButtonWidget$NarrationSupplier */
    public static interface class_7841 {
        class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> textSupplier);
    }
}
