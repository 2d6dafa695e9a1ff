/* Stand-in for Ice and Fire (not the real mod): a dragon element (fire, ice, lightning). Written from the mod's callers. */
package com.iafenvoy.iceandfire.data;

public final class DragonType {
    private final String name;

    public DragonType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
