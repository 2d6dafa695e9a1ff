/* Stand-in for Minecraft (not the real game): entity/damage/DamageSource. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/damage/DamageSource: a damage type with the entity that dealt it directly and the one behind it. */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null);
    }

    /** isIn */ public boolean method_48789(class_6862 p0) {
        return StandinTags.contains(p0, this.type.comp_349(), this.type.method_40230().map(class_5321::method_29177).orElse(null));
    }
    /** getType */ public class_8110 method_48792() { return this.type.comp_349(); }
    /** getTypeRegistryEntry */ public class_6880<class_8110> method_48793() { return this.type; }
    /** isOf */ public boolean method_49708(class_5321 p0) {
        return this.type.method_40230().map(key -> key.equals(p0)).orElse(false);
    }
    /** getName */ public String method_5525() { return this.type.comp_349().comp_1242(); }
    /** getSource */ public class_1297 method_5526() { return this.source; }
    /** getAttacker */ public class_1297 method_5529() { return this.attacker; }
    /** isDirect */ public boolean standinIsDirect() { return this.source == this.attacker; }
    /** getDeathMessage */ public class_2561 method_5506(class_1309 killed) {
        String key = "death.attack." + this.method_5525();
        class_1297 who = this.attacker != null ? this.attacker : this.source;
        if (who != null) {
            return class_2561.method_43469(key, killed.method_5476(), who.method_5476());
        }
        return class_2561.method_43469(key, killed.method_5476());
    }
    /** getPosition: where the damage came from, if an entity dealt it */ public class_243 method_5510() {
        return this.source != null ? this.source.method_19538() : null;
    }

    @Override public String toString() { return "DamageSource (" + this.method_5525() + ")"; }
}
