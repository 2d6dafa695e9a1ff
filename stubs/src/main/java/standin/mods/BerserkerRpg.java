/* Stand-in for the mod "berserker_rpg" (not the real mod): registers, as plain items, its spell book (starter gift
   catalog) and the axe the mob loadouts pick; its Rage effect berserker_rpg:rage, which raises the Rage attribute
   more_rpg_classes:rage_modifier (100 = no rage) by 25 per level while it lasts. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1743;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import standin.StandInRegistry;

public final class BerserkerRpg implements ModInitializer {
    public static final class_6880<class_1320> RAGE = StandInRegistry.attribute("more_rpg_classes", "rage_modifier", 100.0, 0.0, 10000.0);

    @Override
    public void onInitialize() {
        StandInRegistry.items("berserker_rpg", "berserker_spell_book");
        StandInRegistry.weapons("berserker_rpg", class_1743::new, "flint_berserker_axe", "flint_raid_axe");
        class_2960 rage = class_2960.method_60655("berserker_rpg", "rage");
        class_2378.method_47985(class_7923.field_41174, rage, new class_1291(class_4081.field_18271, 0xB22222) { }
                .method_5566(RAGE, rage, 25.0, class_1322.class_1323.field_6328));
    }
}
