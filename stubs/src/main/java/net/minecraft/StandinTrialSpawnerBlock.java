/* Stand-in for Minecraft (not the real game): the trial spawner block (vanilla's TrialSpawnerBlock, which
   the mod names only as Blocks.field_47336): holds a trial spawner block entity, has the "ominous" property. */
package net.minecraft;

import java.util.Map;

public class StandinTrialSpawnerBlock extends class_2248 {
    public StandinTrialSpawnerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
        if (class_2741.field_50193 != null) {
            standinDeclare(defaults, class_2741.field_50193, "ominous", false);
        }
    }

    @Override
    public class_2586 standinCreateBlockEntity(class_2338 pos, class_2680 state) {
        return new class_8961(pos, state);
    }
}
