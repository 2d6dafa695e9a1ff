/* Stand-in for Minecraft (not the real game): entity/ItemEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/ItemEntity: a stack lying in the world. A player touching it picks it up (into the
 * inventory) once the pickup delay is over; nearby equal stacks merge; after 5 minutes it is gone.
 */
public class class_1542 extends class_1297 implements class_8046 {
    private static final int INFINITE_PICKUP_DELAY = 32767;
    private static final int DESPAWN_AGE = 6000;

    private class_1799 stack;
    private int pickupDelay;
    private int itemAge;
    private int health = 5;
    private java.util.UUID throwerUuid;
    private java.util.UUID target;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
        this.stack = class_1799.field_8037;
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.STANDIN_ITEM, world);
        this.method_5814(x, y, z);
        this.method_18800(this.method_59922().method_43058() * 0.2 - 0.1, 0.2, this.method_59922().method_43058() * 0.2 - 0.1);
        this.stack = class_1799.field_8037;
        this.method_6979(stack);
    }

    /** setStack */ public void method_6979(class_1799 p0) { this.stack = p0 == null ? class_1799.field_8037 : p0; }
    /** getStack */ public class_1799 method_6983() { return this.stack; }
    /** setPickupDelay */ public void method_6982(int p0) { this.pickupDelay = p0; }
    /** setToDefaultPickupDelay */ public void method_6988() { this.pickupDelay = 10; }
    /** resetPickupDelay */ public void method_6975() { this.pickupDelay = 0; }
    /** setPickupDelayInfinite */ public void method_6989() { this.pickupDelay = INFINITE_PICKUP_DELAY; }
    /** cannotPickup */ public boolean method_6977() { return this.pickupDelay > 0; }
    /** getItemAge */ public int method_6985() { return this.itemAge; }
    /** setThrower */ public void method_48349(class_1297 p0) { this.throwerUuid = p0 == null ? null : p0.method_5667(); }
    /** setOwner: only that player may pick it up */ public void method_48350(java.util.UUID p0) { this.target = p0; }

    /** getOwner (class_8046): the entity that threw it, if it is in this world */
    @Override public class_1297 method_24921() {
        if (this.throwerUuid != null && this.method_37908() instanceof class_3218 world) {
            return world.method_14190(this.throwerUuid);
        }
        return null;
    }

    /** tick: counts the pickup delay down, merges with equal stacks nearby, despawns when old */
    @Override public void method_5773() {
        if (this.stack.method_7960()) {
            this.method_31472();
            return;
        }
        super.method_5773();
        this.standinMove();
        if (this.pickupDelay > 0 && this.pickupDelay != INFINITE_PICKUP_DELAY) {
            this.pickupDelay--;
        }
        if (!this.method_37908().method_8608()) {
            // This stub tries to merge on every second tick, whether or not the item is moving;
            // Minecraft tries every 2 ticks only while the item moves and every 40 ticks
            // otherwise.
            if (this.field_6012 % 2 == 0) {
                this.standinTryMerge();
            }
            if (this.itemAge != -32768) {
                this.itemAge++;
            }
            if (this.itemAge >= DESPAWN_AGE) {
                this.method_31472();
            }
        }
    }

    /**
     * Moves by its velocity: gravity 0.04 a tick, air drag 0.98 (ground friction 0.6 more), and it lands
     * on the top of the first block that isn't air below it.
     */
    private void standinMove() {
        class_243 v = this.method_18798();
        if (this.method_24828() && v.method_1033() < 1.0E-3) {
            return;
        }
        double vy = v.field_1351 - 0.04;
        double x = this.method_23317() + v.field_1352;
        double y = this.method_23318() + vy;
        double z = this.method_23321() + v.field_1350;
        class_2338 feet = class_2338.method_49637(x, y, z);
        // Only the single block at the new position is tested for air, unlike Minecraft, where an
        // item moves with full collision, floats in water and slides by the block's slipperiness
        // rather than a fixed 0.6.
        boolean landed = !this.method_37908().method_8320(feet).method_26215();
        if (landed) {
            y = feet.method_10264() + 1.0;
            vy = 0.0;
        }
        this.method_5814(x, y, z);
        this.method_24830(landed);
        double drag = landed ? 0.6 * 0.98 : 0.98;
        this.method_18800(v.field_1352 * drag, vy * 0.98, v.field_1350 * drag);
    }

    private void standinTryMerge() {
        if (!this.standinCanMerge()) {
            return;
        }
        for (class_1542 other : this.method_37908().method_8390(class_1542.class, this.method_5829().method_1014(0.5), e -> e != this && e.standinCanMerge())) {
            if (this.method_31481()) {
                return;
            }
            class_1799 mine = this.stack;
            class_1799 theirs = other.stack;
            if (!java.util.Objects.equals(this.target, other.target) || !class_1799.method_31577(mine, theirs)) {
                continue;
            }
            if (theirs.method_7947() < mine.method_7947()) {
                merge(this, other);
            } else {
                merge(other, this);
            }
        }
    }

    private boolean standinCanMerge() {
        return this.method_5805() && this.pickupDelay != INFINITE_PICKUP_DELAY && this.itemAge != -32768 && this.itemAge < DESPAWN_AGE
                && this.stack.method_7947() < this.stack.method_7914();
    }

    private static void merge(class_1542 into, class_1542 from) {
        int moved = Math.min(into.stack.method_7914() - into.stack.method_7947(), from.stack.method_7947());
        if (moved <= 0) {
            return;
        }
        class_1799 grown = into.stack.method_46651(into.stack.method_7947() + moved);
        into.method_6979(grown);
        into.pickupDelay = Math.max(into.pickupDelay, from.pickupDelay);
        into.itemAge = Math.min(into.itemAge, from.itemAge);
        class_1799 shrunk = from.stack.method_46651(from.stack.method_7947() - moved);
        from.method_6979(shrunk);
        if (shrunk.method_7960()) {
            from.method_31472();
        }
    }

    /** onPlayerCollision: picked up into the player's inventory once the delay is over */
    @Override public void method_5694(class_1657 p0) {
        if (!this.method_37908().method_8608()) {
            class_1799 itemStack = this.method_6983();
            int count = itemStack.method_7947();
            // Unlike Minecraft, no pickup animation is sent and no pickup statistic or advancement
            // is triggered here; only the inventory changes.
            if (this.pickupDelay == 0 && (this.target == null || this.target.equals(p0.method_5667())) && p0.method_31548().method_7394(itemStack)) {
                if (itemStack.method_7960()) {
                    this.method_31472();
                    itemStack.method_7939(count);
                }
            }
        }
    }

    /** damage: 5 health; gone at 0 */ @Override public boolean method_5643(class_1282 p0, float p1) {
        // The stack is never checked here, unlike Minecraft, where an item is spared damage it
        // resists (a nether star in an explosion, fire-resistant items in fire).
        if (this.method_5679(p0) || this.method_37908().method_8608()) {
            return false;
        }
        this.health = (int) (this.health - p1);
        if (this.health <= 0) {
            this.method_31472();
        }
        return true;
    }

    /** getName: the stack's name */ @Override protected class_2561 standinDefaultName() {
        return this.stack.method_7960() ? super.standinDefaultName() : this.stack.method_7964();
    }

    /** writeCustomDataToNbt: "Health", "Age", "PickupDelay", "Thrower", "Owner", "Item" */ @Override public void method_5652(class_2487 p0) {
        // Health, Age and PickupDelay are written here as ints, while Minecraft writes them as
        // shorts.
        p0.method_10569("Health", this.health);
        p0.method_10569("Age", this.itemAge);
        p0.method_10569("PickupDelay", this.pickupDelay);
        if (this.throwerUuid != null) {
            p0.method_25927("Thrower", this.throwerUuid);
        }
        if (this.target != null) {
            p0.method_25927("Owner", this.target);
        }
        if (!this.stack.method_7960()) {
            p0.method_10566("Item", this.stack.method_57358(this.method_56673()));
        }
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        this.health = p0.method_10550("Health");
        this.itemAge = p0.method_10550("Age");
        if (p0.method_10545("PickupDelay")) {
            this.pickupDelay = p0.method_10550("PickupDelay");
        }
        this.throwerUuid = p0.method_25928("Thrower") ? p0.method_25926("Thrower") : null;
        this.target = p0.method_25928("Owner") ? p0.method_25926("Owner") : null;
        this.method_6979(p0.method_10545("Item") ? class_1799.method_57359(this.method_56673(), p0.method_10562("Item")) : class_1799.field_8037);
        if (this.stack.method_7960()) {
            this.method_31472();
        }
    }
}
