/* Stand-in for Minecraft (not the real game): a plain vanilla monster (zombie, skeleton, spider, husk): targets the nearest player, walks to it and hits it. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A plain vanilla monster: targets the nearest visible player within its follow range and attacks it in melee. */
public class StandinHostileMob extends class_1588 {
    public StandinHostileMob(class_1299<? extends StandinHostileMob> type, class_1937 world) { super(type, world); }

    /** The vanilla attributes of the monster of that kind ("zombie", "skeleton", "spider"). */
    public static class_5132.class_5133 standinCreateAttributes(String kind) {
        return switch (kind) {
            case "zombie" -> class_1588.method_26918().method_26868(class_5134.field_23717, 35.0).method_26868(class_5134.field_23719, 0.23F)
                    .method_26868(class_5134.field_23721, 3.0).method_26868(class_5134.field_23724, 2.0).method_26867(class_5134.field_23727);
            case "spider" -> class_1588.method_26918().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.3F);
            default -> class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
        };
    }

    @Override protected void standinInitGoals() {
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        this.standinTargetSelector.method_6277(1, new StandinRevengeGoal(this));
        this.standinTargetSelector.method_6277(2, new StandinTargetPlayerGoal(this));
    }
}
