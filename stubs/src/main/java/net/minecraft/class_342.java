/* Stand-in for Minecraft (not the real game): client/gui/widget/TextFieldWidget. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/widget/TextFieldWidget */
public class class_342 extends class_339 {
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) { super(x, y, width, height, text); }
    /** setText */ public void method_1852(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setDrawsBackground */ public void method_1858(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setChangedListener */ public void method_1863(java.util.function.Consumer<String> changedListener) { throw new UnsupportedOperationException("stand-in"); }
    /** setEditableColor */ public void method_1868(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setSelectionStart */ public void method_1875(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setMaxLength */ public void method_1880(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getCursor */ public int method_1881() { throw new UnsupportedOperationException("stand-in"); }
    /** getText */ public String method_1882() { throw new UnsupportedOperationException("stand-in"); }
    /** setCursor */ public void method_1883(int p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** setSelectionEnd */ public void method_1884(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setPlaceholder */ public void method_47404(class_2561 p0) { throw new UnsupportedOperationException("stand-in"); }
}
