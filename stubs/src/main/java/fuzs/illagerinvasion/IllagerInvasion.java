/* Stand-in for Illager Invasion (not the real mod): its initializer, blocks and entity types (illagerinvasion:<name>, the
   illagers with their default attributes). Written from the mod's callers. */
package fuzs.illagerinvasion;

import fuzs.illagerinvasion.world.entity.monster.Archivist;
import fuzs.illagerinvasion.world.entity.monster.Firecaller;
import fuzs.illagerinvasion.world.entity.monster.Invoker;
import fuzs.illagerinvasion.world.entity.monster.InvokerFangs;
import fuzs.illagerinvasion.world.entity.monster.Sorcerer;
import fuzs.illagerinvasion.world.entity.monster.Surrendered;
import fuzs.illagerinvasion.world.entity.projectile.FlyingMagma;
import fuzs.illagerinvasion.world.entity.projectile.Hatchet;
import fuzs.illagerinvasion.world.entity.projectile.SkullBolt;
import fuzs.illagerinvasion.world.level.block.MagicFireBlock;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_2248;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import net.minecraft.class_5135;

import standin.StandInRegistry;

public class IllagerInvasion implements ModInitializer {
    public static final String MOD_ID = "illagerinvasion";

    /** The flames a Sorcerer conjures around its target. */
    public static final class_2248 MAGIC_FIRE = new MagicFireBlock(class_4970.class_2251.method_9637());

    public static final class_1299<Firecaller> FIRECALLER = class_1299.standinRegister("illagerinvasion:firecaller", Firecaller::new, 0.6F, 1.95F, false, true);
    public static final class_1299<Invoker> INVOKER = class_1299.standinRegister("illagerinvasion:invoker", Invoker::new, 0.6F, 1.95F, false, true);
    public static final class_1299<Archivist> ARCHIVIST = class_1299.standinRegister("illagerinvasion:archivist", Archivist::new, 0.6F, 1.95F, false, true);
    public static final class_1299<Sorcerer> SORCERER = class_1299.standinRegister("illagerinvasion:sorcerer", Sorcerer::new, 0.6F, 1.95F, false, true);
    public static final class_1299<Surrendered> SURRENDERED = class_1299.standinRegister("illagerinvasion:surrendered", Surrendered::new, 0.4F, 0.8F, false, true);
    public static final class_1299<InvokerFangs> INVOKER_FANGS = class_1299.standinRegister("illagerinvasion:invoker_fangs", InvokerFangs::new, 0.5F, 0.8F, false, true);
    public static final class_1299<Hatchet> HATCHET = class_1299.standinRegister("illagerinvasion:hatchet", Hatchet::new, 0.5F, 0.5F, false, true);
    public static final class_1299<FlyingMagma> FLYING_MAGMA = class_1299.standinRegister("illagerinvasion:flying_magma", FlyingMagma::new, 1.0F, 1.0F, true, true);
    public static final class_1299<SkullBolt> SKULL_BOLT = class_1299.standinRegister("illagerinvasion:skull_bolt", SkullBolt::new, 0.3125F, 0.3125F, true, true);

    @Override
    public void onInitialize() {
        StandInRegistry.blockOnly(MOD_ID, "magic_fire", MAGIC_FIRE);
        // Built once every mod has registered its attributes, as the creatures of the other stand-in mods are.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            attributes(FIRECALLER, 32.0, 4.0);
            attributes(INVOKER, 250.0, 6.0);
            attributes(ARCHIVIST, 24.0, 2.0);
            attributes(SORCERER, 40.0, 3.0);
            attributes(SURRENDERED, 14.0, 5.0);
        });
    }

    private static void attributes(class_1299<? extends class_1309> type, double health, double damage) {
        class_5135.field_23730.put(type, class_1588.method_26918().method_26868(class_5134.field_23716, health)
                .method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23721, damage).method_26866());
    }
}
