/*
 * Changes how Ice and Fire dragon area attacks hurt and who gets blamed for it. Two variable hooks
 * rescale the local stageDamage in the breath and charge area routines through
 * IceAndFireDamageScalingHelper. Two head hooks run before each of those routines and record every
 * nearby living entity in BurnDamageTracker with the dragon as its source. A return hook on
 * attackBlock records ice spikes an ice dragon left behind in IceDragonHazardTracker. Each hook
 * sets require = 0, so a target that cannot be found is skipped instead of stopping the game from
 * loading.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.entity.util.dragon.IafDragonDestructionManager;
import com.iafenvoy.iceandfire.registry.IafBlocks;
import com.iafenvoy.iceandfire.registry.IafDragonTypes;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.combat.BurnDamageTracker;
import quarito.compat.iceandfire.IceAndFireDamageScalingHelper;
import quarito.compat.iceandfire.IceDragonHazardTracker;

@Mixin(IafDragonDestructionManager.class)
public abstract class IafDragonDestructionManagerMixin {
    /**
     * Each time the target method stores stageDamage, the value returned here replaces it, so
     * every later read in the breath routine sees the scaled amount.
     */
    @ModifyVariable(
            method = "destroyAreaBreath(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lcom/iafenvoy/iceandfire/entity/DragonBaseEntity;)V",
            at = @At("STORE"),
            name = "stageDamage",
            require = 0,
            remap = false
    )
    private static float quarito$scaleDragonBreathDamage(float original, class_1937 world, class_2338 center, DragonBaseEntity dragon) {
        // Scale the environmental area-damage stage itself.
        return IceAndFireDamageScalingHelper.genericDamageOrOriginal(dragon, original);
    }

    /**
     * The 0.35F factor goes to the helper together with the stored value, and the helper's result
     * replaces the local, as on the breath side.
     */
    @ModifyVariable(
            method = "destroyAreaCharge(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lcom/iafenvoy/iceandfire/entity/DragonBaseEntity;)V",
            at = @At("STORE"),
            name = "stageDamage",
            require = 0,
            remap = false
    )
    private static float quarito$scaleDragonChargeAreaDamage(float original, class_1937 world, class_2338 center, DragonBaseEntity dragon) {
        // Charge area damage is scaled with a smaller multiplier.
        return IceAndFireDamageScalingHelper.genericDamageScaledOrOriginal(dragon, original, 0.35F);
    }

    /**
     * Running at HEAD records the targets before the body of the breath routine runs, so they are
     * already known to BurnDamageTracker when its damage is applied.
     */
    @Inject(
            method = "destroyAreaBreath(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lcom/iafenvoy/iceandfire/entity/DragonBaseEntity;)V",
            at = @At("HEAD"),
            require = 0,
            remap = false
    )
    private static void quarito$rememberDragonBreathBurn(class_1937 world, class_2338 center, DragonBaseEntity dragon, CallbackInfo ci) {
        quarito$rememberBurnNear(world, center, dragon);
    }

    /**
     * Mirrors the breath hook so charge attacks record burn targets in the same way.
     */
    @Inject(
            method = "destroyAreaCharge(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lcom/iafenvoy/iceandfire/entity/DragonBaseEntity;)V",
            at = @At("HEAD"),
            require = 0,
            remap = false
    )
    private static void quarito$rememberDragonChargeBurn(class_1937 world, class_2338 center, DragonBaseEntity dragon, CallbackInfo ci) {
        quarito$rememberBurnNear(world, center, dragon);
    }

    @Unique
    private static void quarito$rememberBurnNear(class_1937 world, class_2338 center, DragonBaseEntity dragon) {
        // A missing world, position or dragon skips recording and leaves the target method to run
        // normally.
        if (world == null || center == null || dragon == null) {
            return;
        }
        class_238 area = new class_238(center).method_1014(8.0D);
        // The filter drops nulls, the dragon itself, and any entity for which dragon.method_5779
        // returns true, so none of these are recorded as burned by it.
        List<class_1309> targets = world.method_8390(class_1309.class, area,
                candidate -> candidate != null && candidate != dragon && !dragon.method_5779(candidate));
        for (class_1309 target : targets) {
            BurnDamageTracker.remember(target, dragon);
        }
    }

    @Inject(
            method = "attackBlock(Lnet/minecraft/class_1937;Lcom/iafenvoy/iceandfire/entity/DragonBaseEntity;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V",
            at = @At("RETURN"),
            require = 0,
            remap = false
    )
    private static void quarito$rememberIceSpikeOwner(class_1937 world, DragonBaseEntity dragon, class_2338 position, class_2680 originalState, CallbackInfo ci) {
        // The hook runs at RETURN, so the block attack has already changed the world before the
        // block above is checked.
        if (dragon == null) return;
        // Dragon types are compared by reference with the registered ICE constant, so all other
        // types stop here.
        if (dragon.dragonType != IafDragonTypes.ICE) return;

        // The spike is looked for in the block directly above the attacked position, and that same
        // position is the one recorded.
        class_2680 currentState = world.method_8320(position.method_10084());
        if (!currentState.method_27852(IafBlocks.DRAGON_ICE_SPIKES.get())) {
            return;
        }

        IceDragonHazardTracker.remember(world, position.method_10084(), dragon);
    }
}
