/* Stand-in for Minecraft (not the real game): component/type/AttributeModifierSlot. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/AttributeModifierSlot: the equipment slots a modifier applies in */
public enum class_9274 implements class_3542 {
    ANY("any"),
    /** MAINHAND */ field_49217("mainhand"),
    OFFHAND("offhand"),
    HAND("hand"),
    FEET("feet"),
    LEGS("legs"),
    CHEST("chest"),
    HEAD("head"),
    ARMOR("armor"),
    BODY("body");

    private final String name;

    class_9274(String name) { this.name = name; }

    /** matches */ public boolean method_57286(class_1304 p0) {
        return switch (this) {
            case ANY -> true;
            case field_49217 -> p0 == class_1304.field_6173;
            case OFFHAND -> p0 == class_1304.field_6171;
            case HAND -> p0 == class_1304.field_6173 || p0 == class_1304.field_6171;
            case FEET -> p0 == class_1304.field_6166;
            case LEGS -> p0 == class_1304.field_6172;
            case CHEST -> p0 == class_1304.field_6174;
            case HEAD -> p0 == class_1304.field_6169;
            case ARMOR -> p0 == class_1304.field_6166 || p0 == class_1304.field_6172 || p0 == class_1304.field_6174 || p0 == class_1304.field_6169;
            case BODY -> p0 == class_1304.field_48824;
        };
    }
    /** forEquipmentSlot */ public static class_9274 standinOf(class_1304 slot) {
        for (class_9274 s : values()) if (s != ANY && s != HAND && s != ARMOR && s.method_57286(slot)) return s;
        return ANY;
    }
    /** byName */ public static class_9274 standinByName(String name) {
        for (class_9274 s : values()) if (s.name.equals(name)) return s;
        return ANY;
    }
    /** asString (class_3542) */ @Override public String method_15434() { return name; }
}
