/* Stand-in for Minecraft (not the real game): entity/ai/goal/Goal. Written from the mod's callers. */
package net.minecraft;

import java.util.EnumSet;

import net.minecraft.server.MinecraftServer;

/** entity/ai/goal/Goal: something a mob may do, started, ticked and stopped by its goal selector. */
public abstract class class_1352 {
    private final EnumSet<class_1352.class_4134> controls = EnumSet.noneOf(class_1352.class_4134.class);

    public class_1352() { }
    /** canStart */ public boolean method_6264() { return false; }
    /** shouldContinue */ public boolean method_6266() { return this.method_6264(); }
    /** canStop */ public boolean method_6267() { return true; }
    /** start */ public void method_6269() { }
    /** stop */ public void method_6270() { }
    /** shouldRunEveryTick */ public boolean method_38846() { return false; }
    /** tick */ public void method_6268() { }
    /** setControls */ @SuppressWarnings("unchecked") public void method_6265(java.util.EnumSet p0) {
        this.controls.clear();
        this.controls.addAll(p0);
    }
    /** getControls */ public EnumSet<class_1352.class_4134> method_6271() { return this.controls; }
    /** getTickCount: goals tick every tick here, so a tick count stays as it is */ protected int method_38847(int ticks) { return ticks; }

    @Override public String toString() { return this.getClass().getSimpleName(); }

    /** entity/ai/goal/Goal$Control */
    public static enum class_4134 {
        /** MOVE */ field_18405,
        /** LOOK */ field_18406,
        /** JUMP */ field_18407,
        /** TARGET */ field_18408;
    }
}
