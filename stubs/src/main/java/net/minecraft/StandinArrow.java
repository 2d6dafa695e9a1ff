/* Stand-in for Minecraft (not the real game): entity/projectile/ArrowEntity, the plain arrow (the mod never names it). Written from the mod's callers. */
package net.minecraft;

/** entity/projectile/ArrowEntity: a plain arrow; flies and hits as every arrow-like projectile does (2 damage times its speed). */
public class StandinArrow extends class_1665 {
    public StandinArrow(class_1299<? extends StandinArrow> type, class_1937 world) { super(type, world); }

    /** an arrow shot by that entity: it starts at the shooter's eyes, a little lower */
    public StandinArrow(class_1937 world, class_1309 shooter) {
        this(class_1299.STANDIN_ARROW, world);
        this.method_5814(shooter.method_23317(), shooter.method_23320() - 0.1, shooter.method_23321());
        this.method_7432(shooter);
    }
}
