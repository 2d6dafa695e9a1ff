/* Stand-in for Illager Invasion (not the real mod): the invoker's fangs, which rise after a warmup, bite every living thing on them once, and vanish. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.monster;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_2945;

public class InvokerFangs extends class_1297 {
    public static final float DAMAGE = 6.0F;
    private static final int LIFE_AFTER_BITE = 14;

    private class_1309 owner;
    private java.util.UUID ownerUuid;
    private int warmup;
    private int lifeTicks = LIFE_AFTER_BITE;
    private boolean bitten;

    public InvokerFangs(class_1299<? extends InvokerFangs> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(class_1309 owner) {
        this.owner = owner;
    }

    public class_1309 getOwner() {
        if (owner == null && ownerUuid != null && method_37908() instanceof class_3218 world && world.method_14190(ownerUuid) instanceof class_1309 living) {
            owner = living;
        }
        return owner;
    }

    public void setWarmup(int warmup) {
        this.warmup = warmup;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void method_5773() {
        if (method_37908().field_9236) {
            return;
        }
        if (--warmup > 0) {
            return;
        }
        if (!bitten) {
            bitten = true;
            List<class_1309> targets = method_37908().method_8390(class_1309.class, method_5829().method_1014(0.2), entity -> true);
            for (class_1309 target : targets) {
                damage(target);
            }
        }
        if (--lifeTicks < 0) {
            method_31472();
        }
    }

    public void damage(class_1309 target) {
        if (!target.method_5805() || target == owner) {
            return;
        }
        class_1282 source = owner != null ? method_48923().method_48812(owner) : method_48923().method_48831();
        target.method_5643(source, DAMAGE);
    }

    @Override
    public void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5749(class_2487 nbt) {
        warmup = nbt.method_10550("Warmup");
        ownerUuid = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10569("Warmup", warmup);
        if (getOwner() != null) {
            nbt.method_25927("Owner", owner.method_5667());
        }
    }
}
