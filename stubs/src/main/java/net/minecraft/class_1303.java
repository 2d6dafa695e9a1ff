/* Stand-in for Minecraft (not the real game): entity/ExperienceOrbEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ExperienceOrbEntity: experience worth its amount; a player touching it gains it. */
public class class_1303 extends class_1297 {
    private static final int[] ORB_SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};

    private int orbAge;
    /** pickingCount */ private int field_27009 = 1;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) { super(type, world); }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.STANDIN_EXPERIENCE_ORB, world);
        this.method_5814(x, y, z);
        this.field_6159 = amount;
    }
    /** amount */ public int field_6159;

    /** getExperienceAmount */ public int method_5919() { return this.field_6159; }

    /** spawn: that much experience at that place, split into orbs of the vanilla sizes */
    public static void standinSpawn(class_3218 world, class_243 pos, int amount) {
        while (amount > 0) {
            int size = 1;
            for (int s : ORB_SIZES) {
                if (amount >= s) {
                    size = s;
                    break;
                }
            }
            amount -= size;
            world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, size));
        }
    }

    /** tick: gone after 5 minutes */ @Override public void method_5773() {
        super.method_5773();
        if (++this.orbAge >= 6000) {
            this.method_31472();
        }
    }

    /** onPlayerCollision: the player gains the experience (one orb every 2 ticks) */
    @Override public void method_5694(class_1657 p0) {
        if (!this.method_37908().method_8608() && p0.standinXpPickupDelay == 0) {
            p0.standinXpPickupDelay = 2;
            if (this.field_6159 > 0) {
                p0.method_7255(this.field_6159);
            }
            if (--this.field_27009 == 0) {
                this.method_31472();
            }
        }
    }

    /** writeCustomDataToNbt: "Age", "Value", "Count" */ @Override public void method_5652(class_2487 p0) {
        p0.method_10569("Age", this.orbAge);
        p0.method_10569("Value", this.field_6159);
        p0.method_10569("Count", this.field_27009);
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        this.orbAge = p0.method_10550("Age");
        this.field_6159 = p0.method_10550("Value");
        this.field_27009 = Math.max(p0.method_10550("Count"), 1);
    }
}
