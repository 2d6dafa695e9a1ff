/* Stand-in for Minecraft (not the real game): util/ActionResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/ActionResult */
public enum class_1269 {
    /** PASS */ field_5811,
    /** SUCCESS */ field_5812,
    /** FAIL */ field_5814,
    CONSUME;

    @Override public String toString() {
        return switch (this) {
            case field_5811 -> "PASS";
            case field_5812 -> "SUCCESS";
            case field_5814 -> "FAIL";
            case CONSUME -> "CONSUME";
        };
    }
    /** isAccepted: SUCCESS or CONSUME */ public boolean standinIsAccepted() { return this == field_5812 || this == CONSUME; }
}
