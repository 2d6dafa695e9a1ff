/*
 * Gives each class_1657 instance one RpgPetState, exposed through RpgPetStateHolder and saved with
 * the entity. At the end of the read hook, RpgPetNbt decodes the pets, the active mount, companion
 * and hybrid ids and the next swap tick. At the end of the write hook, it serializes the whole
 * state back.
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetNbt;
import quarito.mount.RpgPetState;
import quarito.mount.RpgPetStateHolder;

@Mixin(class_1657.class)
public abstract class PlayerRpgPetStateMixin implements RpgPetStateHolder {

    @Unique
    private final RpgPetState quarito$rpgPetState = new RpgPetState();

    @Override
    public RpgPetState quarito$getRpgPetState() {
        return this.quarito$rpgPetState;
    }

    @Inject(
            method = "method_5749",
            at = @At("TAIL")
    )
    private void quarito$readRpgPets(class_2487 nbt, CallbackInfo ci) {
        RpgPetNbt.ReadResult result = RpgPetNbt.read(nbt);
        // The state object is final and is refilled in place rather than replaced, so references
        // already taken from the getter keep seeing the loaded data.
        this.quarito$rpgPetState.replaceAll(
                result.pets(),
                result.activeMountUuid(),
                result.activeCompanionUuid(),
                result.activeHybridUuid(),
                result.nextPetSwapTick()
        );
    }

    @Inject(
            method = "method_5652",
            at = @At("TAIL")
    )
    private void quarito$writeRpgPets(class_2487 nbt, CallbackInfo ci) {
        RpgPetNbt.write(nbt, this.quarito$rpgPetState);
    }
}
