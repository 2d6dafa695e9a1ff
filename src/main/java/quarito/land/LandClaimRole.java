/*
 * Four claim roles, declared in order from VISITOR to CORE_MANAGER.
 */
package quarito.land;

public enum LandClaimRole {
    VISITOR,
    TRUSTED,
    BUILDER,
    CORE_MANAGER
}
