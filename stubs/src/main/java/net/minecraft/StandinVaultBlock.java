/* Stand-in for Minecraft (not the real game): the vault block (vanilla's VaultBlock, which the mod never
   names: it knows a vault by its block id and the loot table in its block entity's data) with its block entity. */
package net.minecraft;

public class StandinVaultBlock extends class_2248 {
    public StandinVaultBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 standinCreateBlockEntity(class_2338 pos, class_2680 state) {
        return new StandinVaultBlockEntity(pos, state);
    }

    /**
     * The vault's block entity: its data is "config" (with the loot table it hands out, vanilla's
     * default minecraft:chests/trial_chambers/reward), "server_data" and "shared_data", kept as given.
     */
    public static class StandinVaultBlockEntity extends class_2586 {
        private class_2487 data = new class_2487();

        public StandinVaultBlockEntity(class_2338 pos, class_2680 state) {
            super(pos, state);
            class_2487 config = new class_2487();
            config.method_10582("loot_table", "minecraft:chests/trial_chambers/reward");
            data.method_10566("config", config);
        }

        @Override
        protected void standinWriteNbt(class_2487 nbt, class_7225.class_7874 registries) {
            class_2487 copy = data.method_10553();
            for (String key : copy.method_10541()) {
                nbt.method_10566(key, copy.method_10580(key));
            }
        }

        @Override
        public void standinReadNbt(class_2487 nbt, class_7225.class_7874 registries) {
            class_2487 copy = nbt.method_10553();
            for (String key : copy.method_10541()) {
                data.method_10566(key, copy.method_10580(key));
            }
        }
    }
}
