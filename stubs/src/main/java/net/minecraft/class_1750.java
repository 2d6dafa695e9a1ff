/* Stand-in for Minecraft (not the real game): item/ItemPlacementContext. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemPlacementContext: where a block would go: the clicked block if it is air, else the one next to the clicked face */
public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) { super(context); }
    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(player.method_37908(), player, hand, stack, hit);
    }

    /** getBlockPos: the placement position */ @Override public class_2338 method_8037() {
        class_2338 clicked = super.method_8037();
        if (method_8045().method_8320(clicked).method_26215()) return clicked;
        return clicked.method_10093(standinSide());
    }
}
