/* Stand-in for Minecraft (not the real game): entity/passive/LlamaEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/LlamaEntity: spits at whoever hurt it (ProjectileAttackGoal, every 40 ticks within 20 blocks), once a hit. */
public class class_1501 extends class_1496 {
    public class_1501(class_1299<? extends class_1501> type, class_1937 world) { super(type, world); }

    @Override protected void standinInitGoals() {
        super.standinInitGoals();
        this.field_6201.method_6277(3, new StandinRangedAttackGoal(this, 40, 40, 20.0F, () -> true, this::standinSpitAt));
        this.standinTargetSelector.method_6277(1, new StandinRevengeGoal(this));
    }

    /** spitAt: spit at the target; the revenge ends with it (SpitRevengeGoal) */
    private void standinSpitAt(class_1309 target) {
        new class_1673(class_1299.STANDIN_LLAMA_SPIT, this.method_37908()).standinShootAt(this, target, 1.5F, 10.0F);
        this.method_5980(null);
        this.method_6015(null);
    }

    /** createLlamaAttributes */ public static class_5132.class_5133 method_26900() {
        return class_1496.standinCreateBaseHorseAttributes().method_26868(class_5134.field_23719, 0.175).method_26868(class_5134.field_23728, 0.5)
                .method_26868(class_5134.field_23717, 40.0);
    }
}
