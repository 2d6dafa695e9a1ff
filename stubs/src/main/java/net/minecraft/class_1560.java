/* Stand-in for Minecraft (not the real game): entity/mob/EndermanEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/EndermanEntity: may carry a block. */
public class class_1560 extends class_1588 implements class_5354 {
    /**
     * A plain field, neither synced nor saved, unlike Minecraft, where the carried block is
     * tracked data written to NBT.
     */
    private class_2680 carriedBlock;

    public class_1560(class_1299<? extends class_1560> type, class_1937 world) { super(type, world); }

    /** createEndermanAttributes */ public static class_5132.class_5133 standinCreateEndermanAttributes() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 40.0).method_26868(class_5134.field_23719, 0.3F)
                .method_26868(class_5134.field_23721, 7.0).method_26868(class_5134.field_23717, 64.0).method_26868(class_5134.field_47761, 1.0);
    }

    @Override protected void standinInitGoals() {
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        this.standinTargetSelector.method_6277(1, new StandinRevengeGoal(this));
    }

    /** setCarriedBlock */ public void method_7032(class_2680 p0) { this.carriedBlock = p0; }
    /** getCarriedBlock */ public class_2680 method_7027() { return this.carriedBlock; }
    /** getTarget (class_5354) */ @Override public class_1309 method_5968() { return super.method_5968(); }
}
