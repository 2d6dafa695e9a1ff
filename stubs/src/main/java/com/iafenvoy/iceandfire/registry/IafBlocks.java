/* Stand-in for Ice and Fire (not the real mod): its blocks, registered under iceandfire:<name>. Written from the mod's callers. */
package com.iafenvoy.iceandfire.registry;

import com.iafenvoy.iceandfire.item.block.IceSpikesBlock;

import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

import standin.StandInRegistry;

public final class IafBlocks {
    private IafBlocks() {
    }

    private static final class_2248 DRAGON_ICE_SPIKES_BLOCK =
            new IceSpikesBlock(class_4970.class_2251.method_9637().method_9629(2.5F, 10.0F));

    /** Spikes an ice dragon's breath leaves on the ground; stepping on them hurts. */
    public static final Supplier<class_2248> DRAGON_ICE_SPIKES = () -> DRAGON_ICE_SPIKES_BLOCK;

    public static void register() {
        StandInRegistry.blockOnly("iceandfire", "dragon_ice_spikes", DRAGON_ICE_SPIKES_BLOCK);
    }
}
