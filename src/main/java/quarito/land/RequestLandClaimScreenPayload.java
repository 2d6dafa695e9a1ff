/*
 * Packs a claim core's coordinates into a payload with path "request_land_claim_screen". The
 * encoder writes x, y and z, and the decoder reads three ints back in that order.
 */
package quarito.land;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RequestLandClaimScreenPayload(int coreX, int coreY, int coreZ) implements class_8710 {
   public static final class_8710.class_9154<RequestLandClaimScreenPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "request_land_claim_screen"));
   public static final class_9139<class_2540, RequestLandClaimScreenPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
      },
      buf -> new RequestLandClaimScreenPayload(buf.readInt(), buf.readInt(), buf.readInt())
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
