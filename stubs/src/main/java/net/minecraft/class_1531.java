/* Stand-in for Minecraft (not the real game): entity/decoration/ArmorStandEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/ArmorStandEntity: holds equipment; broken (dropping itself) by a player's hit. */
public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_1937 world) { super(type, world); }

    /** damage: a player's hit (or any kill) breaks it; it drops its equipment */ @Override public boolean method_5643(class_1282 p0, float p1) {
        if (this.method_37908().method_8608() || this.method_31481() || this.method_5679(p0)) {
            return false;
        }
        if (p0.method_5529() instanceof class_1657 || p0.method_49708(class_8111.STANDIN_GENERIC_KILL) || p0.method_49708(class_8111.STANDIN_OUT_OF_WORLD)) {
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = this.method_6118(slot);
                if (!stack.method_7960()) {
                    this.method_5775(stack);
                    this.method_5673(slot, class_1799.field_8037);
                }
            }
            this.standinRemove("killed");
            return true;
        }
        return false;
    }
}
