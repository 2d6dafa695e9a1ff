/* Stand-in for Minecraft (not the real game): entity/boss/dragon/EnderDragonPart. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/boss/dragon/EnderDragonPart: a piece of the dragon; hits on it go to the dragon's damagePart. */
public class class_1508 extends class_1297 {
    /** owner */ public final class_1510 field_7007;
    /** name */ public final String field_7006;

    public class_1508(class_1510 owner, String name, float width, float height) {
        super(owner.method_5864(), owner.method_37908());
        this.field_7007 = owner;
        this.field_7006 = name;
        this.standinSetSize(width, height);
    }

    /** damage */ @Override public boolean method_5643(class_1282 p0, float p1) {
        return !this.method_5679(p0) && this.field_7007.method_6816(this, p0, p1);
    }

    /** isPartOf */ @Override public boolean method_5779(class_1297 p0) { return this == p0 || this.field_7007 == p0; }

    /** saveNbt: parts are never saved */ @Override public boolean method_5662(class_2487 p0) { return false; }
}
