/* Stand-in for Minecraft (not the real game): the built-in loot table of a vanilla entity type (its
   usual drops: each item a random count between a minimum and a maximum). */
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public class StandinMobLoot extends class_52 {
    /** One drop: an item id and its count range. */
    public record Drop(class_2960 item, int min, int max) {
    }

    private final List<Drop> drops;

    public StandinMobLoot(List<Drop> drops) {
        this.drops = List.copyOf(drops);
    }

    /** generateLoot */
    @Override
    public void method_51880(class_8567 parameters, long seed, Consumer<class_1799> lootConsumer) {
        class_5819 random = seed == 0L ? class_5819.method_43047() : class_5819.method_43049(seed);
        for (Drop drop : this.drops) {
            int count = drop.min() + (drop.max() > drop.min() ? random.method_43048(drop.max() - drop.min() + 1) : 0);
            if (count <= 0 || !class_7923.field_41178.method_10250(drop.item())) {
                continue;
            }
            lootConsumer.accept(new class_1799(class_7923.field_41178.method_10223(drop.item()), count));
        }
    }

    /** generateLoot */
    @Override
    public void method_320(class_47 context, Consumer<class_1799> lootConsumer) {
        this.method_51880(null, 0L, lootConsumer);
    }
}
