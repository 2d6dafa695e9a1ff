/* Stand-in for Minecraft (not the real game): entity/effect/InstantHealthOrDamageStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/effect/InstantHealthOrDamageStatusEffect: heals 4 << amplifier, or deals 6 << amplifier magic damage; the
 * other way round for the undead (the entity type tag minecraft:inverted_healing_and_harm).
 */
public class class_8632 extends class_1291 {
    private static final class_6862<class_1299<?>> INVERTED =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("minecraft", "inverted_healing_and_harm"));
    private final boolean damage;

    public class_8632(class_4081 category, int color) { this(category, color, false); }

    public class_8632(class_4081 category, int color, boolean damage) {
        super(category, color);
        this.damage = damage;
    }

    /** isInstant */ @Override public boolean method_5561() { return true; }

    /** canApplyUpdateEffect */ @Override public boolean method_5552(int p0, int p1) { return p0 >= 1; }

    /** applyUpdateEffect */ @Override public boolean method_5572(class_1309 p0, int p1) {
        if (this.damage != p0.method_5864().method_20210(INVERTED)) {
            p0.method_5643(p0.method_48923().method_48831(), (float) (6 << p1));
        } else {
            p0.method_6025((float) Math.max(4 << p1, 0));
        }
        return true;
    }

    /** applyInstantEffect: scaled by how close the target was (1 for a direct hit) */
    @Override public void method_5564(class_1297 p0, class_1297 p1, class_1309 p2, int p3, double p4) {
        if (this.damage != p2.method_5864().method_20210(INVERTED)) {
            int amount = (int) (p4 * (double) (6 << p3) + 0.5);
            class_1282 source = p0 == null ? p2.method_48923().method_48831() : p2.method_48923().standinIndirectMagic(p0, p1);
            p2.method_5643(source, (float) amount);
        } else {
            int amount = (int) (p4 * (double) (4 << p3) + 0.5);
            p2.method_6025((float) amount);
        }
    }
}
