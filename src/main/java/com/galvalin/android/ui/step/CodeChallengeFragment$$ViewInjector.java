/*
 * Binds the code challenge fragment's views to its fields and click handlers. inject first lets
 * the base injector bind its own fields. It then looks up each required view in source by resource
 * id through the Finder, casts it to the field's type and assigns it to target. The objectives
 * caret and the submit button also get a DebouncingOnClickListener that calls the matching
 * fragment method, so rapid repeated taps collapse into one call. reset calls the base reset and
 * then sets every field bound here back to null, so the fragment no longer holds the views.
 */
package com.galvalin.android.ui.step;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.views.code.Editor;
import com.galvalin.android.ui.views.code.EditorTabs;
import com.galvalin.android.ui.views.code.Preview;

public class CodeChallengeFragment$$ViewInjector<T extends com.galvalin.android.ui.step.CodeChallengeFragment> extends com.galvalin.android.ui.base.THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that fields owned by the base fragment are bound before this class binds its
    // own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field,
    // and where present the handler, in that failure message.
    view = finder.findRequiredView(source, R.id.editor_tabs, "field 'tabs'");
    target.tabs = (EditorTabs) finder.castView(view, R.id.editor_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.editor, "field 'editor'");
    target.editor = (Editor) finder.castView(view, R.id.editor, "field 'editor'");
    view = finder.findRequiredView(source, R.id.editor_preview, "field 'preview'");
    target.preview = (Preview) finder.castView(view, R.id.editor_preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.code_challenge_objectives_pane, "field 'objectivesPane'");
    target.objectivesPane = (LinearLayout) finder.castView(view, R.id.code_challenge_objectives_pane, "field 'objectivesPane'");
    view = finder.findRequiredView(source, R.id.code_challenge_objectives_pane_pullout, "field 'objectivesPanePullout'");
    target.objectivesPanePullout = (FrameLayout) finder.castView(view, R.id.code_challenge_objectives_pane_pullout, "field 'objectivesPanePullout'");
    // This view is stored in a field and also wired to a click handler; the listener reads target,
    // which is why the parameter is final.
    view = finder.findRequiredView(source, R.id.code_challenge_objectives_pane_pullout_caret, "field 'objectivesPanePulloutCaret' and method 'onObjectivesPulloutClicked'");
    target.objectivesPanePulloutCaret = (ImageButton) finder.castView(view, R.id.code_challenge_objectives_pane_pullout_caret, "field 'objectivesPanePulloutCaret'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onObjectivesPulloutClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.code_challenge_objective_header, "field 'objectiveHeader'");
    target.objectiveHeader = (TextView) finder.castView(view, R.id.code_challenge_objective_header, "field 'objectiveHeader'");
    view = finder.findRequiredView(source, R.id.code_challenge_objective_text, "field 'objectiveText'");
    target.objectiveText = (TextView) finder.castView(view, R.id.code_challenge_objective_text, "field 'objectiveText'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onSubmitClicked'");
    target.submitBtn = (Button) finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.editor_keyboard_shortcuts, "field 'keyboardView'");
    target.keyboardView = (KeyboardView) finder.castView(view, R.id.editor_keyboard_shortcuts, "field 'keyboardView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clears only the fields that inject assigned here; the super call above clears the base
    // fields.
    target.tabs = null;
    target.editor = null;
    target.preview = null;
    target.objectivesPane = null;
    target.objectivesPanePullout = null;
    target.objectivesPanePulloutCaret = null;
    target.objectiveHeader = null;
    target.objectiveText = null;
    target.submitBtn = null;
    target.keyboardView = null;
  }
}
