/* Stand-in for Minecraft (not the real game): entity/player/PlayerAbilities. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/player/PlayerAbilities: what the game mode lets the player do. */
public class class_1656 {
    /** invulnerable */ public boolean field_7480;
    /** flying */ public boolean field_7479;
    /** allowFlying */ public boolean field_7478;
    /** creativeMode */ public boolean field_7477;
    /** allowModifyWorld */ public boolean field_7476 = true;

    /** writeNbt: "abilities" {invulnerable, flying, mayfly, instabuild, mayBuild} */
    public void standinWriteNbt(class_2487 nbt) {
        class_2487 abilities = new class_2487();
        abilities.method_10556("invulnerable", this.field_7480);
        abilities.method_10556("flying", this.field_7479);
        abilities.method_10556("mayfly", this.field_7478);
        abilities.method_10556("instabuild", this.field_7477);
        abilities.method_10556("mayBuild", this.field_7476);
        nbt.method_10566("abilities", abilities);
    }

    /** readNbt */ public void standinReadNbt(class_2487 nbt) {
        if (nbt.method_10545("abilities")) {
            class_2487 abilities = nbt.method_10562("abilities");
            this.field_7480 = abilities.method_10577("invulnerable");
            this.field_7479 = abilities.method_10577("flying");
            this.field_7478 = abilities.method_10577("mayfly");
            this.field_7477 = abilities.method_10577("instabuild");
            this.field_7476 = !abilities.method_10545("mayBuild") || abilities.method_10577("mayBuild");
        }
    }
}
