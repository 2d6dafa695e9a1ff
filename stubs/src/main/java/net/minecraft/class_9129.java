/* Stand-in for Minecraft (not the real game): network/RegistryByteBuf. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/RegistryByteBuf: a byte buffer that knows the registries */
public class class_9129 extends class_2540 {
    private final class_5455 registries;

    public class_9129(class_5455 registries) {
        this.registries = registries == null ? class_7923.standinRegistryManager() : registries;
    }
    public class_9129() { this(null); }

    /** getRegistryManager */ public class_5455 method_56349() { return registries; }
}
