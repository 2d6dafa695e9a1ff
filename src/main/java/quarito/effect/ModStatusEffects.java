package quarito.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModStatusEffects {
    private ModStatusEffects() {}

    /**
     * Each field registers its effect when this class initializes; the two ids share the
     * quarito namespace and must stay distinct.
     */
    public static final class_6880<class_1291> XP_POTION = class_2378.method_47985(
            class_7923.field_41174,
            class_2960.method_60655("quarito", "xp_potion"),
            new XpPotionStatusEffect()
    );

    public static final class_6880<class_1291> NIGHT_XP = class_2378.method_47985(
            class_7923.field_41174,
            class_2960.method_60655("quarito", "night_xp"),
            new NightXpStatusEffect()
    );

    /**
     * Calling this only forces class loading, which runs both registrations above.
     */
    public static void register() {
        // static init triggers registration
    }
}
