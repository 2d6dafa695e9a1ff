/* Stand-in for Minecraft (not the real game): entity/boss/dragon/EnderDragonEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/boss/dragon/EnderDragonEntity */
public class class_1510 extends class_1308 {
    public class_1510(class_1299<? extends class_1510> type, class_1937 world) { super(type, world); }
    /** tail2 */ public class_1508 field_7009;
    /** neck */ public class_1508 field_7011;
    /** leftWing */ public class_1508 field_7014;
    /** rightWing */ public class_1508 field_7015;
    /** head */ public class_1508 field_7017;
    /** tail1 */ public class_1508 field_7020;
    /** tail3 */ public class_1508 field_7022;
    /** body */ public class_1508 field_7023;
    /** createEnderDragonAttributes */ public class_5132.class_5133 method_26903() { throw new UnsupportedOperationException("stand-in"); }
    /** damagePart */ public boolean method_6816(class_1508 p0, class_1282 p1, float p2) { throw new UnsupportedOperationException("stand-in"); }
}
