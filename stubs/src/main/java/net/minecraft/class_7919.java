/* Stand-in for Minecraft (not the real game): client/gui/tooltip/Tooltip. Written from the mod's callers. */
package net.minecraft;

/** client/gui/tooltip/Tooltip: the text shown while the mouse is on a widget */
public class class_7919 {
    private final class_2561 content;

    private class_7919(class_2561 content) {
        this.content = content;
    }

    /** of */ public static class_7919 method_47407(class_2561 p0) { return new class_7919(p0); }

    /** the tooltip's text */
    public class_2561 standinContent() {
        return content;
    }
}
