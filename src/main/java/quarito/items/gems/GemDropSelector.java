package quarito.items.gems;

import net.minecraft.class_5819;

public final class GemDropSelector {
    private GemDropSelector() {
    }

    /**
     * All gems drop the same item id.
     */
    public static String pickRandomGemId(class_5819 rng) {
        return "quarito:gem";
    }
}
