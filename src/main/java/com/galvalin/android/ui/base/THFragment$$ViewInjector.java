/*
 * Gives THFragment's calls to ButterKnife.inject and ButterKnife.reset an Injector whose two
 * methods change nothing on the target.
 */
package com.galvalin.android.ui.base;

import butterknife.ButterKnife;

/**
 * THFragment binds no views of its own; subclasses' injectors extend this one.
 */
public class THFragment$$ViewInjector<T extends com.galvalin.android.ui.base.THFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void reset(T target) {
  }
}
