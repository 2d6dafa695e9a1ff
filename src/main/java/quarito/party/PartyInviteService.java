/*
 * Keeps at most one pending party invite per target player in a concurrent map, each expiring 60
 * seconds after it is made; expired entries are removed only when getInviter reads them.
 */
package quarito.party;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PartyInviteService {
    private PartyInviteService() {
    }

    private static final long EXPIRE_MS = 60_000L;

    private static final Map<UUID, InviteData> INVITES_BY_TARGET = new ConcurrentHashMap<>();

    public static void invite(UUID from, UUID to) {
        if (from == null || to == null) {
            return;
        }

        // A newer invite to the same target replaces the old one; one sent at 1000 ms expires at
        // 61000 ms.
        INVITES_BY_TARGET.put(to, new InviteData(from, to, System.currentTimeMillis() + EXPIRE_MS));
    }

    public static UUID getInviter(UUID target) {
        InviteData data = INVITES_BY_TARGET.get(target);

        if (data == null) {
            return null;
        }

        // The strict comparison keeps an invite valid at exactly its expiry time; target must be
        // non-null, since ConcurrentHashMap rejects null keys.
        if (data.expiresAt() < System.currentTimeMillis()) {
            INVITES_BY_TARGET.remove(target);
            return null;
        }

        return data.from();
    }

    public static boolean hasInvite(UUID target, UUID from) {
        UUID inviter = getInviter(target);
        return inviter != null && inviter.equals(from);
    }

    public static void clear(UUID target) {
        INVITES_BY_TARGET.remove(target);
    }

    private record InviteData(
            UUID from,
            UUID to,
            long expiresAt
    ) {
    }
}
