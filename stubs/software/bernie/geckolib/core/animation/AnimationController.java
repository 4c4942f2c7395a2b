// Stand-in for GeckoLib's AnimationController: runs its handler to pick the animation and speed.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private double animationSpeed = 1.0;
    private RawAnimation currentAnimation;

    /**
     * Ignores animatable and transitionTicks; GeckoLib uses the tick count to blend between
     * animations.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public void setAnimationSpeed(double speed) { this.animationSpeed = speed; }

    public double getAnimationSpeed() { return animationSpeed; }

    public void setAnimation(RawAnimation animation) { this.currentAnimation = animation; }

    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

    public PlayState process() { return handler.handle(new AnimationState<>(this)); }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
