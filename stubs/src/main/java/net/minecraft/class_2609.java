/* Stand-in for Minecraft (not the real game): block/entity/AbstractFurnaceBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Map;

/**
 * block/entity/AbstractFurnaceBlockEntity: slot 0 input, 1 fuel, 2 output. Each tick it burns fuel while
 * there is something to smelt whose result fits (canAcceptRecipeOutput), and after 200 ticks of burning
 * it crafts the recipe (craftRecipe): both are the mod's hooks for material levels. The smelting recipe
 * of the input comes from recipes (StandinRecipes, as the data pack loaded them).
 */
public abstract class class_2609 extends class_2586 implements class_1263 {
    /**
     * Every input cooks for a fixed 200 ticks in this stub, unlike the game, which takes the total
     * from each recipe's cooking time.
     */
    private static final int COOK_TIME_TOTAL = 200;
    /**
     * Only these eight items count as fuel in this stub; any other item burns 0 ticks. In the
     * game, the fuel table also covers every other log and plank and many more items.
     */
    private static final Map<String, Integer> FUEL_TICKS = Map.of(
        "minecraft:coal", 1600, "minecraft:charcoal", 1600, "minecraft:coal_block", 16000,
        "minecraft:lava_bucket", 20000, "minecraft:blaze_rod", 2400, "minecraft:stick", 100,
        "minecraft:oak_planks", 300, "minecraft:oak_log", 300);

    private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);
    private int burnTime;
    private int fuelTime;
    private int cookTime;

    protected class_2609(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /** canAcceptRecipeOutput: there is an input, the recipe has a result, and it fits on the output slot */
    public static boolean method_11192(class_5455 registryManager, class_8786<?> recipe, class_2371<class_1799> slots, int count) {
        if (slots.get(0).method_7960() || recipe == null) {
            return false;
        }
        class_1799 result = recipe.comp_1933().method_8110(registryManager);
        if (result.method_7960()) {
            return false;
        }
        class_1799 output = slots.get(2);
        if (output.method_7960()) {
            return true;
        }
        if (!class_1799.method_31577(output, result)) {
            return false;
        }
        if (output.method_7947() < count && output.method_7947() < output.method_7914()) {
            return true;
        }
        return output.method_7947() < result.method_7914();
    }

    /** craftRecipe: one input becomes the result on the output slot (a wet sponge also fills a bucket of water) */
    public static boolean method_11203(class_5455 registryManager, class_8786<?> recipe, class_2371<class_1799> slots, int count) {
        if (recipe == null || !method_11192(registryManager, recipe, slots, count)) {
            return false;
        }
        class_1799 input = slots.get(0);
        class_1799 result = recipe.comp_1933().method_8110(registryManager);
        class_1799 output = slots.get(2);
        if (output.method_7960()) {
            slots.set(2, result.method_7972());
        } else if (class_1799.method_31577(output, result)) {
            output.method_7933(result.method_7947());
        }
        if (input.method_31574(class_2246.field_10562.method_8389()) && !slots.get(1).method_7960()
            && "minecraft:bucket".equals(standinItemId(slots.get(1)))) {
            class_1792 water = class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "water_bucket"));
            slots.set(1, new class_1799(water));
        }
        input.method_7934(1);
        return true;
    }

    private static String standinItemId(class_1799 stack) {
        return String.valueOf(class_7923.field_41178.method_10221(stack.method_7909()));
    }

    /** How long a stack of this item burns, 0 when it isn't fuel. */
    public static int standinFuelTicks(class_1799 stack) {
        return stack.method_7960() ? 0 : FUEL_TICKS.getOrDefault(standinItemId(stack), 0);
    }

    @Override
    public boolean standinTicks() {
        return true;
    }

    @Override
    public void standinTick() {
        class_1937 world = standinWorld();
        if (world == null || world.method_8608()) {
            return;
        }
        boolean wasBurning = burnTime > 0;
        boolean changed = false;
        if (burnTime > 0) {
            burnTime--;
        }
        class_1799 input = inventory.get(0);
        class_1799 fuel = inventory.get(1);
        if (burnTime > 0 || !fuel.method_7960() && !input.method_7960()) {
            class_5455 registries = world.method_30349();
            // This stub always looks up a smelting recipe, unlike the game, where each furnace
            // kind uses its own recipe type (blasting, smoking).
            class_8786<?> recipe = input.method_7960() ? null : StandinRecipes.findSmelting(world, input);
            int max = method_5444();
            if (burnTime <= 0 && method_11192(registries, recipe, inventory, max)) {
                burnTime = fuelTime = standinFuelTicks(fuel);
                if (burnTime > 0) {
                    changed = true;
                    boolean lava = "minecraft:lava_bucket".equals(standinItemId(fuel));
                    fuel.method_7934(1);
                    if (fuel.method_7960() && lava) {
                        inventory.set(1, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "bucket"))));
                    }
                }
            }
            if (burnTime > 0 && method_11192(registries, recipe, inventory, max)) {
                if (++cookTime >= COOK_TIME_TOTAL) {
                    cookTime = 0;
                    method_11203(registries, recipe, inventory, max);
                    changed = true;
                }
            } else {
                cookTime = 0;
            }
        } else if (burnTime <= 0 && cookTime > 0) {
            cookTime = Math.max(0, cookTime - 2);
        }
        // This stub only marks the block entity dirty here, unlike the game, which also switches
        // the block's lit property when burning starts or stops.
        if (changed || wasBurning != burnTime > 0) {
            method_5431();
        }
    }

    /** The stacks themselves (input, fuel, output). */
    public class_2371<class_1799> standinStacks() {
        return inventory;
    }

    public int standinCookTime() {
        return cookTime;
    }

    public int standinBurnTime() {
        return burnTime;
    }

    /** The factory handed to the player's openHandledScreen. */
    public class_3908 standinScreenFactory() {
        class_2609 furnace = this;
        return new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471("container.furnace");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                return StandinMenus.furnace(syncId, playerInventory, furnace);
            }
        };
    }

    /**
     * This stub writes no record of used recipes and gives no experience for them, unlike the
     * game.
     */
    @Override
    protected void standinWriteNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.standinWriteNbt(nbt, registries);
        nbt.method_10569("BurnTime", burnTime);
        nbt.method_10569("CookTime", cookTime);
        nbt.method_10569("CookTimeTotal", COOK_TIME_TOTAL);
        class_1262.method_5426(nbt, inventory, registries);
    }

    @Override
    public void standinReadNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.standinReadNbt(nbt, registries);
        burnTime = nbt.method_10550("BurnTime");
        cookTime = nbt.method_10550("CookTime");
        class_1262.method_5429(nbt, inventory, registries);
    }

    /** markDirty (class_1263) */ @Override public void method_5431() { super.method_5431(); }

    /** removeStack (class_1263) */ @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            inventory.set(slot, class_1799.field_8037);
        }
        return taken;
    }

    /** getStack (class_1263) */ @Override public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < inventory.size() ? inventory.get(slot) : class_1799.field_8037;
    }

    /** size (class_1263) */ @Override public int method_5439() { return inventory.size(); }

    /** removeStack (class_1263) */ @Override public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (!stack.method_7960()) {
            inventory.set(slot, class_1799.field_8037);
        }
        return stack;
    }

    /** isEmpty (class_1263) */ @Override public boolean method_5442() {
        for (class_1799 stack : inventory) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    /** canPlayerUse (class_1263): the furnace is still there and within the player's reach */
    @Override public boolean method_5443(class_1657 player) {
        return standinCanPlayerUse(player);
    }

    /** setStack (class_1263): a new kind of input restarts the cooking */
    @Override public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= inventory.size()) {
            return;
        }
        class_1799 present = inventory.get(slot);
        boolean same = !stack.method_7960() && class_1799.method_31577(present, stack);
        inventory.set(slot, stack);
        if (slot == 0 && !same) {
            cookTime = 0;
        }
        method_5431();
    }

    /** clear (class_3829) */ @Override public void method_5448() {
        for (int slot = 0; slot < inventory.size(); slot++) {
            inventory.set(slot, class_1799.field_8037);
        }
    }
}
