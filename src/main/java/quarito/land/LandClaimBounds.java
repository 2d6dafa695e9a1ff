package quarito.land;

import net.minecraft.class_2338;

/**
 * An axis-aligned block box. Every bound is inclusive, so a box from 94 to 106 on X covers 13
 * blocks.
 */
public final class LandClaimBounds {
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;
    public final int minZ;
    public final int maxZ;

    public LandClaimBounds(int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.minZ = minZ;
        this.maxZ = maxZ;
    }

    public boolean contains(class_2338 pos) {
        if (pos == null) return false;
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        return x >= minX && x <= maxX
                && y >= minY && y <= maxY
                && z >= minZ && z <= maxZ;
    }

    /**
     * A new box grown by amount on all six sides; this one is left unchanged. Grown by 3, a box
     * intersects any other box with fewer than 3 free blocks between the two.
     */
    public LandClaimBounds expanded(int amount) {
        return new LandClaimBounds(
                minX - amount, maxX + amount,
                minY - amount, maxY + amount,
                minZ - amount, maxZ + amount
        );
    }

    /**
     * Boxes that only share a face still intersect, since the bounds are inclusive.
     */
    public boolean intersects(LandClaimBounds other) {
        if (other == null) return false;
        return minX <= other.maxX && maxX >= other.minX
                && minY <= other.maxY && maxY >= other.minY
                && minZ <= other.maxZ && maxZ >= other.minZ;
    }
}
