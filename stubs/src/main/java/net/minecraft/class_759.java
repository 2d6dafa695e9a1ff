/* Stand-in for Minecraft (not the real game): client/render/item/HeldItemRenderer. Written from the mod's callers.
   The first-person items; each one drawn is recorded as a model in the DrawContext whose vertex consumers it got. */
package net.minecraft;

/** client/render/item/HeldItemRenderer */
public class class_759 {
    /** renderItem: the main hand's item, then the off hand's */
    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light) {
        float pitch = player.method_36455();
        method_3228(player, tickDelta, pitch, class_1268.field_5808, 0.0F, player.method_6047(), 0.0F, matrices, vertexConsumers, light);
        method_3228(player, tickDelta, pitch, class_1268.field_5810, 0.0F, player.method_6079(), 0.0F, matrices, vertexConsumers, light);
    }

    /** renderFirstPersonItem */
    public void method_3228(class_742 p0, float p1, float p2, class_1268 p3, float p4, class_1799 p5, float p6, class_4587 p7, class_4597 p8, int p9) {
        if (p5.method_7960()) {
            return;
        }
        if (p8 instanceof class_4597.class_4598 immediate && immediate.standinContext() != null) {
            String hand = p3 == class_1268.field_5808 ? "main hand" : "off hand";
            immediate.standinContext().standinModel("held in " + hand + ": " + p5.method_7947() + "x " + StandinScreens.itemId(p5));
        }
    }
}
