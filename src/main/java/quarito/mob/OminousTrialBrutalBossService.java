/*
 * Spawns one boss, chosen from a fixed list of 30 ids, at a block position by running the
 * brutalbosses spawnboss command through the server command manager. The choice is seeded from the
 * world seed, the packed position and the current server tick, so it changes with place and time
 * but can be repeated for the same inputs.
 */
package quarito.mob;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class OminousTrialBrutalBossService {

    private OminousTrialBrutalBossService() {}

    /**
     * Each entry is passed straight into the command text, so it must be an id the command
     * accepts. Each entry has the same chance of being picked.
     */
    private static final List<String> LOW_TIER_BOSSES = List.of(
            "archmageboss",
            "blazeboss",
            "cavespiderboss",
            "drownedboss",
            "dummyboss",
            "endervindicatorboss",
            "evilchickenboss",
            "evokerboss",
            "evokersummoner",
            "ghastboss",
            "guardianboss",
            "huskboss",
            "irongolemboss",
            "madcowboss",
            "phantomboss",
            "piglinbruteboss",
            "pillagerboss",
            "rabbitboss",
            "shulkerboss",
            "skeletonshieldboss",
            "snowgolemboss",
            "strayboss",
            "vexboss",
            "vindicatorboss",
            "witchboss",
            "witherskeletonrangedboss",
            "witherskeletonshieldboss",
            "zoglinboss",
            "zombieboss",
            "zombietoxicboss"
    );

    public static void spawnRandomLowTierBoss(class_3218 world, class_2338 pos) {
        // XORs the packed block position with the server tick, so the same spot on different ticks
        // usually gives different picks.
        String bossId = pickBoss(world.method_8412(), pos.method_10063() ^ world.method_8503().method_3780());
        spawnBoss(world, pos, bossId);
    }

    private static void spawnBoss(class_3218 world, class_2338 pos, String bossId) {
        // Спавн через команду Brutal Bosses с правами уровня 4.
        String command = "brutalbosses spawnboss " + bossId;
        // Builds the command source from the server's own source, set to this world and to the
        // block's center position, so the command runs from that spot.
        world.method_8503().method_3734().method_44252(
                world.method_8503().method_3739().method_9227(world)
                        .method_9208(pos.method_46558())
                        .method_9206(4),
                command
        );
    }

    private static String pickBoss(long worldSeed, long seedBits) {
        Random random = new Random(worldSeed ^ seedBits ^ 0xB055E117EL);
        // nextInt over the list size gives an index from 0 to 29.
        return LOW_TIER_BOSSES.get(random.nextInt(LOW_TIER_BOSSES.size()));
    }
}
