/*
 * Sends metrics to the Mixpanel client it wraps. Each tracked event carries fixed app and bundle
 * version properties along with a mobile-app flag.
 */
package com.galvalin.android.util;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class Mixpanel implements Metrics{
    private final MixpanelAPI mixpanel;

    public Mixpanel(MixpanelAPI mixpanel) {
        this.mixpanel = mixpanel;
    }

    @Override
    public void track(String metric) {
        // A new property object is built for every event.
        mixpanel.track(metric, defaultProps());
    }

    @Override
    public void setUserId(String userId) {
        mixpanel.identify(userId);
    }

    @Override
    public void flush() {
        mixpanel.flush();
    }

    private JSONObject defaultProps() {
        JSONObject props = new JSONObject();

        try {
            props.put("app_version", "1.3.2");
            props.put("bundle_version", 37);
            props.put("mobile_app", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return props;
    }
}
