/*
 * Holds a claim core's coordinates as a payload with path "request_land_members". The coordinates
 * are written as x, y, z and decoded by three readInt calls in that order.
 */
package quarito.land;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RequestLandMembersPayload(int coreX, int coreY, int coreZ) implements class_8710 {
   public static final class_8710.class_9154<RequestLandMembersPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "request_land_members"));
   public static final class_9139<class_2540, RequestLandMembersPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
      },
      buf -> new RequestLandMembersPayload(buf.readInt(), buf.readInt(), buf.readInt())
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
