/* Stand-in for the mod "rpg_minibosses" (not the real mod): registers its Templar and Magus Prime minibosses as
   rpg_minibosses:<name>, with their default attributes (spell powers included). Written
   from the mod's callers. */
package standin.mods;

import com.cleannrooster.rpg_minibosses.entity.MagusPrimeEntity;
import com.cleannrooster.rpg_minibosses.entity.TemplarEntity;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

public final class RpgMinibosses implements ModInitializer {
    public static final class_1299<TemplarEntity> TEMPLAR = class_1299.standinRegister("rpg_minibosses:templar", TemplarEntity::new, 0.6F, 1.95F, false, true);
    public static final class_1299<MagusPrimeEntity> MAGUS_PRIME = class_1299.standinRegister("rpg_minibosses:magus_prime", MagusPrimeEntity::new, 0.6F, 1.95F, false, true);

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            attributes(TEMPLAR, 120.0, 8.0);
            attributes(MAGUS_PRIME, 100.0, 4.0);
        });
    }

    private static void attributes(class_1299<? extends class_1309> type, double health, double damage) {
        class_5132.class_5133 builder = class_1308.method_26828().method_26868(class_5134.field_23716, health)
                .method_26868(class_5134.field_23721, damage);
        for (SpellSchool school : SpellSchools.all()) {
            builder.method_26867(school.attributeEntry);
        }
        class_5135.field_23730.put(type, builder.method_26866());
    }
}
