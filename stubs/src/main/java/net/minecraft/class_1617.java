/* Stand-in for Minecraft (not the real game): entity/mob/SpellcastingIllagerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/SpellcastingIllagerEntity */
public abstract class class_1617 extends class_1588 {
    public class_1617(class_1299<? extends class_1617> type, class_1937 world) { super(type, world); }
    /** entity/mob/SpellcastingIllagerEntity$CastSpellGoal */
    public abstract class class_1620 extends class_1352 {
        public class_1620() { super(); }
        /** castSpell */ public void method_7148() { throw new UnsupportedOperationException("stand-in"); }
    }
}
