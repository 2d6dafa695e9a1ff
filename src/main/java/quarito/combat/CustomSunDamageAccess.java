/*
 * Exposes two boolean flags about custom sun damage for implementing classes to report.
 */
package quarito.combat;

public interface CustomSunDamageAccess {
    boolean quarito$isApplyingCustomSunDamage();
    boolean quarito$isInDirectCustomSunlight();
}
