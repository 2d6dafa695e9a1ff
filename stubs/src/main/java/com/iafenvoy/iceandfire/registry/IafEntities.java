/* Stand-in for Ice and Fire (not the real mod): its creatures and shots, registered as entity types under iceandfire:<name> with their default attributes, and the stand-in's rule for taming them by feeding. Written from the mod's callers. */
package com.iafenvoy.iceandfire.registry;

import com.iafenvoy.iceandfire.entity.AmphithereEntity;
import com.iafenvoy.iceandfire.entity.CockatriceEntity;
import com.iafenvoy.iceandfire.entity.CyclopsEntity;
import com.iafenvoy.iceandfire.entity.DeathWormEntity;
import com.iafenvoy.iceandfire.entity.DragonChargeEntity;
import com.iafenvoy.iceandfire.entity.DreadLichSkullEntity;
import com.iafenvoy.iceandfire.entity.GhostSwordEntity;
import com.iafenvoy.iceandfire.entity.HydraBreathEntity;
import com.iafenvoy.iceandfire.entity.SeaSerpentBubblesEntity;
import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.entity.HippocampusEntity;
import com.iafenvoy.iceandfire.entity.HippogryphEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_7923;

public final class IafEntities {
    private IafEntities() {
    }

    public static final class_1299<HippocampusEntity> HIPPOCAMPUS = class_1299.standinRegister("iceandfire:hippocampus", HippocampusEntity::new, 1.7F, 1.3F, false, true);
    public static final class_1299<HippogryphEntity> HIPPOGRYPH = class_1299.standinRegister("iceandfire:hippogryph", HippogryphEntity::new, 1.7F, 1.6F, false, true);
    public static final class_1299<CockatriceEntity> COCKATRICE = class_1299.standinRegister("iceandfire:cockatrice", CockatriceEntity::new, 0.95F, 0.95F, false, true);
    public static final class_1299<AmphithereEntity> AMPHITHERE = class_1299.standinRegister("iceandfire:amphithere", AmphithereEntity::new, 2.5F, 1.25F, false, true);
    public static final class_1299<DragonBaseEntity> FIRE_DRAGON = class_1299.standinRegister("iceandfire:fire_dragon", DragonBaseEntity::new, 2.0F, 2.0F, true, true);
    public static final class_1299<CyclopsEntity> CYCLOPS = class_1299.standinRegister("iceandfire:cyclops", CyclopsEntity::new, 1.95F, 7.4F, false, true);
    public static final class_1299<DeathWormEntity> DEATH_WORM = class_1299.standinRegister("iceandfire:death_worm", DeathWormEntity::new, 0.8F, 0.8F, false, true);
    public static final class_1299<DragonChargeEntity> DRAGON_CHARGE = class_1299.standinRegister("iceandfire:dragon_charge", DragonChargeEntity::new, 0.9F, 0.9F, true, true);
    public static final class_1299<HydraBreathEntity> HYDRA_BREATH = class_1299.standinRegister("iceandfire:hydra_breath", HydraBreathEntity::new, 0.5F, 0.5F, true, true);
    public static final class_1299<SeaSerpentBubblesEntity> SEA_SERPENT_BUBBLES = class_1299.standinRegister("iceandfire:sea_serpent_bubbles", SeaSerpentBubblesEntity::new, 0.5F, 0.5F, false, true);
    public static final class_1299<DreadLichSkullEntity> DREAD_LICH_SKULL = class_1299.standinRegister("iceandfire:dread_lich_skull", DreadLichSkullEntity::new, 0.5F, 0.5F, true, true);
    public static final class_1299<GhostSwordEntity> GHOST_SWORD = class_1299.standinRegister("iceandfire:ghost_sword", GhostSwordEntity::new, 0.5F, 0.5F, true, true);

    /**
     * Their default attributes go in once every mod has registered its own attributes (building
     * the vanilla defaults earlier would leave those out of the player's).
     */
    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            attributes(HIPPOCAMPUS, 40.0, 0.3, 2.0);
            attributes(HIPPOGRYPH, 40.0, 0.3, 5.0);
            attributes(COCKATRICE, 40.0, 0.4, 5.0);
            attributes(AMPHITHERE, 50.0, 0.4, 4.0);
            attributes(FIRE_DRAGON, 60.0, 0.3, 6.0);
            attributes(CYCLOPS, 150.0, 0.3, 10.0);
            attributes(DEATH_WORM, 10.0, 0.15, 3.0);
        });
    }

    private static void attributes(class_1299<? extends class_1309> type, double health, double speed, double damage) {
        class_5135.field_23730.put(type, class_1308.method_26828().method_26868(class_5134.field_23716, health)
                .method_26868(class_5134.field_23719, speed).method_26868(class_5134.field_23721, damage).method_26866());
    }

    /**
     * The stand-in's taming rule for the creatures tamed by feeding: an untamed one fed that item
     * (minecraft:<item>) by a player is tamed to that player at once; the item is used up unless
     * the player is in creative mode.
     */
    public static class_1269 tameByFeeding(class_1321 creature, class_1657 player, class_1268 hand, String item) {
        class_1799 stack = player.method_5998(hand);
        class_2960 id = stack.method_7960() ? null : class_7923.field_41178.method_10221(stack.method_7909());
        if (creature.method_6181() || id == null || !id.equals(class_2960.method_60655("minecraft", item))) {
            return class_1269.field_5811;
        }
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
        creature.method_6170(player);
        return class_1269.field_5812;
    }
}
