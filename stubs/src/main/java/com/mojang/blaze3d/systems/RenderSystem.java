/* Stand-in for Minecraft's render state (not the real game): nothing is rendered here, so the state the
   mod sets is only kept, for a DrawContext to read. */
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;
    private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void defaultBlendFunc() {
        blend = true;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR.clone();
    }
}
