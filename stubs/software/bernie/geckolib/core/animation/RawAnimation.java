// Stand-in for GeckoLib's RawAnimation: named animation stages.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    public record Stage(String animationName) {}

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    /**
     * Records only the name, not GeckoLib's loop setting.
     */
    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }
}
