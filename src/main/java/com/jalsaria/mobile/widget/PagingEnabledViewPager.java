/*
 * ViewPager whose swiping can be switched off: while disabled, touch handling and touch
 * interception both return false, so it neither turns pages nor takes gestures from children.
 * Paging starts enabled.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PagingEnabledViewPager extends ViewPager {

	private boolean isPagingEnabled = true;

	public PagingEnabledViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return isPagingEnabled ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isPagingEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.isPagingEnabled = enabled;
	}

}
