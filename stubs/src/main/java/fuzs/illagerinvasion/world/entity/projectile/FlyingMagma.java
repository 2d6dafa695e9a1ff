/* Stand-in for Illager Invasion (not the real mod): a magma ball shot by illagers: it hurts what it hits and explodes where it lands. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.projectile;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3855;
import net.minecraft.class_3966;

public class FlyingMagma extends class_3855 {
    public static final float IMPACT_DAMAGE = 6.0F;
    public static final float EXPLOSION_POWER = 1.0F;

    public FlyingMagma(class_1299<? extends FlyingMagma> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 hitResult) {
        class_1297 target = hitResult.method_17782();
        class_1297 owner = method_24921();
        if (target == owner) {
            return;
        }
        class_1282 source = owner instanceof class_1309 living ? method_48923().method_48812(living) : method_48923().method_48831();
        target.method_5643(source, IMPACT_DAMAGE);
    }

    @Override
    public void method_7488(class_239 hitResult) {
        class_1937 world = method_37908();
        if (world.field_9236) {
            return;
        }
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        }
        world.method_8537(this, method_23317(), method_23318(), method_23321(), EXPLOSION_POWER, true,
                class_1937.class_7867.MOB);
        method_31472();
    }
}
