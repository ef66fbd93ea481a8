/*
 * An AnimationListener whose three callbacks are empty, so a subclass needs to override only the
 * callbacks it uses.
 */
package com.torderel.platform.base;

import android.view.animation.Animation;

class EmptyAnimationListener implements Animation.AnimationListener {

@Override
public void onAnimationStart(Animation animation) {

}

@Override
public void onAnimationRepeat(Animation animation) {

}

@Override
public void onAnimationEnd(Animation animation) {

}

}
