/* Stand-in for Minecraft (not the real game): client/util/math/MatrixStack. Written from the mod's callers.
   A stack of 2D transforms (translation and scale) that the DrawContext applies to the positions it records;
   rotations leave recorded positions where they are. */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/** client/util/math/MatrixStack */
public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {0.0F, 0.0F, 1.0F, 1.0F});
    }

    /** push */ public void method_22903() { stack.push(stack.peek().clone()); }

    /** scale */
    public void method_22905(float p0, float p1, float p2) {
        float[] top = stack.peek();
        top[2] *= p0;
        top[3] *= p1;
    }

    /** multiply: a rotation (models only: recorded screen positions are not rotated) */
    public void method_22907(org.joml.Quaternionf p0) {
    }

    /** pop */
    public void method_22909() {
        if (stack.size() <= 1) {
            throw new IllegalStateException("Matrix stack underflow");
        }
        stack.pop();
    }

    /** translate */
    public void method_46416(float p0, float p1, float p2) {
        float[] top = stack.peek();
        top[0] += p0 * top[2];
        top[1] += p1 * top[3];
    }

    /** where the point (x, y) lands on the screen */
    public int standinX(float x) {
        float[] top = stack.peek();
        return Math.round(top[0] + x * top[2]);
    }

    /** where the point (x, y) lands on the screen */
    public int standinY(float y) {
        float[] top = stack.peek();
        return Math.round(top[1] + y * top[3]);
    }

    /** the current scale along x */
    public float standinScale() {
        return stack.peek()[2];
    }
}
