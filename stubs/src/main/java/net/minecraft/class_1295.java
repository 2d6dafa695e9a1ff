/* Stand-in for Minecraft (not the real game): entity/AreaEffectCloudEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/AreaEffectCloudEntity: a lingering cloud; every 5 ticks after its wait time it gives its
 * effects to the living things within its radius (each again only after the reapplication delay).
 */
public class class_1295 extends class_1297 implements class_8046 {
    private final java.util.List<class_1293> effects = new java.util.ArrayList<>();
    private final java.util.Map<class_1297, Integer> affectedEntities = new java.util.HashMap<>();
    private float radius = 3.0F;
    private int duration = 600;
    private int waitTime = 20;
    private int reapplicationDelay = 20;
    private class_1309 owner;

    public class_1295(class_1299<? extends class_1295> type, class_1937 world) { super(type, world); }

    public class_1295(class_1937 world, double x, double y, double z) {
        this(class_1299.STANDIN_AREA_EFFECT_CLOUD, world);
        this.method_5814(x, y, z);
    }

    /** getOwner (class_8046) */ @Override public class_1297 method_24921() { return this.owner; }
    /** getOwner */ public class_1309 method_5601() { return this.owner; }
    /** setOwner */ public void method_5607(class_1309 p0) { this.owner = p0; }
    /** setRadius */ public void method_5603(float p0) { this.radius = p0; }
    /** getRadius */ public float method_5599() { return this.radius; }
    /** setDuration */ public void method_5604(int p0) { this.duration = p0; }
    /** setWaitTime */ public void method_5595(int p0) { this.waitTime = p0; }
    /** addEffect */ public void method_5610(class_1293 p0) { this.effects.add(p0); }

    /**
     * readCustomDataFromNbt: "Radius", "Duration", "WaitTime", "ReapplicationDelay" and the effects of
     * "potion_contents" {custom_effects: [{id, amplifier, duration}]}, as /summon takes them
     */
    @Override public void method_5749(class_2487 p0) {
        if (p0.method_10545("Radius")) {
            this.radius = p0.method_10583("Radius");
        }
        if (p0.method_10545("Duration")) {
            this.duration = p0.method_10550("Duration");
        }
        if (p0.method_10545("WaitTime")) {
            this.waitTime = p0.method_10550("WaitTime");
        }
        if (p0.method_10545("ReapplicationDelay")) {
            this.reapplicationDelay = p0.method_10550("ReapplicationDelay");
        }
        // This stub reads only these keys. The game also takes the base potion id from
        // potion_contents, plus RadiusOnUse, RadiusPerTick and DurationOnUse, all of which this
        // stub ignores, and here the cloud never shrinks or grows on its own.
        class_2499 custom = p0.method_10562("potion_contents").method_10554("custom_effects", 10);
        for (int i = 0; i < custom.size(); i++) {
            class_2487 one = custom.method_10602(i);
            class_2960 id = class_2960.method_12829(one.method_10558("id"));
            if (id != null) {
                class_7923.field_41174.method_55841(id).ifPresent(entry -> this.effects.add(new class_1293(entry,
                        one.method_10545("duration") ? one.method_10550("duration") : 1, one.method_10550("amplifier"))));
            }
        }
    }

    /** tick */ @Override public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) {
            return;
        }
        if (this.field_6012 >= this.waitTime + this.duration) {
            this.method_31472();
            return;
        }
        if (this.field_6012 < this.waitTime || this.field_6012 % 5 != 0) {
            return;
        }
        this.affectedEntities.entrySet().removeIf(e -> this.field_6012 >= e.getValue());
        class_238 box = this.method_5829().method_1014(this.radius);
        for (class_1309 living : this.method_37908().method_8390(class_1309.class, box, e -> true)) {
            if (this.affectedEntities.containsKey(living) || living == this.owner) {
                continue;
            }
            double dx = living.method_23317() - this.method_23317();
            double dz = living.method_23321() - this.method_23321();
            if (dx * dx + dz * dz > this.radius * this.radius) {
                continue;
            }
            this.affectedEntities.put(living, this.field_6012 + this.reapplicationDelay);
            for (class_1293 effect : this.effects) {
                class_1291 type = effect.method_5579().comp_349();
                if (type.method_5561()) {
                    type.method_5564(this, this.owner, living, effect.method_5578(), 0.5);
                } else {
                    // The game quarters the time with mapDuration, which keeps an infinite effect
                    // infinite and takes showIcon from the cloud's effect. This stub turns a -1
                    // duration into one tick and sets the icon from showParticles.
                    living.method_37222(new class_1293(effect.method_5579(), Math.max(effect.method_5584() / 4, 1), effect.method_5578(), effect.method_5591(), effect.method_5581()), this);
                }
            }
        }
    }
}
