/*
 * Stand-in for the Fabric API (not the real library): a screen handler type whose client handler is
 * built from opening data.
 *
 * Host hook: standinCreate(syncId, inventory, openingData, registries) is the client side of opening
 * such a screen: the data from ExtendedScreenHandlerFactory.getScreenOpeningData goes through the
 * type's codec (encoded into a class_9129, decoded again) and the factory builds the handler from the
 * decoded copy.
 */
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_5455;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.Objects;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        // The plain two-argument factory of class_3917 cannot build this handler: it needs the data.
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("an extended screen handler type is built with its opening data");
        });
        this.factory = Objects.requireNonNull(factory, "screen handler factory");
        this.packetCodec = Objects.requireNonNull(packetCodec, "opening data codec");
    }

    /** Host hook: the client's handler, built from a codec round trip of {@code openingData} (a D). */
    @SuppressWarnings("unchecked")
    public T standinCreate(int syncId, class_1661 inventory, Object openingData, class_5455 registries) {
        class_9129 buf = new class_9129(registries);
        packetCodec.encode(buf, (D) openingData);
        return factory.create(syncId, inventory, packetCodec.decode(buf));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
