/* Stand-in for Minecraft (not the real game): recipe/SpecialCraftingRecipe. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/SpecialCraftingRecipe */
public abstract class class_1852 implements class_3955 {
    public class_1852(class_7710 category) { throw new UnsupportedOperationException("stand-in"); }
    /** getResult (class_1860) */ @Override public class_1799 method_8110(class_7225.class_7874 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** fits (class_1860) */ @Override public boolean method_8113(int p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** matches (class_1860) */ @Override public boolean method_8115(class_9695 input, class_1937 world) { throw new UnsupportedOperationException("stand-in"); }
    /** craft (class_1860) */ @Override public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) { throw new UnsupportedOperationException("stand-in"); }
    /** getSerializer (class_1860) */ @Override public class_1865<?> method_8119() { throw new UnsupportedOperationException("stand-in"); }
}
