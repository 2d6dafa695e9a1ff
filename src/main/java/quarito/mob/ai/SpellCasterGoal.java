/*
 * Lets mobs of one entity type cast spells at the nearest player. The start check requires that
 * type, a server world, a non-null result from the world's method_18460 lookup with 32.0, and a
 * player within 64. On each call, method_6268 first counts down cooldownTicks. It then halts
 * navigation, picks a player within 18 and turns toward it. Next it reads the spell ids on the
 * main-hand item through SpellEngineCompat and tries to cast the first one. Each outcome sets how
 * many calls to skip before the next attempt.
 */
package quarito.mob.ai;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;

import quarito.compat.SpellEngineCompat;

public final class SpellCasterGoal extends class_1352 {

    private final class_1308 mob;

    private final Supplier<String> schoolSupplier;

    /**
     * Holds the number of calls still to skip. Tick sets it to 10, 20 or 40 depending on the
     * outcome and lowers it by one per call.
     */
    private int cooldownTicks = 0;
    private int debugTicks = 0;

    public SpellCasterGoal(class_1308 mob, Supplier<String> schoolSupplier) {
        this.mob = mob;
        this.schoolSupplier = schoolSupplier;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /**
     * Scans every player in the world and keeps the closest one that passes both skip checks. It
     * compares squared distances, so no square root is needed: for maxRange 18 the limit is 324.
     * Because the test is <=, a player exactly at the limit qualifies, and on equal distances the
     * later player in the list wins.
     */
    private static class_1309 pickTarget(class_1308 mob, class_3218 world, double maxRange) {
        double maxSq = maxRange * maxRange;
        class_1309 best = null;
        double bestDistSq = maxSq;

        for (class_3222 p : world.method_18456()) {
            if (!p.method_5805() || p.method_7325()) {
                continue;
            }
            double d = mob.method_5858(p);
            if (d <= bestDistSq) {
                bestDistSq = d;
                best = p;
            }
        }
        return best;
    }

    @Override
    public boolean method_6264() {
        if (this.mob.method_5864() != class_1299.field_6051) {
            return false;
        }

        if (!(this.mob.method_37908() instanceof class_3218 world)) return false;

        class_1309 any = world.method_18460(this.mob, 32.0D);
        if (any == null) return false;

        world.method_18456();

        // Start searches up to 64 while tick searches only 18. A player at distance 40 therefore
        // lets the goal start, but each tick then finds no target and waits 10.
        class_1309 target = pickTarget(this.mob, world, 64.0D);

        if (target == null) return false;

        return true;
    }

    @Override
    public void method_6268() {
        if (!(this.mob.method_37908() instanceof class_3218 world)) return;

        // Soft cooldown so that it doesn't cast every single tick.
        if (this.cooldownTicks > 0) {
            this.cooldownTicks--;
            return;
        }

        // Navigation is halted before the target search, so even a call that finds no target
        // leaves the mob standing.
        this.mob.method_5942().method_6340();

        double range = 18.0D;
        class_1309 target = pickTarget(this.mob, world, range);
        if (target == null) {
            this.cooldownTicks = 10; // tiny wait
            return;
        }

        // Basic aim
        this.mob.method_5988().method_6226(target, 30.0F, 30.0F);

        // Spells come from the container attached to the main-hand item.
        class_1799 hand = this.mob.method_6047();
        if (hand == null || hand.method_7960()) {
            this.cooldownTicks = 20;
            return;
        }
        class_5455 lookup = world.method_30349();
        List<class_2960> spells = SpellEngineCompat.readSpellIds(lookup, hand);
        if (spells.isEmpty()) {
            this.cooldownTicks = 20;
            return;
        }
        // Only the first id is used, and any further spells on the item are ignored.
        class_2960 spellId = spells.get(0);

        // HARD LOCK AIM. Look directly at them.
        hardAimAtTorso(this.mob, target);

        // After a successful cast cooldownTicks becomes 40, so the next 40 calls only decrement
        // and the 41st tries again. A failed cast waits only 10.
        boolean casted = SpellEngineCompat.tryCastMobSpell(this.mob, spellId, target);

        // If it casted, wait, if it didn't, wait shorter.
        this.cooldownTicks = casted ? 40: 10;
    }

    /**
     * Turns the mob from its eye position toward the point halfway up the target. It does nothing
     * when either argument is null, when the target fails method_5805, or when the world is
     * client-side.
     */
    private static void hardAimAtTorso(class_1308 mob, class_1309 target) {
        if (mob == null || target == null) return;
        if (!target.method_5805()) return;
        if (mob.method_37908().method_8608()) return;

        class_243 eye = mob.method_33571();

        // Torso point: half of the target's height
        class_243 torso = new class_243(
                target.method_23317(),
                target.method_23323(0.5D),
                target.method_23321()
        );

        class_243 d = torso.method_1020(eye);

        double dx = d.method_10216();
        double dy = d.method_10214();
        double dz = d.method_10215();

        double horiz = Math.sqrt(dx * dx + dz * dz);

        // A target straight along +z (dx 0, dz 1) gives atan2 of 90 minus 90, so yaw 0; one along
        // +x gives yaw -90. Pitch is negated, so a target above (dy 1, horiz 1) gives -45.
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horiz));

        // Apply to ALL rotation fields
        mob.method_36456(yaw);

        // The same yaw goes to three setters so every rotation field of the mob agrees, while
        // pitch is set once.
        mob.method_5847(yaw);
        mob.method_5636(yaw);
        mob.method_36457(pitch);

    }
}
