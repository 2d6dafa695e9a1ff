/* Stand-in for Witcher RPG (not the real mod): its initializer: attributes, the adrenaline effect and the spell books the starter gift catalog offers. Written from the mod's callers. */
package net.witcher_rpg;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1829;
import net.witcher_rpg.custom.WitcherSpellSchools;
import net.witcher_rpg.effect.WitcherStatusEffects;
import net.witcher_rpg.entity.attribute.WitcherAttributes;

import standin.StandInRegistry;

public class WitcherRPG implements ModInitializer {
    public static final String ID = "witcher_rpg";

    @Override
    public void onInitialize() {
        WitcherAttributes.init();
        WitcherStatusEffects.init();
        WitcherSpellSchools.init();
        StandInRegistry.items(ID, "base_signs_spell_book", "fencing_spell_book");
        StandInRegistry.weapons(ID, class_1829::new, "iron_witcher_sword");
    }
}
