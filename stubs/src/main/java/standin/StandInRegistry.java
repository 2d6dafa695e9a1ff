/* Stand-in helper for the other mods' stand-ins (not from any real mod): registers their plain items, blocks and attributes in the Minecraft registries. */
package standin;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.spell_engine.api.spell.SpellDataComponents;
import net.spell_engine.api.spell.container.SpellContainer;

public final class StandInRegistry {
    private StandInRegistry() {
    }

    /** Registers one plain item per path under the mod's namespace. */
    public static void items(String modId, String... paths) {
        for (String path : paths) {
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(modId, path), new class_1792(new class_1792.class_1793()));
        }
    }

    /** Registers a spell book: a plain item whose spell container holds the given spells (using it casts the first). */
    public static void spellBook(String modId, String path, String... spellIds) {
        SpellContainer spells = new SpellContainer(SpellContainer.ContentType.MAGIC, false, "", spellIds.length, java.util.List.of(spellIds));
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(modId, path),
                new class_1792(new class_1792.class_1793().method_57349(SpellDataComponents.SPELL_CONTAINER, spells)));
    }

    /** Registers weapons of one kind (a bow, a sword, an axe, or a plain item for wands and staves), damageable. */
    public static void weapons(String modId, java.util.function.Function<class_1792.class_1793, class_1792> kind, String... paths) {
        for (String path : paths) {
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(modId, path), kind.apply(new class_1792.class_1793().method_7895(250)));
        }
    }

    /** Registers a block and its block item under the same id. */
    public static <B extends class_2248> B block(String modId, String path, B block) {
        class_2960 id = class_2960.method_60655(modId, path);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    /** Registers a block with no item (fire, spikes: blocks that are placed, never held). */
    public static <B extends class_2248> B blockOnly(String modId, String path, B block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(modId, path), block);
    }

    /** A plain solid block with the given hardness and blast resistance. */
    public static class_2248 solidBlock(float hardness, float resistance) {
        return new class_2248(class_4970.class_2251.method_9637().method_9629(hardness, resistance));
    }

    /** The attributes the stand-in mods registered; their mixin gives every player each of them. */
    public static final java.util.List<class_6880<class_1320>> ATTRIBUTES = new java.util.ArrayList<>();

    /** Registers a tracked, clamped attribute and returns its registry entry. */
    public static class_6880<class_1320> attribute(String modId, String name, double fallback, double min, double max) {
        class_1320 attribute = new class_1329("attribute.name." + modId + "." + name, fallback, min, max).method_26829(true);
        class_6880<class_1320> entry = class_2378.method_47985(class_7923.field_41190, class_2960.method_60655(modId, name), attribute);
        ATTRIBUTES.add(entry);
        return entry;
    }
}
