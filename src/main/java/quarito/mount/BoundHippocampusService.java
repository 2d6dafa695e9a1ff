/*
 * Enforces rider bindings on tamed hippocampi and scales a bound mount's stats with its rider's
 * level. register hooks the end of every server tick, and tickPlayer then checks each player
 * riding a tamed HippocampusEntity. It dismounts the player unless the mount's stored owner and
 * the player's stored bound mount point at each other. Binding state is read through the
 * BoundHorseState holder interfaces that both entities are cast to. While the binding holds,
 * applyHippocampusLevelStats rewrites three attribute modifiers on every tick.
 */
package quarito.mount;

import com.iafenvoy.iceandfire.entity.HippocampusEntity;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.leveling.LevelService;

/**
 * Keeps players on tamed hippocampi only when they are bound to them, and
 * scales a bound hippocampus's stats with its rider's level.
 */
public final class BoundHippocampusService {

    private BoundHippocampusService() {
    }

    /**
     * Fixed ids let replaceModifier drop the previous modifier before adding the new one, so
     * per-tick updates replace rather than stack.
     */
    private static final class_2960 HP_MODIFIER_ID =
            class_2960.method_60655("quarito", "bound_hippocampus_hp");
    private static final class_2960 ARMOR_MODIFIER_ID =
            class_2960.method_60655("quarito", "bound_hippocampus_armor");
    private static final class_2960 MR_MODIFIER_ID =
            class_2960.method_60655("quarito", "bound_hippocampus_mr");
    /**
     * This id is resolved through the attribute registry when used. If no attribute has this id,
     * getAttributeInstance returns null and the resistance modifier is skipped.
     */
    private static final class_2960 SPELL_POWER_MR_ID =
            class_2960.method_60655("spell_power", "resistance.generic");

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    private static void tickPlayer(class_3222 player) {
        class_1297 vehicle = player.method_5854();
        if (!(vehicle instanceof HippocampusEntity hippocampus)) {
            return;
        }

        // Untamed hippocampi are ignored entirely: riders stay on and no stats change.
        if (!hippocampus.method_6181()) {
            return;
        }

        BoundHorseState.PlayerHolder playerHolder = (BoundHorseState.PlayerHolder) player;
        BoundHorseState.HippocampusHolder hippocampusHolder = (BoundHorseState.HippocampusHolder) hippocampus;
        Optional<UUID> currentBoundHippocampus = playerHolder.quarito$getBoundHippocampusUuid();
        Optional<UUID> currentHippocampusOwner = hippocampusHolder.quarito$getRpgOwnerUuid();

        // Dismount unless the player holds an explicit binding to this hippocampus.
        if (currentHippocampusOwner.isEmpty()) {
            player.method_5848();
            return;
        }

        // The binding must hold from both sides: the mount's owner must equal this player, and the
        // player's bound UUID must equal this mount. A stale record on either side dismounts the
        // player.
        if (!currentHippocampusOwner.get().equals(player.method_5667())) {
            player.method_5848();
            return;
        }

        if (currentBoundHippocampus.isEmpty()
                || !currentBoundHippocampus.get().equals(hippocampus.method_5667())) {
            player.method_5848();
            return;
        }

        // Stats are reapplied every tick, so a change in level reaches the mount on the next tick.
        applyHippocampusLevelStats(player, hippocampus);
    }

    public static void applyHippocampusLevelStats(class_3222 player, HippocampusEntity hippocampus) {
        if (player == null || hippocampus == null) return;

        // Example: level 10 on armor tier 2 gives 100 HP, a 50 defense bonus, 50 minus 20 = 30
        // armor and 50 to the resistance attribute.
        int level = LevelService.get(player).level;
        double hpBonus = level * 10.0;
        double defenseBonus = level * defensePerLevel(hippocampus);
        // Subtract the armor tier's flat armor from the armor bonus.
        double flatArmorToRemove = hippocampusFlatArmor(hippocampus);
        double correctedArmorBonus = defenseBonus - flatArmorToRemove;

        replaceModifier(hippocampus.method_5996(class_5134.field_23716), HP_MODIFIER_ID, hpBonus);
        replaceModifier(hippocampus.method_5996(class_5134.field_23724), ARMOR_MODIFIER_ID, correctedArmorBonus);
        replaceModifier(getAttributeInstance(hippocampus, SPELL_POWER_MR_ID), MR_MODIFIER_ID, defenseBonus);

        // A smaller HP bonus can drop the maximum below current health, so health is capped to the
        // new maximum after the modifiers change.
        if (hippocampus.method_6032() > hippocampus.method_6063()) {
            hippocampus.method_6033(hippocampus.method_6063());
        }
    }

    private static void clearHippocampusLevelStats(HippocampusEntity hippocampus) {
        removeModifier(hippocampus.method_5996(class_5134.field_23716), HP_MODIFIER_ID);
        removeModifier(hippocampus.method_5996(class_5134.field_23724), ARMOR_MODIFIER_ID);
        removeModifier(getAttributeInstance(hippocampus, SPELL_POWER_MR_ID), MR_MODIFIER_ID);

        if (hippocampus.method_6032() > hippocampus.method_6063()) {
            hippocampus.method_6033(hippocampus.method_6063());
        }
    }

    private static void replaceModifier(class_1324 instance, class_2960 id, double value) {
        // A missing attribute instance makes this a no-op; all three modifiers use the same
        // operation.
        if (instance == null) return;
        instance.method_6200(id);
        instance.method_26837(new class_1322(id, value, class_1322.class_1323.field_6328));
    }

    private static void removeModifier(class_1324 instance, class_2960 id) {
        if (instance == null) return;
        instance.method_6200(id);
    }

    private static void unbindOldHippocampusIfLoaded(class_3222 player, UUID oldHippocampusUuid) {
        // This acts only when the player's world is a class_3218 and the old hippocampus is loaded
        // there; otherwise nothing is reset.
        if (!(player.method_37908() instanceof class_3218 world)) return;

        class_1297 entity = world.method_14190(oldHippocampusUuid);
        if (entity instanceof HippocampusEntity oldHippocampus) {
            oldHippocampus.method_5848();
            oldHippocampus.method_6174(null);
            oldHippocampus.method_6173(false, true);
            oldHippocampus.method_24346(false);
            ((BoundHorseState.HippocampusHolder) oldHippocampus).quarito$setRpgOwnerUuid(null);
            clearHippocampusLevelStats(oldHippocampus);
        }
    }

    private static class_1324 getAttributeInstance(HippocampusEntity hippocampus, class_2960 id) {
        class_6880<class_1320> entry =
                class_7923.field_41190.method_55841(id).orElse(null);
        // An id that is absent from the registry yields null, which both modifier helpers treat as
        // a no-op.
        if (entry == null) return null;
        return hippocampus.method_5996(entry);
    }

    private static double defensePerLevel(HippocampusEntity hippocampus) {
        // method_6096 values 1, 2 and 3 select the tiers; any other value, including 0, gets 2 per
        // level.
        int armor = hippocampus.method_6096();
        if (armor == 1) return 4.0;
        if (armor == 2) return 5.0;
        if (armor == 3) return 7.0;
        return 2.0;                   // default
    }

    /**
     * Flat armor per hippocampus armor tier, subtracted from the custom
     * armor modifier.
     */
    private static double hippocampusFlatArmor(HippocampusEntity hippocampus) {
        // Other values subtract nothing, so the armor modifier then equals the whole defense
        // bonus.
        int armor = hippocampus.method_6096();
        if (armor == 1) return 10.0;
        if (armor == 2) return 20.0;
        if (armor == 3) return 30.0;
        return 0.0;                   // default
    }

    private static double readAttribute(HippocampusEntity hippocampus, class_2960 attributeId) {
        class_6880<class_1320> attribute =
                class_7923.field_41190.method_55841(attributeId).orElse(null);
        // An unregistered id reads as 0.0.
        if (attribute == null) return 0.0;
        return hippocampus.method_45325(attribute);
    }
}
