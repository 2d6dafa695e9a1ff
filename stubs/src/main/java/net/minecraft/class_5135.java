/* Stand-in for Minecraft (not the real game): entity/attribute/DefaultAttributeRegistry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/DefaultAttributeRegistry */
public class class_5135 {
    /** DEFAULT_ATTRIBUTE_REGISTRY */ public java.util.Map<class_1299<? extends class_1309>, class_5132> field_23730;
}
