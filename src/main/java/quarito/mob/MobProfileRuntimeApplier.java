package quarito.mob;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1355;
import net.minecraft.class_1646;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3988;
import net.minecraft.class_3989;

import quarito.mixin.access.MobEntityAccessor;
import quarito.mob.ai.GoalStripper;
import quarito.mob.ai.SpellCasterGoal;
import quarito.mob.loadout.MobLoadoutService;
import quarito.mob.profile.MobProfileRegistry;
import quarito.mob.profile.MobStatAllocator;
import quarito.mob.profile.ProfileDef;

public final class MobProfileRuntimeApplier {
    private MobProfileRuntimeApplier() {}

    /**
     * Stats are always applied first. The early returns below can then skip the loadout and goals,
     * leaving only the stat and health changes.
     */
    public static void apply(class_3218 serverWorld, class_1309 mob, MobRpgDataStore.MobRpgData data) {
        float oldMax = mob.method_6063();
        MobStatAllocator.apply(serverWorld, mob, data);
        float newMax = mob.method_6063();

        // If max health increased, explicitly set health to the new max so mobs don't spawn under the intended HP.
        if (newMax > oldMax) {
            // Health becomes newMax even if the mob was hurt. When the max is unchanged, the else
            // branch runs and only lowers health that is above newMax.
            mob.method_6033(newMax);

            // Set it again on a later server task, if the mob is still alive.
            serverWorld.method_8503().execute(() -> {
                if (mob.method_5805()) {
                    mob.method_6033(mob.method_6063());
                }
            });
        } else {
            // If max health decreased, clamp current health downward.
            mob.method_6033(Math.min(mob.method_6032(), newMax));
        }

        ProfileDef def = MobProfileRegistry.getProfileOrNull(data.profileId());
        if (def == null) return;

        // Civilian NPCs keep vanilla loadouts even when a broad profile rule assigns a spell school.
        if (shouldKeepCivilianLoadout(mob)) {
            return;
        }

        // Only apply loadout if not locked.
        if (data.lockLoadout()) return;

        // No specific spell is forced; the loadout is routed by school.
        class_2960 chosenSpell = null;

        // lockLoadout() is always false here, because locked data already returned above.
        MobLoadoutService.ProfileDef profile = new MobLoadoutService.ProfileDef(
                data.lockLoadout(),
                def.school(),
                def.kind()
        );

        MobLoadoutService.apply(serverWorld, mob, profile, chosenSpell);

        // For casters, strip vanilla melee and attach a casting goal so the mob uses its spell school.
        if (mob instanceof class_1308 m) {
            String school = def.school();
            if (school != null && !school.isBlank()) {
                GoalStripper.removeMeleeAttackGoal(m);

                class_1355 selector = ((MobEntityAccessor) m).quarito$getGoalSelector();

                // Priority 1 so it overrides basic melee/movement.
                selector.method_6277(1, new SpellCasterGoal(m, def::school));
            }
        }
    }

    /**
     * instanceof also matches subclasses of these three classes.
     */
    private static boolean shouldKeepCivilianLoadout(class_1309 mob) {
        return mob instanceof class_3988
                || mob instanceof class_1646
                || mob instanceof class_3989;
    }
}
