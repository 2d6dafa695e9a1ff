package quarito.items;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Base item for the mod's plain items and potions. Its tooltip starts with a gray description
 * line from the key "tooltip.quarito.<item id path>", e.g. tooltip.quarito.refine_orb; subclasses
 * add their own lines after calling super.
 */
public class TooltipItem extends class_1792 {
    public TooltipItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        // The id is read from the item registry, so an item that was never registered gets no line.
        class_2960 id = class_7923.field_41178.method_10221(this);
        if (id == null || !"quarito".equals(id.method_12836())) return;
        tooltip.add(class_2561.method_43471("tooltip.quarito." + id.method_12832()).method_27692(class_124.field_1080));
    }
}
