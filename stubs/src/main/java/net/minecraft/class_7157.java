/* Stand-in for Minecraft (not the real game): command/CommandRegistryAccess. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** command/CommandRegistryAccess: the registries commands may look things up in (the game's own) */
public interface class_7157 extends class_7225.class_7874 {
    /** The access over the game's registries. */
    static class_7157 standinOf(class_5455 registries) {
        return new class_7157() {
        };
    }
}
