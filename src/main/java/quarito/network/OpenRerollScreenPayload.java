/*
 * Declares the empty reroll-open packet with ID quarito:open_reroll. Because the record has no
 * components, one shared instance serves as the codec value.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Client -> Server: ask server to open Reroll screen. */
public record OpenRerollScreenPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenRerollScreenPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "open_reroll"));
    /**
     * Built from a single instance; a component-less record has equals true for every instance, so
     * reusing one loses nothing.
     */
    public static final class_9139<class_9129, OpenRerollScreenPayload> CODEC =
            class_9139.method_56431(new OpenRerollScreenPayload());
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
