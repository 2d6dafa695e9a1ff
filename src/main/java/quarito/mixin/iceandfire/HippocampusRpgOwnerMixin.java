/*
 * Adds an optional owner UUID to each HippocampusEntity and exposes it through
 * BoundHorseState.HippocampusHolder. It is kept in the entity's class_2487 data: at the tail of
 * method_5749 it is read with BoundHorseNbt.readHippocampusOwner, and at the tail of method_5652
 * it is written with writeHippocampusOwner. The value therefore persists across the entity's data
 * being written and read back.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.HippocampusEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.BoundHorseNbt;
import quarito.mount.BoundHorseState;

@Mixin(HippocampusEntity.class)
public abstract class HippocampusRpgOwnerMixin implements BoundHorseState.HippocampusHolder {
    @Unique
    private UUID quarito$rpgOwnerUuid;

    @Override
    public Optional<UUID> quarito$getRpgOwnerUuid() {
        return Optional.ofNullable(quarito$rpgOwnerUuid);
    }

    @Override
    public void quarito$setRpgOwnerUuid(UUID uuid) {
        quarito$rpgOwnerUuid = uuid;
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void quarito$readRpgOwner(class_2487 nbt, CallbackInfo ci) {
        // Reading always overwrites the field, so data with no owner entry clears any earlier
        // value to null.
        quarito$rpgOwnerUuid = BoundHorseNbt.readHippocampusOwner(nbt).orElse(null);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void quarito$writeRpgOwner(class_2487 nbt, CallbackInfo ci) {
        // With no owner set, nothing is written, so the data holds no owner entry.
        if (quarito$rpgOwnerUuid == null) {
            return;
        }
        BoundHorseNbt.writeHippocampusOwner(nbt, quarito$rpgOwnerUuid);
    }
}
