// Stand-in for GeckoLib's AnimatableManager: the controllers that the animatable registered, by name.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoEntity animatable) {
        animatable.registerControllers(new ControllerRegistrar(this.controllers));
    }

    public AnimationController<?> getController(String name) {
        return this.controllers.get(name);
    }

    public void trigger(String controllerName, String animName) {
        this.controllers.get(controllerName).trigger(animName);
    }

    /** One animation frame: each controller picks its animation, the animatable moving or not. */
    public void process(boolean moving) {
        this.controllers.values().forEach(controller -> controller.process(moving));
    }

    public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            this.controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
