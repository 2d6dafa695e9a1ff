/* Stand-in for Minecraft (not the real game): client/gui/widget/ButtonWidget. Written from the mod's callers. */
package net.minecraft;

/** client/gui/widget/ButtonWidget: a pressable widget running its press action */
public class class_4185 extends class_4264 {
    private final class_4185.class_4241 onPress;
    /**
     * Only stored here: nothing in this class reads it, whereas Minecraft's button builds its
     * narration message through it.
     */
    private final class_4185.class_7841 narrationSupplier;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.narrationSupplier = narrationSupplier;
    }

    /** DEFAULT_NARRATION_SUPPLIER */ public static final class_4185.class_7841 field_40754 = textSupplier -> textSupplier.get();

    /** builder */ public static class_4185.class_7840 method_46430(class_2561 p0, class_4185.class_4241 p1) { return new class_7840(p0, p1); }

    /** onPress */ @Override public void method_25306() { onPress.onPress(this); }

    /** client/gui/widget/ButtonWidget$PressAction */
    public static interface class_4241 {
        void onPress(class_4185 button);
    }

    /** client/gui/widget/ButtonWidget$Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4185.class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, field_40754);
        }

        /** dimensions */
        public class_4185.class_7840 method_46434(int p0, int p1, int p2, int p3) {
            this.x = p0;
            this.y = p1;
            this.width = p2;
            this.height = p3;
            return this;
        }
    }

    /** client/gui/widget/ButtonWidget$NarrationSupplier */
    public static interface class_7841 {
        class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> textSupplier);
    }
}
