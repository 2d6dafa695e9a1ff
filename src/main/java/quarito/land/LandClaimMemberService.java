/*
 * Lets a claim's owner grant, change or revoke member roles. Each successful change is saved at
 * once through LandClaimStorage.save and confirmed to the actor. Non-owners get a message and a
 * false result.
 */
package quarito.land;

import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class LandClaimMemberService {
    private LandClaimMemberService() {}

    /*
        Owner adiciona ou altera a role de um player.
     */
    public static boolean setRole(
            class_3222 actor,
            LandClaimData claim,
            UUID targetUuid,
            LandClaimRole role
    ) {
        // Null inputs fail without a message.
        if (actor == null || claim == null || targetUuid == null || role == null) {
            return false;
        }

        if (!claim.isOwner(actor.method_5667())) {
            actor.method_7353(
                    class_2561.method_43470("Only the owner can change Land Core members."),
                    true
            );
            return false;
        }

        // The owner cannot be targeted, so ownerUuid never gets a role entry through this path.
        if (claim.isOwner(targetUuid)) {
            actor.method_7353(
                    class_2561.method_43470("You cannot change the owner role."),
                    true
            );
            return false;
        }

        // put replaces any existing role, so setting a role for a current member updates it.
        claim.members.put(targetUuid, role);
        LandClaimStorage.save();

        actor.method_7353(
                class_2561.method_43470(
                        "Member role updated to " + role.name() + "."
                ),
                true
        );

        return true;
    }

    /*
        Owner remove um player da claim.
     */
    public static boolean removeMember(
            class_3222 actor,
            LandClaimData claim,
            UUID targetUuid
    ) {
        if (actor == null || claim == null || targetUuid == null) {
            return false;
        }
        if (!claim.isOwner(actor.method_5667())) {
            actor.method_7353(
                    class_2561.method_43470("Only the owner can remove Land Core members."),
                    true
            );
            return false;
        }
        // Removing a player who is not a member still saves and reports "Member removed."
        claim.members.remove(targetUuid);
        LandClaimStorage.save();
        actor.method_7353(
                class_2561.method_43470("Member removed."),
                true
        );
        return true;
    }
}
