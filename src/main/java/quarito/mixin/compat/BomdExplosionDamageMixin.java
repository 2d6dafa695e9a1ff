/*
 * Replaces incoming damage that carries one damage-source tag when the attacker's runtime class is
 * one of three fixed boss classes. The new amount is the attacker's class_5134.field_23721
 * attribute times a per-attack multiplier. The multiplier is found by walking the current thread's
 * call stack for known attack classes. It therefore depends on the damage being dealt
 * synchronously from within those classes' code.
 */
package quarito.mixin.compat;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class BomdExplosionDamageMixin {
    @ModifyVariable(
        method = "method_5643(Lnet/minecraft/class_1282;F)Z",
        at = @At("HEAD"),
        argsOnly = true,
        ordinal = 0
    )
    private float quarito$scaleBomdExplosionDamage(float amount, class_1282 source) {
        // Only sources tagged field_42249 are changed. A null source or any other tag keeps the
        // original amount.
        if (source == null || !source.method_48789(class_8103.field_42249)) {
            return amount;
        }
        class_1297 attacker = source.method_5529();
        if (!(attacker instanceof class_1309 owner)) {
            return amount;
        }
        // Comparing class names as strings needs no classes from the boss mod at compile time.
        // Because equality is exact, a subclass with another name does not match.
        String ownerClass = owner.getClass().getName();
        boolean isBomdBoss = ownerClass.equals("net.barribob.boss.mob.mobs.lich.LichEntity")
            || ownerClass.equals("net.barribob.boss.mob.mobs.gauntlet.GauntletEntity")
            || ownerClass.equals("net.barribob.boss.mob.mobs.obsidilith.ObsidilithEntity");
        if (!isBomdBoss) {
            return amount;
        }
        float genericDamage = (float) owner.method_45325(class_5134.field_23721);
        float multiplier = quarito$resolveBomdExplosionMultiplier();
        // The incoming amount is discarded entirely. For example, an attribute of 20 with the 1.25
        // multiplier gives 25, whatever value was passed in.
        return genericDamage * multiplier;
    }

    private static float quarito$resolveBomdExplosionMultiplier() {
        // Frames are checked from the innermost call outward, and the first listed class found
        // decides the multiplier. If none appears, for example for an unlisted attack, the
        // multiplier stays 1.0.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (className.equals("net.barribob.boss.mob.mobs.lich.CometRageAction")) {
                return 0.6f;
            }
            if (className.equals("net.barribob.boss.mob.mobs.lich.CometAction")) {
                return 1.0f;
            }
            if (className.equals("net.barribob.boss.mob.mobs.obsidilith.AnvilAction")) {
                return 1.25f;
            }
            if (className.equals("net.barribob.boss.mob.mobs.gauntlet.SwirlPunchAction")) {
                return 1.2f;
            }
            if (className.equals("net.barribob.boss.mob.mobs.gauntlet.PunchAction")) {
                return 0.85f;
            }
        }
        return 1.0f;
    }
}
