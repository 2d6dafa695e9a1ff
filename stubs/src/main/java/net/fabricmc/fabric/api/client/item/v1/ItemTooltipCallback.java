/* Stand-in for the Fabric API (not the real library): tooltip lines of a stack; the stand-in client fires it at the end of building an item stack's tooltip, with the list still changeable. */
package net.fabricmc.fabric.api.client.item.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import java.util.List;

@FunctionalInterface
public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = EventFactory.createArrayBacked(ItemTooltipCallback.class, listeners -> (stack, tooltipContext, tooltipType, lines) -> {
        for (ItemTooltipCallback listener : listeners) {
            listener.getTooltip(stack, tooltipContext, tooltipType, lines);
        }
    });

    void getTooltip(class_1799 stack, class_1792.class_9635 tooltipContext, class_1836 tooltipType, List<class_2561> lines);
}
