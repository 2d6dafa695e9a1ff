/* Stand-in for Illager Invasion (not the real mod): the archivist, a spellcasting illager (targeting the nearest player) that lifts its target into the air. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.monster;

import net.minecraft.StandinTargetPlayerGoal;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1617;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class Archivist extends class_1617 {
    public Archivist(class_1299<? extends Archivist> type, class_1937 world) {
        super(type, world);
        standinTargetSelector.method_6277(2, new StandinTargetPlayerGoal(this));
        field_6201.method_6277(4, new LevitateTargetsGoal());
    }

    /** Every few seconds while it has a target: throws the target upward and hurts it. */
    class LevitateTargetsGoal extends class_1352 {
        static final int COOLDOWN = 60;
        static final float DAMAGE = 2.0F;
        private int cooldown;

        @Override
        public boolean method_6264() {
            return Archivist.this.method_5968() != null;
        }

        @Override
        public void method_6268() {
            class_1309 target = Archivist.this.method_5968();
            if (target != null && --cooldown <= 0) {
                cooldown = COOLDOWN;
                buff(target);
            }
        }

        public void buff(class_1309 target) {
            target.method_18799(new class_243(0.0, 0.8, 0.0));
            target.method_5643(Archivist.this.method_48923().method_48812(Archivist.this), DAMAGE);
        }
    }
}
