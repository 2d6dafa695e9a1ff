/*
 * Defines a golden status effect that only passes a category and color upward, with no behavior of
 * its own.
 */
package quarito.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public final class XpPotionStatusEffect extends class_1291 {

    public XpPotionStatusEffect() {
        super(class_4081.field_18271, 0xFFD85A); // golden
    }
}
