/*
 * Immutable records that Gson fills from auction_rpg.json. Each step list pairs a threshold level
 * with a value, and the lookup takes the last entry whose level the input reaches.
 */
package quarito.auction;

import java.util.List;
import java.util.Map;

public final class AuctionRpgModels {
    private AuctionRpgModels() {}

    public record AuctionRpgConfig(
            Map<String, Long> buyBasePrices,
            List<StepMultiplier> buyStepMultipliers,
            double sellBaseRate,
            List<StepRate> sellItemLevelRates,
            Map<String, Double> sellRarityRates,
            List<StepRate> sellRefineStepRates,
            List<StepRate> sellOpenedSocketStepRates,
            Map<String, Double> sellAffixTierRates
    ) {}

    public record StepMultiplier(int level, double multiplier) {}

    public record StepRate(int level, double rate) {}
}
