/*
 * Holds the latest party loot award and balance lines on the client in two static lists, replaced
 * wholesale by the setters and emptied by clear.
 */
package quarito.party;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import quarito.party.loot.PartyLootAwardLine;
import quarito.party.loot.PartyLootBalanceLine;

@Environment(EnvType.CLIENT)
public final class PartyLootClientState {
    private PartyLootClientState() {
    }

    private static List<PartyLootAwardLine> awards = new ArrayList<>();
    private static List<PartyLootBalanceLine> balance = new ArrayList<>();

    public static List<PartyLootAwardLine> getAwards() {
        // Returns an unmodifiable copy, so callers cannot change the stored list; List.copyOf
        // throws if any element is null.
        return List.copyOf(awards);
    }

    public static void setAwards(List<PartyLootAwardLine> lines) {
        // Copies the input, so later changes to the caller's list do not show here; null stores an
        // empty list.
        awards = new ArrayList<>(lines == null ? List.of() : lines);
    }

    public static List<PartyLootBalanceLine> getBalance() {
        return List.copyOf(balance);
    }

    public static void setBalance(List<PartyLootBalanceLine> lines) {
        balance = new ArrayList<>(lines == null ? List.of() : lines);
    }

    public static void clear() {
        awards = new ArrayList<>();
        balance = new ArrayList<>();
    }
}
