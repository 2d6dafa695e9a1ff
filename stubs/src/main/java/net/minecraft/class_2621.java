/* Stand-in for Minecraft (not the real game): block/entity/LootableContainerBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * block/entity/LootableContainerBlockEntity: a container block entity (chest, barrel, hopper, dispenser,
 * shulker box) with its stacks and an optional loot table id ("LootTable" in its NBT). The loot is rolled
 * when a player first opens it: the vanilla chest loot tables aren't in the resources, so that roll only
 * clears the id, as a table with no pools would.
 */
public abstract class class_2621 extends class_2586 implements class_1263 {
    private class_2371<class_1799> inventory;
    private class_2960 lootTable;
    private long lootTableSeed;
    private class_2561 customName;

    protected class_2621(class_2338 pos, class_2680 state, int size) {
        super(pos, state);
        this.inventory = class_2371.method_10213(size, class_1799.field_8037);
    }

    /** The title of the container's screen. */
    protected abstract class_2561 standinContainerName();

    /** The screen handler for a player opening the container (vanilla handlers). */
    protected abstract class_1703 standinCreateMenu(int syncId, class_1661 playerInventory);

    /** The factory handed to the player's openHandledScreen. */
    public class_3908 standinScreenFactory() {
        class_2621 container = this;
        return new class_3908() {
            @Override
            public class_2561 method_5476() {
                return customName != null ? customName : standinContainerName();
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                container.standinGenerateLoot(player);
                return container.standinCreateMenu(syncId, playerInventory);
            }
        };
    }

    /** The stacks themselves (the list the inventory is made of). */
    public class_2371<class_1799> standinStacks() {
        return inventory;
    }

    public class_2960 standinLootTable() {
        return lootTable;
    }

    public void standinSetLootTable(class_2960 id, long seed) {
        this.lootTable = id;
        this.lootTableSeed = seed;
    }

    /** Rolls the loot table once, on first access by a player: clears the id (see the class comment). */
    public void standinGenerateLoot(class_1657 player) {
        if (lootTable != null && standinWorld() != null && !standinWorld().method_8608()) {
            lootTable = null;
            lootTableSeed = 0L;
            method_5431();
        }
    }

    public void standinSetCustomName(class_2561 name) {
        this.customName = name;
    }

    @Override
    protected void standinWriteNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.standinWriteNbt(nbt, registries);
        if (lootTable != null) {
            nbt.method_10582("LootTable", lootTable.toString());
            if (lootTableSeed != 0L) {
                nbt.method_10544("LootTableSeed", lootTableSeed);
            }
        } else {
            class_1262.method_5426(nbt, inventory, registries);
        }
        if (customName != null) {
            nbt.method_10582("CustomName", customName.getString());
        }
    }

    @Override
    public void standinReadNbt(class_2487 nbt, class_7225.class_7874 registries) {
        super.standinReadNbt(nbt, registries);
        if (nbt.method_10573("LootTable", 8)) {
            lootTable = class_2960.method_12829(nbt.method_10558("LootTable"));
            lootTableSeed = nbt.method_10537("LootTableSeed");
        }
        if (nbt.method_10573("Items", 9)) {
            for (int slot = 0; slot < inventory.size(); slot++) {
                inventory.set(slot, class_1799.field_8037);
            }
            class_1262.method_5429(nbt, inventory, registries);
        }
        if (nbt.method_10573("CustomName", 8)) {
            customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        }
    }

    /** markDirty (class_1263) */ @Override public void method_5431() { super.method_5431(); }

    /** removeStack (class_1263) */ @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = slot >= 0 && slot < inventory.size() ? inventory.get(slot) : class_1799.field_8037;
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            inventory.set(slot, class_1799.field_8037);
        }
        method_5431();
        return taken;
    }

    /** getStack (class_1263) */ @Override public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < inventory.size() ? inventory.get(slot) : class_1799.field_8037;
    }

    /** size (class_1263) */ @Override public int method_5439() { return inventory.size(); }

    /** removeStack (class_1263) */ @Override public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        inventory.set(slot, class_1799.field_8037);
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

    /** canPlayerUse (class_1263): the block entity is still there and within the player's reach */
    @Override public boolean method_5443(class_1657 player) {
        return standinCanPlayerUse(player);
    }

    /** setStack (class_1263) */ @Override public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= inventory.size()) {
            return;
        }
        inventory.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    /** clear (class_3829) */ @Override public void method_5448() {
        for (int slot = 0; slot < inventory.size(); slot++) {
            inventory.set(slot, class_1799.field_8037);
        }
    }
}
