/*
 * Carries a Land Core's block coordinates as a network payload. The payload is registered under
 * the quarito namespace, and its codec writes the coordinates as three ints and reads them back as
 * three ints.
 */
package quarito.land;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ActivateLandClaimPayload(int coreX, int coreY, int coreZ) implements class_8710 {
    public static final class_8710.class_9154<ActivateLandClaimPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("quarito", "activate_land_claim"));
    public static final class_9139<class_2540, ActivateLandClaimPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> {
                buf.method_53002(payload.coreX);
                buf.method_53002(payload.coreY);
                buf.method_53002(payload.coreZ);
            },
            buf -> new ActivateLandClaimPayload(buf.readInt(), buf.readInt(), buf.readInt())
    );
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
