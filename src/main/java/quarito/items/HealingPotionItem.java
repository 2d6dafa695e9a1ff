/*
 * A stackable consumable, limited to 16 per stack, whose heal fraction and flat amount are fixed
 * for each instance. method_7836 decides whether use may begin: for a class_3222 user it refuses
 * when method_6032 is at or above method_6063, or when HealingCooldownService reports the potion
 * on cooldown; otherwise it calls method_6019 and succeeds, and any other user type always
 * proceeds. When use finishes, method_7861 passes both values to ConsumableUseService. It consumes
 * one item and plays a sound only if that service reports success. The tooltip shows the same two
 * values.
 */
package quarito.items;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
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
import net.minecraft.class_3419;

import quarito.healing.ConsumableUseService;
import quarito.healing.HealingCooldownService;

public final class HealingPotionItem extends TooltipItem {

    /**
     * Returned unchanged by method_7881 for every stack and user, so all three potion sizes share
     * this use time.
     */
    private static final int ACTIVATION_TICKS = 36;

    /**
     * Fraction passed to ConsumableUseService; the tooltip multiplies it by 100 and truncates, so
     * 0.50 shows as 50.
     */
    private final double healPercent;
    /**
     * Passed as-is to ConsumableUseService together with healPercent; the tooltip truncates it to
     * an int, so 400.0f shows as 400.
     */
    private final float maxFlatHeal;

    public HealingPotionItem(double healPercent, float maxFlatHeal) {
        // The stack limit of 16 is built here, so every size created through this constructor
        // shares it.
        super(new class_1792.class_1793().method_7889(16));
        this.healPercent = healPercent;
        this.maxFlatHeal = maxFlatHeal;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Only class_3222 users are gated; a refusal returns method_22431 with the stack untouched
        // and never calls method_6019, so no use begins.
        if (user instanceof class_3222 sp) {
            // The >= also refuses when method_6032 is above method_6063, not only when the two are
            // equal.
            if (sp.method_6032() >= sp.method_6063()) {
                return class_1271.method_22431(stack);
            }
            // Checked only when use starts; method_7861 still relies on ConsumableUseService's
            // answer, because state can change during the ACTIVATION_TICKS of use.
            if (HealingCooldownService.isHealingPotionOnCooldown(sp)) {
                return class_1271.method_22431(stack);
            }
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }

        // Non-class_3222 users skip both checks and always begin use; method_7861 then hands them
        // back the unchanged stack.
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Healing, consumption and the sound run only when world.field_9236 is false.
        if (world.field_9236) {
            return stack;
        }

        if (user instanceof class_3222 sp) {
            // A false result returns before the shrink and the sound, so a refused heal costs no
            // item.
            boolean used = ConsumableUseService.useHealingPotion(sp, healPercent, maxFlatHeal);
            if (!used) {
                return stack;
            }

            // The stack shrinks only when field_7477 of method_31549 is false; when it is true the
            // potion is kept.
            if (!sp.method_31549().field_7477) {
                stack.method_7934(1);
            }

            // Reached only after a successful heal, at sp's coordinates.
            world.method_43128(
                    null,
                    sp.method_23317(),
                    sp.method_23318(),
                    sp.method_23321(),
                    class_3417.field_20613,
                    class_3419.field_15248,
                    1.0F,
                    1.0F
            );
            return stack;
        }

        // Users that are not class_3222 end up here, keeping the whole stack and getting no heal.
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return ACTIVATION_TICKS;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // The same class_1839 constant that XpBonusPotionItem marks as DRINK.
        return class_1839.field_8946;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {
        // The parent's lines come first; the lines below are appended after them in a fixed order.
        super.method_7851(stack, context, tooltip, type);
        tooltip.add(class_2561.method_43473());
        // Truncated, not rounded: 0.50 becomes 50.
        tooltip.add(class_2561.method_43469("tooltip.quarito.healing_percent", (int) (healPercent * 100))
                .method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43469("tooltip.quarito.max_heal", (int) maxFlatHeal)
                .method_27692(class_124.field_1060));
        // A fixed literal, independent of healPercent and maxFlatHeal and not read from
        // HealingCooldownService.
        tooltip.add(class_2561.method_43469("tooltip.quarito.healing_cooldown", 16)
                .method_27692(class_124.field_1080));
    }
}
