/* Stand-in for Minecraft (not the real game): entity/decoration/painting/PaintingEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/painting/PaintingEntity: a hit breaks it. */
public class class_1534 extends class_1297 {
    public class_1534(class_1299<? extends class_1534> type, class_1937 world) { super(type, world); }

    /** damage: broken */ @Override public boolean method_5643(class_1282 p0, float p1) {
        if (this.method_5679(p0) || this.method_37908().method_8608()) {
            return false;
        }
        this.method_31472();
        return true;
    }
}
