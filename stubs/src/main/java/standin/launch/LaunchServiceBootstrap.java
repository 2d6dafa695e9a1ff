/* Stand-in for the Fabric loader's mixin service bootstrap (not the real loader): names the start's service. */
package standin.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class LaunchServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Standin";
    }

    @Override
    public String getServiceClassName() {
        return LaunchService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
