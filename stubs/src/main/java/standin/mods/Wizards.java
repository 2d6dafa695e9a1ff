/* Stand-in for the mod "wizards" (not the real mod): registers, as plain items, its spell books (starter gift catalog) and the wand the mob loadouts pick, and the spells the mob loadouts give casters. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;

import net.minecraft.class_2960;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_power.api.SpellSchools;
import standin.StandInRegistry;

public final class Wizards implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("wizards", "arcane_spell_book", "frost_spell_book", "fire_spell_book");
        StandInRegistry.weapons("wizards", class_1792::new, "wand_novice", "staff_wizard");
        SpellRegistry.register(class_2960.method_60655("wizards", "fireball"), new Spell(SpellSchools.FIRE));
        SpellRegistry.register(class_2960.method_60655("wizards", "frost_shard"), new Spell(SpellSchools.FROST));
        SpellRegistry.register(class_2960.method_60655("wizards", "arcane_bolt"), new Spell(SpellSchools.ARCANE));
    }
}
