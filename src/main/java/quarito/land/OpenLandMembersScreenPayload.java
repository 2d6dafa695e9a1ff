/*
 * Sends a claim core's position and a list of member rows, each holding a UUID, a name and a role
 * string, as one payload with its buffer codec. The encoder writes the three coordinates, then an
 * int row count, then the three fields of each row. The decoder reads the count first and loops
 * that many times, so the count must come before the rows and the field order inside a row must
 * match on both sides.
 */
package quarito.land;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record OpenLandMembersScreenPayload(int coreX, int coreY, int coreZ, List<OpenLandMembersScreenPayload.MemberRow> members) implements class_8710 {
   public static final class_8710.class_9154<OpenLandMembersScreenPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "open_land_members_screen"));
   public static final class_9139<class_2540, OpenLandMembersScreenPayload> CODEC = class_9139.method_56438(
      (payload, buf) -> {
         buf.method_53002(payload.coreX);
         buf.method_53002(payload.coreY);
         buf.method_53002(payload.coreZ);
         // Writing the count before the rows tells the decoder how many rows follow; an empty list
         // writes 0 and no rows.
         buf.method_53002(payload.members.size());

         for (OpenLandMembersScreenPayload.MemberRow member : payload.members) {
            buf.method_10797(member.uuid());
            buf.method_10814(member.name());
            buf.method_10814(member.role());
         }
      },
      buf -> {
         int coreX = buf.readInt();
         int coreY = buf.readInt();
         int coreZ = buf.readInt();
         // A count of 0 or less skips the loop and gives an empty member list, while a count of 2
         // reads two triples of UUID, name and role.
         int size = buf.readInt();
         ArrayList<OpenLandMembersScreenPayload.MemberRow> members = new ArrayList<>();

         for (int i = 0; i < size; i++) {
            // Arguments are evaluated left to right, so the UUID is read first, then the name,
            // then the role, matching the write order in the encoder loop.
            members.add(new OpenLandMembersScreenPayload.MemberRow(buf.method_10790(), buf.method_19772(), buf.method_19772()));
         }

         return new OpenLandMembersScreenPayload(coreX, coreY, coreZ, members);
      }
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }

   /**
    * Holds one row per member, and the role travels here as free text rather than as
    * LandClaimRole.
    */
   public static record MemberRow(UUID uuid, String name, String role) {
   }
}
