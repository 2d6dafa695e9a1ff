/* Stand-in for Minecraft (not the real game): entity/passive/HorseEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/HorseEntity */
public class class_1498 extends class_1496 {
    public class_1498(class_1299<? extends class_1498> type, class_1937 world) { super(type, world); }

    /** writeCustomDataToNbt */ @Override public void method_5652(class_2487 p0) { super.method_5652(p0); }
    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) { super.method_5749(p0); }
}
