// Stand-in for GeckoLib's RawAnimation: the names of its stages, in order.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /**
     * Keeps no loop type; GeckoLib's stages each store one.
     */
    public RawAnimation thenLoop(String animationName) {
        this.stages.add(animationName);
        return this;
    }

    public RawAnimation thenPlay(String animationName) {
        this.stages.add(animationName);
        return this;
    }

    @Override
    public String toString() {
        return String.join(", ", this.stages);
    }
}
