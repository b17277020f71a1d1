package com.live.hnpoker.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts, hand labels and the animations of the two games (cow images and pirate ships).
 */
public class PokerUtils {

    /**
     * Called once when an intro animation has run to its end (not when it is cancelled).
     */
    public interface AnimationEnd {
        void animEnd();
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Intro of a cow: the image swells and shrinks back over seconds s. The previous set on the
     * same image is cancelled first.
     */
    public static AnimatorSet startIamgeScale(int seconds, ImageView view, Context context,
                                              AnimatorSet previous, AnimationEnd end) {
        // Cancelling the old intro runs its cancel callback, so its AnimationEnd is skipped and
        // only the new set can report an end.
        if (previous != null) {
            previous.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        // The keyframes are evenly spaced, so the peak of 1.3 is at half the duration.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        // Multiplied as a long; for example, 3 s gives 3000 ms.
        set.setDuration(seconds * 1000L);
        return start(set, end);
    }

    /**
     * Idle loop of a cow: a slow breathing scale until cancelled.
     */
    public static AnimatorSet startIamgeScale(ImageView view) {
        AnimatorSet set = new AnimatorSet();
        // The set itself cannot repeat, so each child loops forever, going up to 1.05 and back.
        // Keep the returned set to cancel it.
        set.playTogether(loop(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f)),
                loop(ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f)));
        // An AnimatorSet's duration overrides the duration of each child, so each swing takes 1 s.
        set.setDuration(1000);
        set.start();
        return set;
    }

    /**
     * Intro of a ship: it sails in from its side (isLeft: from the left) over seconds s. The
     * previous set on the same image is cancelled first.
     */
    public static AnimatorSet startIamgeScalePirate(int seconds, ImageView view, Context context,
                                                    AnimatorSet previous, boolean isLeft,
                                                    AnimationEnd end) {
        if (previous != null) {
            previous.cancel();
        }
        // The ship starts 60 dp to its side, negative on the left; at density 2 that is -120 px.
        float from = HnDimenUtil.dip2px(context, 60) * (isLeft ? -1 : 1);
        AnimatorSet set = new AnimatorSet();
        // The ship grows from 0.6 while it slides, so it looks as if it comes from further away.
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", from, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1f));
        set.setDuration(seconds * 1000L);
        return start(set, end);
    }

    /**
     * Idle loop of a ship: it rocks until cancelled.
     */
    public static AnimatorSet startIamgeScalePirate(ImageView view) {
        AnimatorSet set = new AnimatorSet();
        // The ship rocks from -3° to 3° and back, 1.5 s each way.
        set.play(loop(ObjectAnimator.ofFloat(view, "rotation", -3f, 3f)));
        set.setDuration(1500);
        set.start();
        return set;
    }

    /**
     * Hand label for the bull count of a result: 1-9 牛一..牛九, 10 牛牛, anything else
     * (the samples use -1) 无牛.
     */
    public static String getWinType(int bull) {
        // Any value outside 1..10, including 0 and -1, falls to 无牛.
        switch (bull) {
            case 1:
                return "牛一";
            case 2:
                return "牛二";
            case 3:
                return "牛三";
            case 4:
                return "牛四";
            case 5:
                return "牛五";
            case 6:
                return "牛六";
            case 7:
                return "牛七";
            case 8:
                return "牛八";
            case 9:
                return "牛九";
            case 10:
                return "牛牛";
            default:
                return "无牛";
        }
    }

    /**
     * Pops a hand label in: it grows from nothing past its size and settles.
     */
    public static void startWinType(TextView view) {
        // The set is not returned and has no listener, so this pop cannot be cancelled or awaited.
        // It overshoots to 1.2 at 250 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.2f, 1f));
        set.setDuration(500);
        set.start();
    }

    /**
     * Repeats are set on each animator, since AnimatorSet has no repeat count.
     */
    private static ObjectAnimator loop(ObjectAnimator animator) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

    private static AnimatorSet start(AnimatorSet set, final AnimationEnd end) {
        // With no callback, no listener is added.
        if (end != null) {
            set.addListener(new AnimatorListenerAdapter() {
                // This flag belongs to one set. Android calls onAnimationEnd after
                // onAnimationCancel as well, so the flag keeps a cancelled intro from reporting an
                // end.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        end.animEnd();
                    }
                }
            });
        }
        // The listener is added before start, so the end cannot be missed.
        set.start();
        return set;
    }
}
