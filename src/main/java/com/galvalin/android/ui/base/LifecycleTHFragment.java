/*
 * Replaces THFragment's injection with a call whose argument is typed LifecycleTHFragment, so the
 * most specific inject overload AppComponent has for that type is chosen; super is not called.
 */
package com.galvalin.android.ui.base;

import com.galvalin.android.AppComponent;

/**
 * A THFragment for screens that keep their state in a ViewModel and observe LiveData: the support
 * fragment is the LifecycleOwner and ViewModelStoreOwner they use.
 */
public abstract class LifecycleTHFragment extends THFragment {

    @Override
    public void injectFragment(AppComponent component) {
        component.inject(this);
    }
}
