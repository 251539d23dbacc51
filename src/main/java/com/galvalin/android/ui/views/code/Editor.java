/*
 * Code editor container that keeps one EditorPane per opened file, shows only the active one, and
 * acts as a soft-keyboard listener that inserts text into that pane. openFile swaps the visible
 * pane and reuses an existing pane whose file has the same source. For a command-line file it
 * shows a caret image and shifts the pane right. A registered listener is notified on each
 * openFile call, including when the file is already active.
 */
package com.galvalin.android.ui.views.code;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.CodeFile;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Editor extends FrameLayout implements KeyboardView.OnKeyboardActionListener {
    public EditorPane activePane;
    private List<EditorPane> panes = new ArrayList<EditorPane>();
    private ImageView caret;
    /**
     * Caret width plus a small margin; used as the left margin of a command pane so its text
     * starts after the caret.
     */
    private int caretOffset = 0;
    private OnFileOpenedListener fileOpenedListener;

    public Editor(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getResources();
        caret = new ImageView(context);
        caret.setVisibility(GONE);
        caret.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        caret.setImageResource(R.drawable.caret);

        int w = res.getDimensionPixelSize(R.dimen.editor_caret_width);
        int h = res.getDimensionPixelSize(R.dimen.editor_caret_height);
        int margin = res.getDimensionPixelSize(R.dimen.text_small_margin);
        caretOffset = w + margin;

        LayoutParams lp = new LayoutParams(w, h);
        caret.setLayoutParams(lp);

        // The caret is child 0; openFile inserts the active pane at index 1.
        addView(caret);
    }

    public void openFile(CodeFile file) {
        if (activePane != null) {
            // Files are matched by source string alone; reopening the active file only notifies
            // the listener.
            if (activePane.getFile().source.equals(file.source)) {
                if (fileOpenedListener != null)
                    fileOpenedListener.onFileOpened(file);
                return;
            }

            // The old pane is detached but kept in panes, so its text is still there when that
            // file is reopened.
            detachViewFromParent(activePane);
            activePane = null;
        }

        // reuse the pane if one already exists for this file
        for (EditorPane pane : panes) {
            if (pane.getFile().source.equals(file.source)) {
                activePane = pane;
                break;
            }
        }

        if (activePane == null) {
            // A new pane is inflated and remembered; setFile loads its content and syntax
            // definition.
            activePane = (EditorPane) View.inflate(getContext(), R.layout.view_editor_pane, null);
            activePane.setFile(file);
            panes.add(activePane);
        }

        // if it's a command line, display the prompt
        LayoutParams lp = new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (file.isCommand) {
            caret.setVisibility(VISIBLE);
            lp.setMargins(caretOffset, 0, 0, 0);
        } else {
            caret.setVisibility(GONE);
            lp.setMargins(0, 0, 0, 0);
        }

        activePane.setGravity(Gravity.LEFT);
        addView(activePane, 1, lp);

        if (fileOpenedListener != null) {
            fileOpenedListener.onFileOpened(file);
        }
    }

    @Override public void onPress(int primaryCode) {}
    @Override public void onRelease(int primaryCode) {}
    @Override public void onKey(int primaryCode, int[] keyCodes) {}

    /**
     * Regex for a literal backslash followed by b.
     */
    Pattern backspacePattern = Pattern.compile("\\\\b");
    /**
     * Replaces the selection with text after stripping each match, then moves the cursor back one
     * character per match removed. Selection values below 0 are clamped, and start and end are
     * ordered first. Example: with the cursor at 5, text "()\b" inserts "()", the cursor lands at
     * 7 and is set to 6, between the parentheses. Requires an active pane.
     */
    @Override public void onText(CharSequence text) {
        int start = Math.max(activePane.getSelectionStart(), 0);
        int end = Math.max(activePane.getSelectionEnd(), 0);
        int s = Math.min(start, end);
        int e = Math.max(start, end);

        int count = 0;
        Matcher m = backspacePattern.matcher(text);
        while (m.find())
            count++;
        text = m.replaceAll("");

        activePane.getText().replace(s, e, text, 0, text.length());
        activePane.setSelection(activePane.getSelectionEnd() - count);
    }

    @Override public void swipeLeft() {}
    @Override public void swipeRight() {}
    @Override public void swipeDown() {}
    @Override public void swipeUp() {}

    public void setOnFileOpenedListener(OnFileOpenedListener fileOpenedListener) {
        this.fileOpenedListener = fileOpenedListener;
    }

    public interface OnFileOpenedListener {
        void onFileOpened(CodeFile file);
    }
}
