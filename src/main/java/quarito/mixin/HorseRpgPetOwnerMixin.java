/*
 * Gives each horse an RPG pet owner UUID that is exposed through the holder interface and stored
 * in the entity's NBT: it is read after vanilla loading and written after vanilla saving.
 */
package quarito.mixin;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1498;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetOwnerHolder;
import quarito.mount.RpgPetOwnerNbt;

@Mixin(class_1498.class)
public abstract class HorseRpgPetOwnerMixin implements RpgPetOwnerHolder {
	/**
	 * Null means no owner; the getter turns it into an empty Optional.
	 */
	@Unique
	private UUID quarito$rpgPetOwnerUuid;

	@Override
	public Optional<UUID> quarito$getRpgOwnerUuid() {
		return Optional.ofNullable(this.quarito$rpgPetOwnerUuid);
	}

	@Override
	public void quarito$setRpgOwnerUuid(UUID uuid) {
		this.quarito$rpgPetOwnerUuid = uuid;
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void quarito$readRpgPetOwner(class_2487 nbt, CallbackInfo ci) {
		// An owner missing from the NBT resets the field to null, so a reloaded horse doesn't keep
		// an old owner.
		this.quarito$rpgPetOwnerUuid = RpgPetOwnerNbt.readOwner(nbt).orElse(null);
	}

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void quarito$writeRpgPetOwner(class_2487 nbt, CallbackInfo ci) {
		// A null owner is passed on as is; how it is stored is up to the NBT helper.
		RpgPetOwnerNbt.writeOwner(nbt, this.quarito$rpgPetOwnerUuid);
	}
}
