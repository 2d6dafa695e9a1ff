/* Stand-in for Illager Invasion (not the real mod): a necromantic bolt: it hurts the living thing it hits and heals its caster. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.projectile;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3855;
import net.minecraft.class_3966;

public class SkullBolt extends class_3855 {
    public static final float DAMAGE = 4.0F;
    public static final float HEAL = 2.0F;

    public SkullBolt(class_1299<? extends SkullBolt> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 hitResult) {
        class_1297 owner = method_24921();
        if (method_37908().field_9236 || !(hitResult.method_17782() instanceof class_1309 target) || target == owner) {
            return;
        }
        class_1282 source = owner instanceof class_1309 living ? method_48923().method_48812(living) : method_48923().method_48831();
        target.method_5643(source, DAMAGE);
        if (owner instanceof class_1309 caster) {
            caster.method_6025(HEAL);
        }
    }

    @Override
    public void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        }
        if (!method_37908().field_9236) {
            method_31472();
        }
    }
}
