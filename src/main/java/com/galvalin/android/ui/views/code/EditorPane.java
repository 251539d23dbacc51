/*
 * Syntax-highlighted editable text view holding one CodeFile. setFile picks a syntax definition
 * from the file's source name and loads its content. A text watcher writes every edit back into
 * the file's content field, so the CodeFile follows what is on screen.
 */
package com.galvalin.android.ui.views.code;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.galvalin.android.data.models.misc.CodeFile;
import com.galvalin.android.ui.widgets.code.SyntaxDefinition;
import com.galvalin.android.ui.widgets.code.SyntaxHighlightedEditText;
import com.galvalin.android.ui.widgets.code.SyntaxTheme;

public class EditorPane extends SyntaxHighlightedEditText {
    private static final String DEFAULT_THEME = "dusk";
    private static final String SOLARIZED = "solarized-dark";
    private CodeFile file;
    private TextWatcher contentsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Edits made before setFile are not stored anywhere.
            if (file != null) {
                file.content = editable.toString();
            }
        }
    };

    public EditorPane(Context context) {
        super(context);
        init();
    }

    public EditorPane(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Every pane uses the solarized-dark theme on a transparent background, as multi-line
        // input without suggestions.
        setTheme(SyntaxTheme.getTheme(SOLARIZED));
        setBackgroundColor(Color.TRANSPARENT);
        setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setSingleLine(false);
        addTextChangedListener(contentsWatcher);
    }

    public void setFile(CodeFile file) {
        this.file = file;
        // A source equal to the text "null" falls back to the default definition.
        if (file.source.equals("null")) {
            setDefinition(SyntaxDefinition.definitionForFilename(getContext(), "default"));
        } else {
            setDefinition(SyntaxDefinition.definitionForFilename(getContext(), file.source));
        }
        // setText fires the watcher, so file.content is written back with the same text.
        setText(file.content);
    }

    public CodeFile getFile() {
        return file;
    }
}
