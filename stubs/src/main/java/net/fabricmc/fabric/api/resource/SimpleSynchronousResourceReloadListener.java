/* Stand-in for the Fabric API (not the real library): a reload listener that reloads at once, in method_14491 (reload). */
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_4013;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, class_4013 {
}
