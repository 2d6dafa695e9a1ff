/*
 * Shape that Gson reads from auction_house.json, with entries left empty when the key is absent.
 */
package quarito.auction;

import java.util.ArrayList;
import java.util.List;

public final class AuctionHouseConfig {
    public List<AuctionHouseEntry> entries = new ArrayList<>();
}
