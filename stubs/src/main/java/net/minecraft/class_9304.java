/* Stand-in for Minecraft (not the real game): component/type/ItemEnchantmentsComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/ItemEnchantmentsComponent */
public class class_9304 {
    /** DEFAULT */ public static class_9304 field_49385;
    /** getEnchantmentEntries */ public java.util.Set<it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { throw new UnsupportedOperationException("stand-in"); }
    /** component/type/ItemEnchantmentsComponent$Builder */
    public static class class_9305 {
        public class_9305(class_9304 enchantments) { throw new UnsupportedOperationException("stand-in"); }
        /** set */ public void method_57547(class_6880 p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
        /** build */ public class_9304 method_57549() { throw new UnsupportedOperationException("stand-in"); }
    }
}
