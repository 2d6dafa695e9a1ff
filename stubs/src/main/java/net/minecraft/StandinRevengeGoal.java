/* Stand-in for Minecraft (not the real game): a mob's target goal: the mob targets whoever last hurt it (RevengeGoal). Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** RevengeGoal: targets the entity that last hurt the mob, while it lives. */
public class StandinRevengeGoal extends class_1352 {
    private final class_1308 mob;

    public StandinRevengeGoal(class_1308 mob) {
        this.mob = mob;
        this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override public boolean method_6264() {
        class_1309 attacker = this.mob.method_6065();
        return attacker != null && attacker.method_5805() && attacker != this.mob.method_5968();
    }

    @Override public void method_6269() { this.mob.method_5980(this.mob.method_6065()); }
}
