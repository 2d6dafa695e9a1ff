/* Stand-in for the Fabric loader API (not the real library): the common ("main") entrypoint. */
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
