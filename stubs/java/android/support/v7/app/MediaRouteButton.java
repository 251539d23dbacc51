// Stand-in for mediarouter-v7's MediaRouteButton (the support mediarouter library is not served):
// a plain button view that picks a cast device.
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Clicking opens no device chooser here, unlike mediarouter's.
 */
public class MediaRouteButton extends ImageButton {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
