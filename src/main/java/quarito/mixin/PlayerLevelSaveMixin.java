/*
 * Attaches level and vigor data to each class_1657 instance, exposes them through the
 * PlayerLevelState and PlayerVigorState holder interfaces, and ties them to the entity's save
 * cycle. When the read hook finishes, both values are rebuilt from the same compound by
 * PlayerLevelNbt and PlayerVigorNbt. When the write hook finishes, both are written into that
 * compound. Until a read happens, the fields hold the defaults set at construction.
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.leveling.LevelData;
import quarito.leveling.PlayerLevelNbt;
import quarito.leveling.PlayerLevelState;
import quarito.vigor.PlayerVigorNbt;
import quarito.vigor.PlayerVigorState;
import quarito.vigor.VigorData;

@Mixin(class_1657.class)
public abstract class PlayerLevelSaveMixin implements PlayerLevelState.Holder, PlayerVigorState.Holder {

    @Unique
    private LevelData quarito$levelData = new LevelData(1, 0L);

    @Unique
    private VigorData quarito$vigorData = new VigorData(0);

    @Override
    public LevelData quarito$getLevelData() {
        return this.quarito$levelData;
    }

    @Override
    public void quarito$setLevelData(LevelData data) {
        // A null argument is replaced by the same default as the field initializer, so this setter
        // never stores null.
        this.quarito$levelData = data == null ? new LevelData(1, 0L) : data;
    }

    @Override
    public VigorData quarito$getVigorData() {
        return this.quarito$vigorData;
    }

    @Override
    public void quarito$setVigorData(VigorData data) {
        this.quarito$vigorData = data == null ? new VigorData(0) : data;
    }

    @Inject(
            method = "method_5749", // readCustomData
            at = @At("TAIL")
    )
    private void quarito$readQuariToData(class_2487 nbt, CallbackInfo ci) {
        this.quarito$levelData = PlayerLevelNbt.read(nbt);
        this.quarito$vigorData = PlayerVigorNbt.read(nbt);
    }

    @Inject(
            method = "method_5652", // writeCustomData
            at = @At("TAIL")
    )
    private void quarito$writeQuariToData(class_2487 nbt, CallbackInfo ci) {
        PlayerLevelNbt.write(nbt, this.quarito$levelData);
        PlayerVigorNbt.write(nbt, this.quarito$vigorData);
    }
}
