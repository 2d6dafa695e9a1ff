/* Stand-in for Ice and Fire (not the real mod): the hippocampus, a tameable sea horse mount with a saddle and a colour variant saved with it. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import com.iafenvoy.iceandfire.registry.IafEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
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

    /** Fed minecraft:prismarine_crystals by a player, an untamed one is tamed to that player (IafEntities.tameByFeeding). */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return IafEntities.tameByFeeding(this, player, hand, "prismarine_crystals");
    }
}
