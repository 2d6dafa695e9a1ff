/* Stand-in for Illager Invasion (not the real mod): the sorcerer, a spellcasting illager (targeting the nearest player) that conjures magic fire on its target. Written from the mod's callers. */
package fuzs.illagerinvasion.world.entity.monster;

import fuzs.illagerinvasion.IllagerInvasion;

import net.minecraft.StandinTargetPlayerGoal;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1617;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class Sorcerer extends class_1617 {
    public Sorcerer(class_1299<? extends Sorcerer> type, class_1937 world) {
        super(type, world);
        standinTargetSelector.method_6277(2, new StandinTargetPlayerGoal(this));
        field_6201.method_6277(4, new ConjureFlamesGoal());
    }

    /** The spell: hurts the target and sets magic fire in the free spaces around it. */
    class ConjureFlamesGoal extends class_1617.class_1620 {
        static final float DAMAGE = 3.0F;

        @Override
        public void method_7148() {
            class_1309 target = Sorcerer.this.method_5968();
            if (target == null) {
                return;
            }
            target.method_5643(Sorcerer.this.method_48923().method_48812(Sorcerer.this), DAMAGE);
            class_1937 world = Sorcerer.this.method_37908();
            for (Object next : class_2338.method_25996(target.method_24515(), 1, 1, 1)) {
                class_2338 pos = ((class_2338) next).method_10062();
                if (world.method_8320(pos).method_26215()) {
                    world.method_8501(pos, IllagerInvasion.MAGIC_FIRE.method_9564());
                }
            }
        }
    }
}
