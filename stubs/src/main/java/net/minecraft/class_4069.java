/* Stand-in for Minecraft (not the real game): client/gui/ParentElement. Written from the mod's callers. */
package net.minecraft;

/** client/gui/ParentElement */
public interface class_4069 extends class_364 {
    /** setFocused */ void method_25395(class_364 p0);
    /** children */ java.util.List<? extends class_364> method_25396();
}
