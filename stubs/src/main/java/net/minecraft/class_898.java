/* Stand-in for Minecraft (not the real game): client/render/entity/EntityRenderDispatcher. Written from the mod's callers.
   An entity drawn into a DrawContext's vertex consumers is recorded there as a model. */
package net.minecraft;

/** client/render/entity/EntityRenderDispatcher */
public class class_898 {
    /** render */
    public void method_3954(class_1297 p0, double p1, double p2, double p3, float p4, float p5, class_4587 p6, class_4597 p7, int p8) {
        if (p7 instanceof class_4597.class_4598 immediate && immediate.standinContext() != null) {
            immediate.standinContext().standinModel("entity " + p0.method_5477().getString());
        }
    }
}
