/*
 * Defines a blue status effect that only passes a category and color upward.
 */
package quarito.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public final class NightXpStatusEffect extends class_1291 {

    public NightXpStatusEffect() {
        super(class_4081.field_18271, 0x3366FF); // blue
    }
}
