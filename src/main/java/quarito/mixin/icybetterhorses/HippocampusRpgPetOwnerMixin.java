/*
 * Gives each hippocampus a slot for the UUID of an owner, exposed through the RpgPetOwnerHolder
 * interface. The value is held in a unique field and travels with the entity's NBT. The hook on
 * method_5749 reads it through RpgPetOwnerNbt, and the hook on method_5652 writes it back. A null
 * field means no owner, and the getter reports that as an empty Optional.
 */
package quarito.mixin.icybetterhorses;

import com.iafenvoy.iceandfire.entity.HippocampusEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetOwnerHolder;
import quarito.mount.RpgPetOwnerNbt;

@Mixin(HippocampusEntity.class)
public abstract class HippocampusRpgPetOwnerMixin implements RpgPetOwnerHolder {
    @Unique
    private UUID quarito$rpgPetOwnerUuid;

    @Override
    public Optional<UUID> quarito$getRpgOwnerUuid() {
        return Optional.ofNullable(quarito$rpgPetOwnerUuid);
    }

    @Override
    public void quarito$setRpgOwnerUuid(UUID uuid) {
        this.quarito$rpgPetOwnerUuid = uuid;
    }

    // Persist Progressive RPG's ownership marker with the hippocampus's
    // save data so it keeps its owner after reload.
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void quarito$readRpgPetOwner(class_2487 nbt, CallbackInfo ci) {
        // Runs after the entity's own load at TAIL, and a missing marker sets the field to null,
        // so an entity loaded without the marker loses any owner it had in memory.
        this.quarito$rpgPetOwnerUuid = RpgPetOwnerNbt.readOwner(nbt).orElse(null);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void quarito$writeRpgPetOwner(class_2487 nbt, CallbackInfo ci) {
        // The field is handed over as is, null included, and RpgPetOwnerNbt decides what to store
        // for it.
        RpgPetOwnerNbt.writeOwner(nbt, this.quarito$rpgPetOwnerUuid);
    }
}
