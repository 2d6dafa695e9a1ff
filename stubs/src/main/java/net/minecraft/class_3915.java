/* Stand-in for Minecraft (not the real game): screen/Property. Written from the mod's callers. */
package net.minecraft;

/** screen/Property: one int of a screen handler that the server keeps the client's copy of in step with */
public abstract class class_3915 {
    private int lastSynced;

    /** create: a property holding its own value */
    public static class_3915 method_17403() {
        return new class_3915() {
            private int value;

            @Override
            public int method_17407() {
                return value;
            }

            @Override
            public void method_17404(int value) {
                this.value = value;
            }
        };
    }

    /** create: a property reading and writing one element of an array */
    public static class_3915 method_17405(int[] array, int index) {
        return new class_3915() {
            @Override
            public int method_17407() {
                return array[index];
            }

            @Override
            public void method_17404(int value) {
                array[index] = value;
            }
        };
    }

    /** set */ public abstract void method_17404(int p0);
    /** get */ public abstract int method_17407();

    /** hasChanged: true once after the value moved away from the last synced one */
    public boolean method_17408() {
        int value = method_17407();
        boolean changed = value != lastSynced;
        lastSynced = value;
        return changed;
    }
}
