/*
 * Immutable item RPG state: base tier, item level and rarity at the top, with nested records for
 * rolled base stats, refine level and multiplier, sockets with gems, rolled affixes with lock
 * flags, and metadata. Changes are made by building a new record, as ItemRpgDataMutators does.
 */
package quarito.items.data;

import java.util.List;

public record ItemRpgData(
        int version,
        String baseTierId,
        int itemLevel,
        String rarity,

        BaseStats baseStats,
        Refine refine,
        Sockets sockets,
        Affixes affixes,
        Meta meta
) {

    public record BaseStats(List<BaseStatLine> rolled) {
        public record BaseStatLine(String stat, double value, double refineBonus, double effectiveValue) {
            /**
             * A fresh line has no refine bonus, so effectiveValue starts equal to value.
             */
            public BaseStatLine(String stat, double value) {
                this(stat, value, 0.0, value);
            }
        }
    }

    public record Refine(int level, double rarityMultiplier) {
        public Refine(int level) {
            this(level, 1.0);
        }
    }

    public record Sockets(int opened, int attemptsUsed, List<Gem> gems) {
        public record Gem(String id, String tier, List<GemStat> stats) {}
        public record GemStat(String stat, double value) {}
    }

    public record Affixes(List<AffixLine> rolled) {
        public record AffixLine(String key, String tier, double value, boolean locked) {}
    }

    public record Meta(Long seed, Long createdAtTick, Long lastUpdatedAtTick, String auctionCategory) {}
}
