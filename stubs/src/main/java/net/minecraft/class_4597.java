/* Stand-in for Minecraft (not the real game): client/render/VertexConsumerProvider. Written from the mod's callers. */
package net.minecraft;

/** client/render/VertexConsumerProvider */
public interface class_4597 {
    /** client/render/VertexConsumerProvider$Immediate: where models drawn into a DrawContext are recorded */
    public static class class_4598 implements class_4597 {
        private final class_332 context;

        public class_4598(class_332 context) {
            this.context = context;
        }

        /** the DrawContext these vertices go to (null outside one) */
        public class_332 standinContext() {
            return context;
        }

        /** draw: flushes what was buffered (nothing is buffered here) */
        public void method_22993() {
        }
    }
}
