/* Stand-in for Minecraft (not the real game): screen/PlayerScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/PlayerScreenHandler */
public class class_1723 extends class_1703 {
    public class_1723(class_3917<?> type, int syncId) { super(type, syncId); }
    /** owner */ public class_1657 field_7828;
    /** B1 needs this (each player makes its own inventory handler, as vanilla does); C owns the class. */
    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        this(null, 0);
        this.field_7828 = owner;
    }
}
