package base;

import app.animation.value.AnimatableValue;

import keyframe.Keyframe;

import java.util.Collections;
import java.util.List;

/** An animatable value backed by its keyframes; subclasses build the matching animation. */
public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    /** A value fixed over the whole animation. */
    public BaseAnimatableValue(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    /** True when nothing changes: no keyframes, or a single keyframe that holds its value. */
    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
