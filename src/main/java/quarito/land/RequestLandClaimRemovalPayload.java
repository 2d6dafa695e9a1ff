/*
 * Wraps a claim core's x, y and z as a payload under path "request_land_claim_removal". The codec
 * writes the three ints and reads them back in the same order.
 */
package quarito.land;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RequestLandClaimRemovalPayload(int coreX, int coreY, int coreZ) implements class_8710 {
   public static final class_8710.class_9154<RequestLandClaimRemovalPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "request_land_claim_removal"));
   public static final class_9139<class_2540, RequestLandClaimRemovalPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
      },
      buf -> new RequestLandClaimRemovalPayload(buf.readInt(), buf.readInt(), buf.readInt())
   );

   /**
    * Returns the shared static ID, so every instance reports one identifier whatever its
    * coordinates are.
    */
   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
