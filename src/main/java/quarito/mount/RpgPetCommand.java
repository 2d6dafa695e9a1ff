/*
 * Registers a /pets command tree whose handlers fetch the caller's pet state by casting the player
 * to RpgPetStateHolder, print it, and hand changes to RpgPetService or the state itself. The list,
 * activate and release subcommands all use 1-based positions into state.pets(), so the numbers
 * printed by the listing are exactly the ones activate and release accept. Each handler returns 1
 * on success and 0 on failure, and non-player sources get an error instead of output.
 */
package quarito.mount;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class RpgPetCommand {
    private RpgPetCommand() {
    }

    public static void register() {
        // The tree is only built when this event fires; calling register() just subscribes the
        // builder.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Bare "pets" and "pets list" run the same handler. Brigadier rejects an index below 1
            // or seconds below 0 before any handler runs, so the handlers only need to check the
            // upper bound. The cooldown node adds a level 2 requirement on top of the root's level
            // 0.
            dispatcher.register(class_2170.method_9247("pets")
                    .requires(source -> source.method_9259(0))
                    .executes(context -> showPets(context.getSource()))
                    .then(class_2170.method_9247("list")
                            .executes(context -> showPets(context.getSource())))
                    .then(class_2170.method_9247("activate")
                            .then(class_2170.method_9244("index", IntegerArgumentType.integer(1))
                                    .executes(context -> activatePet(context.getSource(), IntegerArgumentType.getInteger(context, "index")))))
                    .then(class_2170.method_9247("release")
                            .then(class_2170.method_9244("index", IntegerArgumentType.integer(1))
                                    .executes(context -> releasePet(context.getSource(), IntegerArgumentType.getInteger(context, "index")))))
                    .then(class_2170.method_9247("cooldown")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0))
                                    .executes(context -> setCooldown(context.getSource(), IntegerArgumentType.getInteger(context, "seconds"))))));
        });
    }

    /**
     * Passes the value to a static RpgPetService setter that takes no player, so the change is not
     * scoped to the caller.
     */
    private static int setCooldown(class_2168 source, int seconds) {
        RpgPetService.setPetSwapCooldownSeconds(seconds);
        source.method_9226(() -> class_2561.method_43470("Pet swap cooldown set to " + seconds + "s."), false);
        return 1;
    }

    /**
     * Prints a header, one line per slot for the active pet, the remaining swap cooldown, then the
     * numbered registry.
     */
    private static int showPets(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        RpgPetState state = ((RpgPetStateHolder) player).quarito$getRpgPetState();
        List<RpgPetEntry> pets = state.pets();

        player.method_7353(class_2561.method_43470("§6=== RPG Pets ==="), false);
        sendActiveLine(player, "Active Mount", state, RpgPetSlot.MOUNT);
        sendActiveLine(player, "Active Companion", state, RpgPetSlot.COMPANION);
        sendActiveLine(player, "Active Hybrid", state, RpgPetSlot.HYBRID);

        long currentTick = player.method_51469().method_8510();
        long remainingTicks = Math.max(0L, state.nextPetSwapTick() - currentTick);
        // Rounds remaining ticks up to whole seconds at 20 ticks per second: 21 ticks gives (21 +
        // 19) / 20 = 2s, 20 gives 1s, 0 gives 0s. The max above keeps an already passed deadline
        // at 0 instead of going negative.
        long remainingSeconds = (remainingTicks + 19L) / 20L;
        player.method_7353(class_2561.method_43470("§eCooldown: §f" + remainingSeconds + "s"), false);

        player.method_7353(class_2561.method_43470("§6Registered Pets:"), false);
        // An empty registry still counts as success.
        if (pets.isEmpty()) {
            player.method_7353(class_2561.method_43470("§7None"), false);
            return 1;
        }

        for (int index = 0; index < pets.size(); index++) {
            RpgPetEntry pet = pets.get(index);
            // This marker checks only isActive on the UUID, separately from the slot-aware check
            // used for the header lines.
            String activeMarker = state.isActive(pet.uuid()) ? " §a[ACTIVE]" : "";
            // index + 1 makes the printed numbering 1-based to match the activate and release
            // arguments.
            player.method_7353(class_2561.method_43470("§f" + (index + 1) + ". §b" + displayName(pet) + " §7(" + pet.slot().name() + ")" + activeMarker), false);
        }
        return 1;
    }

    private static int activatePet(class_2168 source, int index) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        RpgPetState state = ((RpgPetStateHolder) player).quarito$getRpgPetState();
        List<RpgPetEntry> pets = state.pets();
        // Brigadier only enforces the minimum of 1, so an index past the end of the list is caught
        // here.
        if (index < 1 || index > pets.size()) {
            player.method_7353(class_2561.method_43470("§cInvalid pet index."), false);
            return 0;
        }

        RpgPetEntry pet = pets.get(index - 1);
        // Every false result from the service is reported as a cooldown message, with the
        // remaining time read from the state after the call and rounded as in showPets.
        boolean activated = RpgPetService.activatePet(player, pet.uuid());
        if (!activated) {
            long currentTick = player.method_51469().method_8510();
            long remainingTicks = Math.max(0L, state.nextPetSwapTick() - currentTick);
            long remainingSeconds = (remainingTicks + 19L) / 20L;
            player.method_7353(class_2561.method_43470("§cPet swap cooldown: " + remainingSeconds + "s"), false);
            return 0;
        }

        player.method_7353(class_2561.method_43470("§aActivated pet: §f" + displayName(pet)), false);
        return 1;
    }

    /**
     * Removes the chosen entry from the state by UUID; RpgPetService is not called on this path.
     */
    private static int releasePet(class_2168 source, int index) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        RpgPetState state = ((RpgPetStateHolder) player).quarito$getRpgPetState();
        List<RpgPetEntry> pets = state.pets();
        if (index < 1 || index > pets.size()) {
            player.method_7353(class_2561.method_43470("§cInvalid pet index."), false);
            return 0;
        }

        RpgPetEntry pet = pets.get(index - 1);
        state.remove(pet.uuid());
        player.method_7353(class_2561.method_43470("§cReleased pet from RPG registry: §f" + displayName(pet)), false);
        return 1;
    }

    /**
     * Picks the first pet in list order whose own slot equals the requested slot and that passes
     * isActiveInCorrectSlot, printing None if no pet matches.
     */
    private static void sendActiveLine(class_3222 player, String label, RpgPetState state, RpgPetSlot slot) {
        RpgPetEntry active = state.pets().stream()
                .filter(pet -> pet.slot() == slot)
                .filter(state::isActiveInCorrectSlot)
                .findFirst()
                .orElse(null);
        String value = active == null ? "None" : displayName(active);
        player.method_7353(class_2561.method_43470("§e" + label + ": §f" + value), false);
    }

    /**
     * Fallback chain: a non-blank name, else a non-blank entity type id, else the UUID string.
     * Null and blank strings both count as missing.
     */
    private static String displayName(RpgPetEntry pet) {
        if (pet == null) {
            return "Unknown";
        }
        if (pet.name() != null && !pet.name().isBlank()) {
            return pet.name();
        }
        if (pet.entityTypeId() != null && !pet.entityTypeId().isBlank()) {
            return pet.entityTypeId();
        }
        return pet.uuid().toString();
    }
}
