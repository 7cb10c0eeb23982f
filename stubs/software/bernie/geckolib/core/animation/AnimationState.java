// Stand-in for GeckoLib's AnimationState: what a controller's handler sees and sets.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Carries only the moving flag, unlike GeckoLib's, which also gives the animatable.
 */
public class AnimationState<T extends GeoEntity> {
    private final AnimationController<T> controller;
    private final boolean moving;

    AnimationState(AnimationController<T> controller, boolean moving) {
        this.controller = controller;
        this.moving = moving;
    }

    public boolean isMoving() {
        return this.moving;
    }

    public void setControllerSpeed(float speed) {
        this.controller.speed = speed;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.currentAnimation = animation;
        return PlayState.CONTINUE;
    }
}
