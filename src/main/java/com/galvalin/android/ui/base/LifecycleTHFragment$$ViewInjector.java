package com.galvalin.android.ui.base;

/**
 * LifecycleTHFragment binds no views of its own; subclasses' injectors extend this one.
 */
public class LifecycleTHFragment$$ViewInjector<T extends com.galvalin.android.ui.base.LifecycleTHFragment> extends com.galvalin.android.ui.base.THFragment$$ViewInjector<T> {
}
