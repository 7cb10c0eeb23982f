// Stand-in for GeckoLib's AnimationController: processing runs a triggered animation, else asks its handler;
// keeps the current animation and speed.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    private RawAnimation triggered;
    RawAnimation currentAnimation;
    float speed = 1.0F;

    /**
     * transitionTicks is ignored; GeckoLib blends animations over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerable.put(name, animation);
        return this;
    }

    void trigger(String animName) {
        this.triggered = this.triggerable.get(animName);
    }

    void process(boolean moving) {
        // A trigger wins for one frame only; GeckoLib skips the handler until it ends.
        if (this.triggered != null) {
            this.currentAnimation = this.triggered;
            this.triggered = null;
        } else if (this.handler.handle(new AnimationState<>(this, moving)) == PlayState.STOP) {
            this.currentAnimation = null;
        }
    }

    public String getName() {
        return this.name;
    }

    public RawAnimation getCurrentAnimation() {
        return this.currentAnimation;
    }

    public float getSpeed() {
        return this.speed;
    }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
