/* Stand-in for Minecraft (not the real game): client/Mouse. Written from the mod's callers.
   The pointer in window pixels; it stays off the window (-1, -1) unless the console moves it. */
package net.minecraft;

/** client/Mouse */
public class class_312 {
    private double x = -1;
    private double y = -1;

    /** getX */ public double method_1603() { return x; }
    /** getY */ public double method_1604() { return y; }

    /** moves the pointer (window pixels) */
    public void standinMoveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
