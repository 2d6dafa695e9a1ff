/* Stand-in for Ice and Fire (not the real mod): a dragon, tameable and rideable, of one element, growing through stages 1 to 5. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import com.iafenvoy.iceandfire.data.DragonType;
import com.iafenvoy.iceandfire.registry.IafDragonTypes;
import com.iafenvoy.iceandfire.registry.IafEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class DragonBaseEntity extends class_1321 {
    public DragonType dragonType;
    private int dragonStage = 1;

    public DragonBaseEntity(class_1299<? extends DragonBaseEntity> type, class_1937 world) {
        this(type, world, IafDragonTypes.FIRE);
    }

    public DragonBaseEntity(class_1299<? extends DragonBaseEntity> type, class_1937 world, DragonType dragonType) {
        super(type, world);
        this.dragonType = dragonType;
    }

    public int getDragonStage() {
        return dragonStage;
    }

    public void setDragonStage(int stage) {
        this.dragonStage = Math.max(1, Math.min(5, stage));
    }

    /** Fed minecraft:beef by a player, an untamed one is tamed to that player (IafEntities.tameByFeeding). */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return IafEntities.tameByFeeding(this, player, hand, "beef");
    }
}
