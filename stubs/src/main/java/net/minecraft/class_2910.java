/* Stand-in for Minecraft (not the real game): world/spawner/PhantomSpawner. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * world/spawner/PhantomSpawner: every 60-119 seconds of night, each player (not a spectator) under the open
 * sky at or above ground level may get a phantom 20-34 blocks above them (one chance in three; there is no
 * sleep statistic here to wait three days for). The mod's hook keeps phantoms to its bonus nights.
 */
public class class_2910 implements class_5304 {
    private int cooldown;

    /** spawn: how many phantoms it spawned this tick */
    @Override public int method_6445(class_3218 world, boolean spawnMonsters, boolean spawnAnimals) {
        if (!spawnMonsters || !world.method_8450().method_8355(class_1928.STANDIN_DO_INSOMNIA)) {
            return 0;
        }
        class_5819 random = world.method_8409();
        if (--cooldown > 0) {
            return 0;
        }
        cooldown += (60 + random.method_43048(60)) * 20;
        long time = world.method_8532() % 24000L;
        if (time < 13000L || time > 23000L) {
            return 0;
        }
        class_2960 id = class_2960.method_60655("minecraft", "phantom");
        if (!class_7923.field_41177.method_10250(id)) {
            return 0;
        }
        int spawned = 0;
        for (class_3222 player : world.method_18456()) {
            class_2338 pos = player.method_24515();
            if (player.method_7325() || pos.method_10264() < class_1937.STANDIN_GROUND_Y || !world.method_8311(pos) || random.method_43048(3) != 0) {
                continue;
            }
            class_1297 phantom = class_7923.field_41177.method_10223(id).method_5883(world);
            if (phantom == null) {
                continue;
            }
            phantom.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 20 + random.method_43048(15), pos.method_10260() + 0.5, 0.0F, 0.0F);
            if (world.method_8649(phantom)) {
                spawned++;
            }
        }
        return spawned;
    }
}
