/* Stand-in for Minecraft (not the real game): entity/damage/DamageType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/damage/DamageType: the message id and the hunger exhaustion of a kind of damage. */
public class class_8110 {
    private final String msgId;
    private final float exhaustion;

    public class_8110(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    /** msgId */ public String comp_1242() { return this.msgId; }
    /** exhaustion */ public float comp_1244() { return this.exhaustion; }

    @Override public String toString() { return "DamageType[" + this.msgId + "]"; }
}
