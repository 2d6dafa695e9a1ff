/* Stand-in for Illager Invasion (not the real mod): a thrown hatchet, which hurts what it hits. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.projectile;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2945;
import net.minecraft.class_3966;

public class Hatchet extends class_1676 {
    public static final float BASE_DAMAGE = 5.0F;

    public Hatchet(class_1299<? extends Hatchet> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 hitResult) {
        float damage = BASE_DAMAGE;
        class_1297 target = hitResult.method_17782();
        class_1297 owner = method_24921();
        if (target == owner || method_37908().field_9236) {
            return;
        }
        class_1282 source = owner instanceof class_1309 living ? method_48923().method_48812(living) : method_48923().method_48830();
        target.method_5643(source, damage);
        method_31472();
    }

    @Override
    public void method_5693(class_2945.class_9222 builder) {
    }
}
