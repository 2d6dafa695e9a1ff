package quarito.vigor;

/**
 * Vigor persistente do player.
 *
 * Internamente armazenado em units.
 * 2 units = 1 Vigor visual.
 *
 * Máximo: 200 units = 100 Vigor visual.
 */
public final class VigorData {

    public int units;

    public VigorData(int units) {
        // The bound is VigorService.MAX_VIGOR_UNITS; only construction clamps, later writes to units
        // do not.
        this.units = Math.max(0, Math.min(units, VigorService.MAX_VIGOR_UNITS));
    }
}
