/*
 * Static helpers that play slide-and-fade animations from the anim resources and keep the view's
 * visibility in step with them. The open methods animate only a view that is already VISIBLE and
 * return null otherwise, so callers must make the view visible before calling. The close methods
 * animate any non-null view and set it to GONE when the animation ends. Each returns the started
 * AnimationSet, or null when nothing ran.
 */
package com.galvalin.android.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.galvalin.android.R;

public class AnimUtils{
    public static AnimationSet animateOpenBottom(final View view){
        if(view != null && view.getVisibility() == View.VISIBLE){
            // The cast requires fade_in_bottom to have a set as its root element; any other root
            // throws ClassCastException.
            final AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_bottom);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }
                @Override public void onAnimationEnd(Animation animation) { }
                @Override public void onAnimationRepeat(Animation animation) { }
            });
            view.startAnimation(anim);
            return anim;
        }
        return null;
    }

    public static AnimationSet animateOpenTop(final View view){
        if(view != null && view.getVisibility() == View.VISIBLE){
            final AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_top);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }
                @Override public void onAnimationEnd(Animation animation) { }
                @Override public void onAnimationRepeat(Animation animation) { }
            });
            view.startAnimation(anim);
            return anim;
        }
        return null;
    }

    public static AnimationSet animateCloseBottom(final View view){
        // Unlike the open methods, there is no visibility check, so a view that is already GONE is
        // still animated and then set GONE again.
        if(view == null) return null;
        final AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end callback so the view stays on screen while it fades;
                // GONE also frees its layout space.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
        return anim;
    }

    /**
     * Same flow as animateCloseBottom, using fade_out_top instead.
     */
    public static AnimationSet animateCloseUp(final View view){
        if(view == null) return null;
        final AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out_top);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
        return anim;
    }
}
