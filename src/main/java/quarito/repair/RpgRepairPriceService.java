package quarito.repair;

import net.minecraft.class_1799;

import quarito.auction.AuctionRpgPriceService;
import quarito.items.nbt.ItemRpgNbt;

/**
 * Расчёт стоимости ремонта Rpg-предмета.
 * Формула: maxSellPrice * REPAIR_RATE * (отремонтировано / maxDamage).
 */
public final class RpgRepairPriceService {

	/** 30% от максимальной цены предмета при полном ремонте. */
	private static final double REPAIR_RATE = 0.30;

	private RpgRepairPriceService() {}

	/**
	 * Repairable only when the stack is damageable, already damaged, carries Rpg NBT and resolves
	 * to an auction price category.
	 */
	public static boolean isRepairableRpgItem(class_1799 stack) {
		if (stack == null || stack.method_7960()) return false;
		if (!stack.method_7963()) return false;
		if (stack.method_7919() <= 0) return false;
		if (ItemRpgNbt.read(stack).isEmpty()) return false;
		return AuctionRpgPriceService.resolveCategory(stack) != null;
	}

	/**
	 * @return стоимость ремонта в деньгах (>0), либо 0 если ремонт не применим
	 */
	public static long getRepairPrice(class_1799 before, class_1799 after) {
		if (!isRepairableRpgItem(before)) return 0L;
		if (after == null || after.method_7960()) return 0L;
		if (!after.method_7963()) return 0L;
		// Damage goes down as durability is restored, so before minus after is the amount
		// repaired. Zero or less means nothing was repaired.
		int repairedDamage = before.method_7919() - after.method_7919();
		if (repairedDamage <= 0) return 0L;
		int maxDamage = before.method_7936();
		if (maxDamage <= 0) return 0L;
		long maxSellPrice = AuctionRpgPriceService.getMaxSellPrice(before);
		if (maxSellPrice <= 0L) return 0L;
		// Capped at 1, so a charge never exceeds 30% of the max price. Example: price 1000,
		// maxDamage 500, repaired 125 gives 1000 * 0.30 * 0.25 = 75.
		double repairedPct = Math.min(1.0, (double) repairedDamage / (double) maxDamage);
		double raw = maxSellPrice * REPAIR_RATE * repairedPct;
		return ceilPrice(raw);
	}

	/**
	 * true, если предмет Rpg-кастомный и достиг "сломанного" состояния
	 * (остался 1 HP до разрушения).
	 */
	public static boolean isBroken(class_1799 stack) {
		if (stack == null || stack.method_7960()) return false;
		if (!stack.method_7963()) return false;
		if (ItemRpgNbt.read(stack).isEmpty()) return false;
		// Unlike isRepairableRpgItem, this needs no price category. Damage at or past maxDamage -
		// 1 counts as broken.
		return stack.method_7919() >= getBrokenDamageValue(stack);
	}

	/** Значение урона, при котором предмет считается сломанным. */
	public static int getBrokenDamageValue(class_1799 stack) {
		// Clamped so that maxDamage 0 gives 0 rather than -1.
		return Math.max(0, stack.method_7936() - 1);
	}

	private static long ceilPrice(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) return 0L;
		if (value <= 0.0) return 0L;
		// Rounded up, so any partial repair costs at least 1. Values at or above Long.MAX_VALUE
		// saturate.
		if (value >= (double) Long.MAX_VALUE) return Long.MAX_VALUE;
		return (long) Math.ceil(value);
	}
}
