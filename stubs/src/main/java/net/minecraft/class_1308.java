/* Stand-in for Minecraft (not the real game): entity/mob/MobEntity. Written from the mod's callers. */
package net.minecraft;

import java.util.EnumMap;

import net.minecraft.server.MinecraftServer;

/**
 * entity/mob/MobEntity: goal and target selectors ticked each tick, a target, straight-line
 * navigation, equipment with drop chances, melee attack dealing the attack-damage attribute.
 */
public abstract class class_1308 extends class_1309 implements class_8152 {
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private final EnumMap<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;
    private boolean persistent;
    private boolean canPickUpLoot;
    /** experiencePoints: XP its death gives a player */ protected int standinExperiencePoints;
    /** targetSelector */ public class_1355 standinTargetSelector = new class_1355();

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.navigation = new class_1408(this);
        this.lookControl = new class_1333(this);
        if (world != null && !world.method_8608()) {
            this.standinInitGoals();
        }
    }
    /** goalSelector */ public class_1355 field_6201;

    /** createMobAttributes */ public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    /** initGoals: the mob's goals (none for a plain mob) */ protected void standinInitGoals() { }

    /** getNavigation */ public class_1408 method_5942() { return this.navigation; }
    /** getLookControl */ public class_1333 method_5988() { return this.lookControl; }
    /** getTarget (class_8152) */ @Override public class_1309 method_5968() { return this.target; }
    /** setTarget */ public void method_5980(class_1309 p0) { this.target = p0; }
    /** isPersistent */ public boolean method_17326() { return this.persistent; }
    /** setPersistent */ public void method_5971() { this.persistent = true; }
    /** canPickUpLoot */ public boolean method_5936() { return this.canPickUpLoot; }
    /** setCanPickUpLoot */ public void method_5952(boolean p0) { this.canPickUpLoot = p0; }
    /** setEquipmentDropChance */ public void method_5946(class_1304 p0, float p1) { this.dropChances.put(p0, p1); }
    /** getDropChance */ protected float standinDropChance(class_1304 slot) { return this.dropChances.getOrDefault(slot, slot.standinIsBody() ? 2.0F : 0.085F); }

    /** interactMob: nothing happens by default */ public class_1269 method_5992(class_1657 p0, class_1268 p1) { return class_1269.field_5811; }
    /** interact */ @Override public class_1269 standinInteract(class_1657 player, class_1268 hand) {
        if (!this.method_5805()) {
            return class_1269.field_5811;
        }
        return this.method_5992(player, hand);
    }

    /** tryAttack: hits the target with the attack-damage attribute */
    public boolean method_6121(class_1297 p0) {
        float damage = (float) this.method_45325(class_5134.field_23721);
        class_1282 source = this.method_48923().method_48812(this);
        boolean hit = p0.method_5643(source, damage);
        if (hit && p0 instanceof class_1309 living) {
            living.method_6015(this);
        }
        return hit;
    }

    /** dropEquipment: each worn or held stack drops with its slot's chance (when a player caused the death) */
    public void method_6099(class_3218 p0, class_1282 p1, boolean p2) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = this.method_6118(slot);
            float chance = this.standinDropChance(slot);
            if (!stack.method_7960() && (p2 || chance > 1.0F) && this.method_59922().method_43057() < chance) {
                if (chance <= 1.0F && stack.method_7963()) {
                    int maxDamage = stack.method_7936();
                    stack.method_7974(maxDamage - this.method_59922().method_43048(1 + this.method_59922().method_43048(Math.max(maxDamage - 3, 1))));
                }
                this.method_5775(stack);
                this.method_5673(slot, class_1799.field_8037);
            }
        }
    }

    /** getXpToDrop */ @Override public int standinXpToDrop() { return this.standinExperiencePoints; }

    /** tickNewAi: target selector, goals, navigation, look */
    @Override protected void standinTickAi() {
        if (this.method_37908().method_8608()) {
            return;
        }
        if (this.target != null && !this.target.method_5805()) {
            this.target = null;
        }
        this.standinTargetSelector.method_6275();
        this.field_6201.method_6275();
        this.navigation.method_6360();
        this.lookControl.method_6231();
    }

    /** writeCustomDataToNbt: the living data plus "CanPickUpLoot", "PersistenceRequired", "drop_chances" */
    @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10556("CanPickUpLoot", this.canPickUpLoot);
        p0.method_10556("PersistenceRequired", this.persistent);
        class_2487 chances = new class_2487();
        for (java.util.Map.Entry<class_1304, Float> e : this.dropChances.entrySet()) {
            chances.method_10548(e.getKey().method_5923(), e.getValue());
        }
        p0.method_10566("drop_chances", chances);
    }

    /** readCustomDataFromNbt */
    @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        this.canPickUpLoot = p0.method_10577("CanPickUpLoot");
        this.persistent = p0.method_10577("PersistenceRequired");
        // the game's own form, as /summon takes it: HandItems:[{id:"minecraft:bow",count:1},{}] (main hand, off hand)
        class_2499 hands = p0.method_10554("HandItems", 10);
        for (int i = 0; i < hands.size() && i < 2; i++) {
            this.method_5673(i == 0 ? class_1304.field_6173 : class_1304.field_6171, class_1799.method_57359(this.method_56673(), hands.method_10602(i)));
        }
        if (p0.method_10545("drop_chances")) {
            class_2487 chances = p0.method_10562("drop_chances");
            for (String key : chances.method_10541()) {
                this.dropChances.put(class_1304.method_5924(key), chances.method_10583(key));
            }
        }
    }
}
