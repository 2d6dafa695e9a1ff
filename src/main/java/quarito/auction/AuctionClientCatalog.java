/*
 * Client-only holder for the catalog last received from the server: setFromServer replaces the
 * whole list, and all() returns it as is.
 */
package quarito.auction;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class AuctionClientCatalog {
    private static List<AuctionClientEntry> cached = List.of();

    private AuctionClientCatalog() {
    }

    public static void setFromServer(List<AuctionClientEntry> entries) {
        if (entries == null) {
            cached = List.of();
            return;
        }
        // Null entries are dropped and the rest are sorted by display name, ignoring case; toList
        // gives an unmodifiable list.
        cached = entries.stream()
                .filter(entry -> entry != null)
                .sorted(Comparator.comparing(AuctionClientEntry::displayName, String.CASE_INSENSITIVE_ORDER))
                .toList();
    }

    public static List<AuctionClientEntry> all() {
        return cached;
    }
}
