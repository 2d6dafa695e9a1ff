/*
 * Holds one party member's identity, leader flag, health, online status and distance, and is sent
 * over the network as a unit through CODEC. write and read handle the fields in the same fixed
 * order: uuid, name, leader, health, maxHealth, online, distance.
 */
package quarito.party;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PartyMemberSnapshot(
        UUID uuid,
        String name,
        boolean leader,
        int health,
        int maxHealth,
        boolean online,
        double distance
) {
    public static final class_9139<class_9129, PartyMemberSnapshot> CODEC = class_9139.method_56438(
            PartyMemberSnapshot::write,
            PartyMemberSnapshot::read
    );

    /**
     * The field order must mirror write exactly, because the buffer carries no field tags and any
     * mismatch misreads every later value.
     */
    private static PartyMemberSnapshot read(class_9129 buf) {
        return new PartyMemberSnapshot(
                class_4844.field_48453.decode(buf),
                buf.method_19772(),
                buf.readBoolean(),
                buf.method_10816(),
                buf.method_10816(),
                buf.readBoolean(),
                buf.readDouble()
        );
    }

    private void write(class_9129 buf) {
        class_4844.field_48453.encode(buf, this.uuid);
        buf.method_10814(this.name);
        buf.method_52964(this.leader);
        buf.method_10804(this.health);
        buf.method_10804(this.maxHealth);
        buf.method_52964(this.online);
        buf.method_52940(this.distance);
    }
}
