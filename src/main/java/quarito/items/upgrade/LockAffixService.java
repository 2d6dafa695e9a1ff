/*
 * Locks the first unlocked rolled affix line on an RPG item stack. It reads the stack's RPG data,
 * picks the first affix line that is neither null nor already locked, and writes back data with
 * that key locked. It then runs the player commit step and reports the key.
 */
package quarito.items.upgrade;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import quarito.items.RpgItemStackCommitService;
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.nbt.ItemRpgNbt;

public final class LockAffixService {
    private LockAffixService() {}

    public static Result tryLockFirstUnlocked(class_3222 player, class_1799 target, class_5819 rng) {
        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return Result.fail("not_rpg_item");

        ItemRpgData data = dataOpt.get();
        // Null affixes or a null rolled list count as empty, so the loop is skipped and the call
        // fails with "all_locked_or_empty".
        List<ItemRpgData.Affixes.AffixLine> rolled =
                (data.affixes() == null || data.affixes().rolled() == null) ? List.of() : data.affixes().rolled();

        // lock: escolhe o primeiro desbloqueado (simples e previsível)
        for (ItemRpgData.Affixes.AffixLine a : rolled) {
            if (a == null || a.locked()) continue;
            ItemRpgData newData = ItemRpgDataMutators.withAffixLocked(data, a.key());
            ItemRpgNbt.write(target, newData);
            // The commit runs only after the new data is written to the stack.
            RpgItemStackCommitService.afterRpgWrite(player, target);
            return Result.success(a.key());
        }

        return Result.fail("all_locked_or_empty");
    }

    /**
     * On success, reason is always "ok". On failure, lockedKey is null.
     */
    public record Result(boolean ok, String reason, String lockedKey) {
        public static Result success(String key) { return new Result(true, "ok", key); }
        public static Result fail(String reason) { return new Result(false, reason, null); }
    }
}
