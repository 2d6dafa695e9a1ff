/*
 * Refuses using a held waystone, recognised by its AuctionWaystoneNbt data, on a block whose zone
 * level exceeds the waystone's maxZoneLevel, and tells the player why. Every other use passes on
 * unchanged.
 */
package quarito.zone;

import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.auction.AuctionWaystoneNbt;

public final class WaystonePlacementGuard {
    private WaystonePlacementGuard() {}

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;

            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;

            class_1799 stack = player.method_5998(hand);
            Optional<AuctionWaystoneNbt.Data> dataOpt = AuctionWaystoneNbt.read(stack);
            if (dataOpt.isEmpty()) return class_1269.field_5811;

            AuctionWaystoneNbt.Data data = dataOpt.get();
            ZoneInfo zone = ZoneService.getZone(sp.method_51469(), hitResult.method_17777());
            // The zone is taken at the clicked block, and a level equal to maxZoneLevel is still
            // allowed, e.g. maxZoneLevel 10 permits zone 10 but refuses 11.
            if (zone.baseZoneLevel <= data.maxZoneLevel()) return class_1269.field_5811;

            sp.method_7353(class_2561.method_43470("This area is imbued with a dark energy. A stronger waystone is required to anchor here."), true);
            return class_1269.field_5814;
        });
    }
}
