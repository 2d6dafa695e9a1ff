/*
 * Decides whether activating a newSlot pet displaces the currentSlot one: HYBRID on either side
 * gives true, otherwise only equal slots do, e.g. MOUNT against COMPANION gives false.
 */
package quarito.mount;

public final class RpgPetRules {
    private RpgPetRules() {
    }

    public static boolean shouldDeactivate(RpgPetSlot newSlot, RpgPetSlot currentSlot) {
        if (newSlot == RpgPetSlot.HYBRID) {
            return true;
        }
        if (currentSlot == RpgPetSlot.HYBRID) {
            return true;
        }
        return newSlot == currentSlot;
    }
}
