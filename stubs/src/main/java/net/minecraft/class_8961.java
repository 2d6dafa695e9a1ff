/* Stand-in for Minecraft (not the real game): block/entity/TrialSpawnerBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/TrialSpawnerBlockEntity: holds the spawner's logic (class_8963) and ticks it */
public class class_8961 extends class_2586 {
    private final class_8963 logic;

    public class_8961(class_2338 pos, class_2680 state) {
        super(pos, state);
        this.logic = new class_8963(this);
    }

    public class_8963 standinLogic() {
        return logic;
    }

    @Override
    public boolean standinTicks() {
        return true;
    }

    @Override
    public void standinTick() {
        if (standinWorld() instanceof class_3218 world) {
            logic.standinTick(world, standinPos());
        }
    }

    @Override
    protected void standinWriteNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.standinWriteNbt(nbt, registries);
        logic.standinWriteNbt(nbt);
    }

    @Override
    public void standinReadNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.standinReadNbt(nbt, registries);
        logic.standinReadNbt(nbt);
    }
}
