/*
 * Lets a list view's empty view be set either publicly or through an internal path.
 */
package com.selvitec.templatelive.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {


    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);

}
