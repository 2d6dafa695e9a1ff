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
    /** use: puts the piece on, handing back what was worn in that slot */
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1799 worn = user.method_6118(slot);
        if (class_1799.method_7973(held, worn)) return class_1271.method_22431(held);
        user.method_5673(slot, held.method_46651(1));
        class_1799 rest = held.method_46651(held.method_7947() - 1);
        if (!rest.method_7960() && !worn.method_7960() && !user.method_7270(worn)) user.method_7328(worn, false);
        class_1799 inHand = rest.method_7960() ? worn : rest;
        user.method_6122(hand, inHand);
        return class_1271.method_22427(inHand);
    }
    /** getSlotType (class_5151) */ @Override public class_1304 method_7685() { return slot; }
    /** getProtection */ public int method_7687() { return protection; }
    /** getToughness */ public float method_26353() { return toughness; }
}
