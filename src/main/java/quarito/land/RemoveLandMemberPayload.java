/*
 * Identifies a claim core by its coordinates and one member by UUID, and packs both into a payload
 * with path "remove_land_member". The codec writes the three coordinate ints and then the UUID,
 * and the decoder reads them back in that order.
 */
package quarito.land;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RemoveLandMemberPayload(int coreX, int coreY, int coreZ, UUID targetUuid) implements class_8710 {
   public static final class_8710.class_9154<RemoveLandMemberPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "remove_land_member"));
   public static final class_9139<class_2540, RemoveLandMemberPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
         // The UUID goes last, and the decoder's fourth argument reads it after the three ints, so
         // moving it here means moving it there too.
         buf.method_10797(payload.targetUuid);
      },
      buf -> new RemoveLandMemberPayload(buf.readInt(), buf.readInt(), buf.readInt(), buf.method_10790())
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
