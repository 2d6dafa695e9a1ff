/* Stand-in for Minecraft (not the real game): block/Blocks. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * block/Blocks: the vanilla blocks the mod names, the ones its code tells apart by class (containers,
 * doors, pistons...) and the few the stand-in world is made of, each registered under its vanilla id with
 * its block item (unless an item of that id is registered already). The fields the mod names carry their
 * intermediary names; what each is was worked out from its use (see each comment). The host reaches the
 * others through the block registry.
 */
public class class_2246 {
    static final class_2248 AIR = register("air", new class_2248(settings(0f, 0f).standinAir()), false);
    static final class_2248 STONE = register("stone", new class_2248(settings(1.5f, 6f)), true);
    static final class_2248 BEDROCK = register("bedrock", new class_2248(settings(-1f, 3600000f).method_50012(class_3619.field_15972)), true);

    /** LOOM: a utility block the land claims let everyone use */
    public static class_2248 field_10083 = register("loom", new class_2248(settings(2.5f, 2.5f)), true);
    /** CHIPPED_ANVIL: a damaged anvil that the lobby restores */
    public static class_2248 field_10105 = register("chipped_anvil", new class_2199(settings(5f, 1200f).method_50012(class_3619.field_15972)), true);
    /** DAMAGED_ANVIL: the other damaged anvil that the lobby restores */
    public static class_2248 field_10414 = register("damaged_anvil", new class_2199(settings(5f, 1200f).method_50012(class_3619.field_15972)), true);
    /** ENDER_CHEST: a utility block the land claims let everyone use */
    public static class_2248 field_10443 = register("ender_chest", new class_2248(settings(22.5f, 600f).standinNotSolid()), true);
    /** ENCHANTING_TABLE: a utility block the land claims let everyone use */
    public static class_2248 field_10485 = register("enchanting_table", new class_2248(settings(5f, 1200f).standinNotSolid()), true);
    /** ANVIL: what the lobby puts back in place of a damaged anvil, keeping its facing */
    public static class_2248 field_10535 = register("anvil", new class_2199(settings(5f, 1200f).method_50012(class_3619.field_15972)), true);
    /** WET_SPONGE: smelting it fills an empty bucket in the fuel slot with water */
    public static class_2248 field_10562 = register("wet_sponge", new class_2248(settings(0.6f, 0.6f)), true);
    /** SMITHING_TABLE: a utility block the land claims let everyone use */
    public static class_2248 field_16329 = register("smithing_table", new class_2248(settings(2.5f, 2.5f)), true);
    /** STONECUTTER: a utility block the land claims let everyone use */
    public static class_2248 field_16335 = register("stonecutter", new class_2248(settings(3.5f, 3.5f).standinNotSolid()), true);
    /** GRINDSTONE: a utility block the land claims let everyone use */
    public static class_2248 field_16337 = register("grindstone", new class_2248(settings(2f, 6f).standinNotSolid()), true);
    /** TRIAL_SPAWNER: the block (with an "ominous" property and a trial spawner block entity) the mob rules look for */
    public static class_2248 field_47336 = register("trial_spawner", new StandinTrialSpawnerBlock(settings(50f, 50f).method_50012(class_3619.field_15972)), true);

    static final class_2248 DIRT = register("dirt", new class_2248(settings(0.5f, 0.5f)), true);
    static final class_2248 GRASS_BLOCK = register("grass_block", new class_2248(settings(0.6f, 0.6f)), true);
    static final class_2248 COBBLESTONE = register("cobblestone", new class_2248(settings(2f, 6f)), true);
    static final class_2248 OAK_PLANKS = register("oak_planks", new class_2248(settings(2f, 3f)), true);
    static final class_2248 OBSIDIAN = register("obsidian", new class_2248(settings(50f, 1200f).method_50012(class_3619.field_15972)), true);
    /** IRON_ORE: drops raw iron, as its loot table does without silk touch */
    static final class_2248 IRON_ORE = register("iron_ore", new class_2248(settings(3f, 3f)) {
        @Override public java.util.List<class_1799> standinDrops(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 breaker) {
            return java.util.List.of(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "raw_iron"))));
        }
    }, true);
    static final class_2248 GOLD_ORE = register("gold_ore", new class_2248(settings(3f, 3f)), true);
    static final class_2248 COPPER_ORE = register("copper_ore", new class_2248(settings(3f, 3f)), true);
    static final class_2248 CHEST = register("chest", new class_2281(settings(2.5f, 2.5f)), true);
    static final class_2248 TRAPPED_CHEST = register("trapped_chest", new class_2281(settings(2.5f, 2.5f), true), true);
    static final class_2248 BARREL = register("barrel", new class_3708(settings(2.5f, 2.5f)), true);
    static final class_2248 HOPPER = register("hopper", new class_2377(settings(3f, 4.8f).standinNotSolid()), true);
    static final class_2248 FURNACE = register("furnace", new class_3865(settings(3.5f, 3.5f)), true);
    static final class_2248 DISPENSER = register("dispenser", new class_2315(settings(3.5f, 3.5f)), true);
    static final class_2248 DROPPER = register("dropper", new class_2325(settings(3.5f, 3.5f)), true);
    static final class_2248 SHULKER_BOX = register("shulker_box", new class_2480(settings(2f, 2f).method_50012(class_3619.DESTROY)), true);
    static final class_2248 CRAFTING_TABLE = register("crafting_table", new class_2304(settings(2.5f, 2.5f)), true);
    static final class_2248 OAK_DOOR = register("oak_door", new class_2323(settings(3f, 3f).standinNotSolid().method_50012(class_3619.DESTROY)), true);
    static final class_2248 OAK_TRAPDOOR = register("oak_trapdoor", new class_2533(settings(3f, 3f).standinNotSolid()), true);
    static final class_2248 OAK_FENCE_GATE = register("oak_fence_gate", new class_2349(settings(2f, 3f).standinNotSolid()), true);
    static final class_2248 STONE_BUTTON = register("stone_button", new class_2269(settings(0.5f, 0.5f).standinNotSolid().method_50012(class_3619.DESTROY)), true);
    static final class_2248 STONE_PRESSURE_PLATE = register("stone_pressure_plate", new class_2440(settings(0.5f, 0.5f).standinNotSolid().method_50012(class_3619.DESTROY)), true);
    static final class_2248 PISTON = register("piston", new class_2665(settings(1.5f, 1.5f)), true);
    static final class_2248 WATER = register("water", new class_2248(settings(100f, 100f).standinNotSolid().method_50012(class_3619.DESTROY)), false);
    static final class_2248 LAVA = register("lava", new class_2248(settings(100f, 100f).standinNotSolid().method_50012(class_3619.DESTROY)), false);
    static final class_2248 RED_BED = register("red_bed", new StandinBedBlock(settings(0.2f, 0.2f).standinNotSolid()), true);
    static final class_2248 VAULT = register("vault", new StandinVaultBlock(settings(50f, 50f).method_50012(class_3619.field_15972)), true);
    static final class_2248 FIRE = register("fire", new class_2358(settings(0f, 0f).standinNotSolid().method_50012(class_3619.DESTROY)), false);

    private static class_4970.class_2251 settings(float hardness, float resistance) {
        return class_4970.class_2251.method_9637().method_9629(hardness, resistance);
    }

    private static class_2248 register(String path, class_2248 block, boolean withItem) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_2378.method_10230(class_7923.field_41175, id, block);
        if (withItem && !class_7923.field_41178.method_10250(id)) {
            class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        }
        return block;
    }
}
