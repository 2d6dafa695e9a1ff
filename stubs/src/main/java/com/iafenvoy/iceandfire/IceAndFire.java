/* Stand-in for Ice and Fire (not the real mod): its initializer, which registers its blocks and creatures. Written from the mod's callers. */
package com.iafenvoy.iceandfire;

import com.iafenvoy.iceandfire.registry.IafBlocks;
import com.iafenvoy.iceandfire.registry.IafEntities;

import net.fabricmc.api.ModInitializer;

public class IceAndFire implements ModInitializer {
    public static final String MOD_ID = "iceandfire";

    @Override
    public void onInitialize() {
        IafBlocks.register();
        IafEntities.register();
    }
}
