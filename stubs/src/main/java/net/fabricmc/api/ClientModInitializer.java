/* Stand-in for the Fabric loader API (not the real library): the "client" entrypoint. */
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
