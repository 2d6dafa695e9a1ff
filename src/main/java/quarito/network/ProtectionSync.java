/*
 * Asks class_1890.method_8219 for a protection value for the player against five kinds of damage
 * source, turns each value into a capped percentage and sends all five to that player in one
 * ProtectionSyncPayload. Arrow and trident sources are merged into one projectile figure by taking
 * the larger of the two. The player's own world supplies both the damage source factory and the
 * context for every query. The player is the only input.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8109;
import net.minecraft.class_8111;

import quarito.combat.DamageSourceFactory;

public final class ProtectionSync {
    private ProtectionSync() {}

    /**
     * Upper bound on the raw value before conversion; at 4 per point, 20 maps to 80.
     */
    private static final float K_CAP = 20.0f;
    /**
     * Final percentage ceiling, applied after rounding, so the result never exceeds 40.
     */
    private static final int MAX_PCT = 40;

    public static void send(class_3222 player) {
        class_3218 world = player.method_51469();
        class_8109 ds = world.method_48963();

        // The generic source gives the baseline protection that applies to any damage type.
        int genericPct = toPct(class_1890.method_8219(world, player, ds.method_48830()));

        // Fire
        int firePct = toPct(class_1890.method_8219(world, player, ds.method_48813()));

        // Blast: explosion without a source entity
        int blastPct = toPct(class_1890.method_8219(world, player, ds.method_48807(null)));

        // Fall
        int fallPct = toPct(class_1890.method_8219(world, player, ds.method_48827()));

        // Projectile: take the max of arrow/trident
        int arrowPct = toPct(class_1890.method_8219(world, player,
                DamageSourceFactory.of(world, class_8111.field_42321)));
        int tridentPct = toPct(class_1890.method_8219(world, player,
                DamageSourceFactory.of(world, class_8111.field_42322)));
        // Example: arrow 12 and trident 20 give a projectile value of 20.
        int projPct = Math.max(arrowPct, tridentPct);

        ServerPlayNetworking.send(player, new ProtectionSyncPayload(
                genericPct, firePct, blastPct, fallPct, projPct
        ));
    }

    /**
     * Clamps k to the range 0 to K_CAP, multiplies by 4, rounds and caps at MAX_PCT. For example,
     * 7.3 gives 29.2, which rounds to 29, and 12 gives 48, which is capped to 40. NaN passes both
     * comparisons, and Math.round then returns 0.
     */
    private static int toPct(float k) {
        if (k < 0) k = 0;
        if (k > K_CAP) k = K_CAP;

        // 4% reduction per protection point
        int pct = Math.round(k * 4.0f);
        if (pct > MAX_PCT) pct = MAX_PCT;
        return pct;
    }
}
