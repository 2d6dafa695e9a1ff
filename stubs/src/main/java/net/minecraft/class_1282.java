/* Stand-in for Minecraft (not the real game): entity/damage/DamageSource. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/damage/DamageSource */
public class class_1282 {
    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) { throw new UnsupportedOperationException("stand-in"); }
    /** isIn */ public boolean method_48789(class_6862 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getType */ public class_8110 method_48792() { throw new UnsupportedOperationException("stand-in"); }
    /** isOf */ public boolean method_49708(class_5321 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getName */ public String method_5525() { throw new UnsupportedOperationException("stand-in"); }
    /** getSource */ public class_1297 method_5526() { throw new UnsupportedOperationException("stand-in"); }
    /** getAttacker */ public class_1297 method_5529() { throw new UnsupportedOperationException("stand-in"); }
}
