/*
 * Keeps the NIGHT_XP effect on players in step with the overworld bonus-night schedule. Every
 * server tick it advances NightXpScheduleService on the overworld and reads whether a bonus night
 * is active, then walks all online players. Players outside the overworld lose the effect, and
 * overworld players have it re-applied while the bonus is active or removed when it is not.
 */
package quarito.events;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import quarito.effect.ModStatusEffects;
import quarito.leveling.NightXpScheduleService;

public final class NightXpEffectEvents {

    private static final int REFRESH_TICKS = 40;

    private NightXpEffectEvents() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {
            var overworld = server.method_3847(class_1937.field_25179);
            if (overworld == null) return;

            NightXpScheduleService.tick(overworld);
            boolean bonusNightActive = NightXpScheduleService.isBonusNightActive(overworld);

            for (class_3222 player : server.method_3760().method_14571()) {
                class_1937 currentWorld = player.method_37908();
                if (!(currentWorld instanceof class_3218 playerWorld)) continue;

                if (playerWorld.method_27983() != class_1937.field_25179) {
                    player.method_6016(ModStatusEffects.NIGHT_XP);
                    continue;
                }

                if (bonusNightActive) {
                    // Amplifier 0, not ambient, with particles and icon shown; since the 40-tick
                    // duration is re-applied every tick, the effect does not run out while the
                    // bonus night lasts.
                    player.method_6092(new class_1293(
                            ModStatusEffects.NIGHT_XP,
                            REFRESH_TICKS,
                            0,
                            false,
                            true,
                            true
                    ));
                } else {
                    player.method_6016(ModStatusEffects.NIGHT_XP);
                }
            }
        });
    }
}
