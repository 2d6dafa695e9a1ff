/* Stand-in for Ice and Fire (not the real mod): the hippocampus, a tameable sea horse mount with a saddle and a colour variant saved with it. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public class HippocampusEntity extends class_1321 {
    private int variant;
    private boolean saddled;

    public HippocampusEntity(class_1299<? extends HippocampusEntity> type, class_1937 world) {
        super(type, world);
    }

    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public boolean isSaddled() {
        return saddled;
    }

    public void setSaddled(boolean saddled) {
        this.saddled = saddled;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Variant", variant);
        nbt.method_10556("Saddle", saddled);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        variant = nbt.method_10550("Variant");
        saddled = nbt.method_10577("Saddle");
    }
}
