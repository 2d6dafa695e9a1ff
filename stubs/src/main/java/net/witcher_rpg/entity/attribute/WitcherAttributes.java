/* Stand-in for Witcher RPG (not the real mod): its attributes, registered under witcher_rpg:<name>. Written from the mod's callers. */
package net.witcher_rpg.entity.attribute;

import net.minecraft.class_1320;
import net.minecraft.class_6880;

import standin.StandInRegistry;

public final class WitcherAttributes {
    private WitcherAttributes() {
    }

    /** 100-based: how fast adrenaline builds and how much of it can be held (100 = normal). */
    public static final class_6880<class_1320> ADRENALINE_MODIFIER = register("adrenaline_modifier", 100.0);
    /** Sign power, for all signs and per sign. */
    public static final class_6880<class_1320> SIGN_INTENSITY = register("sign_intensity", 0.0);
    public static final class_6880<class_1320> AARD_INTENSITY = register("aard_intensity", 0.0);
    public static final class_6880<class_1320> AXII_INTENSITY = register("axii_intensity", 0.0);
    public static final class_6880<class_1320> IGNI_INTENSITY = register("igni_intensity", 0.0);
    public static final class_6880<class_1320> QUEN_INTENSITY = register("quen_intensity", 0.0);
    public static final class_6880<class_1320> YRDEN_INTENSITY = register("yrden_intensity", 0.0);

    /** Called once at start so the constants above are registered. */
    public static void init() {
    }

    private static class_6880<class_1320> register(String name, double fallback) {
        return StandInRegistry.attribute("witcher_rpg", name, fallback, 0.0, 10000.0);
    }
}
