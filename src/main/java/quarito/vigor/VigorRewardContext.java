/*
 * Record carrying a single averageVigor double, with no behaviour of its own.
 */
package quarito.vigor;

public record VigorRewardContext(double averageVigor) {
}
