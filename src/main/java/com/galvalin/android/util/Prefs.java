/*
 * Reads and writes the app's settings and session state in one private SharedPreferences file.
 * Every setter commits with apply, which updates the in-memory values at once and writes to disk
 * in the background, so a read right after a write sees the new value. Getters return a fixed
 * default when a key is absent. clearUserInfo removes the per-user keys on logout and leaves
 * device settings alone.
 */
package com.galvalin.android.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values, kept in SharedPreferences.
 */
public class Prefs {
    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";
    private static final String LAST_LOGIN_AT = "last_login_at";
    private static final String LAST_SYNC_ATTEMPT_AT = "last_sync_attempt_at";
    private static final String LAST_SYNC_SUCCEED_AT = "last_sync_succeed_at";
    private static final String LAST_FULL_SYNC_ATTEMPT_AT = "last_full_sync_attempt_at";
    private static final String LAST_FULL_SYNC_SUCCEED_AT = "last_full_sync_succeed_at";
    private static final String CAPTIONS_ENABLED = "captions_enabled";
    private static final String VIDEO_HD_ENABLED = "video_hd_enabled";
    private static final String SIGNED_UP_FOR_FREE_TRIAL = "signed_up_for_free_trial";
    private static final String SUGGESTED_TRACK_ID = "suggested_track_id";
    /**
     * This is a prefix, not a whole key: the track id is appended, giving one key per track such
     * as "ignored_track_update_12".
     */
    private static final String IGNORED_TRACK_UPDATE = "ignored_track_update_";
    private static final String TRIAL_BAR_DAY = "trial_bar_day";

    private final SharedPreferences prefs;

    public Prefs(Application app) {
        prefs = app.getSharedPreferences("galvalin", Context.MODE_PRIVATE);
    }

    /**
     * Null when logged out.
     */
    public String token() {
        return prefs.getString(TOKEN, null);
    }

    public void setToken(String token) {
        // Putting null through putString removes the key, which is how revokeToken logs out.
        prefs.edit().putString(TOKEN, token).apply();
    }

    public void revokeToken() {
        setToken(null);
    }

    /**
     * -1 when no user is stored.
     */
    public long userId() {
        return prefs.getLong(USER_ID, -1);
    }

    public void setUserId(long userId) {
        prefs.edit().putLong(USER_ID, userId).apply();
    }

    /**
     * Clears the token, the user and the values bound to that user; device settings such as
     * captions and HD stay.
     */
    public void clearUserInfo() {
        SharedPreferences.Editor editor = prefs.edit()
                .remove(TOKEN).remove(USER_ID).remove(LAST_LOGIN_AT)
                .remove(LAST_SYNC_ATTEMPT_AT).remove(LAST_SYNC_SUCCEED_AT)
                .remove(LAST_FULL_SYNC_ATTEMPT_AT).remove(LAST_FULL_SYNC_SUCCEED_AT)
                .remove(SIGNED_UP_FOR_FREE_TRIAL).remove(SUGGESTED_TRACK_ID).remove(TRIAL_BAR_DAY);
        // getAll lists the keys present now, so every per-track ignore key is found whichever
        // tracks were stored; all removals go into the same editor and land in one apply.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(IGNORED_TRACK_UPDATE)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public long lastLoginAt() {
        // 0 when there has been no login since the last clear.
        return prefs.getLong(LAST_LOGIN_AT, 0);
    }

    public void setLastLoggedInNow() {
        setNow(LAST_LOGIN_AT);
    }

    public long lastFullSyncAttemptAt() {
        return prefs.getLong(LAST_FULL_SYNC_ATTEMPT_AT, 0);
    }

    public long lastFullSyncSucceedAt() {
        return prefs.getLong(LAST_FULL_SYNC_SUCCEED_AT, 0);
    }

    public void setLastSyncAttemptedNow() {
        setNow(LAST_SYNC_ATTEMPT_AT);
    }

    public void setLastSyncSucceededNow() {
        setNow(LAST_SYNC_SUCCEED_AT);
    }

    public void setLastFullSyncAttemptedNow() {
        setNow(LAST_FULL_SYNC_ATTEMPT_AT);
    }

    public void setLastFullSyncSucceededNow() {
        setNow(LAST_FULL_SYNC_SUCCEED_AT);
    }

    public boolean captionsEnabled() {
        // Captions default to off until the person turns them on.
        return prefs.getBoolean(CAPTIONS_ENABLED, false);
    }

    public void setCaptionsEnabled(boolean enabled) {
        prefs.edit().putBoolean(CAPTIONS_ENABLED, enabled).apply();
    }

    public boolean videoHDEnabled() {
        // HD video defaults to on until the person turns it off.
        return prefs.getBoolean(VIDEO_HD_ENABLED, true);
    }

    public void setVideoHDEnabled(boolean enabled) {
        prefs.edit().putBoolean(VIDEO_HD_ENABLED, enabled).apply();
    }

    public void markSignedUpForFreeTrial() {
        prefs.edit().putBoolean(SIGNED_UP_FOR_FREE_TRIAL, true).apply();
    }

    public boolean hasSuggestedTrackId() {
        // Tells "no suggestion" apart from a stored id, which suggestedTrackId alone would report
        // as -1.
        return prefs.contains(SUGGESTED_TRACK_ID);
    }

    public long suggestedTrackId() {
        return prefs.getLong(SUGGESTED_TRACK_ID, -1);
    }

    public void setSuggestedTrackId(Long trackId) {
        // A null id clears the suggestion instead of storing a value.
        if (trackId == null) {
            removeSuggestedTrackId();
        } else {
            prefs.edit().putLong(SUGGESTED_TRACK_ID, trackId).apply();
        }
    }

    public void removeSuggestedTrackId() {
        prefs.edit().remove(SUGGESTED_TRACK_ID).apply();
    }

    /**
     * Remembers that the person declined moving this track to this version.
     */
    public void ignoreTrackUpdatePrompt(long trackId, long versionId) {
        // Only the last declined version per track is kept; declining a later version overwrites
        // it.
        prefs.edit().putLong(IGNORED_TRACK_UPDATE + trackId, versionId).apply();
    }

    public boolean shouldIgnoreTrackUpdatePrompt(long trackId, long versionId) {
        // True only for the same version: with 7 stored for track 12, version 7 gives true and
        // version 8 gives false, so a newer version prompts again.
        return prefs.getLong(IGNORED_TRACK_UPDATE + trackId, -1) == versionId;
    }

    /**
     * The trial bar's days-left count when it was last cleared; the bar stays hidden for that count.
     */
    public int dayLastShownTrialBar() {
        // -1 when the bar has never been cleared.
        return prefs.getInt(TRIAL_BAR_DAY, -1);
    }

    public void setDayClearedTrialBar(int daysLeft) {
        prefs.edit().putInt(TRIAL_BAR_DAY, daysLeft).apply();
    }

    private void setNow(String key) {
        // Stores wall-clock milliseconds since the epoch, so these times compare directly with
        // System.currentTimeMillis.
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
