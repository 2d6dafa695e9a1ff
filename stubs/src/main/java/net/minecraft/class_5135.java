/* Stand-in for Minecraft (not the real game): entity/attribute/DefaultAttributeRegistry. Written from the mod's callers. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * entity/attribute/DefaultAttributeRegistry: the default attributes of each living entity type. The
 * map is built when this class is first used (after the mods' initializers have registered their
 * attributes, as in vanilla), and stays open for additions (Fabric's registry, the mod's patches).
 */
public class class_5135 {
    /** DEFAULT_ATTRIBUTE_REGISTRY */ public static final java.util.Map<class_1299<? extends class_1309>, class_5132> field_23730 = new HashMap<>();

    static {
        put(class_1299.STANDIN_PLAYER, class_1657.method_26956());
        put(class_1299.STANDIN_ARMOR_STAND, class_1309.method_26827());
        put(class_1299.STANDIN_ENDER_DRAGON, class_1510.method_26903());
        put(class_1299.STANDIN_WITHER, class_1528.method_26904());
        put(class_1299.STANDIN_GHAST, class_1571.method_26913());
        put(class_1299.STANDIN_BLAZE, class_1545.method_26906());
        put(class_1299.STANDIN_SHULKER, class_1606.method_26921());
        put(class_1299.STANDIN_CREEPER, class_1548.standinCreateCreeperAttributes());
        put(class_1299.STANDIN_EVOKER, class_1564.method_26912());
        put(class_1299.STANDIN_VEX, class_1634.standinCreateVexAttributes());
        put(class_1299.STANDIN_ENDERMAN, class_1560.standinCreateEndermanAttributes());
        put(class_1299.STANDIN_SNOW_GOLEM, class_1473.method_26894());
        put(class_1299.STANDIN_WOLF, class_1493.standinCreateWolfAttributes());
        put(class_1299.STANDIN_HORSE, class_1496.standinCreateBaseHorseAttributes());
        put(class_1299.STANDIN_LLAMA, class_1501.method_26900());
        put(class_1299.STANDIN_VILLAGER, class_1646.standinCreateVillagerAttributes());
        put(class_1299.field_17713, class_1308.method_26828());
        put(class_1299.field_6051, StandinHostileMob.standinCreateAttributes("zombie"));
        put(class_1299.STANDIN_SKELETON, StandinHostileMob.standinCreateAttributes("skeleton"));
        put(class_1299.STANDIN_SPIDER, StandinHostileMob.standinCreateAttributes("spider"));
        put(class_1299.STANDIN_HUSK, StandinHostileMob.standinCreateAttributes("zombie"));
        put(class_1299.STANDIN_ELDER_GUARDIAN, StandinHostileMob.standinCreateAttributes("elder_guardian"));
        put(class_1299.STANDIN_COW, StandinAnimal.standinCreateAttributes(10.0, 0.2));
        put(class_1299.STANDIN_PIG, StandinAnimal.standinCreateAttributes(10.0, 0.25));
        put(class_1299.STANDIN_SHEEP, StandinAnimal.standinCreateAttributes(8.0, 0.23));
        put(class_1299.STANDIN_CHICKEN, StandinAnimal.standinCreateAttributes(4.0, 0.25));
    }

    private static void put(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        field_23730.put(type, builder.method_26866());
    }

    /** get: the type's defaults, or null when it has none */ public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        return field_23730.get(type);
    }

    /** hasDefinitionFor */ public static boolean method_26875(class_1299<?> type) {
        return field_23730.containsKey(type);
    }
}
