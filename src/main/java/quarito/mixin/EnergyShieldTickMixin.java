/*
 * Runs at the end of each living entity's tick on the server to heal health and recharge the
 * energy shield. Players get attribute-driven life regen, entities chosen by RpgEnemySelector get
 * regen as a percent of max health, and then the shield of any entity that passes canRegen
 * recharges after its delay. All timing compares the server tick with
 * EnergyShieldState.lastDamageTick, which the damage mixin stamps on hits, so a hit restarts these
 * delays.
 */
package quarito.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.QuariTo;
import quarito.combat.EnergyShieldService;
import quarito.combat.EnergyShieldState;
import quarito.mob.RpgEnemySelector;
import quarito.mount.RpgPetService;
import quarito.network.EnergyShieldSync;

@Mixin(class_1309.class)
public class EnergyShieldTickMixin {
    /**
     * At 20 ticks per second, mob regen in combat waits 600 ticks (30 s) and then heals 2% of max
     * health per second. Out of combat it waits 400 ticks (20 s) and heals 5%. Example: a 100 HP
     * mob out of combat heals 5 / 20 = 0.25 per tick.
     */
    private static final int COMBAT_REGEN_DELAY_TICKS = 600;
    private static final double COMBAT_REGEN_PCT_PER_SEC = 0.02;
    private static final int OUT_OF_COMBAT_REGEN_DELAY_TICKS = 400;
    private static final double OUT_OF_COMBAT_REGEN_PCT_PER_SEC = 0.05;

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void quarito$tickEnergyShieldAndRegen(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_37908().method_8608()) return;
        if (!canTick(self)) return;

        MinecraftServer server = self.method_5682();
        if (server == null) return;
        long tick = server.method_3780();

        // The player and RPG-enemy branches exclude each other. Other entities get no health regen
        // but still reach the shield step.
        if (self instanceof class_3222 player) {
            tickLifeRegen(player, tick);
        } else if (RpgEnemySelector.shouldApplyRpg(self)) {
            tickMobAutoRegen(self, tick);
        }
        tickEnergyShield(self, tick);
    }

    private static boolean canTick(class_1309 entity) {
        if (entity == null) return false;
        if (!entity.method_5805()) return false;
        return true;
    }

    private static void tickLifeRegen(class_1309 entity, long tick) {
        if (!canRegen(entity)) return;
        if (RpgPetService.isRpgPetEntity(entity)) return; // RPG pets get no life regen here
        // Full health, or a veto from EnergyShieldService.canLifeRegen, stops the heal. Example: a
        // rate of 4 per second heals 0.2 per tick.
        if (entity.method_6032() >= entity.method_6063()) return;
        if (!EnergyShieldService.canLifeRegen(entity, tick)) return;

        double perSec = EnergyShieldService.lifeRegenPerSec(entity);
        if (perSec <= 0.0) return;
        float healPerTick = (float) (perSec / 20.0);
        if (healPerTick <= 0.0f) return;
        entity.method_6025(healPerTick);
    }

    private static void tickMobAutoRegen(class_1309 mob, long tick) {
        if (!canRegen(mob)) return;
        if (RpgPetService.isRpgPetEntity(mob)) return; // RPG pets get no auto regen
        if (mob.method_6032() >= mob.method_6063()) return;

        EnergyShieldState st = EnergyShieldService.getOrCreate(mob);
        long ticksSinceDamage = tick - st.lastDamageTick;
        boolean hasTarget = false;
        if (mob instanceof class_1308 mobEntity) {
            // Having a target selects the slower combat delay and rate.
            hasTarget = mobEntity.method_5968() != null;
        }

        double regenPctPerSec;
        if (hasTarget) {
            if (ticksSinceDamage < COMBAT_REGEN_DELAY_TICKS) return;
            regenPctPerSec = COMBAT_REGEN_PCT_PER_SEC;
        } else {
            if (ticksSinceDamage < OUT_OF_COMBAT_REGEN_DELAY_TICKS) return;
            regenPctPerSec = OUT_OF_COMBAT_REGEN_PCT_PER_SEC;
        }

        float max = mob.method_6063();
        if (max <= 0.0f) return;
        float healPerTick = (float) (max * (regenPctPerSec / 20.0));
        if (healPerTick <= 0.0f) return;
        mob.method_6025(healPerTick);
    }

    private static void tickEnergyShield(class_1309 entity, long tick) {
        if (!canRegen(entity)) return;

        EnergyShieldState st = EnergyShieldService.getOrCreate(entity);
        // Max is refreshed from attributes on every tick, so losing the shield attribute drops
        // current to 0 at once.
        EnergyShieldService.refreshMaxFromAttributes(entity);

        if (st.max <= 0.0) {
            st.current = 0.0;
            return;
        }

        int delay = EnergyShieldService.delayTicks(entity);
        // Recharge waits until delayTicks have passed since the last recorded damage.
        if (tick - st.lastDamageTick < delay) return;

        if (st.current >= st.max) return;

        // DEBUG: log pet regen state
        if (RpgPetService.isRpgPetEntity(entity)) {
            QuariTo.LOGGER.info("[PET ES DEBUG] {} current={} max={} perSec={} delay={} sinceDamage={}",
                entity.method_5477().getString(), st.current, st.max,
                EnergyShieldService.rechargePerSec(entity),
                EnergyShieldService.delayTicks(entity),
                (tick - st.lastDamageTick));
        }

        double perSec = EnergyShieldService.rechargePerSec(entity);
        if (perSec <= 0.0) return;

        // Example: a rate of 10 per second adds 0.5 per tick, clamped so current never exceeds
        // max.
        double add = perSec / 20.0;
        if (add <= 0.0) return;

        double before = st.current;
        st.current = Math.min(st.max, st.current + add);

        // Only players are synced, and only when the value actually changed.
        if (entity instanceof class_3222 player && st.current != before) {
            EnergyShieldSync.send(player);
        }
    }

    private static boolean canRegen(class_1309 entity) {
        if (entity == null) return false;
        if (!entity.method_5805()) return false;
        // At 1.9 health or less there is no regen or recharge, and the shield max is not refreshed
        // either.
        if (entity.method_6032() <= 1.9f) return false;
        return true;
    }
}
