/* Stand-in for Minecraft (not the real game): block/entity/HopperBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.List;

/**
 * block/entity/HopperBlockEntity: 5 slots. Every 8 ticks it passes one item down into the container below,
 * then takes one item from the container above, or else picks up the item entities lying on top of it
 * (through extract, which the mod hooks to leave coins alone).
 */
public class class_2614 extends class_2621 {
    private int transferCooldown = -1;

    public class_2614(class_2338 pos, class_2680 state) {
        super(pos, state, 5);
    }

    /** extract: moves the item entity's stack into the inventory as far as it fits; true when some moved */
    public static boolean method_11247(class_1263 inventory, class_1542 itemEntity) {
        class_1799 stack = itemEntity.method_6983();
        int before = stack.method_7947();
        class_1799 rest = standinInsert(inventory, stack.method_7972());
        if (rest.method_7960()) {
            itemEntity.method_6979(class_1799.field_8037);
            itemEntity.method_31472();
            return true;
        }
        itemEntity.method_6979(rest);
        return rest.method_7947() < before;
    }

    /**
     * Puts the stack into the inventory: first onto equal stacks, then into empty slots. Returns what
     * didn't fit (empty when all of it did).
     */
    public static class_1799 standinInsert(class_1263 inventory, class_1799 stack) {
        for (int slot = 0; slot < inventory.method_5439() && !stack.method_7960(); slot++) {
            class_1799 present = inventory.method_5438(slot);
            if (!present.method_7960() && class_1799.method_31577(present, stack) && inventory.method_5437(slot, stack)) {
                int room = Math.min(present.method_7914(), inventory.method_5444()) - present.method_7947();
                int moved = Math.min(room, stack.method_7947());
                if (moved > 0) {
                    present.method_7933(moved);
                    stack.method_7934(moved);
                    inventory.method_5431();
                }
            }
        }
        for (int slot = 0; slot < inventory.method_5439() && !stack.method_7960(); slot++) {
            if (inventory.method_5438(slot).method_7960() && inventory.method_5437(slot, stack)) {
                int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), inventory.method_5444()));
                inventory.method_5447(slot, stack.method_7971(moved));
            }
        }
        return stack.method_7960() ? class_1799.field_8037 : stack;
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
        if (--transferCooldown > 0) {
            return;
        }
        transferCooldown = 0;
        boolean moved = pushDown(world) | pull(world);
        if (moved) {
            transferCooldown = 8;
            method_5431();
        }
    }

    private boolean pushDown(class_1937 world) {
        if (!(world.method_8321(standinPos().method_10074()) instanceof class_1263 below)) {
            return false;
        }
        for (int slot = 0; slot < method_5439(); slot++) {
            class_1799 stack = method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }
            class_1799 one = stack.method_46651(1);
            if (standinInsert(below, one).method_7960()) {
                stack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    private boolean pull(class_1937 world) {
        class_2338 above = standinPos().method_10084();
        if (world.method_8321(above) instanceof class_1263 source) {
            for (int slot = 0; slot < source.method_5439(); slot++) {
                class_1799 stack = source.method_5438(slot);
                if (!stack.method_7960() && standinInsert(this, stack.method_46651(1)).method_7960()) {
                    source.method_5434(slot, 1);
                    source.method_5431();
                    return true;
                }
            }
            return false;
        }
        class_238 box = new class_238(standinPos().method_10263(), standinPos().method_10264() + 1, standinPos().method_10260(),
            standinPos().method_10263() + 1, standinPos().method_10264() + 2, standinPos().method_10260() + 1);
        boolean moved = false;
        List<class_1542> items = world.method_8390(class_1542.class, box, e -> e.method_5805());
        for (class_1542 item : items) {
            moved |= method_11247(this, item);
        }
        return moved;
    }

    @Override
    protected class_2561 standinContainerName() {
        return class_2561.method_43471("container.hopper");
    }

    @Override
    protected class_1703 standinCreateMenu(int syncId, class_1661 playerInventory) {
        return StandinMenus.hopper(syncId, playerInventory, this);
    }
}
