/* Stand-in for Minecraft (not the real game): entity/LivingEntity. Written from the mod's callers. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.MinecraftServer;

/**
 * entity/LivingEntity: health and absorption, attributes from the type's defaults, status effects
 * that tick, equipment whose attribute modifiers apply while worn, and the damage chain:
 * damage -> applyDamage (armor via applyArmorToDamage and damageArmor, resistance, absorption) ->
 * onDeath -> drop (dropLoot through the type's loot table, dropEquipment, dropInventory, XP).
 */
public abstract class class_1309 extends class_1297 implements class_9460 {
    private final Map<class_1320, class_1324> attributes;
    private final java.util.Set<class_1324> standinPendingAttributes = new java.util.LinkedHashSet<>();
    private boolean attributesReady;
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final EnumMap<class_1304, class_1799> lastEquipment = new EnumMap<>(class_1304.class);
    private float health;
    private float absorptionAmount;
    private boolean dead;
    private float lastDamageTaken;
    private float standinLastDealt;
    private class_1282 lastDamageSource;
    private long lastDamageTime;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1657 attackingPlayer;
    private class_1799 activeItemStack;
    private class_1268 activeHand = class_1268.field_5808;
    private int itemUseTimeLeft;

    /** timeUntilRegen: ticks of invulnerability left after a hit */ public int field_6008;
    /** hurtTime */ public int field_6235;
    /** deathTime */ public int field_6213;
    /** playerHitTimer: ticks left in which a death counts as caused by a player */ public int field_6238;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type == null ? null : class_5135.method_26873(type);
        if (defaults == null) {
            defaults = class_1309.method_26827().method_26866();
        }
        this.attributes = defaults.standinCreateInstances(this::standinOnAttributeUpdated);
        this.attributesReady = true;
        this.health = this.method_6063();
        this.activeItemStack = class_1799.field_8037;
    }
    /** headYaw */ public float field_6241;
    /** prevHeadYaw */ public float field_6259;
    /** bodyYaw */ public float field_6283;

    // ---- attributes ----

    /** createLivingAttributes */ public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_23725)
                .method_26867(class_5134.field_45124)
                .method_26867(class_5134.field_47761)
                .method_26867(class_5134.field_47760)
                .method_26867(class_5134.field_49077)
                .method_26867(class_5134.field_49078)
                .method_26867(class_5134.field_23728);
    }

    /** getAttributeInstance */ public class_1324 method_5996(class_6880 p0) {
        return p0 == null ? null : this.attributes.get((class_1320) p0.comp_349());
    }

    /** getAttributeValue */ public double method_45325(class_6880 p0) {
        class_1324 instance = this.method_5996(p0);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + p0.method_55840());
        }
        return instance.method_6194();
    }

    /** getAttributeBaseValue */ public double method_26826(class_6880<class_1320> p0) {
        class_1324 instance = this.method_5996(p0);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + p0.method_55840());
        }
        return instance.method_6201();
    }

    /** The live attribute instances of this entity, by attribute. */
    public Collection<class_1324> standinAttributeInstances() { return Collections.unmodifiableCollection(this.attributes.values()); }

    /** An attribute changed: its effect on health and absorption waits for the entity's next tick. */
    private void standinOnAttributeUpdated(class_1324 instance) {
        if (this.attributesReady) {
            this.standinPendingAttributes.add(instance);
        }
    }

    /** updateAttributes (each tick): health and absorption above their changed maximum come down to it. */
    private void standinUpdateAttributes() {
        for (class_1324 instance : new ArrayList<>(this.standinPendingAttributes)) {
            this.standinApplyAttributeUpdate(instance);
        }
        this.standinPendingAttributes.clear();
    }

    private void standinApplyAttributeUpdate(class_1324 instance) {
        class_1320 attribute = instance.method_6198().comp_349();
        if (attribute == class_5134.field_23716.comp_349() && this.health > this.method_6063()) {
            this.method_6033(this.method_6063());
        } else if (attribute == class_5134.field_45124.comp_349() && this.absorptionAmount > this.method_52541()) {
            this.method_6073(this.method_52541());
        }
    }

    // ---- health and absorption ----

    /** getHealth */ public float method_6032() { return this.health; }
    /** setHealth */ public void method_6033(float p0) { this.health = Math.clamp(p0, 0.0F, this.method_6063()); }
    /** getMaxHealth */ public float method_6063() { return (float) this.method_45325(class_5134.field_23716); }
    /** heal */ public void method_6025(float p0) {
        float h = this.method_6032();
        if (h > 0.0F) {
            this.method_6033(h + p0);
        }
    }
    /** isDead */ public boolean method_29504() { return this.method_6032() <= 0.0F; }
    /** isAlive */ @Override public boolean method_5805() { return !this.method_31481() && this.method_6032() > 0.0F; }
    /** getAbsorptionAmount */ public float method_6067() { return this.absorptionAmount; }
    /** setAbsorptionAmount */ public void method_6073(float p0) { this.absorptionAmount = Math.clamp(p0, 0.0F, this.method_52541()); }
    /** getMaxAbsorption */ public float method_52541() {
        class_1324 instance = this.method_5996(class_5134.field_45124);
        return instance == null ? 0.0F : (float) instance.method_6194();
    }
    /** getArmor */ public int method_6096() {
        class_1324 instance = this.method_5996(class_5134.field_23724);
        return instance == null ? 0 : (int) Math.floor(instance.method_6194());
    }

    // ---- status effects ----

    /** addStatusEffect */ public boolean method_6092(class_1293 p0) { return this.method_37222(p0, null); }

    /** addStatusEffect: new, or upgrading the one already there; true when something changed */
    public boolean method_37222(class_1293 p0, class_1297 p1) {
        boolean changed = false;
        if (this.standinCanHaveStatusEffect(p0)) {
            class_1291 type = p0.method_5579().comp_349();
            class_1293 existing = this.activeStatusEffects.get(type);
            if (existing == null) {
                this.activeStatusEffects.put(type, p0);
                p0.standinOnApplied(this);
                changed = true;
            } else if (existing.method_5590(p0)) {
                type.standinRemoveModifiers(this);
                existing.standinOnApplied(this);
                changed = true;
            }
        }
        return changed;
    }

    /** canHaveStatusEffect */ public boolean standinCanHaveStatusEffect(class_1293 effect) { return true; }

    /** hasStatusEffect */ public boolean method_6059(class_6880 p0) { return p0 != null && this.activeStatusEffects.containsKey((class_1291) p0.comp_349()); }

    /** getStatusEffect */ public class_1293 method_6112(class_6880 p0) { return p0 == null ? null : this.activeStatusEffects.get((class_1291) p0.comp_349()); }

    /** getStatusEffects */ public Collection<class_1293> method_6026() { return Collections.unmodifiableCollection(this.activeStatusEffects.values()); }

    /** removeStatusEffect */ public boolean method_6016(class_6880 p0) {
        class_1293 removed = p0 == null ? null : this.activeStatusEffects.remove((class_1291) p0.comp_349());
        if (removed != null) {
            this.method_6129(removed);
            return true;
        }
        return false;
    }

    /** clearStatusEffects */ public boolean method_6012() {
        if (this.method_37908().method_8608()) {
            return false;
        }
        List<class_1293> all = new ArrayList<>(this.activeStatusEffects.values());
        this.activeStatusEffects.clear();
        for (class_1293 effect : all) {
            this.method_6129(effect);
        }
        return !all.isEmpty();
    }

    /** onStatusEffectRemoved: the effect's attribute modifiers come off */
    public void method_6129(class_1293 p0) {
        if (!this.method_37908().method_8608()) {
            p0.method_5579().comp_349().standinRemoveModifiers(this);
        }
    }

    /** tickStatusEffects: each effect acts and counts down; an effect that is over is removed */
    protected void standinTickStatusEffects() {
        for (class_1291 type : new ArrayList<>(this.activeStatusEffects.keySet())) {
            class_1293 instance = this.activeStatusEffects.get(type);
            if (instance == null) {
                continue;
            }
            if (!instance.method_5585(this) && !this.method_37908().method_8608()) {
                if (this.activeStatusEffects.get(type) == instance) {
                    this.activeStatusEffects.remove(type);
                    this.method_6129(instance);
                }
            }
        }
    }

    // ---- equipment and hands ----

    /** getEquippedStack */ public class_1799 method_6118(class_1304 p0) {
        class_1799 stack = this.equipment.get(p0);
        return stack == null ? class_1799.field_8037 : stack;
    }
    /** equipStack */ public void method_5673(class_1304 p0, class_1799 p1) { this.equipment.put(p0, p1 == null ? class_1799.field_8037 : p1); }
    /** getStackInHand */ public class_1799 method_5998(class_1268 p0) {
        return this.method_6118(p0 == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173);
    }
    /** setStackInHand */ public void method_6122(class_1268 p0, class_1799 p1) {
        this.method_5673(p0 == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173, p1);
    }
    /** getMainHandStack */ public class_1799 method_6047() { return this.method_6118(class_1304.field_6173); }
    /** getOffHandStack */ public class_1799 method_6079() { return this.method_6118(class_1304.field_6171); }

    /**
     * sendEquipmentChanges: for each slot whose stack changed since the last tick, the old stack's
     * attribute modifiers come off and the new one's go on.
     */
    protected void standinUpdateEquipmentModifiers() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 previous = this.lastEquipment.getOrDefault(slot, class_1799.field_8037);
            class_1799 current = this.method_6118(slot);
            if (previous == current || previous.method_7960() && current.method_7960()) {
                continue;
            }
            if (!previous.method_7960() && !current.method_7960() && class_1799.method_31577(previous, current)
                    && previous.method_7947() == current.method_7947()) {
                this.lastEquipment.put(slot, current.method_7972());
                continue;
            }
            if (!previous.method_7960()) {
                previous.method_57354(slot, (attribute, modifier) -> {
                    class_1324 instance = this.method_5996(attribute);
                    if (instance != null) {
                        instance.method_6200(modifier.comp_2447());
                    }
                });
            }
            if (!current.method_7960()) {
                current.method_57354(slot, (attribute, modifier) -> {
                    class_1324 instance = this.method_5996(attribute);
                    if (instance != null) {
                        instance.method_6200(modifier.comp_2447());
                        instance.method_26835(modifier);
                    }
                });
            }
            this.lastEquipment.put(slot, current.method_7960() ? class_1799.field_8037 : current.method_7972());
        }
    }

    /** setCurrentHand: starts using the item in that hand */ public void method_6019(class_1268 p0) {
        class_1799 stack = this.method_5998(p0);
        if (!stack.method_7960() && !this.method_6115()) {
            this.activeItemStack = stack;
            this.activeHand = p0;
            this.itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
        }
    }
    /** isUsingItem */ public boolean method_6115() { return !this.activeItemStack.method_7960(); }
    /** getActiveItem */ public class_1799 method_6030() { return this.activeItemStack; }
    /** getActiveHand */ public class_1268 method_6058() { return this.activeHand; }
    /** getItemUseTimeLeft */ public int method_6014() { return this.itemUseTimeLeft; }
    /** clearActiveItem */ public void method_6021() {
        this.activeItemStack = class_1799.field_8037;
        this.itemUseTimeLeft = 0;
    }
    /** tickActiveItemStack: counts the use down; at zero the item finishes (and what it gives back goes to the hand) */
    protected void standinTickActiveItem() {
        if (!this.method_6115()) {
            return;
        }
        if (this.method_5998(this.activeHand) != this.activeItemStack) {
            this.method_6021();
            return;
        }
        if (--this.itemUseTimeLeft <= 0 && !this.method_37908().method_8608()) {
            class_1799 used = this.activeItemStack;
            class_1268 hand = this.activeHand;
            class_1799 result = used.method_7909().method_7861(used, this.method_37908(), this);
            this.method_6021();
            if (result != used) {
                this.method_6122(hand, result);
            }
        }
    }

    /** isSleeping: nobody sleeps in this world */ public boolean method_6113() { return false; }

    // ---- the damage chain ----

    /** getAttacker: who last hurt this entity */ public class_1309 method_6065() { return this.attacker; }
    /** setAttacker */ public void method_6015(class_1309 p0) {
        this.attacker = p0;
        this.lastAttackedTime = this.field_6012;
    }
    /** getAttackingPlayer */ public class_1657 standinAttackingPlayer() { return this.attackingPlayer; }
    /** getRecentDamageSource */ public class_1282 method_6081() {
        return this.method_37908().method_8510() - this.lastDamageTime > 40L ? null : this.lastDamageSource;
    }

    /**
     * damage: not for the invulnerable, the client or the dead; fire resistance stops fire; a hit
     * during the invulnerability frames only counts what it exceeds the last hit by; Fabric's
     * ALLOW_DAMAGE may cancel it. The amount goes through applyDamage; at 0 health the entity dies
     * (onDeath). Fabric's AFTER_DAMAGE follows a hit the entity survives.
     */
    public boolean method_5643(class_1282 p0, float p1) {
        if (this.method_5679(p0)) {
            return false;
        }
        if (this.method_37908().method_8608()) {
            return false;
        }
        if (this.method_29504()) {
            return false;
        }
        if (p0.method_48789(class_8111.standinTag("is_fire")) && this.method_6059(class_1294.STANDIN_FIRE_RESISTANCE)) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, p0, p1)) {
            return false;
        }
        float baseAmount = p1;
        boolean blocked = false;
        this.standinLastDealt = 0.0F;
        if ((float) this.field_6008 > 10.0F && !p0.method_48789(class_8111.standinTag("bypasses_cooldown"))) {
            if (p1 <= this.lastDamageTaken) {
                return false;
            }
            this.method_6074(p0, p1 - this.lastDamageTaken);
            this.lastDamageTaken = p1;
        } else {
            this.lastDamageTaken = p1;
            this.field_6008 = 20;
            this.method_6074(p0, p1);
            this.field_6235 = 10;
        }
        class_1297 attackerEntity = p0.method_5529();
        if (attackerEntity instanceof class_1309 livingAttacker) {
            this.method_6015(livingAttacker);
        }
        if (attackerEntity instanceof class_1657 player) {
            this.field_6238 = 100;
            this.attackingPlayer = player;
        }
        if (this.method_29504()) {
            this.method_6078(p0);
        }
        boolean applied = !blocked || p1 > 0.0F;
        if (applied) {
            this.lastDamageSource = p0;
            this.lastDamageTime = this.method_37908().method_8510();
        }
        if (!this.method_29504()) {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, p0, baseAmount, this.standinLastDealt, blocked);
        }
        return applied;
    }

    /**
     * applyDamage: armor (applyArmorToDamage), then the resistance effect, then absorption takes
     * what it can and health the rest.
     */
    public void method_6074(class_1282 p0, float p1) {
        if (this.method_5679(p0)) {
            return;
        }
        float amount = this.method_6132(p0, p1);
        amount = this.standinModifyAppliedDamage(p0, amount);
        float afterArmor = amount;
        amount = Math.max(amount - this.method_6067(), 0.0F);
        this.method_6073(this.method_6067() - (afterArmor - amount));
        this.standinLastDealt += afterArmor;
        if (amount != 0.0F) {
            this.method_6033(this.method_6032() - amount);
        }
    }

    /** applyArmorToDamage: worn armor is damaged, and the armor and toughness values cut the amount */
    public float method_6132(class_1282 p0, float p1) {
        if (!p0.method_48789(class_8111.standinTag("bypasses_armor"))) {
            this.method_6105(p0, p1);
            p1 = standinDamageLeft(p1, (float) this.method_6096(), (float) this.method_45325(class_5134.field_23725));
        }
        return p1;
    }

    /** DamageUtil.getDamageLeft: armor counts less against big hits; toughness offsets that */
    public static float standinDamageLeft(float damage, float armor, float armorToughness) {
        float f = 2.0F + armorToughness / 4.0F;
        float g = Math.clamp(armor - damage / f, armor * 0.2F, 20.0F);
        float h = g / 25.0F;
        return damage * (1.0F - h);
    }

    /** modifyAppliedDamage: the resistance effect takes 20% per level */
    protected float standinModifyAppliedDamage(class_1282 source, float amount) {
        if (source.method_48789(class_8111.standinTag("bypasses_effects"))) {
            return amount;
        }
        class_1293 resistance = this.method_6112(class_1294.STANDIN_RESISTANCE);
        if (resistance != null && !source.method_48789(class_8111.standinTag("bypasses_resistance"))) {
            int level = (resistance.method_5578() + 1) * 5;
            amount = Math.max(amount * (float) (25 - level) / 25.0F, 0.0F);
        }
        return amount;
    }

    /** damageArmor: a plain living entity's armor takes no wear (players' does) */
    public void method_6105(class_1282 p0, float p1) { }

    /** damageArmor: each worn armor piece loses max(1, amount / 4) durability */
    protected void standinDamageWornArmor(class_1282 source, float amount) {
        if (amount <= 0.0F) {
            return;
        }
        int wear = (int) Math.max(1.0F, amount / 4.0F);
        for (class_1304 slot : new class_1304[] {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) {
            class_1799 stack = this.method_6118(slot);
            if (!stack.method_7960() && stack.method_7963() && stack.method_7909() instanceof class_1738) {
                stack.method_7970(wear, this, slot);
            }
        }
    }

    /** tryAttack: a plain living entity does not attack */ public boolean method_6121(class_1297 p0) { return false; }

    /**
     * onDeath: once; the drops (drop), then Fabric's AFTER_DEATH. The body stays 20 ticks before it
     * is removed (players stay until they respawn).
     */
    public void method_6078(class_1282 p0) {
        if (!this.method_31481() && !this.dead) {
            this.dead = true;
            if (this.method_37908() instanceof class_3218 world) {
                this.standinDrop(world, p0);
                ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, p0);
            }
        }
    }

    /** Whether onDeath ran (the entity is dying). */
    public boolean standinIsDeadFlag() { return this.dead; }

    /** drop: loot, equipment, inventory and XP */
    protected void standinDrop(class_3218 world, class_1282 source) {
        boolean causedByPlayer = this.field_6238 > 0;
        if (this.standinShouldDropLoot()) {
            this.method_16077(source, causedByPlayer);
            this.method_6099(world, source, causedByPlayer);
        }
        this.method_16078();
        this.standinDropXp(world);
    }

    /** shouldDropLoot */ protected boolean standinShouldDropLoot() { return true; }

    /** dropLoot: the type's loot table, each stack dropped where the entity died (dropStack) */
    public void method_16077(class_1282 p0, boolean p1) {
        class_1299<?> type = this.method_5864();
        class_52 lootTable = type == null ? class_52.EMPTY : type.standinLootTable();
        class_8567 parameters = new class_8567.Builder(this.method_37908() instanceof class_3218 world ? world : null)
                .add(class_8567.THIS_ENTITY, this).add(class_8567.ORIGIN, this.method_19538()).add(class_8567.DAMAGE_SOURCE, p0)
                .add(class_8567.ATTACKING_ENTITY, p0 == null ? null : p0.method_5529())
                .add(class_8567.DIRECT_ATTACKING_ENTITY, p0 == null ? null : p0.method_5526())
                .add(class_8567.LAST_DAMAGE_PLAYER, p1 ? this.attackingPlayer : null).build();
        lootTable.method_51880(parameters, 0L, this::method_5775);
    }

    /** dropEquipment: nothing for a plain living entity (mobs drop theirs) */
    public void method_6099(class_3218 p0, class_1282 p1, boolean p2) { }

    /** dropInventory: nothing for a plain living entity (players drop theirs) */
    public void method_16078() { }

    /** getXpToDrop: none for a plain living entity */ public int standinXpToDrop() { return 0; }

    /** dropXp: experience orbs worth getXpToDrop, when a player was involved (or always for players) */
    protected void standinDropXp(class_3218 world) {
        if (this.field_6238 > 0 || this instanceof class_1657) {
            class_1303.standinSpawn(world, this.method_19538(), this.standinXpToDrop());
        }
    }

    // ---- ticking ----

    /** tick: the entity's base tick, effects, item use, equipment changes and (for mobs) AI */
    public void method_5773() {
        super.method_5773();
        this.standinLivingBaseTick();
        this.standinTickActiveItem();
        if (!this.method_37908().method_8608()) {
            this.standinUpdateEquipmentModifiers();
        }
        this.standinUpdateAttributes();
        if (this.method_5805()) {
            this.standinTickAi();
        }
    }

    private void standinLivingBaseTick() {
        this.field_6259 = this.field_6241;
        if (this.field_6235 > 0) {
            this.field_6235--;
        }
        if (this.field_6008 > 0) {
            this.field_6008--;
        }
        if (this.method_29504() && !this.method_37908().method_8608()) {
            this.standinUpdatePostDeath();
        }
        if (this.field_6238 > 0) {
            this.field_6238--;
        } else {
            this.attackingPlayer = null;
        }
        if (this.attacker != null && (!this.attacker.method_5805() || this.field_6012 - this.lastAttackedTime > 100)) {
            this.attacker = null;
        }
        this.standinTickStatusEffects();
    }

    /** updatePostDeath: 20 ticks after dying a mob's body is removed */
    protected void standinUpdatePostDeath() {
        this.field_6213++;
        if (this.field_6213 >= 20 && !this.method_31481()) {
            this.standinRemove("killed");
        }
    }

    /** tickNewAi: nothing for a plain living entity */ protected void standinTickAi() { }

    /** kill: damage that nothing survives */ @Override public void method_5768() {
        this.method_5643(this.method_48923().standinGenericKill(), Float.MAX_VALUE);
    }

    // ---- rotation ----

    /** setBodyYaw */ @Override public void method_5636(float p0) { this.field_6283 = p0; }
    /** setHeadYaw */ @Override public void method_5847(float p0) { this.field_6241 = p0; }
    /** getHeadYaw */ @Override public float method_5791() { return this.field_6241; }

    // ---- NBT ----

    /**
     * writeCustomDataToNbt: "Health", "AbsorptionAmount", "HurtTime", "DeathTime", "attributes"
     * {attribute id: {base, modifiers: {modifier id: {amount, operation}}}} (persistent modifiers
     * only), "active_effects" {effect id: {amplifier, duration, ambient, show_particles, show_icon}},
     * "equipment" {slot name: item}.
     */
    @Override public void method_5652(class_2487 p0) {
        p0.method_10548("Health", this.method_6032());
        p0.method_10548("AbsorptionAmount", this.method_6067());
        p0.method_10569("HurtTime", this.field_6235);
        p0.method_10569("DeathTime", this.field_6213);
        class_2487 attributesNbt = new class_2487();
        for (class_1324 instance : this.attributes.values()) {
            class_2960 id = class_7923.field_41190.method_10221(instance.method_6198().comp_349());
            if (id == null) {
                continue;
            }
            class_2487 one = new class_2487();
            one.method_10549("base", instance.method_6201());
            class_2487 modifiers = new class_2487();
            for (class_1322 modifier : instance.standinPersistentModifiers()) {
                class_2487 m = new class_2487();
                m.method_10549("amount", modifier.comp_2449());
                m.method_10582("operation", modifier.comp_2450().method_15434());
                modifiers.method_10566(modifier.comp_2447().toString(), m);
            }
            one.method_10566("modifiers", modifiers);
            attributesNbt.method_10566(id.toString(), one);
        }
        p0.method_10566("attributes", attributesNbt);
        class_2487 effects = new class_2487();
        for (class_1293 effect : this.activeStatusEffects.values()) {
            class_2960 id = class_7923.field_41174.method_10221(effect.method_5579().comp_349());
            if (id == null) {
                continue;
            }
            class_2487 one = new class_2487();
            one.method_10569("amplifier", effect.method_5578());
            one.method_10569("duration", effect.method_5584());
            one.method_10556("ambient", effect.method_5591());
            one.method_10556("show_particles", effect.method_5581());
            one.method_10556("show_icon", effect.method_5592());
            effects.method_10566(id.toString(), one);
        }
        p0.method_10566("active_effects", effects);
        this.standinWriteEquipment(p0);
    }

    /** writes the equipment map ("equipment"); players keep theirs in the inventory instead */
    protected void standinWriteEquipment(class_2487 nbt) {
        class_2487 items = new class_2487();
        for (Map.Entry<class_1304, class_1799> e : this.equipment.entrySet()) {
            if (!e.getValue().method_7960()) {
                items.method_10566(e.getKey().method_5923(), e.getValue().method_57358(this.method_56673()));
            }
        }
        nbt.method_10566("equipment", items);
    }

    /** readCustomDataFromNbt: the reverse of writeCustomDataToNbt (attributes before health) */
    @Override public void method_5749(class_2487 p0) {
        if (p0.method_10545("attributes")) {
            class_2487 attributesNbt = p0.method_10562("attributes");
            for (String key : attributesNbt.method_10541()) {
                class_2960 id = class_2960.method_12829(key);
                class_1320 attribute = id == null ? null : class_7923.field_41190.method_10223(id);
                class_1324 instance = attribute == null ? null : this.attributes.get(attribute);
                if (instance == null) {
                    continue;
                }
                class_2487 one = attributesNbt.method_10562(key);
                instance.method_6192(one.method_10574("base"));
                class_2487 modifiers = one.method_10562("modifiers");
                for (String modKey : modifiers.method_10541()) {
                    class_2960 modId = class_2960.method_12829(modKey);
                    if (modId == null) {
                        continue;
                    }
                    class_2487 m = modifiers.method_10562(modKey);
                    class_1322.class_1323 op = class_1322.class_1323.field_6328;
                    for (class_1322.class_1323 candidate : class_1322.class_1323.values()) {
                        if (candidate.method_15434().equals(m.method_10558("operation"))) {
                            op = candidate;
                        }
                    }
                    instance.method_55696(new class_1322(modId, m.method_10574("amount"), op));
                }
            }
        }
        this.method_6073(p0.method_10583("AbsorptionAmount"));
        if (p0.method_10545("active_effects")) {
            class_2487 effects = p0.method_10562("active_effects");
            for (String key : effects.method_10541()) {
                class_2960 id = class_2960.method_12829(key);
                if (id == null) {
                    continue;
                }
                class_7923.field_41174.method_55841(id).ifPresent(entry -> {
                    class_2487 one = effects.method_10562(key);
                    class_1293 effect = new class_1293(entry, one.method_10550("duration"), one.method_10550("amplifier"),
                            one.method_10577("ambient"), one.method_10577("show_particles"), one.method_10577("show_icon"));
                    this.activeStatusEffects.put(entry.comp_349(), effect);
                    effect.standinOnApplied(this);
                });
            }
        }
        if (p0.method_10545("Health")) {
            this.method_6033(p0.method_10583("Health"));
        }
        this.field_6235 = p0.method_10550("HurtTime");
        this.field_6213 = p0.method_10550("DeathTime");
        this.standinReadEquipment(p0);
    }

    /** reads the equipment map ("equipment") */
    protected void standinReadEquipment(class_2487 nbt) {
        if (!nbt.method_10545("equipment")) {
            return;
        }
        class_2487 items = nbt.method_10562("equipment");
        for (class_1304 slot : class_1304.values()) {
            if (items.method_10545(slot.method_5923())) {
                this.method_5673(slot, class_1799.method_57359(this.method_56673(), items.method_10562(slot.method_5923())));
            }
        }
    }
}
