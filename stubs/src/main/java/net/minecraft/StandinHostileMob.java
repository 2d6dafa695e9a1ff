/* Stand-in for Minecraft (not the real game): a plain vanilla monster (zombie, skeleton, spider, husk, elder guardian): targets the nearest player, walks to it and hits it (a skeleton with a bow shoots it). Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A plain vanilla monster: targets the nearest visible player within its follow range and attacks it in melee. */
public class StandinHostileMob extends class_1588 {
    public StandinHostileMob(class_1299<? extends StandinHostileMob> type, class_1937 world) { super(type, world); }

    /** The vanilla attributes of the monster of that kind ("zombie", "skeleton", "spider", "elder_guardian"). */
    public static class_5132.class_5133 standinCreateAttributes(String kind) {
        return switch (kind) {
            case "zombie" -> class_1588.method_26918().method_26868(class_5134.field_23717, 35.0).method_26868(class_5134.field_23719, 0.23F)
                    .method_26868(class_5134.field_23721, 3.0).method_26868(class_5134.field_23724, 2.0).method_26867(class_5134.field_23727);
            case "spider" -> class_1588.method_26918().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.3F);
            case "elder_guardian" -> class_1588.method_26918().method_26868(class_5134.field_23716, 80.0).method_26868(class_5134.field_23719, 0.3F)
                    .method_26868(class_5134.field_23721, 8.0);
            default -> class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
        };
    }

    @Override protected void standinInitGoals() {
        // a skeleton holding a bow shoots (BowAttackGoal, normal difficulty: 20 ticks drawing, 40 between shots); else it fights in melee
        this.field_6201.method_6277(1, new StandinRangedAttackGoal(this, 20, 60, 15.0F,
                () -> "skeleton".equals(class_7923.field_41177.method_10221(this.method_5864()).method_12832())
                        && this.method_6047().method_7909() instanceof class_1753, this::standinShootArrow));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        this.standinTargetSelector.method_6277(1, new StandinRevengeGoal(this));
        this.standinTargetSelector.method_6277(2, new StandinTargetPlayerGoal(this));
    }

    /** shootAt: an arrow at the target (divergence 14 - 4 x difficulty) */
    private void standinShootArrow(class_1309 target) {
        new StandinArrow(class_1299.STANDIN_ARROW, this.method_37908()).standinShootAt(this, target, 1.6F, 6.0F);
    }
}
