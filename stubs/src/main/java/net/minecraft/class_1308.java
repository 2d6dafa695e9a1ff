/* Stand-in for Minecraft (not the real game): entity/mob/MobEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/MobEntity */
public abstract class class_1308 extends class_1309 implements class_8152 {
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }
    /** goalSelector */ public class_1355 field_6201;
    /** getNavigation */ public class_1408 method_5942() { throw new UnsupportedOperationException("stand-in"); }
    /** getLookControl */ public class_1333 method_5988() { throw new UnsupportedOperationException("stand-in"); }
    /** interactMob */ public class_1269 method_5992(class_1657 p0, class_1268 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getTarget (class_8152) */ @Override public class_1309 method_5968() { throw new UnsupportedOperationException("stand-in"); }
}
