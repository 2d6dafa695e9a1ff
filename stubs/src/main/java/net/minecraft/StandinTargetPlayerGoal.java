/* Stand-in for Minecraft (not the real game): a mob's target goal: the nearest player within its follow range that is not in creative or spectator (ActiveTargetGoal). Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** ActiveTargetGoal for players: the nearest attackable player within the follow range. */
public class StandinTargetPlayerGoal extends class_1352 {
    private final class_1308 mob;

    public StandinTargetPlayerGoal(class_1308 mob) {
        this.mob = mob;
        this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18408));
    }

    private class_1657 findTarget() {
        class_1324 followRange = this.mob.method_5996(class_5134.field_23717);
        double range = followRange == null ? 16.0 : followRange.method_6194();
        class_1657 best = null;
        double bestDistance = range * range;
        for (class_1657 player : this.mob.method_37908().method_18456()) {
            if (!player.method_5805() || player.method_7325() || player.method_7337()) {
                continue;
            }
            double d = this.mob.method_5858(player);
            if (d <= bestDistance) {
                bestDistance = d;
                best = player;
            }
        }
        return best;
    }

    @Override public boolean method_6264() {
        if (this.mob.method_5968() != null && this.mob.method_5968().method_5805()) {
            return false;
        }
        return this.findTarget() != null;
    }

    @Override public void method_6269() { this.mob.method_5980(this.findTarget()); }
}
