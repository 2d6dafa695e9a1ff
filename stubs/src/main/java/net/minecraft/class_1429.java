/* Stand-in for Minecraft (not the real game): entity/passive/AnimalEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/AnimalEntity: a passive animal; gives 1 to 3 XP when a player kills it. */
public abstract class class_1429 extends class_1314 {
    public class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
        this.standinExperiencePoints = 1 + this.method_59922().method_43048(3);
    }
}
