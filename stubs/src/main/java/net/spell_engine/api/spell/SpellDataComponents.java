/* Stand-in for Spell Engine (not the real mod): the item component holding a spell container, saved with
   the stack. Written from the mod's callers. */
package net.spell_engine.api.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.StandinNbt;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.spell_engine.api.spell.container.SpellContainer;

public final class SpellDataComponents {
    private SpellDataComponents() {
    }

    public static final class_9331<SpellContainer> SPELL_CONTAINER = class_2378.method_10230(
            class_7923.DATA_COMPONENT_TYPE, class_2960.method_60655("spell_engine", "spell_container"),
            class_9331.<SpellContainer>standinOf(SpellDataComponents::write, SpellDataComponents::read));

    private static class_2520 write(SpellContainer container) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("content", container.content().name());
        nbt.method_10556("is_proxy", container.is_proxy());
        nbt.method_10582("pool", container.pool());
        nbt.method_10569("max_spell_count", container.max_spell_count());
        class_2499 ids = new class_2499();
        for (String id : container.spell_ids()) ids.add(StandinNbt.Value.ofString(id));
        nbt.method_10566("spell_ids", ids);
        return nbt;
    }

    private static SpellContainer read(class_2520 element) {
        class_2487 nbt = (class_2487) element;
        List<String> ids = new ArrayList<>();
        class_2499 list = nbt.method_10554("spell_ids", 8);
        for (int i = 0; i < list.size(); i++) ids.add(list.method_10608(i));
        return new SpellContainer(SpellContainer.ContentType.valueOf(nbt.method_10558("content")), nbt.method_10577("is_proxy"),
                nbt.method_10558("pool"), nbt.method_10550("max_spell_count"), List.copyOf(ids));
    }
}
