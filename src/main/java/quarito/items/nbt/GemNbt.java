/*
 * Stores a gem roll, a tier plus a list of stat/value pairs, under the "quarito_gem" compound
 * inside a stack's custom data component, and reads it back. Writing also sets the custom model
 * data component from the tier, so the tier decides the model shown. read returns empty when the
 * stack has no custom data or no compound under that key.
 */
package quarito.items.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_9279;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public final class GemNbt {
	public static final String ROOT = "quarito_gem";

	private GemNbt() {
	}

	public record GemRoll(String tier, List<GemStat> stats) {
	}

	public record GemStat(String stat, double value) {
	}

	public static Optional<GemRoll> read(class_1799 stack) {
		Optional<class_2487> nbtOpt = readCustomDataNbt(stack);
		if (nbtOpt.isEmpty()) {
			return Optional.empty();
		}

		class_2487 nbt = nbtOpt.get();
		// 10 = compound tag type
		if (!nbt.method_10573(ROOT, 10)) {
			return Optional.empty();
		}

		class_2487 root = nbt.method_10562(ROOT);
		String tier = root.method_10558("tier");

		ArrayList<GemStat> stats = new ArrayList<>();
		// 9 = list tag type
		if (root.method_10573("stats", 9)) {
			// Requests a list whose elements are compounds (type 10), since write stores each stat
			// as a compound with "stat" and "value".
			class_2499 list = root.method_10554("stats", 10);
			for (int i = 0; i < list.size(); i++) {
				class_2487 s = list.method_10602(i);
				stats.add(new GemStat(s.method_10558("stat"), s.method_10574("value")));
			}
		}

		// The stats list is returned as an immutable copy.
		return Optional.of(new GemRoll(tier, List.copyOf(stats)));
	}

	public static void write(class_1799 stack, GemRoll roll) {
		if (roll == null) {
			return;
		}

		// Existing custom data is reused, so other keys next to quarito_gem stay; only the gem
		// compound is replaced as a whole.
		class_2487 nbt = readCustomDataNbt(stack).orElseGet(class_2487::new);
		class_2487 root = new class_2487();

		// A null tier or stat name is stored as an empty string, and names are trimmed; null stat
		// entries are skipped.
		root.method_10582("tier", roll.tier() == null ? "" : roll.tier().trim());

		class_2499 statsList = new class_2499();
		if (roll.stats() != null) {
			for (GemStat st : roll.stats()) {
				if (st == null) {
					continue;
				}
				class_2487 s = new class_2487();
				s.method_10582("stat", st.stat() == null ? "" : st.stat().trim());
				s.method_10549("value", st.value());
				statsList.add(s);
			}
		}
		root.method_10566("stats", statsList);

		nbt.method_10566(ROOT, root);
		// Setting the component back on the stack is what makes the edited compound part of the
		// stack.
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		stack.method_57379(class_9334.field_49637, new class_9280(customModelDataForTier(roll.tier())));
	}

	private static Optional<class_2487> readCustomDataNbt(class_1799 stack) {
		class_9279 comp = stack.method_57824(class_9334.field_49628);
		if (comp == null) {
			return Optional.empty();
		}
		return Optional.of(comp.method_57461());
	}

	/**
	 * Trimmed and case-insensitive: " g3 " gives 1003. G2 to G5 map to 1002 to 1005, and null or
	 * any other tier gives 1001.
	 */
	private static int customModelDataForTier(String tier) {
		if (tier == null) {
			return 1001;
		}
		return switch (tier.trim().toUpperCase()) {
			case "G5" -> 1005;
			case "G4" -> 1004;
			case "G3" -> 1003;
			case "G2" -> 1002;
			default -> 1001;
		};
	}
}
