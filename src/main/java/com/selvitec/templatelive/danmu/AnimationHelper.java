/*
 * Builds horizontal slide animators; the caller sets the start and end translationX offsets and
 * decides when to start the returned animator.
 */
package com.selvitec.templatelive.danmu;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {
    public static ObjectAnimator createTranslateAnim(View view, int start, int end) {
        ObjectAnimator tlAnim = ObjectAnimator.ofFloat(view, "translationX", start, end);
        tlAnim.setInterpolator(new DecelerateInterpolator());
        // A slide always takes 10000 ms whatever its distance, and the decelerating curve makes
        // the view move fastest at the start.
        tlAnim.setDuration(10000);
        return tlAnim;
    }
}
