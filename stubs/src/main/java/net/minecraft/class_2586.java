/* Stand-in for Minecraft (not the real game): block/entity/BlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * block/entity/BlockEntity: the extra data of a block at one position (an inventory, a furnace's progress,
 * a spawner's state). The world creates it when the block is placed (class_4970.standinCreateBlockEntity)
 * and ticks it each world tick when standinTicks says so.
 */
public class class_2586 {
    private final class_2338 pos;
    private class_2680 cachedState;
    private class_1937 world;
    private boolean removed;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos.method_10062();
        this.cachedState = state;
    }

    /** createNbt: the block entity's data (without its id and position) */
    public class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        standinWriteNbt(nbt, registries);
        return nbt;
    }

    /** markDirty: the world isn't written to disk, so there is nothing to flag; the state is kept in step */
    public void method_5431() {
        if (world != null) {
            cachedState = world.method_8320(pos);
        }
    }

    /** Writes the block entity's own data. */
    protected void standinWriteNbt(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** Reads data written by standinWriteNbt (or given to /setblock). */
    public void standinReadNbt(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** Whether the world ticks this block entity. */
    public boolean standinTicks() {
        return false;
    }

    /** One world tick (called only when standinTicks). */
    public void standinTick() {
    }

    public class_2338 standinPos() {
        return pos;
    }

    public class_1937 standinWorld() {
        return world;
    }

    /** getCachedState */
    public class_2680 method_11010() {
        return cachedState;
    }

    public boolean standinIsRemoved() {
        return removed;
    }

    /**
     * Whether the player can still use the block entity: it is still in its world and the block is within
     * the player's reach for containers (block interaction range 4.5 plus 4, from the eyes to the block's box).
     */
    public boolean standinCanPlayerUse(class_1657 player) {
        if (removed || world == null || world.method_8321(pos) != this) {
            return false;
        }
        double dx = Math.max(Math.max(pos.method_10263() - player.method_23317(), player.method_23317() - pos.method_10263() - 1), 0);
        double dy = Math.max(Math.max(pos.method_10264() - player.method_23320(), player.method_23320() - pos.method_10264() - 1), 0);
        double dz = Math.max(Math.max(pos.method_10260() - player.method_23321(), player.method_23321() - pos.method_10260() - 1), 0);
        return dx * dx + dy * dy + dz * dz < 8.5 * 8.5;
    }

    /** Called by the world when the block entity enters it (with the world) or leaves it (with null). */
    public void standinSetWorld(class_1937 world, class_2680 state) {
        this.world = world;
        this.removed = world == null;
        if (state != null) {
            this.cachedState = state;
        }
    }
}
