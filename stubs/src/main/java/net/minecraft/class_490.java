/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/InventoryScreen. Written from the mod's callers. */
package net.minecraft;

/** client/gui/screen/ingame/InventoryScreen: the player's own inventory (key E) */
public class class_490 extends class_465<class_1723> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/inventory.png");
    private final class_1657 player;

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
        this.player = player;
        this.field_25267 = 97;
    }

    /** drawForeground: only the crafting title */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
    }

    /**
     * No recipe book here, unlike Minecraft's inventory screen with its button and panel.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25290(TEXTURE, field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
        context.standinEntity(player, field_2776 + 26, field_2800 + 8, 49, 70);
    }
}
