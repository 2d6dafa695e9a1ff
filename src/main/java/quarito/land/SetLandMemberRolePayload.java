/*
 * Names a claim core by its coordinates, a member by UUID, and a LandClaimRole, and sends all
 * three as a payload with path "set_land_member_role". The codec writes the coordinates, then the
 * UUID, then the role. The decoder reads them in that order, so the role must stay the fifth field
 * on both sides.
 */
package quarito.land;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record SetLandMemberRolePayload(int coreX, int coreY, int coreZ, UUID targetUuid, LandClaimRole role) implements class_8710 {
   public static final class_8710.class_9154<SetLandMemberRolePayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "set_land_member_role"));
   public static final class_9139<class_2540, SetLandMemberRolePayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
         buf.method_10797(payload.targetUuid);
         // The role is written after the UUID, and the decoder reads it last by passing
         // LandClaimRole.class, so both ends must use the same LandClaimRole type.
         buf.method_10817(payload.role);
      },
      buf -> new SetLandMemberRolePayload(buf.readInt(), buf.readInt(), buf.readInt(), buf.method_10790(), buf.method_10818(LandClaimRole.class))
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
