/* Stand-in for Minecraft (not the real game): entity/player/ItemCooldownManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/player/ItemCooldownManager: per item, the tick its cooldown ends; counted by the player's ticks. */
public class class_1796 {
    private final java.util.Map<class_1792, int[]> entries = new java.util.HashMap<>();
    private int tick;

    /** isCoolingDown */ public boolean method_7904(class_1792 p0) { return this.method_7905(p0, 0.0F) > 0.0F; }

    /** getCooldownProgress: the share of the cooldown left (1 just set, 0 over) */ public float method_7905(class_1792 item, float tickDelta) {
        int[] entry = this.entries.get(item);
        if (entry == null) {
            return 0.0F;
        }
        float total = entry[1] - entry[0];
        float left = entry[1] - (this.tick + tickDelta);
        return Math.clamp(left / total, 0.0F, 1.0F);
    }

    /** set */ public void method_7906(class_1792 p0, int p1) { this.entries.put(p0, new int[] {this.tick, this.tick + p1}); }

    /** remove */ public void method_7900(class_1792 p0) { this.entries.remove(p0); }

    /** update: one tick passes; finished cooldowns go */ public void method_7903() {
        this.tick++;
        this.entries.values().removeIf(e -> e[1] <= this.tick);
    }
}
