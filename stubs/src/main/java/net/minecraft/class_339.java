/* Stand-in for Minecraft (not the real game): client/gui/widget/ClickableWidget. Written from the mod's callers.
   A widget at (x, y) of width x height with a message; drawn (renderWidget) while visible; a left click inside it
   while it is active and visible runs onClick. */
package net.minecraft;

/** client/gui/widget/ClickableWidget */
public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    private int x;
    private int y;
    private class_2561 message;
    private class_7919 tooltip;
    private boolean focused;
    private boolean hovered;
    /** width */ public int field_22758;
    /** height */ public int field_22759;
    /** active */ public boolean field_22763 = true;
    /** visible */ public boolean field_22764 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /** setMessage */ public void method_25355(class_2561 p0) { message = p0; }

    /** getMessage */ public class_2561 method_25369() { return message; }

    /** appendClickableNarrations */ protected void method_47399(class_6382 p0) { p0.method_37034(class_6381.field_33788, message); }

    /** setTooltip */ public void method_47400(class_7919 p0) { tooltip = p0; }

    /** getTooltip */ public class_7919 method_51254() { return tooltip; }

    /** renderWidget */ protected abstract void method_48579(class_332 p0, int p1, int p2, float p3);

    /** isHovered */ public boolean method_49606() { return hovered; }

    /** the point lies on the widget */
    public boolean standinContains(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    /** onClick */ public void method_25348(double mouseX, double mouseY) { }

    /** onRelease */ public void method_25357(double mouseX, double mouseY) { }

    /** render (class_4068) */
    @Override
    public void method_25394(class_332 p0, int p1, int p2, float p3) {
        if (!field_22764) {
            return;
        }
        hovered = standinContains(p1, p2);
        method_48579(p0, p1, p2, p3);
    }

    /** setFocused (class_364) */ @Override public void method_25365(boolean p0) { focused = p0; }

    /** isFocused (class_364) */ @Override public boolean method_25370() { return focused; }

    /** charTyped (class_364) */ @Override public boolean method_25400(char p0, int p1) { return false; }

    /** mouseScrolled (class_364) */ @Override public boolean method_25401(double p0, double p1, double p2, double p3) { return false; }

    /** mouseClicked (class_364) */
    @Override
    public boolean method_25402(double p0, double p1, int p2) {
        if (field_22763 && field_22764 && p2 == 0 && standinContains(p0, p1)) {
            method_25348(p0, p1);
            return true;
        }
        return false;
    }

    /** keyPressed (class_364) */ @Override public boolean method_25404(int p0, int p1, int p2) { return false; }

    /** mouseReleased (class_364) */
    @Override
    public boolean method_25406(double p0, double p1, int p2) {
        if (p2 == 0) {
            method_25357(p0, p1);
            return true;
        }
        return false;
    }

    /** getHeight (class_8021) */ @Override public int method_25364() { return field_22759; }

    /** getWidth (class_8021) */ @Override public int method_25368() { return field_22758; }

    /** getX (class_8021) */ @Override public int method_46426() { return x; }

    /** getY (class_8021) */ @Override public int method_46427() { return y; }
}
