/*
 * Item subclass that passes its settings to the base item unchanged.
 */
package quarito.items.gems;

import net.minecraft.class_1792;

public class GemItem extends class_1792 {
    public GemItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
