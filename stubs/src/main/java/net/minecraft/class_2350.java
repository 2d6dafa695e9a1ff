/* Stand-in for Minecraft (not the real game): util/math/Direction. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Direction */
public enum class_2350 implements class_3542 {
    /** DOWN */ field_11033("down", 0, -1, 0),
    /** UP */ field_11036("up", 0, 1, 0),
    /** NORTH */ field_11043("north", 0, 0, -1),
    /** SOUTH */ field_11035("south", 0, 0, 1),
    /** WEST */ field_11039("west", -1, 0, 0),
    /** EAST */ field_11034("east", 1, 0, 0);

    private final String name;
    private final int dx;
    private final int dy;
    private final int dz;

    class_2350(String name, int dx, int dy, int dz) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** getOffsetX */ public int method_10148() { return dx; }
    /** getOffsetY */ public int method_10164() { return dy; }
    /** getOffsetZ */ public int method_10165() { return dz; }
    /** getOpposite */ public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
    /** isHorizontal */ public boolean standinIsHorizontal() { return dy == 0; }
    /** byName */ public static class_2350 standinByName(String name) {
        for (class_2350 d : values()) if (d.name.equals(name)) return d;
        return null;
    }
    /** asString (class_3542) */ @Override public String method_15434() { return name; }
    @Override public String toString() { return name; }
}
