/*
 * Intercepts an experience orb's pickup on the server and hands its XP to the party distributor;
 * when the distributor accepts it, the orb is removed and the vanilla pickup never runs, otherwise
 * vanilla proceeds unchanged.
 */
package quarito.mixin;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.party.loot.PartyVanillaXpDistributor;

@Mixin(class_1303.class)
public abstract class ExperienceOrbEntityMixin {

	@Accessor("field_6159")
	public abstract int quarito$getAmount();

	@Accessor("field_27009")
	public abstract int quarito$getPickingCount();

	@Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
	private void quarito$splitPartyVanillaXp(class_1657 player, CallbackInfo ci) {
		class_1303 self = (class_1303)(Object)this;
		if (self.method_37908().method_8608()) {
			return;
		}
		if (!(player instanceof class_3222 sp)) {
			return;
		}
		// Total XP is the orb's value times its picking count, with a count below one treated as
		// one; a value of 7 with count 3 gives 21.
		int amount = this.quarito$getAmount() * Math.max(1, this.quarito$getPickingCount());
		if (amount <= 0) {
			return;
		}
		boolean split = PartyVanillaXpDistributor.trySplitPickedXp(sp, amount);
		if (!split) {
			return;
		}
		// Discarding before cancelling removes the orb itself, so it can't be collected a second
		// time.
		self.method_31472();
		ci.cancel();
	}
}
