/* Stand-in for Minecraft (not the real game): client/font/TextRenderer. Written from the mod's callers.
   A fixed-width font: every character is 6 px wide, a line 9 px high. */
package net.minecraft;

/** client/font/TextRenderer */
public class class_327 {
    /** fontHeight */ public final int field_2000 = 9;

    /** getWidth */ public int method_1727(String p0) { return p0 == null ? 0 : 6 * p0.codePointCount(0, p0.length()); }

    /** getWidth */ public int method_27525(class_5348 p0) { return p0 instanceof class_2561 text ? method_1727(text.getString()) : 0; }
}
