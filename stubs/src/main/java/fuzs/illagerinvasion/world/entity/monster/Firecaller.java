/* Stand-in for Illager Invasion (not the real mod): the firecaller, a spellcasting illager (targeting the nearest player) that burns everything standing near its target. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.monster;

import java.util.List;

import net.minecraft.StandinTargetPlayerGoal;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1617;
import net.minecraft.class_1937;

public class Firecaller extends class_1617 {
    public Firecaller(class_1299<? extends Firecaller> type, class_1937 world) {
        super(type, world);
        standinTargetSelector.method_6277(2, new StandinTargetPlayerGoal(this));
        field_6201.method_6277(4, new AreaDamageGoal());
    }

    /** Every few seconds while it has a target: hurts every living thing within RADIUS blocks around its target. */
    class AreaDamageGoal extends class_1352 {
        static final int COOLDOWN = 80;
        static final double RADIUS = 3.0;
        static final float DAMAGE = 4.0F;
        private int cooldown;

        @Override
        public boolean method_6264() {
            return Firecaller.this.method_5968() != null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void method_6268() {
            class_1309 center = Firecaller.this.method_5968();
            if (center == null || --cooldown > 0) {
                return;
            }
            cooldown = COOLDOWN;
            List<class_1309> hit = Firecaller.this.method_37908().method_8390(class_1309.class, center.method_5829().method_1014(RADIUS),
                    entity -> entity != Firecaller.this && ((class_1309) entity).method_5805());
            for (class_1309 target : hit) {
                buff(target);
            }
        }

        public void buff(class_1309 target) {
            target.method_5643(Firecaller.this.method_48923().method_48812(Firecaller.this), DAMAGE);
        }
    }
}
