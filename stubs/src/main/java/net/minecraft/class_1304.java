/* Stand-in for Minecraft (not the real game): entity/EquipmentSlot. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/EquipmentSlot: two hands, four armor pieces and the body (animal armor). */
public enum class_1304 implements class_3542 {
    /** MAINHAND */ field_6173("mainhand", 0, 0),
    /** OFFHAND */ field_6171("offhand", 0, 1),
    /** FEET */ field_6166("feet", 1, 0),
    /** LEGS */ field_6172("legs", 1, 1),
    /** CHEST */ field_6174("chest", 1, 2),
    /** HEAD */ field_6169("head", 1, 3),
    /** BODY */ field_48824("body", 2, 0);

    private final String name;
    private final int kind;
    private final int entityId;

    class_1304(String name, int kind, int entityId) {
        this.name = name;
        this.kind = kind;
        this.entityId = entityId;
    }

    /** getName */ public String method_5923() { return this.name; }
    /** asString (class_3542) */ @Override public String method_15434() { return this.name; }
    /** getEntitySlotId: index within its kind (hand 0-1, armor 0-3 from the feet up, body 0) */ public int method_5927() { return this.entityId; }
    /** isArmorSlot: one of the four worn armor pieces */ public boolean method_46643() { return this.kind == 1; }
    /** a hand slot */ public boolean standinIsHand() { return this.kind == 0; }
    /** the animal body slot */ public boolean standinIsBody() { return this.kind == 2; }

    /** byName */ public static class_1304 method_5924(String name) {
        for (class_1304 slot : values()) {
            if (slot.name.equals(name)) {
                return slot;
            }
        }
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }
}
