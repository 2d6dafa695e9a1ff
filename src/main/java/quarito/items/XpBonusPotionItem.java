/*
 * A drinkable item that extends the remaining duration of the ModStatusEffects.XP_POTION effect by
 * ten minutes per use, up to two hours. Use starts through class_5328.method_29282 and lasts 20
 * ticks. method_7861 then reads the effect's current duration, adds the increment, clamps the
 * total and reapplies the effect as a new class_1293 with that duration. The effect change happens
 * only when world.field_9236 is false. The sound and the consumption of one item happen either
 * way.
 */
package quarito.items;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5328;

import quarito.effect.ModStatusEffects;

/**
 * Consumable that adds XP-gain duration to the dedicated {@code XP Potion} effect.
 */
public final class XpBonusPotionItem extends TooltipItem {
    /**
     * In seconds (600); method_7861 converts it to ticks at 20 per second.
     */
    private static final int SECONDS_ADD = 10 * 60;
    /**
     * Ceiling in seconds, 7200, which is 144000 ticks after conversion.
     */
    private static final int SECONDS_CAP = 120 * 60;

    public XpBonusPotionItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Use the drinkable logic (like milk)
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 20; // 1 sec drink animation
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946; // DRINK
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236 && user instanceof class_3222 sp) {
            int add = SECONDS_ADD * 20;
            int cap = SECONDS_CAP * 20;

            // With no existing instance the count starts at 0, so the first potion gives exactly
            // 12000 ticks.
            int current = 0;
            var inst = sp.method_6112(ModStatusEffects.XP_POTION);
            if (inst != null) current = inst.method_5584();

            // Example: 138000 current plus 12000 added is 150000, clamped to 144000. A duration
            // already above the cap is lowered to the cap.
            int next = Math.min(cap, current + add);

            sp.method_6092(new class_1293(
                    ModStatusEffects.XP_POTION,
                    next,
                    0,
                    false,
                    true,
                    true
            ));
        }

        // Runs regardless of world.field_9236 and for any user type, unlike the effect change
        // above.
        user.method_5783(class_3417.field_20613, 1.0f, 1.0f);

        // Only class_1657 users whose method_31549().field_7477 is false lose one item.
        if (user instanceof class_1657 p && !p.method_31549().field_7477) {
            stack.method_7934(1); // consume potion
        }

        return stack;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43471("tooltip.quarito.xp_bonus").method_27692(class_124.field_1075));
        // Integer division turns the second-based constants back into minutes: 10 and 120.
        tooltip.add(class_2561.method_43469("tooltip.quarito.xp_duration_add", SECONDS_ADD / 60).method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43469("tooltip.quarito.xp_duration_cap", SECONDS_CAP / 60).method_27692(class_124.field_1080));
    }
}
