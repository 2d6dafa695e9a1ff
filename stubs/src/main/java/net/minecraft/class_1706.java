/* Stand-in for Minecraft (not the real game): screen/AnvilScreenHandler. Written from the mod's callers.
   Renaming, repairing with the item's material or a second damaged item of its kind, and adding a book's or the
   second item's enchantments; the level cost follows the vanilla steps (no prior-work penalty is kept). */
package net.minecraft;

/** screen/AnvilScreenHandler */
public class class_1706 extends class_4861 {
    /** levelCost */ private final class_3915 field_7770 = class_3915.method_17403();
    private int repairItemUsage;
    private String newItemName;

    public class_1706(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17329, syncId, playerInventory);
        method_17362(field_7770);
    }

    /** getLevelCost */ public int method_17369() { return field_7770.method_17407(); }

    /** canTakeOutput */
    @Override
    public boolean method_24927(class_1657 p0, boolean p1) {
        int cost = field_7770.method_17407();
        return (p0.method_31549().field_7477 || p0.standinExperienceLevel >= cost) && cost > 0;
    }

    /** onTakeOutput */
    @Override
    public void method_24923(class_1657 p0, class_1799 p1) {
        // The anvil block is never damaged and no sound plays in this stub; vanilla gives the
        // block a 12% chance to degrade on each use outside creative.
        if (!p0.method_31549().field_7477) {
            p0.method_7316(-field_7770.method_17407());
        }
        input.method_5447(0, class_1799.field_8037);
        class_1799 material = input.method_5438(1);
        if (repairItemUsage > 0 && !material.method_7960() && material.method_7947() > repairItemUsage) {
            material.method_7934(repairItemUsage);
            input.method_5447(1, material);
        } else {
            input.method_5447(1, class_1799.field_8037);
        }
        field_7770.method_17404(0);
    }

    /** updateResult */
    @Override
    public void method_24928() {
        class_1799 left = input.method_5438(0);
        field_7770.method_17404(1);
        int cost = 0;
        int renameCost = 0;
        if (left.method_7960()) {
            output.method_5447(0, class_1799.field_8037);
            field_7770.method_17404(0);
            return;
        }
        class_1799 out = left.method_7972();
        class_1799 right = input.method_5438(1);
        repairItemUsage = 0;
        if (!right.method_7960()) {
            boolean book = StandinScreens.hasStoredEnchantments(right);
            if (out.method_7963() && StandinScreens.repairsWith(left, right)) {
                int step = Math.min(out.method_7919(), out.method_7936() / 4);
                if (step <= 0) {
                    output.method_5447(0, class_1799.field_8037);
                    field_7770.method_17404(0);
                    return;
                }
                int used = 0;
                while (step > 0 && used < right.method_7947()) {
                    out.method_7974(out.method_7919() - step);
                    cost++;
                    used++;
                    step = Math.min(out.method_7919(), out.method_7936() / 4);
                }
                repairItemUsage = used;
            } else {
                if (!book && (!out.method_31574(right.method_7909()) || !out.method_7963())) {
                    output.method_5447(0, class_1799.field_8037);
                    field_7770.method_17404(0);
                    return;
                }
                if (out.method_7963() && !book) {
                    int leftLeft = left.method_7936() - left.method_7919();
                    int rightLeft = right.method_7936() - right.method_7919();
                    int damage = Math.max(0, out.method_7936() - (leftLeft + rightLeft + out.method_7936() * 12 / 100));
                    if (damage < out.method_7919()) {
                        out.method_7974(damage);
                        cost += 2;
                    }
                }
                int enchantCost = StandinScreens.combineEnchantments(out, right, book);
                if (enchantCost < 0) {
                    output.method_5447(0, class_1799.field_8037);
                    field_7770.method_17404(0);
                    return;
                }
                cost += enchantCost;
                if (enchantCost > 0 && left.method_7947() > 1) {
                    cost = 40;
                }
            }
        }
        if (newItemName != null && !newItemName.isBlank()) {
            if (!newItemName.equals(left.method_7964().getString())) {
                renameCost = 1;
                cost += renameCost;
                out.method_57379(class_9334.field_49631, class_2561.method_43470(newItemName));
            }
        } else if (left.method_57824(class_9334.field_49631) != null) {
            renameCost = 1;
            cost += renameCost;
            out.method_57381(class_9334.field_49631);
        }
        field_7770.method_17404(cost <= 0 ? 0 : cost);
        if (cost <= 0) {
            out = class_1799.field_8037;
        }
        if (renameCost == cost && renameCost > 0 && field_7770.method_17407() >= 40) {
            field_7770.method_17404(39);
        }
        if (field_7770.method_17407() >= 40 && !player.method_31549().field_7477) {
            out = class_1799.field_8037;
        }
        output.method_5447(0, out);
        method_7623();
    }

    /** setNewItemName: the name typed in the anvil's text field (blank keeps or removes the custom name) */
    public boolean method_7625(String name) {
        // No characters are filtered here; vanilla strips characters it counts invalid from the
        // name before comparing it.
        String clean = name == null ? "" : name.length() > 50 ? name.substring(0, 50) : name;
        if (clean.equals(newItemName)) {
            return false;
        }
        newItemName = clean;
        method_24928();
        return true;
    }
}
