/* Stand-in for Minecraft (not the real game): entity/TntEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/TntEntity: primed TNT; explodes (power 4) when its fuse (80 ticks) runs out. */
public class class_1541 extends class_1297 implements class_8046 {
    private int fuse = 80;
    private class_1309 causingEntity;

    public class_1541(class_1299<? extends class_1541> type, class_1937 world) { super(type, world); }

    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        this(class_1299.STANDIN_TNT, world);
        this.method_5814(x, y, z);
        this.causingEntity = igniter;
    }

    /** getFuse */ public int method_6969() { return this.fuse; }
    /** setFuse */ public void method_6967(int p0) { this.fuse = p0; }

    /** getOwner (class_8046): who lit it */ @Override public class_1297 method_24921() { return this.causingEntity; }

    /** tick */ @Override public void method_5773() {
        super.method_5773();
        if (--this.fuse <= 0) {
            this.method_31472();
            if (!this.method_37908().method_8608()) {
                this.standinExplode();
            }
        }
    }

    /** explode: through the world, as TNT (the fourth source type in vanilla order) */
    private void standinExplode() {
        class_1937.class_7867[] types = class_1937.class_7867.values();
        class_1937.class_7867 tnt = types.length > 3 ? types[3] : null;
        this.method_37908().method_8437(this, this.method_23317(), this.method_23323(0.0625), this.method_23321(), 4.0F, tnt);
    }

    /** writeCustomDataToNbt: "fuse" */ @Override public void method_5652(class_2487 p0) { p0.method_10569("fuse", this.fuse); }
    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) { this.fuse = p0.method_10550("fuse"); }
}
