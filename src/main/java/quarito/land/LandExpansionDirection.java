/*
 * Six sides a Land Core upgrade can grow, each tied to one extent field in applyUpgrade.
 */
package quarito.land;

public enum LandExpansionDirection {
    UP,
    DOWN,
    NORTH,
    SOUTH,
    EAST,
    WEST
}
