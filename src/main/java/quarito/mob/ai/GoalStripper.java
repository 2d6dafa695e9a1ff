package quarito.mob.ai;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1355;
import net.minecraft.class_1366;

import quarito.mixin.access.GoalSelectorAccessor;
import quarito.mixin.access.MobEntityAccessor;

public final class GoalStripper {
    private GoalStripper(){}

    public static void removeMeleeAttackGoal(class_1308 mob) {
        class_1355 selector = ((MobEntityAccessor) mob).quarito$getGoalSelector();

        Set<?> goals = ((GoalSelectorAccessor) selector).quarito$getGoals();

        // Removal goes through the iterator, so the set can shrink mid-loop without a
        // ConcurrentModificationException.
        Iterator<?> it = goals.iterator();
        while (it.hasNext()) {
            Object entry = it.next();
            class_1352 g = extractGoal(entry);
            if (g instanceof class_1366) it.remove();
        }
    }

    // Reads the wrapped goal out of a selector entry by reflection.
    private static class_1352 extractGoal(Object entry) {
        // Any failure, including no field of goal type, gives null, and the caller keeps such
        // entries because null is never an instanceof match.
        try {
            for (Field f : entry.getClass().getDeclaredFields()) {
                if (!class_1352.class.isAssignableFrom(f.getType())) continue;
                f.setAccessible(true);
                return (class_1352) f.get(entry);
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }
}
