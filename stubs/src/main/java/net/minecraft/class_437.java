/* Stand-in for Minecraft (not the real game): client/gui/screen/Screen. Written from the mod's callers.
   A screen keeps its children (elements that get input), drawables and selectables; render draws the background and
   then every drawable; Esc closes; input goes to the focused child. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** client/gui/screen/Screen */
public abstract class class_437 implements class_4069, class_4068 {
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private final List<class_6379> selectables = new ArrayList<>();
    private class_364 focusedElement;
    private boolean focused;
    /** title */ public final class_2561 field_22785;
    /** client */ public class_310 field_22787;
    /** width */ public int field_22789;
    /** height */ public int field_22790;
    /** textRenderer */ public class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */ public class_2561 method_25440() { return field_22785; }

    /** init: the client sets the screen up at the window's scaled size */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25395(null);
        method_25426();
    }

    /** tick */ public void method_25393() { }

    /** close */ public void method_25419() { field_22787.method_1507(null); }

    /** renderBackground: darkens what is behind the screen */
    public void method_25420(class_332 p0, int p1, int p2, float p3) {
        p0.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    /** shouldPause */ public boolean method_25421() { return true; }

    /** shouldCloseOnEsc */ public boolean method_25422() { return true; }

    /** init */ protected void method_25426() { }

    /** addSelectableChild */
    public <T extends class_364 & class_6379> T method_25429(T child) {
        children.add(child);
        selectables.add(child);
        return child;
    }

    /** addDrawable */
    public <T extends class_4068> T method_37060(T drawable) {
        drawables.add(drawable);
        return drawable;
    }

    /** removed */ public void method_25432() { }

    /** addDrawableChild */
    public <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        drawables.add(drawableElement);
        children.add(drawableElement);
        selectables.add(drawableElement);
        return drawableElement;
    }

    /** remove */
    public void method_37066(class_364 p0) {
        if (p0 instanceof class_4068 drawable) {
            drawables.remove(drawable);
        }
        if (p0 instanceof class_6379 selectable) {
            selectables.remove(selectable);
        }
        children.remove(p0);
        if (focusedElement == p0) {
            method_25395(null);
        }
    }

    /** clearChildren */
    public void method_37067() {
        drawables.clear();
        children.clear();
        selectables.clear();
    }

    /** clearAndInit */
    public void method_41843() {
        method_37067();
        method_25395(null);
        method_25426();
    }

    /** setInitialFocus */ public void method_48265(class_364 p0) { method_25395(p0); }

    /** the drawables in drawing order */
    public List<class_4068> standinDrawables() {
        return drawables;
    }

    /** getFocused */ public class_364 method_25399() { return focusedElement; }

    /** setFocused (class_4069) */
    @Override
    public void method_25395(class_364 p0) {
        if (focusedElement == p0) {
            return;
        }
        if (focusedElement != null) {
            focusedElement.method_25365(false);
        }
        focusedElement = p0;
        if (p0 != null) {
            p0.method_25365(true);
        }
    }

    /** children (class_4069) */ @Override public java.util.List<? extends class_364> method_25396() { return children; }

    /** setFocused (class_364) */ @Override public void method_25365(boolean p0) { focused = p0; }

    /** isFocused (class_364) */ @Override public boolean method_25370() { return focused; }

    /** charTyped (class_364) */
    @Override
    public boolean method_25400(char p0, int p1) {
        return focusedElement != null && focusedElement.method_25400(p0, p1);
    }

    /** mouseScrolled (class_364) */
    @Override
    public boolean method_25401(double p0, double p1, double p2, double p3) {
        for (class_364 child : List.copyOf(children)) {
            if (child instanceof class_339 widget && widget.standinContains(p0, p1) && child.method_25401(p0, p1, p2, p3)) {
                return true;
            }
        }
        return false;
    }

    /** mouseClicked (class_364): the first child that takes the click gets the focus */
    @Override
    public boolean method_25402(double p0, double p1, int p2) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(p0, p1, p2)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    /** keyPressed (class_364): Esc closes; other keys go to the focused child */
    @Override
    public boolean method_25404(int p0, int p1, int p2) {
        if (p0 == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return focusedElement != null && focusedElement.method_25404(p0, p1, p2);
    }

    /** mouseReleased (class_364) */
    @Override
    public boolean method_25406(double p0, double p1, int p2) {
        return focusedElement != null && focusedElement.method_25406(p0, p1, p2);
    }

    /** render (class_4068): the background, then every drawable */
    @Override
    public void method_25394(class_332 p0, int p1, int p2, float p3) {
        method_25420(p0, p1, p2, p3);
        for (class_4068 drawable : List.copyOf(drawables)) {
            drawable.method_25394(p0, p1, p2, p3);
        }
    }

    /** hasShiftDown */
    public static boolean method_25442() {
        return class_3675.method_15987(0L, 340) || class_3675.method_15987(0L, 344);
    }
}
