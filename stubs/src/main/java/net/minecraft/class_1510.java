/* Stand-in for Minecraft (not the real game): entity/boss/dragon/EnderDragonEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/boss/dragon/EnderDragonEntity: its parts take the hits (damagePart): a part other than the
 * head passes on a quarter (plus up to 1); only players' (or always-hurting) damage counts.
 */
public class class_1510 extends class_1308 {
    public class_1510(class_1299<? extends class_1510> type, class_1937 world) {
        super(type, world);
        this.field_7017 = new class_1508(this, "head", 1.0F, 1.0F);
        this.field_7011 = new class_1508(this, "neck", 3.0F, 3.0F);
        this.field_7023 = new class_1508(this, "body", 5.0F, 3.0F);
        this.field_7020 = new class_1508(this, "tail", 2.0F, 2.0F);
        this.field_7009 = new class_1508(this, "tail", 2.0F, 2.0F);
        this.field_7022 = new class_1508(this, "tail", 2.0F, 2.0F);
        this.field_7014 = new class_1508(this, "wing", 4.0F, 2.0F);
        this.field_7015 = new class_1508(this, "wing", 4.0F, 2.0F);
        this.standinExperiencePoints = 500;
    }
    /** tail2 */ public final class_1508 field_7009;
    /** neck */ public final class_1508 field_7011;
    /** leftWing */ public final class_1508 field_7014;
    /** rightWing */ public final class_1508 field_7015;
    /** head */ public final class_1508 field_7017;
    /** tail1 */ public final class_1508 field_7020;
    /** tail3 */ public final class_1508 field_7022;
    /** body */ public final class_1508 field_7023;

    /** createEnderDragonAttributes */ public static class_5132.class_5133 method_26903() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 200.0);
    }

    /** getBodyParts */ public class_1508[] method_5690() {
        return new class_1508[] {this.field_7017, this.field_7011, this.field_7023, this.field_7020, this.field_7009, this.field_7022, this.field_7014, this.field_7015};
    }

    /** damagePart */ public boolean method_6816(class_1508 p0, class_1282 p1, float p2) {
        if (p0 != this.field_7017) {
            p2 = p2 / 4.0F + Math.min(p2, 1.0F);
        }
        if (p2 < 0.01F) {
            return false;
        }
        if (p1.method_5529() instanceof class_1657 || p1.method_48789(class_8111.standinTag("always_hurts_ender_dragons"))) {
            this.standinParentDamage(p1, p2);
        }
        return true;
    }

    /** parentDamage: the living entity's own damage */ protected boolean standinParentDamage(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    /** damage: through the body part */ @Override public boolean method_5643(class_1282 p0, float p1) {
        return !this.method_37908().method_8608() && this.method_6816(this.field_7023, p0, p1);
    }

    /** kill: the dragon is simply removed */ @Override public void method_5768() { this.standinRemove("killed"); }

    /** tick: the parts follow the dragon */ @Override public void method_5773() {
        super.method_5773();
        for (class_1508 part : this.method_5690()) {
            part.method_5814(this.method_23317(), this.method_23318(), this.method_23321());
        }
    }
}
