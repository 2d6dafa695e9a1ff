/* Stand-in for Minecraft (not the real game): component/type/AttributeModifiersComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/AttributeModifiersComponent */
public class class_9285 {
    /** DEFAULT */ public static class_9285 field_49326;
    /** builder */ public static class_9285.class_9286 method_57480() { throw new UnsupportedOperationException("stand-in"); }
    /** applyModifiers */ public void method_57482(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) { throw new UnsupportedOperationException("stand-in"); }
    /** applyModifiers */ public void method_60618(class_9274 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) { throw new UnsupportedOperationException("stand-in"); }
    public java.util.List<class_9285.class_9287> comp_2393() { throw new UnsupportedOperationException("stand-in"); }
    /** component/type/AttributeModifiersComponent$Builder */
    public static class class_9286 {
        /** build */ public class_9285 method_57486() { throw new UnsupportedOperationException("stand-in"); }
        /** add */ public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) { throw new UnsupportedOperationException("stand-in"); }
    }
    /** component/type/AttributeModifiersComponent$Entry */
    public static class class_9287 {
        public class_6880<class_1320> comp_2395() { throw new UnsupportedOperationException("stand-in"); }
        public class_1322 comp_2396() { throw new UnsupportedOperationException("stand-in"); }
        public class_9274 comp_2397() { throw new UnsupportedOperationException("stand-in"); }
    }
}
