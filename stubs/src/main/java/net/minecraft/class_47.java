/* Stand-in for Minecraft (not the real game): loot/context/LootContext. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** loot/context/LootContext: the parameters of a roll and its random */
public class class_47 {
    private final class_8567 parameters;
    private final class_5819 random;

    public class_47(class_8567 parameters, class_5819 random) {
        this.parameters = parameters;
        this.random = random;
    }

    /** getRandom */ public class_5819 method_294() { return random; }
    /** getWorld */ public class_3218 method_299() { return parameters.method_51863(); }
    /** the parameter set */ public class_8567 standinParameters() { return parameters; }
    /** getLuck */ public float method_302() { return parameters.method_51864(); }
}
