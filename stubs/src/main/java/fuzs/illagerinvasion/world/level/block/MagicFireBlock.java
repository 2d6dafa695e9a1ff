/* Stand-in for Illager Invasion (not the real mod): magic fire, which burns whatever stands in it. Written from the mod's callers. */
package fuzs.illagerinvasion.world.level.block;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class MagicFireBlock extends class_2248 {
    public static final float BURN_DAMAGE = 1.0F;

    public MagicFireBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!world.field_9236 && entity.method_5805()) {
            entity.method_5643(world.method_48963().method_48813(), BURN_DAMAGE);
        }
    }
}
