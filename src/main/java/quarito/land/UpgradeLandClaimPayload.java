/*
 * Sends a claim core's coordinates and a LandExpansionDirection as a payload with path
 * "upgrade_land_claim". The encoder writes x, y and z and then the direction, and the decoder
 * reads them back in that same order.
 */
package quarito.land;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record UpgradeLandClaimPayload(int coreX, int coreY, int coreZ, LandExpansionDirection direction) implements class_8710 {
   public static final class_8710.class_9154<UpgradeLandClaimPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "upgrade_land_claim"));
   public static final class_9139<class_2540, UpgradeLandClaimPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
         // The direction is written last, and the decoder reads it last by passing
         // LandExpansionDirection.class, so its position must match on both sides.
         buf.method_10817(payload.direction);
      },
      buf -> new UpgradeLandClaimPayload(buf.readInt(), buf.readInt(), buf.readInt(), buf.method_10818(LandExpansionDirection.class))
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
