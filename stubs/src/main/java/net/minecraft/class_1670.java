/* Stand-in for Minecraft (not the real game): entity/projectile/DragonFireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/DragonFireballEntity: bursts into a lingering dragon's breath cloud. */
public class class_1670 extends class_3855 {
    public class_1670(class_1299<? extends class_1670> type, class_1937 world) { super(type, world); }

    /** onCollision: a cloud of instant damage owned by the dragon where it burst */
    @Override public void method_7488(class_239 p0) {
        super.method_7488(p0);
        if (this.method_24921() == null || this.method_24921() instanceof class_1309) {
            class_1295 cloud = new class_1295(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321());
            if (this.method_24921() instanceof class_1309 owner) {
                cloud.method_5607(owner);
            }
            cloud.method_5603(3.0F);
            cloud.method_5604(600);
            cloud.method_5610(new class_1293(class_1294.STANDIN_INSTANT_DAMAGE, 1, 1));
            this.method_37908().method_8649(cloud);
        }
        this.method_31472();
    }
}
