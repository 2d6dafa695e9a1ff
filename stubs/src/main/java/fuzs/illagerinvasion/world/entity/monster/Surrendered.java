/* Stand-in for Illager Invasion (not the real mod): the surrendered, a summoned spirit that lives on a timer: once the timer runs out it takes damage every second until it dies. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.monster;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public class Surrendered extends class_1588 {
    public static final float EXPIRED_DAMAGE = 1.0F;

    private boolean hasLimitedLife;
    private int limitedLifeTicks;

    public Surrendered(class_1299<? extends Surrendered> type, class_1937 world) {
        super(type, world);
    }

    public void setLimitedLife(int ticks) {
        this.hasLimitedLife = true;
        this.limitedLifeTicks = ticks;
    }

    /** readCustomDataFromNbt: a "LifeTicks" timer, as a summoned vex has */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("LifeTicks")) {
            setLimitedLife(nbt.method_10550("LifeTicks"));
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (hasLimitedLife && !method_37908().field_9236 && --limitedLifeTicks <= 0) {
            limitedLifeTicks = 20;
            this.method_5643(method_48923().method_48830(), EXPIRED_DAMAGE);
        }
    }
}
