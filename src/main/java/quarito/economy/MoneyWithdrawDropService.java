/*
 * Turns a copper amount into coin items. Money.split breaks it into platinum, gold, silver and
 * copper counts. The coins are then spawned as item entities in front of a player or at a
 * position, or returned as a list of stacks. Each count is divided into stacks no larger than the
 * coin's max stack size.
 */
package quarito.economy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import quarito.items.ModItems;

public final class MoneyWithdrawDropService {

    private MoneyWithdrawDropService() {}

    public static void dropWithdrawCoins(class_3222 player, long copper) {
        copper = Math.max(0L, copper);
        if (copper <= 0L) return;

        Money.Split sp = Money.split(copper);

        class_1937 world = player.method_37908();
        long now = world.method_8510();

        // The view vector is normalized, so coins spawn 1.35 blocks ahead along it and 0.35 above
        // the player's position.
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 spawn = player.method_19538().method_1031(0.0, 0.35, 0.0).method_1019(look.method_1021(1.35));

        // Denominations drop from the highest value to the lowest.
        drop(world, spawn, look, ModItems.COIN_PLATINUM, sp.platinum(), now);
        drop(world, spawn, look, ModItems.COIN_GOLD, sp.gold(), now);
        drop(world, spawn, look, ModItems.COIN_SILVER, sp.silver(), now);
        drop(world, spawn, look, ModItems.COIN_COPPER, sp.copper(), now);
    }

    private static void drop(
            class_1937 world,
            class_243 spawn,
            class_243 look,
            class_1792 coinItem,
            long count,
            long nowTick
    ) {
        if (count <= 0L) return;

        // Guards against a max stack size below 1. Example: 150 coins with a max of 64 give stacks
        // of 64, 64 and 22.
        int stackSize = Math.max(1, coinItem.method_7882());
        long remaining = count;

        double side = 0.18;

        // Alternate the sideways offset so successive stacks spread out
        while (remaining > 0L) {
            int take = (int) Math.min((long) stackSize, remaining);
            class_1799 st = new class_1799(coinItem, take);

            // The x and z offsets take opposite signs of side, and side flips after each stack.
            class_1542 ent = new class_1542(world, spawn.field_1352 + side, spawn.field_1351, spawn.field_1350 - side, st);
            ent.method_6982(30);

            // Velocity is 0.30 along the look vector plus 0.14 upward and a small sideways push;
            // with a zero look vector only the upward and sideways parts remain.
            class_243 v = look.method_1021(0.30).method_1031(0.0, 0.14, 0.0).method_1031(side * 0.10, 0.0, -side * 0.10);
            ent.method_18799(v);

            world.method_8649(ent);

            remaining -= (long) take;
            side *= -1.0;
        }
    }

    public static void dropCoinsAt(class_1937 world, class_243 pos, long copper) {
        copper = Math.max(0L, copper);
        if (copper <= 0L) return;

        Money.Split split = Money.split(copper);
        // A zero direction means coins dropped at a position get no forward push.
        class_243 v = new class_243(0.0, 0.0, 0.0);
        drop(world, pos, v, ModItems.COIN_PLATINUM, split.platinum(), world.method_8510());
        drop(world, pos, v, ModItems.COIN_GOLD, split.gold(), world.method_8510());
        drop(world, pos, v, ModItems.COIN_SILVER, split.silver(), world.method_8510());
        drop(world, pos, v, ModItems.COIN_COPPER, split.copper(), world.method_8510());
    }

    public static List<class_1799> toCoinStacks(long copper) {
        copper = Math.max(0L, copper);
        if (copper <= 0L) return List.of();

        Money.Split split = Money.split(copper);
        ArrayList<class_1799> out = new ArrayList<>();

        addStacks(out, ModItems.COIN_PLATINUM, split.platinum());
        addStacks(out, ModItems.COIN_GOLD, split.gold());
        addStacks(out, ModItems.COIN_SILVER, split.silver());
        addStacks(out, ModItems.COIN_COPPER, split.copper());

        // The returned list is an unmodifiable copy.
        return List.copyOf(out);
    }

    private static void addStacks(List<class_1799> out, class_1792 coin, long count) {
        if (coin == null || count <= 0L) return;

        int maxStack = Math.max(1, coin.method_7882());
        long rem = count;

        while (rem > 0L) {
            int take = (int) Math.min((long) maxStack, rem);
            out.add(new class_1799(coin, take));
            rem -= (long) take;
        }
    }
}
