/* Stand-in for Minecraft (not the real game): entity/EntityType. Written from the mod's callers. */
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * entity/EntityType: how to make an entity of a kind, its size and its drops. The vanilla types
 * register under their vanilla ids on class load; another stand-in registers its own with
 * {@link #standinRegister}.
 */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_3222> STANDIN_PLAYER = standinRegister("player", null, 0.6F, 1.8F, false, false);
    public static final class_1299<class_1542> STANDIN_ITEM = standinRegister("item", class_1542::new, 0.25F, 0.25F, false, true);
    public static final class_1299<class_1303> STANDIN_EXPERIENCE_ORB = standinRegister("experience_orb", class_1303::new, 0.5F, 0.5F, false, true);
    public static final class_1299<class_1538> STANDIN_LIGHTNING_BOLT = standinRegister("lightning_bolt", class_1538::new, 0.0F, 0.0F, false, false);
    public static final class_1299<class_1541> STANDIN_TNT = standinRegister("tnt", class_1541::new, 0.98F, 0.98F, true, true);
    public static final class_1299<class_1295> STANDIN_AREA_EFFECT_CLOUD = standinRegister("area_effect_cloud", class_1295::new, 6.0F, 0.5F, true, true);
    public static final class_1299<class_1669> STANDIN_EVOKER_FANGS = standinRegister("evoker_fangs", class_1669::new, 0.5F, 0.8F, false, true);
    public static final class_1299<class_1674> STANDIN_FIREBALL = standinRegister("fireball", class_1674::new, 1.0F, 1.0F, false, true);
    public static final class_1299<class_1677> STANDIN_SMALL_FIREBALL = standinRegister("small_fireball", class_1677::new, 0.3125F, 0.3125F, false, true);
    public static final class_1299<class_1670> STANDIN_DRAGON_FIREBALL = standinRegister("dragon_fireball", class_1670::new, 1.0F, 1.0F, false, true);
    public static final class_1299<class_1687> STANDIN_WITHER_SKULL = standinRegister("wither_skull", class_1687::new, 0.3125F, 0.3125F, false, true);
    public static final class_1299<class_1671> STANDIN_FIREWORK_ROCKET = standinRegister("firework_rocket", class_1671::new, 0.25F, 0.25F, false, true);
    public static final class_1299<StandinArrow> STANDIN_ARROW = standinRegister("arrow", StandinArrow::new, 0.5F, 0.5F, false, true);
    public static final class_1299<class_1673> STANDIN_LLAMA_SPIT = standinRegister("llama_spit", class_1673::new, 0.25F, 0.25F, false, true);
    public static final class_1299<class_1678> STANDIN_SHULKER_BULLET = standinRegister("shulker_bullet", class_1678::new, 0.3125F, 0.3125F, false, true);
    public static final class_1299<class_1680> STANDIN_SNOWBALL = standinRegister("snowball", class_1680::new, 0.25F, 0.25F, false, true);
    public static final class_1299<class_1531> STANDIN_ARMOR_STAND = standinRegister("armor_stand", class_1531::new, 0.5F, 1.975F, false, true);
    public static final class_1299<class_1533> STANDIN_ITEM_FRAME = standinRegister("item_frame", class_1533::new, 0.5F, 0.5F, false, true);
    public static final class_1299<class_1534> STANDIN_PAINTING = standinRegister("painting", class_1534::new, 0.5F, 0.5F, false, true);
    public static final class_1299<class_1510> STANDIN_ENDER_DRAGON = standinRegister("ender_dragon", class_1510::new, 16.0F, 8.0F, true, true);
    public static final class_1299<class_1528> STANDIN_WITHER = standinRegister("wither", class_1528::new, 0.9F, 3.5F, true, true, "minecraft:nether_star", 1, 1);
    public static final class_1299<class_1571> STANDIN_GHAST = standinRegister("ghast", class_1571::new, 4.0F, 4.0F, true, true, "minecraft:ghast_tear", 0, 1, "minecraft:gunpowder", 0, 2);
    public static final class_1299<class_1545> STANDIN_BLAZE = standinRegister("blaze", class_1545::new, 0.6F, 1.8F, true, true, "minecraft:blaze_rod", 0, 1);
    public static final class_1299<class_1606> STANDIN_SHULKER = standinRegister("shulker", class_1606::new, 1.0F, 1.0F, true, true, "minecraft:shulker_shell", 0, 1);
    public static final class_1299<class_1548> STANDIN_CREEPER = standinRegister("creeper", class_1548::new, 0.6F, 1.7F, false, true, "minecraft:gunpowder", 0, 2);
    public static final class_1299<class_1564> STANDIN_EVOKER = standinRegister("evoker", class_1564::new, 0.6F, 1.95F, false, true, "minecraft:totem_of_undying", 1, 1, "minecraft:emerald", 0, 1);
    public static final class_1299<class_1634> STANDIN_VEX = standinRegister("vex", class_1634::new, 0.4F, 0.8F, true, true);
    public static final class_1299<class_1560> STANDIN_ENDERMAN = standinRegister("enderman", class_1560::new, 0.6F, 2.9F, false, true, "minecraft:ender_pearl", 0, 1);
    public static final class_1299<class_1473> STANDIN_SNOW_GOLEM = standinRegister("snow_golem", class_1473::new, 0.7F, 1.9F, false, true, "minecraft:snowball", 0, 15);
    public static final class_1299<class_1493> STANDIN_WOLF = standinRegister("wolf", class_1493::new, 0.6F, 0.85F, false, true);
    public static final class_1299<class_1498> STANDIN_HORSE = standinRegister("horse", class_1498::new, 1.3964844F, 1.6F, false, true, "minecraft:leather", 0, 2);
    public static final class_1299<class_1501> STANDIN_LLAMA = standinRegister("llama", class_1501::new, 0.9F, 1.87F, false, true, "minecraft:leather", 0, 2);
    public static final class_1299<class_1646> STANDIN_VILLAGER = standinRegister("villager", class_1646::new, 0.6F, 1.95F, false, true);
    /** WANDERING_TRADER */ public static final class_1299<? extends class_1308> field_17713 = standinRegister("wandering_trader", class_3989::new, 0.6F, 1.95F, false, true);
    /** ZOMBIE */ public static final class_1299<? extends class_1308> field_6051 = standinRegister("zombie", StandinHostileMob::new, 0.6F, 1.95F, false, true, "minecraft:rotten_flesh", 0, 2);
    /**
     * Skeleton, spider, husk and elder guardian are all made as one shared hostile-mob class,
     * where the game gives each of them its own entity class; the cow, pig, sheep and chicken
     * below likewise share one animal class instead of their own classes.
     */
    public static final class_1299<StandinHostileMob> STANDIN_SKELETON = standinRegister("skeleton", StandinHostileMob::new, 0.6F, 1.99F, false, true, "minecraft:bone", 0, 2, "minecraft:arrow", 0, 2);
    public static final class_1299<StandinHostileMob> STANDIN_SPIDER = standinRegister("spider", StandinHostileMob::new, 1.4F, 0.9F, false, true, "minecraft:string", 0, 2);
    public static final class_1299<StandinHostileMob> STANDIN_HUSK = standinRegister("husk", StandinHostileMob::new, 0.6F, 1.95F, false, true, "minecraft:rotten_flesh", 0, 2);
    public static final class_1299<StandinHostileMob> STANDIN_ELDER_GUARDIAN = standinRegister("elder_guardian", StandinHostileMob::new, 1.9975F, 1.9975F, false, true, "minecraft:prismarine_shard", 0, 2);
    public static final class_1299<StandinAnimal> STANDIN_COW = standinRegister("cow", StandinAnimal::new, 0.9F, 1.4F, false, true, "minecraft:beef", 1, 3, "minecraft:leather", 0, 2);
    public static final class_1299<StandinAnimal> STANDIN_PIG = standinRegister("pig", StandinAnimal::new, 0.9F, 0.9F, false, true, "minecraft:porkchop", 1, 3);
    public static final class_1299<StandinAnimal> STANDIN_SHEEP = standinRegister("sheep", StandinAnimal::new, 0.9F, 1.3F, false, true, "minecraft:mutton", 1, 2, "minecraft:white_wool", 1, 1);
    public static final class_1299<StandinAnimal> STANDIN_CHICKEN = standinRegister("chicken", StandinAnimal::new, 0.4F, 0.7F, false, true, "minecraft:chicken", 1, 1, "minecraft:feather", 0, 2);

    private final class_1299.class_4049<T> factory;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final boolean saveable;
    /**
     * The game's entity types hold no drop list; their drops come only from loot tables. This list
     * exists only for the fallback in standinLootTable.
     */
    private final List<class_52.Drop> drops;
    private class_2561 name;

    /**
     * An entity type: the factory makes an entity of it in a world (null: made by other means, as
     * players and item entities are); drops are the items its built-in loot table gives.
     */
    public class_1299(class_1299.class_4049<T> factory, float width, float height, boolean fireImmune, boolean saveable, List<class_52.Drop> drops) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.saveable = saveable;
        this.drops = List.copyOf(drops);
    }

    /** Makes and registers a type under that id (minecraft namespace when none is given). */
    public static <T extends class_1297> class_1299<T> standinRegister(String id, class_1299.class_4049<T> factory, float width, float height, boolean fireImmune, boolean saveable, Object... drops) {
        List<class_52.Drop> list = new java.util.ArrayList<>();
        for (int i = 0; i + 2 < drops.length; i += 3) {
            list.add(new class_52.Drop(class_2960.method_60654((String) drops[i]), (Integer) drops[i + 1], (Integer) drops[i + 2]));
        }
        class_1299<T> type = new class_1299<>(factory, width, height, fireImmune, saveable, list);
        class_2960 key = id.contains(":") ? class_2960.method_60654(id) : class_2960.method_60655("minecraft", id);
        return class_2378.method_10230(class_7923.field_41177, key, type);
    }

    /** isIn */ public boolean method_20210(class_6862<class_1299<?>> tag) {
        return StandinTags.contains(tag, this, class_7923.field_41177.method_10221(this));
    }

    /** create: a new entity of this type in that world (not spawned yet), or null if it can't be made so */
    public T method_5883(class_1937 world) {
        return this.factory == null ? null : this.factory.create(this, world);
    }

    /** getTranslationKey */ public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
    }

    /** getName */ public class_2561 method_5897() {
        if (this.name == null) {
            this.name = class_2561.method_43471(this.method_5882());
        }
        return this.name;
    }

    /** getLootTableId: entities/<path> in the type's namespace */ public class_2960 standinLootTableId() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? null : class_2960.method_60655(id.method_12836(), "entities/" + id.method_12832());
    }

    /** The loot table of this type: the data packs' entities/<path> table, else its vanilla drops (none for most). */
    public class_52 standinLootTable() {
        class_2960 id = this.standinLootTableId();
        // If no entities/<path> table is loaded, this stub falls back to the type's fixed drop
        // ranges. The game instead uses an empty table in that case, and its vanilla drops come
        // from loot tables in the built-in data pack.
        return id != null && class_52.standinHas(id) ? class_52.standinGet(id) : class_52.standinOfDrops(this.drops);
    }

    public float standinWidth() { return this.width; }
    public float standinHeight() { return this.height; }
    public boolean standinFireImmune() { return this.fireImmune; }
    public boolean standinSaveable() { return this.saveable; }

    @Override public String toString() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "EntityType[?]" : id.toString();
    }

    /** entity/EntityType$EntityFactory */
    @FunctionalInterface
    public static interface class_4049<T extends class_1297> {
        /** create */ T create(class_1299<T> type, class_1937 world);
    }
}
