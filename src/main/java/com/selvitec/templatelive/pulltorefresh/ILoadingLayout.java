/*
 * Declares the setters a pull-to-refresh loading header or footer exposes for its labels, loading
 * drawable and text typeface, so callers can restyle it.
 */
package com.selvitec.templatelive.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    public void setLastUpdatedLabel(CharSequence label);

    public void setLoadingDrawable(Drawable drawable);

    public void setPullLabel(CharSequence pullLabel);

    public void setRefreshingLabel(CharSequence refreshingLabel);

    public void setReleaseLabel(CharSequence releaseLabel);

    public void setTextTypeface(Typeface tf);
}
