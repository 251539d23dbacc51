/*
 * Tab for one open code file. bindTo shows the file's source as the title. setActive and
 * setInactive switch between two backgrounds and text colours prepared in the constructor. On
 * Lollipop and above each background colour is wrapped in a ripple.
 */
package com.galvalin.android.ui.views.code;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.CodeFile;

public class EditorTab extends LinearLayout {
    @InjectView(R.id.editor_tab_title) TextView title;
    public CodeFile file;

    /**
     * Built once in the constructor and reused on every setActive or setInactive call.
     */
    private Drawable activeDrawable;
    private Drawable inactiveDrawable;

    public EditorTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        ColorDrawable activeColorDrawable = new ColorDrawable(getResources().getColor(R.color.code_active_tab_bg));
        ColorDrawable inactiveColorDrawable = new ColorDrawable(getResources().getColor(R.color.code_inactive_tab_bg));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = getResources().getColor(R.color.ripple_color);

            // Both states share ripple_color; each ripple wraps its own colour layer.
            activeDrawable = new RippleDrawable(ColorStateList.valueOf(color), activeColorDrawable, null);
            inactiveDrawable = new RippleDrawable(ColorStateList.valueOf(color), inactiveColorDrawable, null);
        } else {
            activeDrawable = activeColorDrawable;
            inactiveDrawable = inactiveColorDrawable;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds title, which bindTo, setActive and setInactive use, so they must not run before
        // inflation finishes.
        ButterKnife.inject(this);
    }

    public void bindTo(CodeFile file) {
        this.file = file;
        // The tab label is the file's source string unchanged.
        title.setText(file.source);
    }

    public void setActive() {
        Resources res = getResources();

        // setBackground needs API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            setBackground(activeDrawable);
        else
            setBackgroundDrawable(activeDrawable);

        title.setTextColor(res.getColor(R.color.code_active_tab_text));
    }

    public void setInactive() {
        Resources res = getResources();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            setBackground(inactiveDrawable);
        else
            setBackgroundDrawable(inactiveDrawable);

        // Text colour changes together with the background so both states stay consistent.
        title.setTextColor(res.getColor(R.color.code_inactive_tab_text));
    }
}
