/* Stand-in for Spell Power (not the real mod): its initializer, which registers the school and secondary attributes. Written from the mod's callers. */
package net.spell_power;

import net.fabricmc.api.ModInitializer;
import net.spell_power.api.SpellPowerAttributes;
import net.spell_power.api.SpellSchools;

public class SpellPowerMod implements ModInitializer {
    public static final String ID = "spell_power";

    @Override
    public void onInitialize() {
        // Loading the classes registers their attributes.
        SpellPowerAttributes.init();
        SpellSchools.init();
    }
}
