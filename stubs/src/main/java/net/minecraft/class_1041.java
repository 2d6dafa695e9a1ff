/* Stand-in for Minecraft (not the real game): client/util/Window. Written from the mod's callers.
   An 854 x 480 window at GUI scale 2: screens are 427 x 240. */
package net.minecraft;

/** client/util/Window */
public class class_1041 {
    /** getScaledWidth */ public int method_4486() { return 427; }
    /** getHandle */ public long method_4490() { return 1L; }
    /** getScaleFactor */ public double method_4495() { return 2.0; }
    /** getScaledHeight */ public int method_4502() { return 240; }
}
