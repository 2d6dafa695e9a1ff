/*
 * Wires the starter gift into server events: on join, a player without CLAIMED_TAG is sent the
 * spell book menu, and an operator command can reopen it or clear the tag. The tag is the only
 * claim record, and the menus set it through markClaimed.
 */
package quarito.starter;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class StarterGiftEvents {
    public static final String CLAIMED_TAG = "quarito.starter_gift_claimed";
    private static final boolean ENABLE_ON_FIRST_JOIN = true;

    private StarterGiftEvents() {
    }

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            if (player.method_5752().contains(CLAIMED_TAG)) {
                return;
            }

            // Deferred to the server task queue so the menu opens after the join callback returns.
            server.execute(() -> StarterGiftMenus.openBookMenu(player));
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("rpgstarter")
                .requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    // Needs permission level 2; opens the book menu for the command's own player
                    // whether or not the tag is set.
                    class_3222 player = ctx.getSource().method_9207();
                    StarterGiftMenus.openBookMenu(player);
                    return 1;
                })
                .then(class_2170.method_9247("reset")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        // Removing the tag makes the next join show the book menu again.
                        player.method_5738(CLAIMED_TAG);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Starter gift reset."), false);
                        return 1;
                    }))
        ));
    }

    public static void markClaimed(class_3222 player) {
        player.method_5780(CLAIMED_TAG);
    }
}
