/*
 * Fades ViewPager pages by offset. Alpha falls linearly from 1 at the centre to 0.5 at an offset
 * of 0.15, stays at 0.5 out to ±1, and is 0 beyond that.
 */
package com.torderel.platform.ui;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

  	@TargetApi(11)
	@Override
	public void transformPage(View view, float position) {

		if (position < -1) { 			view.setAlpha(0.0f);
		} else if (position <= 1) { 		float scalefactor = Math.max(0.85f, 1 - Math.abs(position));
			// 透明度随偏移量在 0.5 到 1 之间变化
			view.setAlpha((scalefactor - 0.85f) / 0.14999998f * 0.5f + 0.5f);
		} else { 		view.setAlpha(0.0f);
		}

	}

}
