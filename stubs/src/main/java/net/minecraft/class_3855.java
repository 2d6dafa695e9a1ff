/* Stand-in for Minecraft (not the real game): entity/projectile/AbstractFireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/AbstractFireballEntity: flies straight (no gravity). */
public abstract class class_3855 extends class_1676 {
    public class_3855(class_1299<? extends class_3855> type, class_1937 world) { super(type, world); }

    @Override protected void standinOnBlockHit(class_2338 pos) { this.method_31472(); }
}
