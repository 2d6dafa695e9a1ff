/* Stand-in for Minecraft (not the real game): a plain vanilla animal (cow, pig, sheep, chicken). Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A plain vanilla animal: it stands and, when hurt, does nothing back. */
public class StandinAnimal extends class_1429 {
    public StandinAnimal(class_1299<? extends StandinAnimal> type, class_1937 world) { super(type, world); }

    /** The vanilla attributes of an animal with that health and speed. */
    public static class_5132.class_5133 standinCreateAttributes(double maxHealth, double movementSpeed) {
        return class_1308.method_26828().method_26868(class_5134.field_23716, maxHealth).method_26868(class_5134.field_23719, movementSpeed);
    }
}
