/*
 * Holds a user's profile and subscription details, read from JSON through Gson and stored as one
 * row of the users table. Scalar fields map one-to-one to the names in Columns. toValues writes
 * them after the base model's values, and loadFromCursor reads them back the same way. The social
 * items, point totals and avatar URLs are packed into JSON text columns. The subscription getters
 * derive answers from the stored flags and date strings, and accountState ranks them into a single
 * AccountState value.
 */
package com.galvalin.android.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.TrackMembership;
import com.galvalin.android.data.models.core.UserBadge;
import com.galvalin.android.data.models.misc.AvatarUrls;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.data.models.misc.PointTotal;
import com.galvalin.android.data.models.misc.SocialItem;
import com.galvalin.android.util.JSONHelper;
import com.galvalin.android.util.TimeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

import static com.galvalin.android.data.models.User.AccountState.*;
import static com.galvalin.android.data.models.User.Columns.*;

public class User extends THModel {

    /**
     * Compared against state by isActive, and the match is case-sensitive.
     */
    public static final String ACTIVE_STATE = "active";
    public static final String PAUSED_STATE = "paused";

    public String email;
    public String firstName;
    public String lastName;
    public String profileName;
    public String description;
    /**
     * Searched by socialItemOfType and restored from SOCIAL_ITEMS_JSON on load. After a load it is
     * a fixed-size list from Arrays.asList, so add or remove throws UnsupportedOperationException.
     */
    public List<SocialItem> socialItems = new ArrayList<>();
    /**
     * The SerializedName keys below name the JSON fields these booleans are read from, which
     * differ from the Java names; the database uses the Columns names instead.
     */
    @SerializedName("is_administrator")
    public boolean isAdmin;
    public boolean isGroupAdmin;
    public boolean isModerator;
    @SerializedName("looking_for_work")
    public boolean isLookingForWork;
    @SerializedName("paused")
    public boolean isPaused;
    @SerializedName("subscribed_to_newsletter")
    public boolean isSubscribedToNewsletter;
    public boolean canAccessBonusContent;
    @SerializedName("email_invoices")
    public boolean shouldEmailInvoices;
    @SerializedName("receive_new_video_alerts")
    public boolean shouldReceiveNewVideoAlerts;
    @SerializedName("cancelled")
    public boolean isCancelled;
    public long planId;
    public String type;
    /**
     * Only checked for equality with ACTIVE_STATE; accountState does not read it.
     */
    public String state;


    public String planTitle;
    /**
     * The payment due date and trialEndsAt are passed to TimeHelper.daysUntil. The two pending
     * fields are only tested for null, and a null payment method means the user has none.
     */
    public String subscriptionPaymentDueAt;
    public String subscriptionPaymentMethod;
    public String subscriptionBillingPeriod;
    public String trialEndsAt;
    public String pausePendingAt;
    public String cancelPendingAt;

    /**
     * plan has no column, so toValues drops it and a user built by loadFromCursor leaves it null.
     */
    public Plan plan;

    public String location;
    public String country;
    public String timezone;


    /**
     * Stored as a JSON array in UNCATEGORIZED_POINT_TOTALS_JSON, and fixed-size after a load like
     * socialItems.
     */
    @SerializedName("uncategorized_point_totals")
    public List<PointTotal> pointTotals = new ArrayList<>();

    /**
     * userBadges, inProgressSyllabi, homeContents, badgeModels and currentTrackMembership have no
     * column either, so a user built by loadFromCursor keeps their initial values: empty lists, or
     * null for the track membership.
     */
    @SerializedName("badges")
    public List<UserBadge> userBadges = new ArrayList<>();

    public List<InProgressSyllabus> inProgressSyllabi = new ArrayList<>();
    public List<HomeContent> homeContents = new ArrayList<>();
    public List<Badge> badgeModels = new ArrayList<>();

    public TrackMembership currentTrackMembership;

    public int badgesCount;
    public int totalPoints;
    public int totalUncategorizedPoints;

    /**
     * Serialized whole into AVATAR_URLS_JSON; loadFromCursor replaces this default instance with
     * the parsed object.
     */
    public AvatarUrls avatarUrls = new AvatarUrls();

    public String name() {
        // Trimming drops the joining space when one part is empty; for example, firstName "Ada"
        // and lastName "" give "Ada" rather than "Ada ".
        return (firstName + " " + lastName).trim();
    }

    public SocialItem socialItemOfType(String type) {
        // Linear scan returning the first item whose type matches exactly, or null when none does,
        // including on an empty list.
        for (SocialItem socialItem : socialItems) {
            if (socialItem.type.equals(type)) {
                return socialItem;
            }
        }
        return null;
    }

    /**
     * True exactly when homeContentFor finds an entry. Because homeContents is not persisted, this
     * returns false on a user just built by loadFromCursor.
     */
    public boolean hasSavedToHome(Syllabus syllabus) {
        HomeContent homeContent = homeContentFor(syllabus);
        return homeContent != null;
    }

    public HomeContent homeContentFor(Syllabus syllabus) {
        for (HomeContent content : homeContents) {
            // Matches the entry's syllabus id against the syllabus's remoteId and returns the
            // first hit, or null.
            if (content.syllabusId == syllabus.remoteId) {
                return content;
            }
        }
        return null;
    }



    public boolean isActive() {
        return state != null && state.equals(ACTIVE_STATE);
    }

    /**
     * Returns the stored flag only; a pending pause is reported separately by isPausePending.
     */
    public boolean isPaused() {
        return isPaused;
    }

    public boolean isPausePending() {
        // Only presence matters; the timestamp value is never parsed here.
        return pausePendingAt != null;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isCancelPending() {
        return cancelPendingAt != null;
    }


    public boolean inTrial() {
        // A null trialEndsAt short-circuits before daysUntil is called. Example: daysUntil
        // returning 2 gives true, 0 still gives true, and -1 gives false.
        return trialEndsAt != null && daysLeftInTrial() >= 0;
    }

    public boolean inNoPaymentTrial() {
        return inTrial() && hasNoPaymentMethod();
    }

    public boolean hasPaymentMethod() {
        // Null means no method, while an empty string still counts as one.
        return subscriptionPaymentMethod != null;
    }

    public boolean hasNoPaymentMethod() {
        return !hasPaymentMethod();
    }

    public int daysLeftInTrial() {
        return TimeHelper.daysUntil(trialEndsAt);
    }

    public int daysLeftInSubscription() {
        return TimeHelper.daysUntil(subscriptionPaymentDueAt);
    }

    public int daysLeftActive() {
        // Uses the trial count while inTrial holds and the payment due date otherwise, clamping
        // negatives to zero. For example, in a trial with 5 days left it gives 5; outside a trial
        // with a due date 4 days past it gives 0.
        return inTrial() ? Math.max(daysLeftInTrial(), 0) : Math.max(daysLeftInSubscription(), 0);
    }

    public boolean inExpiredTrial() {
        // Uses <= where inTrial uses >=, so on a day count of 0 both methods return true, while -3
        // satisfies only this one.
        return trialEndsAt != null && daysLeftInTrial() <= 0;
    }

    public boolean isBilledAnnually() {
        // TextUtils.equals treats null as unequal to "annual", so a missing billing period reads
        // as not annual.
        return TextUtils.equals(subscriptionBillingPeriod, "annual");
    }



    /**
     * Every value can be returned by accountState; any combination no earlier branch matches falls
     * through to Active.
     */
    public enum AccountState {
        Active,
        Paused,
        Canceled,
        PendingPause,
        PendingCancel,
        Trial,
        TrialPendingPause,
        TrialPendingCancel,
        NoPaymentTrial,
        NoPaymentCanceled
    }

    public AccountState accountState() {
        // Branches are tried top to bottom and the first true one wins, so their order sets
        // priority: cancellation beats pause, pause beats every trial state, and pending cancel
        // beats pending pause. For example, a cancelled user with a payment method and a live
        // trial yields Canceled, a paused user in trial yields Paused, and a trial user with no
        // payment method and cancelPendingAt set yields TrialPendingCancel, not NoPaymentTrial.
        return isCancelled() && hasNoPaymentMethod() ? NoPaymentCanceled :
                isCancelled() ? Canceled :
                isPaused() ? Paused :
                inTrial() && isCancelPending() ? TrialPendingCancel :
                inTrial() && isPausePending() ? TrialPendingPause :
                inNoPaymentTrial() ? NoPaymentTrial :
                inTrial() ? Trial :
                isCancelPending() ? PendingCancel :
                isPausePending() ? PendingPause : Active;
    }

    /**
     * Column names shared through the static import by schemaBuilder, toValues and loadFromCursor.
     * All three read the same constant, so a rename applies to the schema, the write and the read
     * together.
     */
    public interface Columns extends THModel.Columns {
        String EMAIL = "email";
        String FIRST_NAME = "first_name";
        String LAST_NAME = "last_name";
        String PROFILE_NAME = "profile_name";
        String DESCRIPTION = "description";
        String IS_ADMIN = "is_admin";
        String IS_GROUP_ADMIN = "is_group_admin";
        String IS_MODERATOR = "is_moderator";
        String IS_LOOKING_FOR_WORK = "is_looking_for_work";
        String IS_PAUSED = "is_paused";
        String IS_CANCELLED = "is_cancelled";
        String CAN_ACCESS_BONUS_COUNT = "can_access_bonus_count";
        String SHOULD_EMAIL_INVOICES = "should_email_invoices";
        String SHOULD_RECEIVE_NEW_VIDEO_ALERTS = "should_receive_new_video_alerts";
        String IS_SUBSCRIBED_TO_NEWSLETTER = "is_subscribed_to_newsletter";
        String STATE = "active";
        String PLAN_ID = "plan_id";
        String PLAN_TITLE = "plan_title";
        String SUBSCRIPTION_PAYMENT_DUE_AT = "subscription_payment_due_at";
        String SUBSCRIPTION_PAYMENT_METHOD = "subscription_payment_method";
        String SUBSCRIPTION_BILLING_PERIOD = "subscription_billing_period";
        String TRIAL_ENDS_AT = "trial_ends_at";
        String PAUSE_PENDING_AT = "pause_pending_at";
        String CANCEL_PENDING_AT = "cancel_pending_at";
        String TYPE = "type";
        String LOCATION = "location";
        String COUNTRY = "country";
        String TIMEZONE = "timezone";
        String BADGES_COUNT = "badges_count";
        String TOTAL_POINTS = "total_points";
        String TOTAL_UNCATEGORIZED_POINTS = "total_uncategorized_points";
        String AVATAR_URLS_JSON = "avatar_urls_json";
        String SOCIAL_ITEMS_JSON = "social_items_json";
        String UNCATEGORIZED_POINT_TOTALS_JSON = "uncategorized_point_totals_json";
    }

    /**
     * Tells the persistence library which class, table and schema back User rows.
     */
    public static class ModelAdapter extends THModelAdapter<User> {

        @Override
        public Class<? extends Model> type() {
            return User.class;
        }

        @Override
        public String table() {
            return "users";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // Starts from the base schema and adds one column per Columns constant. A column added
            // here must also be written in toValues and read in loadFromCursor for a user to
            // round-trip.
            return defaultSchemaBuilder()
                    .textColumn(EMAIL)
                    .textColumn(FIRST_NAME)
                    .textColumn(LAST_NAME)
                    .textColumn(PROFILE_NAME)
                    .textColumn(DESCRIPTION)
                    .boolColumn(IS_ADMIN)
                    .boolColumn(IS_GROUP_ADMIN)
                    .boolColumn(IS_MODERATOR)
                    .boolColumn(IS_LOOKING_FOR_WORK)
                    .boolColumn(IS_PAUSED)
                    .boolColumn(IS_CANCELLED)
                    .boolColumn(IS_SUBSCRIBED_TO_NEWSLETTER)
                    .boolColumn(CAN_ACCESS_BONUS_COUNT)
                    .boolColumn(SHOULD_EMAIL_INVOICES)
                    .boolColumn(SHOULD_RECEIVE_NEW_VIDEO_ALERTS)
                    .textColumn(STATE)
                    .intColumn(PLAN_ID)
                    .textColumn(PLAN_TITLE)
                    .textColumn(SUBSCRIPTION_PAYMENT_DUE_AT)
                    .textColumn(SUBSCRIPTION_PAYMENT_METHOD)
                    .textColumn(SUBSCRIPTION_BILLING_PERIOD)
                    .textColumn(TRIAL_ENDS_AT)
                    .textColumn(PAUSE_PENDING_AT)
                    .textColumn(CANCEL_PENDING_AT)
                    .textColumn(TYPE)
                    .textColumn(LOCATION)
                    .textColumn(COUNTRY)
                    .textColumn(TIMEZONE)
                    .intColumn(BADGES_COUNT, true)
                    .intColumn(TOTAL_POINTS, true)
                    .intColumn(TOTAL_UNCATEGORIZED_POINTS, true)
                    .textColumn(AVATAR_URLS_JSON)
                    .textColumn(SOCIAL_ITEMS_JSON)
                    .textColumn(UNCATEGORIZED_POINT_TOTALS_JSON)
                    .uniqueOn("remote_id");
        }
    }

    @Override
    public ContentValues toValues() {
        // The base class's values come first, then this class's columns go into the same map, so a
        // key put here would replace a base value of the same name.
        ContentValues contentValues = super.toValues();

        contentValues.put(EMAIL, email);
        contentValues.put(FIRST_NAME, firstName);
        contentValues.put(LAST_NAME, lastName);
        contentValues.put(PROFILE_NAME, profileName);
        contentValues.put(DESCRIPTION, description);
        contentValues.put(IS_ADMIN, isAdmin);
        contentValues.put(IS_GROUP_ADMIN, isGroupAdmin);
        contentValues.put(IS_MODERATOR, isModerator);
        contentValues.put(IS_LOOKING_FOR_WORK, isLookingForWork);
        contentValues.put(IS_PAUSED, isPaused);
        contentValues.put(IS_CANCELLED, isCancelled);
        contentValues.put(CAN_ACCESS_BONUS_COUNT, canAccessBonusContent);
        contentValues.put(SHOULD_EMAIL_INVOICES, shouldEmailInvoices);
        contentValues.put(SHOULD_RECEIVE_NEW_VIDEO_ALERTS, shouldReceiveNewVideoAlerts);
        contentValues.put(IS_SUBSCRIBED_TO_NEWSLETTER, isSubscribedToNewsletter);
        contentValues.put(STATE, state);
        contentValues.put(PLAN_ID, planId);
        contentValues.put(PLAN_TITLE, planTitle);
        contentValues.put(SUBSCRIPTION_PAYMENT_DUE_AT, subscriptionPaymentDueAt);
        contentValues.put(SUBSCRIPTION_PAYMENT_METHOD, subscriptionPaymentMethod);
        contentValues.put(SUBSCRIPTION_BILLING_PERIOD, subscriptionBillingPeriod);
        contentValues.put(TRIAL_ENDS_AT, trialEndsAt);
        contentValues.put(PAUSE_PENDING_AT, pausePendingAt);
        contentValues.put(CANCEL_PENDING_AT, cancelPendingAt);
        contentValues.put(TYPE, type);
        contentValues.put(LOCATION, location);
        contentValues.put(COUNTRY, country);
        contentValues.put(TIMEZONE, timezone);
        contentValues.put(BADGES_COUNT, badgesCount);
        contentValues.put(TOTAL_POINTS, totalPoints);
        contentValues.put(TOTAL_UNCATEGORIZED_POINTS, totalUncategorizedPoints);

        // The two lists and the avatar object, which have no structured columns, are flattened to
        // JSON text with the shared Gson instance. loadFromCursor parses them back with matching
        // array or object types.
        contentValues.put(UNCATEGORIZED_POINT_TOTALS_JSON, JSONHelper.gson().toJson(pointTotals));
        contentValues.put(AVATAR_URLS_JSON, JSONHelper.gson().toJson(avatarUrls));
        contentValues.put(SOCIAL_ITEMS_JSON, JSONHelper.gson().toJson(socialItems));

        return contentValues;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // The base fields are loaded first from the same cursor row; each read below is keyed by a
        // Columns name rather than a column position.
        super.loadFromCursor(cursor);

        email = CursorHelper.getString(cursor, EMAIL);
        firstName = CursorHelper.getString(cursor, FIRST_NAME);
        lastName = CursorHelper.getString(cursor, LAST_NAME);
        profileName = CursorHelper.getString(cursor, PROFILE_NAME);
        description = CursorHelper.getString(cursor, DESCRIPTION);
        isAdmin = CursorHelper.getBoolean(cursor, IS_ADMIN);
        isGroupAdmin = CursorHelper.getBoolean(cursor, IS_GROUP_ADMIN);
        isModerator = CursorHelper.getBoolean(cursor, IS_MODERATOR);
        isLookingForWork = CursorHelper.getBoolean(cursor, IS_LOOKING_FOR_WORK);
        isPaused = CursorHelper.getBoolean(cursor, IS_PAUSED);
        isCancelled = CursorHelper.getBoolean(cursor, IS_CANCELLED);
        canAccessBonusContent = CursorHelper.getBoolean(cursor, CAN_ACCESS_BONUS_COUNT);
        shouldEmailInvoices = CursorHelper.getBoolean(cursor, SHOULD_EMAIL_INVOICES);
        shouldReceiveNewVideoAlerts = CursorHelper.getBoolean(cursor, SHOULD_RECEIVE_NEW_VIDEO_ALERTS);
        isSubscribedToNewsletter = CursorHelper.getBoolean(cursor, IS_SUBSCRIBED_TO_NEWSLETTER);
        state = CursorHelper.getString(cursor, STATE);
        planId = CursorHelper.getLong(cursor, PLAN_ID);
        planTitle = CursorHelper.getString(cursor, PLAN_TITLE);
        subscriptionPaymentDueAt = CursorHelper.getString(cursor, SUBSCRIPTION_PAYMENT_DUE_AT);
        subscriptionPaymentMethod = CursorHelper.getString(cursor, SUBSCRIPTION_PAYMENT_METHOD);
        subscriptionBillingPeriod = CursorHelper.getString(cursor, SUBSCRIPTION_BILLING_PERIOD);
        trialEndsAt = CursorHelper.getString(cursor, TRIAL_ENDS_AT);
        pausePendingAt = CursorHelper.getString(cursor, PAUSE_PENDING_AT);
        cancelPendingAt = CursorHelper.getString(cursor, CANCEL_PENDING_AT);
        type = CursorHelper.getString(cursor, TYPE);
        location = CursorHelper.getString(cursor, LOCATION);
        country = CursorHelper.getString(cursor, COUNTRY);
        timezone = CursorHelper.getString(cursor, TIMEZONE);
        badgesCount = CursorHelper.getInt(cursor, BADGES_COUNT);
        totalPoints = CursorHelper.getInt(cursor, TOTAL_POINTS);
        totalUncategorizedPoints = CursorHelper.getInt(cursor, TOTAL_UNCATEGORIZED_POINTS);

        String uncategorizedPointsJson = CursorHelper.getString(cursor, UNCATEGORIZED_POINT_TOTALS_JSON);
        // Parsing to an array and wrapping it with Arrays.asList gives a fixed-size list. A null
        // parse result, as for a null stored value, falls back to an empty ArrayList.
        PointTotal[] pointTotalsArray = JSONHelper.gson().fromJson(uncategorizedPointsJson, PointTotal[].class);
        pointTotals = pointTotalsArray != null ? Arrays.asList(pointTotalsArray) : new ArrayList<PointTotal>();

        String avatarUrlsJson = CursorHelper.getString(cursor, AVATAR_URLS_JSON);
        // No fallback is applied here, so avatarUrls takes whatever the parse returns and the
        // default instance is replaced.
        avatarUrls = JSONHelper.gson().fromJson(avatarUrlsJson, AvatarUrls.class);

        String socialItemsJson = CursorHelper.getString(cursor, SOCIAL_ITEMS_JSON);
        // Same array-then-list pattern as the point totals, so socialItemOfType sees an empty list
        // rather than null when the stored text is missing.
        SocialItem[] socialItemsArray = JSONHelper.gson().fromJson(socialItemsJson, SocialItem[].class);
        socialItems = socialItemsArray != null ? Arrays.asList(socialItemsArray) : new ArrayList<SocialItem>();
    }
}
