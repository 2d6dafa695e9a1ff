/* Stand-in for Minecraft (not the real game): sound/SoundEvents. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** sound/SoundEvents: the sounds the mod plays, registered under their ids */
public class class_3417 {
    /** BLOCK_ANVIL_USE */ public static final class_3414 field_14559 = register("block.anvil.use");
    /** ENTITY_GENERIC_DRINK */ public static final class_3414 field_20613 = register("entity.generic.drink");
    /** BLOCK_AMETHYST_BLOCK_CHIME */ public static final class_3414 field_26942 = register("block.amethyst_block.chime");

    private static class_3414 register(String id) {
        class_2960 key = class_2960.method_60655("minecraft", id);
        return class_2378.method_10230(class_7923.SOUND_EVENT, key, class_3414.method_47908(key));
    }
}
