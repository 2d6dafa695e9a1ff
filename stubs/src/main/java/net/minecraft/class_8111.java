/* Stand-in for Minecraft (not the real game): entity/damage/DamageTypes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/damage/DamageTypes */
public class class_8111 {
    /** ARROW */ public static class_5321 field_42321;
    /** TRIDENT */ public static class_5321 field_42322;
    /** INDIRECT_MAGIC */ public static class_5321 field_42329;
    /** EXPLOSION */ public static class_5321 field_42331;
    /** IN_FIRE */ public static class_5321 field_42335;
    /** LIGHTNING_BOLT */ public static class_5321 field_42336;
    /** ON_FIRE */ public static class_5321 field_42337;
    /** LAVA */ public static class_5321 field_42338;
    /** DROWN */ public static class_5321 field_42342;
    /** FALL */ public static class_5321 field_42345;
    /** MAGIC */ public static class_5321 field_42349;
    /** WITHER */ public static class_5321 field_42350;
    /** DRAGON_BREATH */ public static class_5321 field_42351;
    /** FREEZE */ public static class_5321 field_42354;
}
