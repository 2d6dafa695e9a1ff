/* Stand-in for Witcher RPG (not the real mod): its initializer: attributes, the adrenaline effect, the Igni and Aard
   signs and the spell books the starter gift catalog offers. A player builds adrenaline with each hit it deals itself
   (a blow or a cast spell): one stack more, lasting 10 seconds. Written from the mod's callers. */
package net.witcher_rpg;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1829;
import net.minecraft.class_2960;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.witcher_rpg.custom.WitcherSpellSchools;
import net.witcher_rpg.effect.WitcherStatusEffects;
import net.witcher_rpg.entity.attribute.WitcherAttributes;

import standin.StandInRegistry;

public class WitcherRPG implements ModInitializer {
    public static final String ID = "witcher_rpg";

    /** How long adrenaline lasts after the last hit. */
    public static final int ADRENALINE_TICKS = 200;

    @Override
    public void onInitialize() {
        WitcherAttributes.init();
        WitcherStatusEffects.init();
        WitcherSpellSchools.init();
        SpellRegistry.register(class_2960.method_60655(ID, "igni"), new Spell(WitcherSpellSchools.IGNI));
        SpellRegistry.register(class_2960.method_60655(ID, "aard"), new Spell(WitcherSpellSchools.AARD));
        StandInRegistry.spellBook(ID, "base_signs_spell_book", "witcher_rpg:igni", "witcher_rpg:aard");
        StandInRegistry.items(ID, "fencing_spell_book");
        StandInRegistry.weapons(ID, class_1829::new, "iron_witcher_sword");
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damage, blocked) -> {
            if (source.method_5529() instanceof class_1657 player && source.method_5526() == player && entity != player && damage > 0.0F) {
                class_1293 current = player.method_6112(WitcherStatusEffects.ADRENALINE_GAIN.entry);
                int amplifier = current == null ? 0 : current.method_5578() + 1;
                player.method_6092(new class_1293(WitcherStatusEffects.ADRENALINE_GAIN.entry, ADRENALINE_TICKS, amplifier, false, false, true));
            }
        });
    }
}
