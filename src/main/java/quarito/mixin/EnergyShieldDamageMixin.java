/*
 * Rewrites the damage a living entity takes on the server by changing the float passed to
 * method_6074 inside method_5643. A HEAD injection stores the damage source in an instance field.
 * The argument modifier then sends the hit down one of four paths in a fixed order: magic or
 * spell-resistable damage, the freeze type, shield-bypassing damage, and ordinary damage with
 * block chance and shield absorption. Each path updates the shared EnergyShieldState, meaning its
 * current points and lastDamageTick, which the recharge logic reads, and it syncs players when
 * shield points are absorbed.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.combat.BurnDamageTracker;
import quarito.combat.DotCasterSnapshot;
import quarito.combat.DotDamageContext;
import quarito.combat.DotDamageService;
import quarito.combat.DotLevelResolver;
import quarito.combat.EnergyShieldService;
import quarito.combat.EnergyShieldState;
import quarito.combat.LightningDamageContext;
import quarito.combat.MagicMitigationService;
import quarito.combat.MobMagicAttackClassifier;
import quarito.mob.MobLevelFormulas;
import quarito.network.EnergyShieldSync;

/**
 * Energy shield + mitigations:
 * - Block chance: 50% damage reduction (before shield)
 * - Spell Power: Resistance mitigates magic / spell-like damage
 * - Energy Shield absorbs first (flat), then enters delayed recharge system
 * - Sun fire bypasses ES and scales with max HP.
 */
@Mixin(class_1309.class)
public class EnergyShieldDamageMixin {
    /**
     * Attribute ids read through readAttr. When an attribute is not registered its value reads as
     * 0, so block, resistance and penetration then have no effect.
     */
    @Unique private static final class_2960 BLOCK_ID = class_2960.method_60655("quarito", "block_chance");
    @Unique private static final class_2960 RESIST_ID = class_2960.method_60655("spell_power", "resistance.generic");
    @Unique private static final class_2960 MAGIC_PEN_ID = class_2960.method_60655("quarito", "magic_penetration");
    /**
     * Fractions of max health and of damage: a field_42338 hit on a 40 HP entity deals 40 * 0.08 =
     * 3.2, freeze splits its zone damage in half, and fall damage keeps 70% after max-health
     * scaling.
     */
    @Unique private static final float LAVA_MAX_HP_PCT = 0.08f;
    @Unique private static final float FREEZE_ES_BYPASS_PCT = 0.50f;
    @Unique private static final float FALL_DAMAGE_SCALE = 0.70f;

    /**
     * Set at the HEAD of method_5643 and read by quarito$defenses later in the same call, because
     * the argument modifier receives only the amount. It is never cleared, so it always holds the
     * most recent source.
     */
    @Unique private class_1282 quarito$lastDamageSource;

    /**
     * Damage type tag in the spell_power namespace. A source in this tag takes the spell path even
     * when MobMagicAttackClassifier does not flag it.
     */
    @Unique private static final class_6862<class_8110> SPELL_POWER_RESISTABLE = class_6862.method_40092(
            class_7924.field_42534,
            class_2960.method_60655("spell_power", "resistable")
    );

    @Inject(method = "method_5643", at = @At("HEAD"))
    private void quarito$captureSource(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        this.quarito$lastDamageSource = source;
    }

    /**
     * Index 1 selects the float amount of the method_6074 call inside method_5643. Whatever this
     * method returns is the damage that call applies.
     */
    @ModifyArg(
            method = "method_5643",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_6074(Lnet/minecraft/class_1282;F)V"
            ),
            index = 1
    )
    private float quarito$defenses(float amount) {
        // Zero or negative amounts pass through untouched, so they never stamp the shield timer.
        if (amount <= 0.0f) return amount;
        class_1309 self = (class_1309) (Object) this;
        // On the client the amount comes back unchanged, because shield state is kept only on the
        // server.
        if (self.method_37908().method_8608()) return amount;

        class_1282 source = this.quarito$lastDamageSource;
        MinecraftServer server = self.method_5682();
        // Without a server the tick falls back to 0, and that value is still written into
        // lastDamageTick below.
        long nowTick = server != null ? server.method_3780() : 0L;

        // Magic classification:
        // - Profile magic = damage classified as magic by MobMagicAttackClassifier.
        // - Spell-like fallback = spell-power resistable damage types.
        // DOT exception:
        // - If this tick is our custom DOT, skip the spell pipeline.
        boolean profileMagic = MobMagicAttackClassifier.isMagicDamage(source);
        boolean spellLike = isSpellLikeDamage(source);
        // The spell path starts from this argument, so any reduction made between HEAD and this
        // call also applies to magic hits.
        if ((profileMagic || spellLike) && !DotDamageContext.isCustomDot()) {
            // The spell check comes first, so a freeze or bypass-type source that is also magic or
            // resistable takes this path. Custom DOT ticks are excluded so that they reach the
            // bypass branch instead.
            return quarito$handleSpellDamage(self, source, amount, nowTick);
        }

        // FREEZE: half bypasses ES, half hits ES normally.
        if (source != null && source.method_49708(class_8111.field_42354)) {
            // The incoming amount is ignored here, because freeze damage is recomputed from the
            // target's zone level.
            return quarito$handleFreezeDamage(self, nowTick);
        }

        // Environmental damage and DOTs bypass ES and block.
        if (shouldBypassEnergyShield(self, source)) {
            // Block chance and shield are both skipped. lastDamageTick is still stamped, so bypass
            // damage also restarts the shield recharge delay.
            float scaled = resolveBypassDamage(self, source, amount);
            EnergyShieldService.markLifeDamaged(self, nowTick);
            EnergyShieldState st = EnergyShieldService.getOrCreate(self);
            st.lastDamageTick = nowTick;
            return scaled;
        }

        EnergyShieldState st = EnergyShieldService.getOrCreate(self);

        // Use the amount passed to method_6074
        float rpgAmount = amount;

        // 1) Block chance mitigation: 50% less damage
        double blockChance = readAttr(self, BLOCK_ID);
        // Example: a block_chance value of 30 halves about 30% of hits, turning 10 damage into 5
        // before the shield sees it.
        if (rollPercent(self, blockChance)) {
            rpgAmount *= 0.50f;
        }

        // 2) Energy Shield absorb (flat points)
        if (st.current > 0.0) {
            // The shield absorbs point for point. 5 damage against 3 shield leaves 0 shield and
            // hands 2 on to health; 5 damage against 8 shield leaves 3 and hands on 0.
            double absorbed = Math.min(st.current, rpgAmount);
            if (absorbed > 0.0) {
                st.current -= absorbed;
                st.lastDamageTick = nowTick;
                if (self instanceof class_3222 sp) {
                    EnergyShieldSync.send(sp);
                }
                return (float) (rpgAmount - absorbed);
            }
        }

        // Reached only when the shield was empty, so the full amount, after any block, goes to
        // health.
        st.lastDamageTick = nowTick;
        EnergyShieldService.markLifeDamaged(self, nowTick);
        return rpgAmount;
    }

    @Unique
    private static float quarito$handleFreezeDamage(class_1309 target, long nowTick) {
        // The cast to class_3218 relies on quarito$defenses having already returned for
        // client-side entities.
        int level = DotLevelResolver.resolveTargetZoneLevel((class_3218) target.method_37908(), target);
        float totalDamage = DotDamageService.computeZoneDotDamage(level, 0.0f);
        // Example: zone damage of 10 splits into 5 that goes straight to health and 5 aimed at the
        // shield. With 3 shield points, 3 is absorbed and the result is 5 + 2 = 7.
        float bypassDamage = totalDamage * FREEZE_ES_BYPASS_PCT;
        float shieldDamage = totalDamage - bypassDamage;

        EnergyShieldState st = EnergyShieldService.getOrCreate(target);
        if (st.current > 0.0 && shieldDamage > 0.0f) {
            double absorbed = Math.min(st.current, shieldDamage);
            st.current -= absorbed;
            shieldDamage -= (float) absorbed;
            if (target instanceof class_3222 sp) {
                EnergyShieldSync.send(sp);
            }
        }

        // Freeze always marks life damage, even when the shield absorbed its whole half.
        st.lastDamageTick = nowTick;
        EnergyShieldService.markLifeDamaged(target, nowTick);
        return Math.max(0.0f, bypassDamage + shieldDamage);
    }

    @Unique
    private static float quarito$handleSpellDamage(class_1309 target, class_1282 source, float rawAmount, long nowTick) {
        if (rawAmount <= 0.0f) {
            return rawAmount;
        }
        // Resistance comes from the target and magic penetration from the resolved caster. With no
        // living caster, penetration stays 0.
        double resist = readAttr(target, RESIST_ID);
        double penPct = 0.0;
        class_1309 attacker = resolveDamageCaster(source);
        if (attacker != null) {
            penPct = readAttr(attacker, MAGIC_PEN_ID);
        }

        EnergyShieldState st = EnergyShieldService.getOrCreate(target);
        // Block chance is not rolled on this path, and the shield takes the raw amount first.
        // Example: 8 damage against 5 shield leaves 3 for armor wear and mitigation.
        if (st.current > 0.0) {
            double absorbed = Math.min(st.current, rawAmount);
            st.current -= absorbed;
            st.lastDamageTick = nowTick;
            if (target instanceof class_3222 sp) {
                EnergyShieldSync.send(sp);
            }
            rawAmount -= (float) absorbed;
            if (rawAmount <= 0.0f) {
                // A fully absorbed spell stops here, so it neither marks life damage nor wears
                // armor.
                return 0.0f;
            }
        }

        st.lastDamageTick = nowTick;
        EnergyShieldService.markLifeDamaged(target, nowTick);
        // Magic hits that get through the shield wear armor.
        quarito$damageArmorFromMagicHit(target, rawAmount);
        // Resistance and penetration act only on the part that got past the shield.
        return MagicMitigationService.applyMagicDirect(rawAmount, resist, penPct);
    }

    @Unique
    private static boolean shouldBypassEnergyShield(class_1309 entity, class_1282 source) {
        // A null source never bypasses, so it goes through block and shield.
        if (source == null) {
            return false;
        }
        // Custom DOT ticks bypass the shield whatever their damage type.
        if (DotDamageContext.isCustomDot()) {
            return true;
        }
        if (source.method_49708(class_8111.field_42342)) {
            return true;
        }
        if (source.method_49708(class_8111.field_42336)) {
            return true;
        }
        if (source.method_49708(class_8111.field_42337)) {
            return true;
        }
        if (source.method_49708(class_8111.field_42338) || source.method_49708(class_8111.field_42345)) {
            return true;
        }
        return isSunFire(entity, source);
    }

    @Unique
    private static float resolveBypassDamage(class_1309 entity, class_1282 source, float incomingAmount) {
        // Context flags are checked before the source type, so poison, wither and custom lightning
        // keep the amount already computed, floored at 0.
        if (DotDamageContext.isPoison()) {
            return Math.max(0.0f, incomingAmount);
        }
        if (DotDamageContext.isWither()) {
            return Math.max(0.0f, incomingAmount);
        }
        if (LightningDamageContext.isCustomLightning()) {
            return Math.max(0.0f, incomingAmount);
        }
        // These damage types are recomputed from the entity instead of using the vanilla amount;
        // field_42342 uses a 0.1 fraction through computeEnvironmentalPercentDamage.
        if (source != null && source.method_49708(class_8111.field_42342)) {
            return DotDamageService.computeEnvironmentalPercentDamage(entity, 0.1f);
        }
        if (source != null && source.method_49708(class_8111.field_42337)) {
            if (isSunFire(entity, source)) {
                return DotDamageService.computeEnvironmentalPercentDamage(entity, 0.04f);
            }
            // Burns that are not sun fire use the caster snapshot from BurnDamageTracker first,
            // then the target's zone level. They keep the vanilla amount only when neither is
            // available.
            DotCasterSnapshot snapshot = BurnDamageTracker.resolveSnapshot(entity);
            if (snapshot != null) {
                return DotDamageService.computeZoneDotDamage(snapshot.level(), snapshot.rarityDamageBonus());
            }
            if (entity.method_37908() instanceof class_3218 serverWorld) {
                int level = MobLevelFormulas.zoneLevelFor(serverWorld, entity);
                return DotDamageService.computeZoneDotDamage(level, 0.0f);
            }
            return incomingAmount;
        }
        if (source != null && source.method_49708(class_8111.field_42338)) {
            return Math.max(0.0f, entity.method_6063() * LAVA_MAX_HP_PCT);
        }
        // Fall damage: scale to max HP, then scale down; bypasses all defenses.
        if (source != null && source.method_49708(class_8111.field_42345)) {
            // Example: 6 fall damage on a 40 HP entity scales to 12, then 12 * 0.7 = 8.4.
            return Math.max(0.0f, scaleToMaxHealth(entity, incomingAmount) * FALL_DAMAGE_SCALE);
        }
        // Other bypass cases, such as field_42336, scale with max health.
        return scaleToMaxHealth(entity, incomingAmount);
    }

    @Unique
    private static boolean isSpellLikeDamage(class_1282 source) {
        if (source == null) {
            return false;
        }
        return source.method_48789(SPELL_POWER_RESISTABLE);
    }

    @Unique
    private static class_1309 resolveDamageCaster(class_1282 source) {
        if (source == null) {
            return null;
        }
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 livingAttacker) {
            return livingAttacker;
        }
        class_1297 sourceEntity = source.method_5526();
        if (sourceEntity instanceof class_1309 livingSource) {
            return livingSource;
        }
        if (sourceEntity instanceof class_1676 projectile) {
            class_1297 owner = projectile.method_24921();
            if (owner instanceof class_1309 livingOwner) {
                return livingOwner;
            }
        }
        return null;
    }

    @Unique
    private static boolean isSunFire(class_1309 entity, class_1282 source) {
        // Every check must pass: a class_1308 mob, a field_42337 source, a server world where
        // method_8530 is true, method_5637 and field_27857 false, method_8311 true at the block
        // built from the mob's position, method_5718 above 0.5, and an empty head slot.
        if (!(entity instanceof class_1308 mob) || source == null) {
            return false;
        }
        if (!source.method_49708(class_8111.field_42337)) {
            return false;
        }
        class_1937 world = mob.method_37908();
        if (!(world instanceof class_3218 serverWorld)) {
            return false;
        }
        if (!serverWorld.method_8530()) {
            return false;
        }
        if (mob.method_5637()) {
            return false;
        }
        if (mob.field_27857) {
            return false;
        }
        class_2338 eyePos = class_2338.method_49637(mob.method_23317(), mob.method_23320(), mob.method_23321());
        if (!serverWorld.method_8311(eyePos)) {
            return false;
        }
        if (mob.method_5718() <= 0.5f) {
            return false;
        }
        class_1799 headStack = mob.method_6118(class_1304.field_6169);
        return headStack.method_7960();
    }

    @Unique
    private static float scaleToMaxHealth(class_1309 entity, float finalVanillaAmount) {
        // Treats 20 as the baseline health, so 4 damage on a 60 HP entity becomes 4 * 3 = 12. A
        // non-positive max leaves the amount as given.
        float maxHp = entity.method_6063();
        if (maxHp <= 0.0f) {
            return finalVanillaAmount;
        }
        float scaled = finalVanillaAmount * (maxHp / 20.0f);
        return Math.max(0.0f, scaled);
    }

    @Unique
    private static boolean rollPercent(class_1309 entity, double chancePct) {
        // chancePct is a percentage compared with a roll in [0, 100), so a value of 120 behaves
        // like 95 and a block is never certain.
        if (chancePct <= 0.0) return false;
        double clamped = Math.min(95.0, chancePct); // cap at 95%
        double roll = entity.method_59922().method_43058() * 100.0;
        return roll < clamped;
    }

    @Unique
    private static double readAttr(class_1309 entity, class_2960 id) {
        // Returns 0 when the id is not registered or when the entity has no instance of that
        // attribute.
        class_6880<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
        if (entry == null) return 0.0;
        class_1324 inst = entity.method_5996(entry);
        if (inst == null) return 0.0;
        return inst.method_6194();
    }

    /**
     * Magic-hit armor wear:
     * - 1 point durability loss on equipped armor pieces.
     * - Fires when a magic hit gets past the energy shield, before resistance mitigation.
     */
    @Unique
    private static void quarito$damageArmorFromMagicHit(class_1309 target, float amount) {
        if (target == null) return;
        if (target.method_37908().method_8608()) return;
        if (amount <= 0.0f) return;

        // Each of the four armor slots loses one point on its own, whatever the size of the hit.
        quarito$damageArmorSlot(target, class_1304.field_6169);  // head
        quarito$damageArmorSlot(target, class_1304.field_6174);  // chest
        quarito$damageArmorSlot(target, class_1304.field_6172);  // legs
        quarito$damageArmorSlot(target, class_1304.field_6166);  // feet
    }

    @Unique
    private static void quarito$damageArmorSlot(class_1309 target, class_1304 slot) {
        class_1799 stack = target.method_6118(slot);
        // Empty stacks and items that cannot take damage are skipped.
        if (stack.method_7960()) return;
        if (!stack.method_7963()) return;
        stack.method_7970(1, target, slot);
    }
}
