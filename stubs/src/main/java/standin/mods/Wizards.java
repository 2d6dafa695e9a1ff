/* Stand-in for the mod "wizards" (not the real mod): registers its spell books (starter gift catalog), each holding one of its spells, and the wand the mob loadouts pick, and the spells the mob loadouts give casters. Written from the mod's callers. */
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
        StandInRegistry.spellBook("wizards", "arcane_spell_book", "wizards:arcane_bolt");
        StandInRegistry.spellBook("wizards", "frost_spell_book", "wizards:frost_shard");
        StandInRegistry.spellBook("wizards", "fire_spell_book", "wizards:fireball");
        StandInRegistry.weapons("wizards", class_1792::new, "wand_novice", "staff_wizard");
        SpellRegistry.register(class_2960.method_60655("wizards", "fireball"), new Spell(SpellSchools.FIRE));
        SpellRegistry.register(class_2960.method_60655("wizards", "frost_shard"), new Spell(SpellSchools.FROST));
        SpellRegistry.register(class_2960.method_60655("wizards", "arcane_bolt"), new Spell(SpellSchools.ARCANE));
    }
}
