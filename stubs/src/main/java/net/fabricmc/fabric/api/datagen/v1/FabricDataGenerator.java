/* Stand-in for the Fabric API (not the real library): the data generator handed to a data generation entrypoint. The start runs no data generation; nothing on it is called. */
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
