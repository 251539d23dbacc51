// Stand-in for mediarouter-v7's MediaRouteActionProvider (not served): puts a MediaRouteButton in
// the action bar.
package android.support.v7.app;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.View;

public class MediaRouteActionProvider extends ActionProvider {
    /**
     * Unlike mediarouter's, this provider sets no route selector on its button.
     */
    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        return new MediaRouteButton(getContext());
    }
}
