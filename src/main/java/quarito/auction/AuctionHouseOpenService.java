/*
 * Opens the auction house screen for a server player, then sends that player the catalog. factory
 * builds a Fabric factory whose opening data is always an empty AuctionHouseOpenData, whose title
 * is the one given and whose menu is a new AuctionHouseScreenHandler. open uses it with a fixed
 * title before calling AuctionServerCatalogSyncService.sendTo.
 */
package quarito.auction;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class AuctionHouseOpenService {

	private AuctionHouseOpenService() {}

	public static ExtendedScreenHandlerFactory<AuctionHouseOpenData> factory(class_2561 title) {
		return new ExtendedScreenHandlerFactory<>() {
			@Override
			public AuctionHouseOpenData getScreenOpeningData(class_3222 player) {
				return new AuctionHouseOpenData();
			}

			@Override
			public class_2561 method_5476() {
				return title;
			}

			@Override
			public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
				return new AuctionHouseScreenHandler(syncId, inv);
			}
		};
	}

	public static void open(class_3222 player) {
		player.method_17355(factory(class_2561.method_43470("Auction House")));
		AuctionServerCatalogSyncService.sendTo(player);
	}
}
