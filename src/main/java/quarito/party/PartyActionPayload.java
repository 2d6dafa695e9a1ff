/*
 * Party request that holds an action name and a target player name and travels as two strings
 * under quarito:party_action. write sends a null target as an empty string, and read rebuilds the
 * record from the strings in the same order. getActionType turns the action text back into a
 * PartyActionType.
 */
package quarito.party;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PartyActionPayload(String action, String targetName) implements class_8710 {

    public static final class_8710.class_9154<PartyActionPayload> ID =
            new class_8710.class_9154(class_2960.method_60655("quarito", "party_action"));

    public static final class_9139<class_9129, PartyActionPayload> CODEC =
            class_9139.method_56438(
                    (value, buf) -> value.write(buf),
                    buf -> read(buf)
            );

    private static PartyActionPayload read(class_9129 buf) {
        String actionName = buf.method_19772();
        String target = buf.method_19772();
        return new PartyActionPayload(actionName, target);
    }

    private void write(class_9129 buf) {
        buf.method_10814(action);
        // The action string is written as is, while a null target becomes an empty string, so a
        // decoded payload never carries a null target.
        buf.method_10814(targetName == null ? "" : targetName);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public PartyActionType getActionType() {
        // valueOf needs an exact constant name such as "KICK". Any other text, or a null action,
        // throws, the exception is caught, and the method returns null, so callers must check for
        // null.
        try {
            return PartyActionType.valueOf(action);
        } catch (Exception ignored) {
            return null;
        }
    }
}
