/*
 * Gives class_3222 a per-player DeathInventorySnapshot field and implements DeathSnapshotHolder so
 * other code can read, replace or clear it. At the start of method_6078, a new snapshot is
 * captured only when method_8608 on the player's world is false; otherwise the previous value
 * stays.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.death.DeathInventorySnapshot;
import quarito.death.DeathSnapshotHolder;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityDeathSnapshotMixin implements DeathSnapshotHolder {
    @Unique
    private DeathInventorySnapshot quarito$deathSnapshot;

    @Override
    public DeathInventorySnapshot quarito$getDeathSnapshot() {
        return this.quarito$deathSnapshot;
    }

    @Override
    public void quarito$setDeathSnapshot(DeathInventorySnapshot snapshot) {
        this.quarito$deathSnapshot = snapshot;
    }

    @Override
    public void quarito$clearDeathSnapshot() {
        this.quarito$deathSnapshot = null;
    }

    @Inject(method = "method_6078", at = @At("HEAD"))
    @SuppressWarnings("resource")
    private void quarito$captureDeathSnapshot(class_1282 damageSource, CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        if (self.method_37908().method_8608()) {
            return;
        }

        // Overwrites any earlier snapshot, so only the latest capture is kept.
        this.quarito$deathSnapshot = DeathInventorySnapshot.capture(self);
    }
}
