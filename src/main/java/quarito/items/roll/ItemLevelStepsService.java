package quarito.items.roll;

import java.util.ArrayList;
import java.util.List;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;

public final class ItemLevelStepsService {

    private ItemLevelStepsService() {
    }

    /**
     * Rebuilt on every call. Nulls are dropped, values are raised to at least 1, duplicates are
     * removed and the list is sorted. Example: [10, null, 0, 5, 10] becomes [1, 5, 10]. If nothing
     * is left, the defaults are used.
     */
    public static List<Integer> steps() {
        ItemsConfigModels.ItemLevelStepsConfig cfg = ItemsConfigStore.itemLevelSteps();
        List<Integer> raw = (cfg == null || cfg.steps() == null || cfg.steps().isEmpty())
                ? defaultSteps()
                : cfg.steps();

        // defensive normalize
        ArrayList<Integer> out = new ArrayList<>();
        for (Integer v : raw) {
            if (v == null) {
                continue;
            }
            int x = Math.max(1, v);
            if (!out.contains(x)) {
                out.add(x);
            }
        }
        out.sort(Integer::compareTo);
        return out.isEmpty() ? defaultSteps() : out;
    }

    /** Floor ilvl to nearest configured step (<= ilvl). Never returns below first step. */
    public static int floorToStep(int ilvl) {
        ilvl = Math.max(1, ilvl);
        List<Integer> steps = steps();
        int best = steps.get(0);
        for (int s : steps) {
            if (s <= ilvl) {
                best = s;
            } else {
                break;
            }
        }
        return best;
    }

    /** Returns the index in steps for floor(ilvl). */
    public static int stepIndexOf(int ilvl) {
        ilvl = Math.max(1, ilvl);
        List<Integer> steps = steps();
        // Values at or beyond either end map straight to the first or last index.
        if (ilvl <= steps.get(0)) {
            return 0;
        }
        if (ilvl >= steps.get(steps.size() - 1)) {
            return steps.size() - 1;
        }
        int floored = floorToStep(ilvl);
        int idx = steps.indexOf(floored);
        return Math.max(0, idx);
    }

    /**
     * Return the ilvl step that is stepIncrease positions above currentIlvl (clamped to max step).
     * If currentIlvl isn't already a step, it is floored to the nearest step first.
     */
    public static int nextStepIlvl(int currentIlvl, int stepIncrease) {
        // A stepIncrease of 0 or less still moves up one step. Example with the defaults: 23
        // floors to 20 (index 4), and +2 gives 30. The result is capped at the last step.
        stepIncrease = Math.max(1, stepIncrease);
        List<Integer> steps = steps();
        int floored = floorToStep(currentIlvl);
        int idx = steps.indexOf(floored);
        if (idx < 0) {
            idx = 0;
        }
        int nextIdx = Math.min(steps.size() - 1, idx + stepIncrease);
        return steps.get(nextIdx);
    }

    private static List<Integer> defaultSteps() {
        return List.of(1,5,10,15,20,25,30,35,40,45,50,55,60,65,70,75,80,85,90,95,100);
    }
}
