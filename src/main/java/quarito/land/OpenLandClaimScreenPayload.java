/*
 * Carries a claim core's position together with the claim's status, size and counters as one
 * payload, with a codec that converts it to and from a buffer. The encoder writes all seventeen
 * components in declaration order, and the decoder rebuilds the record by reading them back in
 * that same order, so the two lambdas must always change together.
 */
package quarito.land;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record OpenLandClaimScreenPayload(int coreX, int coreY, int coreZ, boolean hasClaim, boolean activated, int level, int up, int down, int north, int south, int east, int west, long mobProtectionRemainingTicks, long removalRemainingTicks, boolean removalRequested, int activeClaims, int maxClaims) implements class_8710 {
   /**
    * The identifier has namespace "quarito" and path "open_land_claim_screen", and every instance
    * of this record shares it.
    */
   public static final class_8710.class_9154<OpenLandClaimScreenPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "open_land_claim_screen"));
   public static final class_9139<class_2540, OpenLandClaimScreenPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
         buf.method_52964(payload.hasClaim);
         buf.method_52964(payload.activated);
         buf.method_53002(payload.level);
         buf.method_53002(payload.up);
         buf.method_53002(payload.down);
         buf.method_53002(payload.north);
         buf.method_53002(payload.south);
         buf.method_53002(payload.east);
         buf.method_53002(payload.west);
         // Both tick counters are longs and are read back with readLong at the matching position;
         // reading them as ints would shift every field after them.
         buf.method_52974(payload.mobProtectionRemainingTicks);
         buf.method_52974(payload.removalRemainingTicks);
         buf.method_52964(payload.removalRequested);
         buf.method_53002(payload.activeClaims);
         buf.method_53002(payload.maxClaims);
      },
      buf -> new OpenLandClaimScreenPayload(buf.readInt(), buf.readInt(), buf.readInt(), buf.readBoolean(), buf.readBoolean(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readLong(), buf.readLong(), buf.readBoolean(), buf.readInt(), buf.readInt())
   );

   /**
    * Returns the static ID instead of building a new one, so every payload of this type reports
    * the same identifier.
    */
   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
