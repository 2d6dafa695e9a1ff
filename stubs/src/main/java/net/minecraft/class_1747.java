/* Stand-in for Minecraft (not the real game): item/BlockItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/BlockItem: places its block when used on a block face */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        if (block != null) field_8003.putIfAbsent(block, this);
    }
    /** getBlock */ public class_2248 method_7711() { return block; }
    /** useOnBlock */ @Override public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }
    /** place: puts the block's default state at the placement position (air only) and uses up one item */
    public class_1269 method_7712(class_1750 p0) {
        class_1937 world = p0.method_8045();
        class_2338 pos = p0.method_8037();
        if (block == null || !world.method_8320(pos).method_26215()) return class_1269.field_5814;
        if (!world.method_8501(pos, block.method_9564())) return class_1269.field_5814;
        class_1657 player = p0.method_8036();
        if (player == null || !player.method_31549().field_7477) p0.standinStack().method_7934(1);
        return class_1269.field_5812;
    }
    /** getTranslationKey: the block's (block.<ns>.<path>) */
    @Override public String method_7876() {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id == null ? super.method_7876() : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
}
