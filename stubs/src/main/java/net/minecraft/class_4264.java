/* Stand-in for Minecraft (not the real game): client/gui/widget/PressableWidget. Written from the mod's callers. */
package net.minecraft;

/** client/gui/widget/PressableWidget: a widget pressed by a click, Enter or Space */
public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    /** onPress */ public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    /** renderWidget: the button's face and its centred message */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, field_22763 ? 0xFF6F6F6F : 0xFF3F3F3F);
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27534(textRenderer, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (field_22763 && field_22764 && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            method_25306();
            return true;
        }
        return false;
    }
}
