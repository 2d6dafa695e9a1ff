/* Stand-in for Minecraft (not the real game): item/BucketItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/BucketItem: empty, or holding a fluid (water, lava) it places on use */
public class class_1755 extends class_1792 {
    private final String fluid;

    public class_1755(class_1792.class_1793 settings) { this(null, settings); }
    /** A bucket of the fluid block id (e.g. "minecraft:water"), or an empty bucket for null. */
    public class_1755(String fluid, class_1792.class_1793 settings) {
        super(settings);
        this.fluid = fluid;
    }
    /** The fluid block id it holds, null for an empty bucket. */
    public String standinFluid() { return fluid; }
    /** useOnBlock: a full bucket places its fluid next to the clicked face and becomes an empty bucket */
    @Override public class_1269 method_7884(class_1838 context) {
        if (fluid == null || !class_7923.field_41175.method_10250(class_2960.method_60654(fluid))) return class_1269.field_5811;
        class_2338 pos = new class_1750(context).method_8037();
        class_1937 world = context.method_8045();
        world.method_8501(pos, class_7923.field_41175.method_10223(class_2960.method_60654(fluid)).method_9564());
        class_1657 player = context.method_8036();
        if (player == null || !player.method_31549().field_7477) {
            context.standinStack().method_7934(1);
            class_1799 empty = new class_1799(class_1802.field_8550);
            if (player != null && !player.method_7270(empty)) player.method_7328(empty, false);
        }
        return class_1269.field_5812;
    }
}
