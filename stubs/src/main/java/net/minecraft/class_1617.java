/* Stand-in for Minecraft (not the real game): entity/mob/SpellcastingIllagerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/SpellcastingIllagerEntity: an illager that casts spells through its CastSpellGoal subclasses. */
public abstract class class_1617 extends class_1588 {
    private int spellTicks;

    public class_1617(class_1299<? extends class_1617> type, class_1937 world) { super(type, world); }

    /** isSpellcasting */ public boolean method_7137() { return this.spellTicks > 0; }
    /** getSpellTicks */ protected int method_7139() { return this.spellTicks; }

    @Override protected void standinTickAi() {
        super.standinTickAi();
        if (this.spellTicks > 0) {
            this.spellTicks--;
        }
    }

    /**
     * entity/mob/SpellcastingIllagerEntity$CastSpellGoal: when the caster has a live target and is
     * not casting already, starts a spell; after the warm-up (getInitialCooldown) it casts it
     * (castSpell), then waits startTimeDelay before the next.
     */
    public abstract class class_1620 extends class_1352 {
        protected int field_7384;
        protected int field_7385;

        public class_1620() { super(); }

        /** canStart */ @Override public boolean method_6264() {
            class_1309 target = class_1617.this.method_5968();
            return target != null && target.method_5805() && !class_1617.this.method_7137()
                    && class_1617.this.field_6012 >= this.field_7385;
        }

        /** shouldContinue */ @Override public boolean method_6266() {
            class_1309 target = class_1617.this.method_5968();
            return target != null && target.method_5805() && this.field_7384 > 0;
        }

        /** start */ @Override public void method_6269() {
            this.field_7384 = this.method_38847(this.method_7149());
            class_1617.this.spellTicks = this.method_7151();
            this.field_7385 = class_1617.this.field_6012 + this.method_7151();
        }

        /** tick */ @Override public void method_6268() {
            --this.field_7384;
            if (this.field_7384 == 0) {
                this.method_7148();
            }
        }

        /** castSpell */ protected abstract void method_7148();
        /** getInitialCooldown */ protected int method_7149() { return 20; }
        /** startTimeDelay */ protected int method_7151() { return 100; }
    }
}
