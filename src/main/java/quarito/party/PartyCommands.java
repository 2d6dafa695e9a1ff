/*
 * Builds the /party command tree on a Brigadier dispatcher. create, accept, decline, leave and
 * disband act on the calling player, while invite, kick and leader each take one word naming a
 * player. Every branch hands the work to PartyService and returns 1. The three targeted branches
 * first look the name up in the server's player list; if nobody matches, they send the caller a
 * red "Player not found." message and return 0 without calling PartyService.
 */
package quarito.party;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class PartyCommands {
    private PartyCommands() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("party")
                        .then(class_2170.method_9247("create")
                                .executes(ctx -> {
                                    // The result of createParty is not checked, so the command
                                    // reports success to Brigadier even if no party is created.
                                    PartyService.createParty(ctx.getSource().method_9207());
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("invite")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // The caller is resolved first, so the not-found
                                            // message below can be sent to them.
                                            class_3222 sourcePlayer = ctx.getSource().method_9207();
                                            // StringArgumentType.word() accepts a single unquoted
                                            // word, so a name containing a space cannot be given
                                            // here.
                                            String targetName = StringArgumentType.getString(ctx, "player");

                                            // The name is looked up in the server's current player
                                            // list, so only players who are online can be
                                            // targeted; a miss returns null, which the next check
                                            // handles.
                                            class_3222 target = ctx.getSource().method_9211()
                                                    .method_3760()
                                                    .method_14566(targetName);

                                            if (target == null) {
                                                // §c colors the message red. Returning 0 tells
                                                // Brigadier the command did not succeed, unlike the
                                                // 1 returned on the other paths.
                                                sourcePlayer.method_7353(class_2561.method_43470("§cPlayer not found."), false);
                                                return 0;
                                            }

                                            // This branch only resolves the target; whether the
                                            // invite goes ahead is decided inside
                                            // PartyService.invite.
                                            PartyService.invite(sourcePlayer, target);
                                            return 1;
                                        })
                                )
                        )
                        .then(class_2170.method_9247("accept")
                                .executes(ctx -> {
                                    // Accept and decline take no argument; PartyService works out
                                    // which invite applies from the calling player alone.
                                    PartyService.acceptInvite(ctx.getSource().method_9207());
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("decline")
                                .executes(ctx -> {
                                    PartyService.declineInvite(ctx.getSource().method_9207());
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("leave")
                                .executes(ctx -> {
                                    // Returns 1 whatever leaveParty does, including when the
                                    // caller is in no party.
                                    PartyService.leaveParty(ctx.getSource().method_9207());
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("kick")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .executes(ctx -> {
                                            class_3222 sourcePlayer = ctx.getSource().method_9207();
                                            String targetName = StringArgumentType.getString(ctx, "player");

                                            // Same online-name lookup as invite; a name that
                                            // matches no online player stops here before
                                            // PartyService.kick is called.
                                            class_3222 target = ctx.getSource().method_9211()
                                                    .method_3760()
                                                    .method_14566(targetName);

                                            if (target == null) {
                                                sourcePlayer.method_7353(class_2561.method_43470("§cPlayer not found."), false);
                                                return 0;
                                            }

                                            // Both the caller and the resolved target go to
                                            // PartyService.kick, which receives the caller as well
                                            // as the target.
                                            PartyService.kick(sourcePlayer, target);
                                            return 1;
                                        })
                                )
                        )
                        .then(class_2170.method_9247("leader")
                                .then(class_2170.method_9244("player", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // The subcommand word is leader, but it calls
                                            // PartyService.transferLeader; the client sends the
                                            // same request as the TRANSFER_LEADER action.
                                            class_3222 sourcePlayer = ctx.getSource().method_9207();
                                            String targetName = StringArgumentType.getString(ctx, "player");

                                            class_3222 target = ctx.getSource().method_9211()
                                                    .method_3760()
                                                    .method_14566(targetName);

                                            // Like invite and kick, a miss returns 0 with the red
                                            // message and leaves leadership unchanged.
                                            if (target == null) {
                                                sourcePlayer.method_7353(class_2561.method_43470("§cPlayer not found."), false);
                                                return 0;
                                            }

                                            PartyService.transferLeader(sourcePlayer, target);
                                            return 1;
                                        })
                                )
                        )
                        .then(class_2170.method_9247("disband")
                                .executes(ctx -> {
                                    // Disband takes no argument and acts only on the caller's
                                    // party; the result is not checked, so it always returns 1.
                                    PartyService.disband(ctx.getSource().method_9207());
                                    return 1;
                                })
                        )
        );
    }
}
