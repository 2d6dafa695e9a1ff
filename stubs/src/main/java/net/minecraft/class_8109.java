/* Stand-in for Minecraft (not the real game): entity/damage/DamageSources. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/damage/DamageSources */
public class class_8109 {
    /** explosion */ public class_1282 method_48807(class_1927 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** lightningBolt */ public class_1282 method_48809() { throw new UnsupportedOperationException("stand-in"); }
    /** mobAttack */ public class_1282 method_48812(class_1309 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** onFire */ public class_1282 method_48813() { throw new UnsupportedOperationException("stand-in"); }
    /** fall */ public class_1282 method_48827() { throw new UnsupportedOperationException("stand-in"); }
    /** generic */ public class_1282 method_48830() { throw new UnsupportedOperationException("stand-in"); }
    /** magic */ public class_1282 method_48831() { throw new UnsupportedOperationException("stand-in"); }
    /** wither */ public class_1282 method_48832() { throw new UnsupportedOperationException("stand-in"); }
}
