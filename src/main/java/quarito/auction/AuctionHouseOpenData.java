/*
 * Carries no fields; its codec writes nothing and reads back a new empty instance.
 */
package quarito.auction;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AuctionHouseOpenData() {
	public static final class_9139<class_9129, AuctionHouseOpenData> CODEC =
		class_9139.method_56437((buf, v) -> {}, buf -> new AuctionHouseOpenData());
}
