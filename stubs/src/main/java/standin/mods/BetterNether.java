/* Stand-in for the mod "betternether" (not the real mod): registers its hydrogen jellyfish as betternether:hydrogen_jellyfish
   with its default attributes. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_5134;
import net.minecraft.class_5135;

import org.betterx.betternether.entity.EntityHydrogenJellyfish;

public final class BetterNether implements ModInitializer {
    public static final class_1299<EntityHydrogenJellyfish> HYDROGEN_JELLYFISH =
            class_1299.standinRegister("betternether:hydrogen_jellyfish", EntityHydrogenJellyfish::new, 0.9F, 1.5F, true, true);

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> class_5135.field_23730.put(HYDROGEN_JELLYFISH,
                class_1308.method_26828().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23721, 2.0).method_26866()));
    }
}
