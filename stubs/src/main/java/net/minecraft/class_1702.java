/* Stand-in for Minecraft (not the real game): entity/player/HungerManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/player/HungerManager: food, saturation and exhaustion. Exhaustion eats saturation, then
 * food; with full food (or 18+) the player heals (while naturalRegeneration is on), with none it starves
 * (down to 1 health on normal).
 */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustion;
    private int foodTickTimer;

    /** add: food and saturation from eating */ public void method_7585(int food, float saturationModifier) {
        this.foodLevel = Math.clamp(food + this.foodLevel, 0, 20);
        this.saturationLevel = Math.clamp(food * saturationModifier * 2.0F + this.saturationLevel, 0.0F, (float) this.foodLevel);
    }

    /** update */ public void method_7588(class_1657 p0) {
        // Vanilla skips this drain on peaceful difficulty, while this stub takes saturation and
        // then food on every difficulty.
        if (this.exhaustion > 4.0F) {
            this.exhaustion -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        boolean regenerates = p0.method_37908().method_8450().method_8355(class_1928.STANDIN_NATURAL_REGENERATION);
        if (regenerates && this.saturationLevel > 0.0F && p0.method_7317() && this.foodLevel >= 20) {
            this.foodTickTimer++;
            if (this.foodTickTimer >= 10) {
                float f = Math.min(this.saturationLevel, 6.0F);
                p0.method_6025(f / 6.0F);
                this.method_7583(f);
                this.foodTickTimer = 0;
            }
        } else if (regenerates && this.foodLevel >= 18 && p0.method_7317()) {
            this.foodTickTimer++;
            if (this.foodTickTimer >= 80) {
                p0.method_6025(1.0F);
                this.method_7583(6.0F);
                this.foodTickTimer = 0;
            }
        } else if (this.foodLevel <= 0) {
            this.foodTickTimer++;
            if (this.foodTickTimer >= 80) {
                // Starvation here always stops at 1 health, while vanilla stops at 10 on easy and
                // at 1 on normal, and can kill on hard.
                if (p0.method_6032() > 1.0F) {
                    p0.method_5643(p0.method_48923().standinStarve(), 1.0F);
                }
                this.foodTickTimer = 0;
            }
        } else {
            this.foodTickTimer = 0;
        }
    }

    /** addExhaustion */ public void method_7583(float p0) { this.exhaustion = Math.min(this.exhaustion + p0, 40.0F); }
    /** getFoodLevel */ public int method_7586() { return this.foodLevel; }
    /** setFoodLevel */ public void method_7580(int p0) { this.foodLevel = p0; }
    /** getSaturationLevel */ public float method_7589() { return this.saturationLevel; }
    /** setSaturationLevel */ public void method_7581(float p0) { this.saturationLevel = p0; }
    /** isNotFull */ public boolean method_7587() { return this.foodLevel < 20; }

    /** writeNbt: "foodLevel", "foodTickTimer", "foodSaturationLevel", "foodExhaustionLevel" */
    public void standinWriteNbt(class_2487 nbt) {
        nbt.method_10569("foodLevel", this.foodLevel);
        nbt.method_10569("foodTickTimer", this.foodTickTimer);
        nbt.method_10548("foodSaturationLevel", this.saturationLevel);
        nbt.method_10548("foodExhaustionLevel", this.exhaustion);
    }

    /** readNbt */ public void standinReadNbt(class_2487 nbt) {
        if (nbt.method_10545("foodLevel")) {
            this.foodLevel = nbt.method_10550("foodLevel");
            this.foodTickTimer = nbt.method_10550("foodTickTimer");
            this.saturationLevel = nbt.method_10583("foodSaturationLevel");
            this.exhaustion = nbt.method_10583("foodExhaustionLevel");
        }
    }
}
