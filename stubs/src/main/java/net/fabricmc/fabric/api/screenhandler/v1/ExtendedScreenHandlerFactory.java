/* Stand-in for the Fabric API (not the real library): a screen handler factory that sends opening data to the client with the screen. */
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
    /** The data the client's handler is built from, encoded with the type's codec. */
    D getScreenOpeningData(class_3222 player);

    /** createMenu of class_1270 (ScreenHandlerFactory): the server's handler. */
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
