/* Stand-in for Minecraft (not the real game): entity/player/PlayerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/player/PlayerEntity: inventory (its stacks are the player's equipment), abilities and game
 * mode, hunger, item cooldowns, experience, the melee attack, item drops, screens, chat.
 */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    private final com.mojang.authlib.GameProfile gameProfile;
    private String gameMode = "survival";
    private int lastAttackedTicks = 100;

    /** experienceLevel */ public int standinExperienceLevel;
    /** totalExperience */ public int standinTotalExperience;
    /** experienceProgress */ public float standinExperienceProgress;
    /** experiencePickUpDelay */ public int standinXpPickupDelay;
    /** the operator permission level the host gives this player (0 to 4) */ public int standinOpLevel;

    public class_1657(class_1937 world, class_2338 pos, float yaw, com.mojang.authlib.GameProfile profile) {
        super(class_1299.STANDIN_PLAYER, world);
        this.gameProfile = profile;
        this.method_5826(profile.getId());
        this.inventory = new class_1661(this);
        this.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        this.field_7498 = new class_1723(this.inventory, world == null || !world.method_8608(), this);
        this.field_7512 = this.field_7498;
    }
    /** playerScreenHandler */ public class_1723 field_7498;
    /** currentScreenHandler */ public class_1703 field_7512;

    /** createPlayerAttributes */ public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23719, 0.1F)
                .method_26867(class_5134.field_23723)
                .method_26867(class_5134.field_23726)
                .method_26867(class_5134.field_47758)
                .method_26867(class_5134.field_47759)
                .method_26867(class_5134.field_49079);
    }

    /** initDataTracker */ @Override public void method_5693(class_2945.class_9222 p0) {
        super.method_5693(p0);
    }

    /** getStandingEyeHeight */ @Override public float method_5751() { return 1.62F; }

    // ---- parts of the player ----

    /** getInventory */ public class_1661 method_31548() { return this.inventory; }
    /** getAbilities */ public class_1656 method_31549() { return this.abilities; }
    /** getHungerManager */ public class_1702 method_7344() { return this.hungerManager; }
    /** the hunger manager of another player taking over (respawn) */ protected void standinSetHungerManager(class_1702 manager) { this.hungerManager = manager; }
    /** getItemCooldownManager */ public class_1796 method_7357() { return this.itemCooldownManager; }
    /** getGameProfile */ public com.mojang.authlib.GameProfile method_7334() { return this.gameProfile; }
    /** getName: the profile's name */ @Override public class_2561 method_5477() { return class_2561.method_43470(this.gameProfile.getName()); }
    /** getDisplayName */ @Override public class_2561 method_5476() {
        return this.method_16914() ? this.method_5797() : this.method_5477();
    }

    // ---- game mode and permissions ----

    /** The game mode: "survival", "creative", "adventure" or "spectator". */
    public String standinGameMode() { return this.gameMode; }

    /** changeGameMode: sets the mode and the abilities that go with it */
    public void standinSetGameMode(String mode) {
        this.gameMode = mode;
        boolean creative = "creative".equals(mode);
        boolean spectator = "spectator".equals(mode);
        this.abilities.field_7477 = creative;
        this.abilities.field_7480 = creative || spectator;
        this.abilities.field_7478 = creative || spectator;
        this.abilities.field_7479 = spectator || creative && this.abilities.field_7479;
        this.abilities.field_7476 = !"adventure".equals(mode) && !spectator;
    }

    /** isCreative */ public boolean method_7337() { return "creative".equals(this.gameMode); }
    /** isSpectator */ @Override public boolean method_7325() { return "spectator".equals(this.gameMode); }
    /** getPermissionLevel */ @Override public int standinPermissionLevel() { return this.standinOpLevel; }
    /** isCreativeLevelTwoOp */ public boolean method_7338() { return this.method_7337() && this.method_5687(2); }

    // ---- equipment lives in the inventory ----

    /** getEquippedStack */ @Override public class_1799 method_6118(class_1304 p0) {
        return switch (p0) {
            case field_6173 -> this.inventory.method_7391();
            case field_6171 -> this.inventory.field_7544.get(0);
            case field_48824 -> class_1799.field_8037;
            default -> this.inventory.field_7548.get(p0.method_5927());
        };
    }

    /** equipStack */ @Override public void method_5673(class_1304 p0, class_1799 p1) {
        class_1799 stack = p1 == null ? class_1799.field_8037 : p1;
        switch (p0) {
            case field_6173 -> this.inventory.field_7547.set(this.inventory.field_7545, stack);
            case field_6171 -> this.inventory.field_7544.set(0, stack);
            case field_48824 -> { }
            default -> this.inventory.field_7548.set(p0.method_5927(), stack);
        }
    }

    @Override protected void standinWriteEquipment(class_2487 nbt) { }
    @Override protected void standinReadEquipment(class_2487 nbt) { }

    // ---- damage ----

    /** isInvulnerableTo: also the invulnerable abilities (creative, spectator) */ @Override public boolean method_5679(class_1282 p0) {
        return super.method_5679(p0) || this.abilities.field_7480 && !p0.method_48789(class_8111.standinTag("bypasses_invulnerability"));
    }

    /** applyDamage: as for any living entity, plus the damage type's hunger exhaustion */
    @Override public void method_6074(class_1282 p0, float p1) {
        if (this.method_5679(p0)) {
            return;
        }
        super.method_6074(p0, p1);
        this.hungerManager.method_7583(p0.method_48792().comp_1244());
    }

    /** damageArmor: each worn armor piece wears */ @Override public void method_6105(class_1282 p0, float p1) {
        this.standinDamageWornArmor(p0, p1);
    }

    /** canFoodHeal */ public boolean method_7317() { return this.method_6032() > 0.0F && this.method_6032() < this.method_6063(); }

    /** updatePostDeath: a dead player stays until the host respawns it */ @Override protected void standinUpdatePostDeath() {
        this.field_6213++;
    }

    /** dropInventory: everything in the inventory drops */ @Override public void method_16078() {
        super.method_16078();
        if (!this.standinKeepInventory()) {
            this.inventory.method_7388();
        }
    }

    /** Whether the keepInventory game rule is on. */
    protected boolean standinKeepInventory() {
        return this.method_37908() != null && this.method_37908().method_8450().method_8355(class_1928.STANDIN_KEEP_INVENTORY);
    }

    /** getXpToDrop: 7 per level, at most 100 */ @Override public int standinXpToDrop() {
        return !this.standinKeepInventory() && !this.method_7325() ? Math.min(this.standinExperienceLevel * 7, 100) : 0;
    }

    // ---- experience ----

    /** getNextLevelExperience */ public int method_7349() {
        if (this.standinExperienceLevel >= 30) {
            return 112 + (this.standinExperienceLevel - 30) * 9;
        }
        return this.standinExperienceLevel >= 15 ? 37 + (this.standinExperienceLevel - 15) * 5 : 7 + this.standinExperienceLevel * 2;
    }

    /** addExperience: fills the bar, levelling up as it overflows */ public void method_7255(int p0) {
        this.standinExperienceProgress += (float) p0 / (float) this.method_7349();
        this.standinTotalExperience = Math.clamp((long) this.standinTotalExperience + p0, 0, Integer.MAX_VALUE);
        while (this.standinExperienceProgress < 0.0F) {
            float f = this.standinExperienceProgress * (float) this.method_7349();
            if (this.standinExperienceLevel > 0) {
                this.method_7316(-1);
                this.standinExperienceProgress = 1.0F + f / (float) this.method_7349();
            } else {
                this.method_7316(-1);
                this.standinExperienceProgress = 0.0F;
            }
        }
        while (this.standinExperienceProgress >= 1.0F) {
            this.standinExperienceProgress = (this.standinExperienceProgress - 1.0F) * (float) this.method_7349();
            this.method_7316(1);
            this.standinExperienceProgress /= (float) this.method_7349();
        }
    }

    /** addExperienceLevels */ public void method_7316(int p0) {
        this.standinExperienceLevel = Math.max(this.standinExperienceLevel + p0, 0);
        if (this.standinExperienceLevel <= 0) {
            this.standinExperienceProgress = 0.0F;
            this.standinTotalExperience = 0;
        }
    }

    // ---- items ----

    /** giveItemStack */ public boolean method_7270(class_1799 p0) { return this.inventory.method_7394(p0); }

    /** dropItem */ public class_1542 method_7328(class_1799 p0, boolean p1) { return this.method_7329(p0, false, p1); }

    /**
     * dropItem: an item entity at eye height (40 ticks before it can be picked up), thrown ahead or
     * about; the server player spawns it.
     */
    public class_1542 method_7329(class_1799 p0, boolean p1, boolean p2) {
        if (p0.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(this.method_37908(), this.method_23317(), this.method_23320() - 0.3, this.method_23321(), p0);
        item.method_6982(40);
        if (p2) {
            item.method_48349(this);
        }
        if (p1) {
            float f = this.method_59922().method_43057() * 0.5F;
            float g = this.method_59922().method_43057() * (float) (Math.PI * 2);
            item.method_18800(-Math.sin(g) * f, 0.2, Math.cos(g) * f);
        } else {
            class_243 look = this.method_5828(1.0F);
            item.method_18800(look.field_1352 * 0.3, look.field_1351 * 0.3 + 0.1, look.field_1350 * 0.3);
        }
        return item;
    }

    // ---- attack ----

    /** getAttackCooldownProgressPerTick: ticks for a full swing */ public float method_7279() {
        class_1324 speed = this.method_5996(class_5134.field_23723);
        return (float) (1.0 / (speed == null ? 4.0 : speed.method_6194()) * 20.0);
    }

    /** getAttackCooldownProgress */ public float method_7261(float p0) {
        return Math.clamp(((float) this.lastAttackedTicks + p0) / this.method_7279(), 0.0F, 1.0F);
    }

    /** resetLastAttackedTicks */ public void method_7350() { this.lastAttackedTicks = 0; }

    /**
     * attack: the attack-damage attribute (with the weapon's modifiers), scaled by how far the swing
     * has recharged; a full-strength swing while falling is a critical hit (x1.5). The weapon wears
     * by one on a hit.
     */
    public void method_7324(class_1297 p0) {
        if (p0 == null || p0 == this || p0.method_31481() || this.method_7325()) {
            return;
        }
        this.standinUpdateEquipmentModifiers();
        float damage = (float) this.method_45325(class_5134.field_23721);
        float cooldown = this.method_7261(0.5F);
        damage *= 0.2F + cooldown * cooldown * 0.8F;
        this.method_7350();
        boolean critical = cooldown > 0.9F && !this.method_24828() && this.method_18798().field_1351 < 0.0 && this.method_5854() == null;
        if (critical) {
            damage *= 1.5F;
        }
        if (damage <= 0.0F) {
            return;
        }
        class_1799 weapon = this.method_6047();
        boolean hit = p0.method_5643(this.method_48923().standinPlayerAttack(this), damage);
        if (hit) {
            if (p0 instanceof class_1309 living) {
                living.method_6015(this);
                if (!weapon.method_7960()) {
                    this.standinPostHit(weapon, living);
                }
            }
            this.hungerManager.method_7583(0.1F);
        }
    }

    /** The weapon's postHit (class_1792.method_7873: weapons and tools take their wear there). */
    private void standinPostHit(class_1799 weapon, class_1309 target) {
        weapon.method_7909().method_7873(weapon, target, this);
    }

    // ---- screens and chat ----

    /** openHandledScreen: the screen side opens it */ public java.util.OptionalInt method_17355(class_3908 p0) {
        return StandinScreens.open(this, p0);
    }

    /** closeHandledScreen: the open handler is closed and the inventory's own comes back */
    public void method_7346() {
        if (this.field_7512 != null && this.field_7512 != this.field_7498) {
            class_1703 closing = this.field_7512;
            this.field_7512 = this.field_7498;
            closing.method_7595(this);
        }
        this.field_7512 = this.field_7498;
    }

    /** sendMessage: prints "[chat <name>] <text>" (overlay: "[actionbar <name>] <text>") */
    public void method_7353(class_2561 p0, boolean p1) {
        standin.host.Out.println("[" + (p1 ? "actionbar" : "chat") + " " + this.gameProfile.getName() + "] " + (p0 == null ? "" : p0.getString()));
    }

    // ---- ticking ----

    /**
     * tick: the living tick (effects, equipment, item use), then hunger, cooldowns, the inventory's
     * items, and touching what lies around (item entities, experience orbs).
     */
    @Override public void method_5773() {
        super.method_5773();
        this.lastAttackedTicks++;
        if (this.standinXpPickupDelay > 0) {
            this.standinXpPickupDelay--;
        }
        this.itemCooldownManager.method_7903();
        if (this.method_37908() != null && !this.method_37908().method_8608()) {
            this.standinTickSleep();
            this.hungerManager.method_7588(this);
            if (this.method_5805()) {
                this.inventory.method_7381();
                if (!this.method_7325()) {
                    for (class_1297 touched : this.method_37908().method_8335(this, this.method_5829().method_1014(1.0))) {
                        if (!touched.method_31481()) {
                            touched.method_5694(this);
                        }
                    }
                }
            }
        }
    }

    // ---- NBT ----

    /**
     * writeCustomDataToNbt: the living data plus "Inventory" {slot: item, selected}, "SelectedItemSlot",
     * "XpLevel", "XpP", "XpTotal", the food values, "abilities" and "playerGameType".
     */
    @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10566("Inventory", this.inventory.standinWriteNbt(new class_2487()));
        p0.method_10569("SelectedItemSlot", this.inventory.field_7545);
        p0.method_10569("XpLevel", this.standinExperienceLevel);
        p0.method_10548("XpP", this.standinExperienceProgress);
        p0.method_10569("XpTotal", this.standinTotalExperience);
        this.hungerManager.standinWriteNbt(p0);
        this.abilities.standinWriteNbt(p0);
        p0.method_10582("playerGameType", this.gameMode);
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        if (p0.method_10545("Inventory")) {
            this.inventory.standinReadNbt(p0.method_10562("Inventory"));
        }
        this.inventory.field_7545 = p0.method_10550("SelectedItemSlot");
        this.standinExperienceLevel = p0.method_10550("XpLevel");
        this.standinExperienceProgress = p0.method_10583("XpP");
        this.standinTotalExperience = p0.method_10550("XpTotal");
        this.hungerManager.standinReadNbt(p0);
        if (p0.method_10545("playerGameType")) {
            this.standinSetGameMode(p0.method_10558("playerGameType"));
        }
        this.abilities.standinReadNbt(p0);
    }

    // ---- sleeping (beds) ----

    private class_2338 standinBed;
    private int standinSleepTimer;

    /** isSleeping: lying in a bed */
    @Override public boolean method_6113() { return this.standinBed != null; }

    /** Lies down in the bed at pos (prints "[sleep <name>] in bed at x y z"). */
    public void standinSleep(class_2338 pos) {
        this.standinBed = pos.method_10062();
        this.standinSleepTimer = 0;
        standin.host.Out.println("[sleep " + this.gameProfile.getName() + "] in bed at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
    }

    /** Gets up (prints "[wake <name>]"). */
    public void standinWake() {
        if (this.standinBed != null) {
            this.standinBed = null;
            this.standinSleepTimer = 0;
            standin.host.Out.println("[wake " + this.gameProfile.getName() + "]");
        }
    }

    /** Slept long enough (100 ticks) for its bed to count toward skipping the night. */
    public boolean standinSleptEnough() {
        return this.standinBed != null && this.standinSleepTimer >= 100;
    }

    /** The sleep timer runs up to 100 ticks; a sleeper gets up when it is day. */
    private void standinTickSleep() {
        if (this.standinBed == null) {
            return;
        }
        if (this.standinSleepTimer < 100) {
            this.standinSleepTimer++;
        }
        if (this.method_37908().method_8530()) {
            this.standinWake();
        }
    }
}
