/* Stand-in for Minecraft (not the real game): world/explosion/Explosion. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;

/**
 * world/explosion/Explosion. collectBlocksAndDamageEntities lists the blocks the blast breaks (within
 * the power's reach, those whose blast resistance it overcomes there) and damages the entities within twice
 * the power (more the closer they are); then the world breaks the listed blocks (after the mod's hook took
 * its protected ones off the list) and, for a fiery blast, lights some of the emptied places.
 */
public class class_1927 {
    /** world */ private final class_1937 field_9187;
    private final class_1297 entity;
    private final double x;
    private final double y;
    private final double z;
    private final float power;
    private final boolean createFire;
    private final class_1937.class_7867 sourceType;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
        this.field_9187 = world;
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.createFire = createFire;
        this.sourceType = sourceType == null ? class_1937.class_7867.NONE : sourceType;
    }

    /** getAffectedBlocks: the blocks the blast breaks (a list the caller may change) */
    public List<class_2338> method_8346() {
        return affectedBlocks;
    }

    /** collectBlocksAndDamageEntities */
    public void method_8348() {
        int reach = (int) Math.ceil(power);
        int cx = (int) Math.floor(x);
        int cy = (int) Math.floor(y);
        int cz = (int) Math.floor(z);
        if (standinBreaksBlocks()) {
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dy = -reach; dy <= reach; dy++) {
                    for (int dz = -reach; dz <= reach; dz++) {
                        class_2338 pos = new class_2338(cx + dx, cy + dy, cz + dz);
                        class_2680 state = field_9187.method_8320(pos);
                        if (state.method_26215()) {
                            continue;
                        }
                        double distance = Math.sqrt(Math.pow(pos.method_10263() + 0.5 - x, 2) + Math.pow(pos.method_10264() + 0.5 - y, 2) + Math.pow(pos.method_10260() + 0.5 - z, 2));
                        float resistance = state.method_26204().settings.standinResistance();
                        float hardness = state.method_26214(field_9187, pos);
                        if (hardness >= 0 && power * 1.3 - distance * 0.75 > (resistance + 0.3) * 0.3) {
                            affectedBlocks.add(pos);
                        }
                    }
                }
            }
        }
        double range = power * 2.0;
        class_238 box = new class_238(x - range - 1, y - range - 1, z - range - 1, x + range + 1, y + range + 1, z + range + 1);
        for (class_1297 target : field_9187.method_8335(entity, box)) {
            double dx = target.method_23317() - x;
            double dy = target.method_23320() - y;
            double dz = target.method_23321() - z;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz) / range;
            if (distance > 1.0) {
                continue;
            }
            double impact = 1.0 - distance;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * range + 1.0);
            target.method_5643(field_9187.method_48963().method_48807(this), damage);
        }
    }

    /** The world's part once the list is final: breaks the listed blocks (dropping nothing) and lights fires. */
    public void standinAffectWorld() {
        if (field_9187.method_8608()) {
            return;
        }
        for (class_2338 pos : affectedBlocks) {
            field_9187.method_8650(pos, false);
        }
        if (createFire) {
            class_5819 random = field_9187.method_8409();
            for (class_2338 pos : affectedBlocks) {
                if (random.method_43048(3) == 0 && field_9187.method_8320(pos).method_26215()
                    && field_9187.method_8320(pos.method_10074()).method_26212(field_9187, pos.method_10074())) {
                    field_9187.method_8501(pos, class_2246.FIRE.method_9564());
                }
            }
        }
    }

    /** Whether this blast breaks blocks: not for NONE or TRIGGER, nor a mob's while mobGriefing is off. */
    public boolean standinBreaksBlocks() {
        return switch (sourceType) {
            case NONE, TRIGGER -> false;
            case MOB -> field_9187.method_8450().method_8355(class_1928.STANDIN_MOB_GRIEFING);
            default -> true;
        };
    }

    public class_1937 standinWorld() {
        return field_9187;
    }

    /** The entity that exploded (the TNT, the creeper, the fireball), or null. */
    public class_1297 standinEntity() {
        return entity;
    }

    /** The living entity behind the blast: the entity itself, or the owner of TNT or a projectile; or null. */
    public class_1309 standinCausingEntity() {
        if (entity instanceof class_1309 living) {
            return living;
        }
        if (entity instanceof class_8046 owned && owned.method_24921() instanceof class_1309 owner) {
            return owner;
        }
        return null;
    }

    public class_243 standinPosition() {
        return new class_243(x, y, z);
    }

    public float standinPower() {
        return power;
    }

    public class_1937.class_7867 standinSourceType() {
        return sourceType;
    }
}
