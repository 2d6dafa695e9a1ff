/* Stand-in for Minecraft (not the real game): the screen of the vanilla container handlers (chest rows, dispenser,
   hopper, shulker box, furnace, crafting table and the other stations): the handler's vanilla background texture,
   the slots and the titles. */
package net.minecraft;

public class StandinContainerScreen extends class_465<class_1703> {
    private final class_2960 texture;

    public StandinContainerScreen(class_1703 handler, class_1661 inventory, class_2561 title, class_2960 texture) {
        super(handler, inventory, title);
        this.texture = texture;
        if (handler instanceof class_1707 generic) {
            this.field_2779 = 114 + generic.method_17388() * 18;
        } else if (handler instanceof class_1722) {
            this.field_2779 = 133;
        } else if (handler instanceof class_1704) {
            this.field_2792 = 230;
            this.field_2779 = 219;
        } else if (handler instanceof class_1728) {
            this.field_2792 = 276;
        }
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25290(texture, field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
    }
}
