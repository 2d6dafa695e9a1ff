/* Stand-in for Ice and Fire (not the real mod): the dragon elements. Written from the mod's callers. */
package com.iafenvoy.iceandfire.registry;

import com.iafenvoy.iceandfire.data.DragonType;

public final class IafDragonTypes {
    private IafDragonTypes() {
    }

    public static final DragonType FIRE = new DragonType("fire");
    public static final DragonType ICE = new DragonType("ice");
    public static final DragonType LIGHTNING = new DragonType("lightning");
}
