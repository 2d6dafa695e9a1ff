/*
 * Carries only a claim core's block coordinates as a payload with path "preview_land_claim". The
 * coordinates are written as x, y, z and read back as three ints in that same order.
 */
package quarito.land;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record PreviewLandClaimPayload(int coreX, int coreY, int coreZ) implements class_8710 {
   /**
    * The path must not clash with any other payload path under "quarito".
    */
   public static final class_8710.class_9154<PreviewLandClaimPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "preview_land_claim"));
   public static final class_9139<class_2540, PreviewLandClaimPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
      },
      buf -> new PreviewLandClaimPayload(buf.readInt(), buf.readInt(), buf.readInt())
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
