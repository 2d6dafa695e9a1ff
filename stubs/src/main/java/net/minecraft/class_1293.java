/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffectInstance. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffectInstance: an effect on an entity, its time left (-1 for ever) and its amplifier. */
public class class_1293 implements Comparable<class_1293> {
    /** INFINITE */ public static final int field_40691 = -1;

    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> effect, int duration) { this(effect, duration, 0); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles) { this(effect, duration, amplifier, ambient, showParticles, showParticles); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = effect;
        this.duration = duration;
        this.amplifier = Math.clamp(amplifier, 0, 255);
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    /** getAmplifier */ public int method_5578() { return this.amplifier; }
    /** getEffectType */ public class_6880<class_1291> method_5579() { return this.type; }
    /** getDuration */ public int method_5584() { return this.duration; }
    /** isAmbient */ public boolean method_5591() { return this.ambient; }
    /** shouldShowParticles */ public boolean method_5581() { return this.showParticles; }
    /** shouldShowIcon */ public boolean method_5592() { return this.showIcon; }
    /** isInfinite */ public boolean method_48559() { return this.duration == -1; }
    /** isActive */ public boolean standinIsActive() { return this.method_48559() || this.duration > 0; }
    /** getTranslationKey */ public String method_5586() { return this.type.comp_349().method_5567(); }

    /** upgrade: takes the other's higher amplifier or longer time; true when something changed */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        // In the game, when a stronger but shorter effect arrives, the weaker instance is kept as
        // a hidden effect and comes back once the stronger one runs out. This stub keeps no hidden
        // effect, so the weaker effect is simply overwritten.
        if (that.amplifier > this.amplifier) {
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        } else if (this.lastsShorterThan(that) && that.amplifier == this.amplifier) {
            this.duration = that.duration;
            changed = true;
        }
        if (!that.ambient && this.ambient || changed) {
            this.ambient = that.ambient;
            changed = true;
        }
        if (that.showParticles != this.showParticles) {
            this.showParticles = that.showParticles;
            changed = true;
        }
        if (that.showIcon != this.showIcon) {
            this.showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean lastsShorterThan(class_1293 that) {
        return !this.method_48559() && (this.duration < that.duration || that.method_48559());
    }

    /**
     * update: one tick on that entity; the effect acts when its type says so this tick, and counts
     * down. False once it is over (time out, or the effect ended itself).
     */
    public boolean method_5585(class_1309 entity) {
        if (this.standinIsActive()) {
            int clock = this.method_48559() ? entity.field_6012 : this.duration;
            class_1291 effect = this.type.comp_349();
            if (!entity.method_37908().method_8608() && effect.method_5552(clock, this.amplifier)
                    && !effect.method_5572(entity, this.amplifier)) {
                this.duration = 0;
                return false;
            }
            if (!this.method_48559()) {
                this.duration--;
            }
        }
        return this.standinIsActive();
    }

    /** onApplied: the effect's modifiers and its start action */
    public void standinOnApplied(class_1309 entity) {
        this.type.comp_349().standinApplyModifiers(entity, this.amplifier);
        this.type.comp_349().standinOnApplied(entity, this.amplifier);
    }

    @Override public int compareTo(class_1293 o) {
        if (this.ambient != o.ambient) {
            return this.ambient ? 1 : -1;
        }
        if (this.method_48559() != o.method_48559()) {
            return this.method_48559() ? 1 : -1;
        }
        if (this.duration != o.duration) {
            return Integer.compare(this.duration, o.duration);
        }
        return Integer.compare(this.type.comp_349().method_5556(), o.type.comp_349().method_5556());
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_1293 i && i.duration == this.duration && i.amplifier == this.amplifier
                && i.ambient == this.ambient && i.showParticles == this.showParticles && i.showIcon == this.showIcon
                && i.type.equals(this.type);
    }

    @Override public int hashCode() {
        return java.util.Objects.hash(this.type, this.duration, this.amplifier, this.ambient);
    }

    @Override public String toString() {
        return this.method_5586() + (this.amplifier > 0 ? " x " + (this.amplifier + 1) : "") + ", Duration: " + this.duration;
    }
}
