/* Stand-in for Minecraft (not the real game): client/gui/DrawContext. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/DrawContext */
public class class_332 {
    /** drawTexture */ public void method_25290(class_2960 p0, int p1, int p2, float p3, float p4, int p5, int p6, int p7, int p8) { throw new UnsupportedOperationException("stand-in"); }
    /** drawTexture */ public void method_25293(class_2960 p0, int p1, int p2, int p3, int p4, float p5, float p6, int p7, int p8, int p9, int p10) { throw new UnsupportedOperationException("stand-in"); }
    /** fill */ public void method_25294(int p0, int p1, int p2, int p3, int p4) { throw new UnsupportedOperationException("stand-in"); }
    /** fillGradient */ public void method_25296(int p0, int p1, int p2, int p3, int p4, int p5) { throw new UnsupportedOperationException("stand-in"); }
    /** drawTextWithShadow */ public int method_25303(class_327 p0, String p1, int p2, int p3, int p4) { throw new UnsupportedOperationException("stand-in"); }
    /** drawCenteredTextWithShadow */ public void method_27534(class_327 p0, class_2561 p1, int p2, int p3, int p4) { throw new UnsupportedOperationException("stand-in"); }
    /** drawTextWithShadow */ public int method_27535(class_327 p0, class_2561 p1, int p2, int p3, int p4) { throw new UnsupportedOperationException("stand-in"); }
    /** enableScissor */ public void method_44379(int p0, int p1, int p2, int p3) { throw new UnsupportedOperationException("stand-in"); }
    /** disableScissor */ public void method_44380() { throw new UnsupportedOperationException("stand-in"); }
    /** drawBorder */ public void method_49601(int p0, int p1, int p2, int p3, int p4) { throw new UnsupportedOperationException("stand-in"); }
    /** drawItem */ public void method_51425(class_1309 p0, class_1937 p1, class_1799 p2, int p3, int p4, int p5, int p6) { throw new UnsupportedOperationException("stand-in"); }
    /** drawItem */ public void method_51427(class_1799 p0, int p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** drawText */ public int method_51433(class_327 p0, String p1, int p2, int p3, int p4, boolean p5) { throw new UnsupportedOperationException("stand-in"); }
    /** drawText */ public int method_51439(class_327 p0, class_2561 p1, int p2, int p3, int p4, boolean p5) { throw new UnsupportedOperationException("stand-in"); }
    /** drawItemTooltip */ public void method_51446(class_327 p0, class_1799 p1, int p2, int p3) { throw new UnsupportedOperationException("stand-in"); }
    /** getMatrices */ public class_4587 method_51448() { throw new UnsupportedOperationException("stand-in"); }
    /** getVertexConsumers */ public class_4597.class_4598 method_51450() { throw new UnsupportedOperationException("stand-in"); }
}
