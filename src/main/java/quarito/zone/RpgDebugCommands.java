/*
 * Registers a debug command that reports, for one block position, the chest's stored seal level,
 * rarity and bonus flag from RpgChestStateService, alongside the zone level from ZoneService and
 * the nearest cleared boss and boss anchor from BossAnchorService. The position comes from an
 * explicit argument under rpg chest get, or from the caller's own location when rpg chest is run
 * bare. Both paths end in chestGet, which only reads state and sends one line of text.
 */
package quarito.zone;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7157;

/**
 * Comandos debug para testear la lógica de progresión/loot.
 */
public final class RpgDebugCommands {

    private RpgDebugCommands() {}

    public static void register() {
        CommandRegistrationCallback.EVENT.register(RpgDebugCommands::registerImpl);
    }

    private static void registerImpl(CommandDispatcher<class_2168> dispatcher,
                                     class_7157 registry,
                                     class_2170.class_5364 env) {

        // The bare executes hangs on the chest node, not on get, so rpg chest alone uses the
        // caller's location while rpg chest get needs a pos argument.
        dispatcher.register(class_2170.method_9247("rpg")
                .then(class_2170.method_9247("chest")
                        .then(class_2170.method_9247("get")
                                .then(class_2170.method_9244("pos", class_2262.method_9698())
                                        .executes(ctx -> chestGet(ctx, class_2262.method_48299(ctx, "pos")))
                                )
                        )
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // A source with no entity, such as the console, must pass a position,
                            // so the command returns 0 for failure together with an error message.
                            if (src.method_9228() == null) {
                                src.method_9213(class_2561.method_43470("§c[RPG] Debes pasar pos si ejecutas desde consola."));
                                return 0;
                            }
                            class_2338 pos = class_2338.method_49638(src.method_9222());
                            return chestGet(ctx, pos);
                        })
                )
        );
    }

    private static int chestGet(CommandContext<class_2168> ctx, class_2338 pos) {
        class_2168 src = ctx.getSource();
        class_3218 world = src.method_9225();

        // Estado actual (zona)
        var zone = ZoneService.getZone(world, pos);
        int zoneLvl = zone.baseZoneLevel;

        // Jefes cercanos (derrotado / ancla)
        var cleared = BossAnchorService.findBestClearedNear(world, pos);
        var anchor = BossAnchorService.findBestAnchorNear(world, pos);

        // Estado de cofre (sealed + done)
        RpgChestStateService.ChestData data = RpgChestStateService.get(world, pos);
        // A chest with no stored entry shows sealedLvl=-1, sealedRarity=null and done=false, which
        // tells it apart from a stored level, since stored levels are at least 1.
        int sealedLvl = (data == null) ? -1 : data.level();
        String sealedRarity = (data == null) ? null : data.rarityKey();
        boolean done = data != null && data.bonusDone();

        String msg =
                "§e[RPG] Chest@" + pos +
                        " sealedLvl=" + sealedLvl +
                        " sealedRarity=" + sealedRarity +
                        " zoneLvl=" + zoneLvl +
                        " clearedLvl=" + cleared.level() +
                        " clearedRarity=" + cleared.rarityKey() +
                        " anchorLvl=" + anchor.level() +
                        " anchorRarity=" + anchor.rarityKey() +
                        " done=" + done;

        // Sends the line to the caller only, because false keeps it from being broadcast to
        // operators; returning 1 reports success.
        src.method_9226(() -> class_2561.method_43470(msg), false);
        return 1;
    }
}
