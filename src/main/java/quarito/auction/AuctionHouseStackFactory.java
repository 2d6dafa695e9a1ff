/*
 * Builds item stacks for auction config entries and tests whether an existing stack matches an
 * entry. create adds the entry's upgrade-material tier, waystone data or stored enchantment, each
 * with the display name. matches compares item id, material tier and enchantment. create takes a
 * player because resolving an enchantment needs that player's registry access.
 */
package quarito.auction;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import quarito.auction.enchant.AuctionEnchantNbt;
import quarito.items.nbt.UpgradeMaterialNbt;

public final class AuctionHouseStackFactory {

	private AuctionHouseStackFactory() {}

	public static class_1799 create(AuctionHouseEntry entry, class_1792 item, class_3222 player) {
		return create(entry, item, player, 1);
	}

	public static class_1799 create(AuctionHouseEntry entry, class_1792 item, class_3222 player, int count) {
		// Returns an empty stack for a null entry or item or a count of 0 or less.
		if (entry == null || item == null || count <= 0) return class_1799.field_8037;
		class_1799 stack = new class_1799(item, count);
		if (entry.hasMaterialTier()) {
			UpgradeMaterialNbt.write(stack, entry.materialTier(), UpgradeMaterialNbt.maxItemLevelForTier(entry.materialTier()));
			applyDisplayName(stack, entry);
		}
		if (entry.waystoneRarity() != null && !entry.waystoneRarity().isBlank()) {
			AuctionWaystoneNbt.write(stack, entry.waystoneRarity(), entry.waystoneMaxZoneLevel());
			applyDisplayName(stack, entry);
		}
		// Entries without an enchantment, or whose stack is not class_1802.field_8598, keep the
		// stack as built; an enchantment entry with no player or an unresolvable id yields an
		// empty stack.
		if (!entry.hasEnchantment()) return stack;
		if (!stack.method_31574(class_1802.field_8598)) return stack;
		if (player == null) return class_1799.field_8037;

		var enchantment = resolveEnchantment(player, entry.enchantment());
		if (enchantment == null) return class_1799.field_8037;

		// Starts from an empty set, so the stack holds only this entry's enchantment at its level.
		class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
		builder.method_57547(enchantment, entry.enchantmentLevel());
		stack.method_57379(class_9334.field_49643, builder.method_57549());
		applyDisplayName(stack, entry);
		AuctionEnchantNbt.writeBook(stack, entry.enchantment(), entry.displayName(), entry.enchantTier(), entry.enchantMinItemLevel(), entry.enchantMaxItemLevel());
		return stack;
	}

	public static boolean matches(AuctionHouseEntry entry, class_1799 stack) {
		if (entry == null || stack == null || stack.method_7960()) return false;
		// Items are compared by their string form against the configured id.
		if (!stack.method_7909().toString().equals(entry.item())) return false;
		var materialOpt = UpgradeMaterialNbt.read(stack);
		// A material-tier entry matches on tier alone, ignoring case; waystone data is never
		// compared.
		if (entry.hasMaterialTier()) {
			if (materialOpt.isEmpty()) return false;
			String stackTier = UpgradeMaterialNbt.safeTier(materialOpt.get().tier());
			String entryTier = UpgradeMaterialNbt.safeTier(entry.materialTier());
			return stackTier.equalsIgnoreCase(entryTier);
		}
		// Entries without a tier reject stacks with material data; without an enchantment they
		// accept any other stack of the item.
		if (materialOpt.isPresent()) return false;
		if (!entry.hasEnchantment()) return true;
		if (!stack.method_31574(class_1802.field_8598)) return false;

		class_2960 targetId = class_2960.method_12829(entry.enchantment());
		if (targetId == null) return false;

		class_9304 stored = stack.method_57825(class_9334.field_49643, class_9304.field_49385);
		// Matches when a stored enchantment has the target id at or above the entry's level: for
		// level 3, a level 4 book of it matches and level 2 does not.
		for (Object2IntMap.Entry<class_6880<class_1887>> enchantmentEntry : stored.method_57539()) {
			class_6880<class_1887> enchantment = enchantmentEntry.getKey();
			int level = enchantmentEntry.getIntValue();
			if (level < entry.enchantmentLevel()) continue;
			Optional<class_5321<class_1887>> key = enchantment.method_40230();
			if (key.isPresent() && key.get().method_29177().equals(targetId)) {
				return true;
			}
		}
		return false;
	}

	private static void applyDisplayName(class_1799 stack, AuctionHouseEntry entry) {
		if (stack.method_7960()) return;
		if (entry.displayName() == null || entry.displayName().isBlank()) return;
		stack.method_57379(class_9334.field_49631, class_2561.method_43470(entry.displayName()).method_27692(class_124.field_1065));
	}

	private static class_6880<class_1887> resolveEnchantment(class_3222 player, String rawId) {
		// Returns null if the id does not parse or the registry lacks it.
		class_2960 id = class_2960.method_12829(rawId);
		if (id == null) return null;
		var key = class_5321.method_29179(class_7924.field_41265, id);
		return player.method_56673().method_30530(class_7924.field_41265).method_40264(key).orElse(null);
	}
}
