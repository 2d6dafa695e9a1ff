/* Stand-in for the mod "elemental_wizards_rpg" (not the real mod): registers, as plain items, the spell books the starter gift catalog offers, and the spells the mob loadouts give casters. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;

import net.minecraft.class_2960;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_power.api.SpellSchools;
import standin.StandInRegistry;

public final class ElementalWizardsRpg implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("elemental_wizards_rpg", "aqua_spell_book", "terra_spell_book", "wind_spell_book");
        StandInRegistry.weapons("elemental_wizards_rpg", class_1792::new, "wand_clay", "wand_feather", "wand_kelp", "staff_elemental");
        SpellRegistry.register(class_2960.method_60655("elemental_wizards_rpg", "aqua_splash"), new Spell(SpellSchools.WATER));
        SpellRegistry.register(class_2960.method_60655("elemental_wizards_rpg", "terra_stone_throw"), new Spell(SpellSchools.EARTH));
        SpellRegistry.register(class_2960.method_60655("elemental_wizards_rpg", "wind_gust"), new Spell(SpellSchools.AIR));
    }
}
