/* Stand-in for Minecraft (not the real game): item/ArmorItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ArmorItem: worn in one armor slot, giving armor (and toughness) through its attribute modifiers */
public class class_1738 extends class_1792 implements class_5151 {
    private final class_1304 slot;
    private final int protection;
    private final float toughness;

    public class_1738(class_1792.class_1793 settings) { this(class_1304.field_6174, 0, 0f, settings); }
    /** An armor piece for the slot (head, chest, legs, feet or body) giving that armor and toughness. */
    public class_1738(class_1304 slot, int protection, float toughness, class_1792.class_1793 settings) {
        super(settings);
        this.slot = slot;
        this.protection = protection;
        this.toughness = toughness;
    }
    /** getSlotType (class_5151) */ @Override public class_1304 method_7685() { return slot; }
    /** getProtection */ public int method_7687() { return protection; }
    /** getToughness */ public float method_26353() { return toughness; }
}
