/* Stand-in for Minecraft (not the real game): entity/projectile/ArrowEntity, the plain arrow (the mod never names it). Written from the mod's callers. */
package net.minecraft;

/** entity/projectile/ArrowEntity: a plain arrow; flies and hits as every arrow-like projectile does (2 damage times its speed). */
public class StandinArrow extends class_1665 {
    public StandinArrow(class_1299<? extends StandinArrow> type, class_1937 world) { super(type, world); }
}
