/* Stand-in for Ice and Fire (not the real mod): its screen handler types. Written from the mod's callers. */
package com.iafenvoy.iceandfire.registry;

import com.iafenvoy.iceandfire.screen.handler.DragonForgeScreenHandler;

import net.minecraft.class_3917;

public final class IafScreenHandlers {
    private IafScreenHandlers() {
    }

    /** Null until a screen handler type is registered for the forge. */
    public static class_3917<DragonForgeScreenHandler> DRAGON_FORGE_SCREEN;
}
