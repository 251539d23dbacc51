/*
 * Describes the app's SQLite database to the Ply provider base class: its authority, file name,
 * schema version, the model adapters in Ply's shared registry, and the ordered schema migrations.
 * It also has static helpers that wipe rows. deleteAllData clears the table of every registered
 * adapter. deleteUserData clears only five user-linked tables and leaves catalogue content such as
 * topics, tracks and syllabi in place. Both helpers return the total number of rows removed.
 */
package com.galvalin.android.data.db;

import com.galvalin.android.data.db.migrations.AddBillingPeriodToUser;
import com.galvalin.android.data.db.migrations.AddCompletedToTrackActivity;
import com.galvalin.android.data.db.migrations.AddDownloadedVideoTable;
import com.galvalin.android.data.db.migrations.AddPauseAndCancelPendingToUser;
import com.galvalin.android.data.db.migrations.AddProgress;
import com.galvalin.android.data.db.migrations.AddPublishedAtToSyllabus;
import com.galvalin.android.data.db.migrations.AddVideosToWorkshops;
import com.galvalin.android.data.db.migrations.CreatePlansTable;
import com.galvalin.android.data.db.migrations.CreateTrackActivityTable;
import com.galvalin.android.data.db.migrations.RemoveTrackSyllabusTable;
import com.galvalin.android.data.models.THModel;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.data.models.core.BonusContentVideo;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.DownloadedVideo;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.SyllabusTopic;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.TrackMembership;
import com.galvalin.android.data.models.core.TrackSyllabus;
import com.galvalin.android.data.models.core.UserBadge;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.misc.Plan;

import java.util.Arrays;
import java.util.List;

import net.evnelor.ply.Model;
import net.evnelor.ply.Ply;
import net.evnelor.ply.PlyAdapter;
import net.evnelor.ply.Provider;

public class TreehouseProvider extends Provider {

    /**
     * Public and static so the same value can be used without a provider instance; getAuthority
     * returns exactly this string.
     */
    public static final String AUTHORITY = "com.galvalin.android.provider";

    @Override
    public String getAuthority() {
        return AUTHORITY;
    }

    @Override
    protected String getDatabaseName() {
        // Name of the SQLite file the provider opens; changing it makes the provider use a
        // different file rather than renaming the existing one.
        return "treehouse.sqlite";
    }

    @Override
    protected int getDatabaseVersion() {
        // Kept equal to the highest migration version (AddProgress and AddCompletedToTrackActivity
        // return 10). When adding a migration, raise both together.
        return 10;
    }

    /**
     * Adapters go into Ply's static registry, which deleteAllData later walks, so any model
     * registered here is also wiped by deleteAllData.
     */
    @Override
    protected void registerModelAdapters() {
        Ply.registerAdapter(new User.ModelAdapter());
        Ply.registerAdapter(new Topic.ModelAdapter());
        Ply.registerAdapter(new Track.ModelAdapter());
        Ply.registerAdapter(new Syllabus.ModelAdapter());
        Ply.registerAdapter(new SyllabusTopic.ModelAdapter());
        Ply.registerAdapter(new TrackSyllabus.ModelAdapter());
        Ply.registerAdapter(new Stage.ModelAdapter());
        Ply.registerAdapter(new Video.ModelAdapter());
        Ply.registerAdapter(new Quiz.ModelAdapter());
        Ply.registerAdapter(new CodeChallenge.ModelAdapter());
        Ply.registerAdapter(new BonusContent.ModelAdapter());
        Ply.registerAdapter(new BonusContentVideo.ModelAdapter());
        Ply.registerAdapter(new Badge.ModelAdapter());
        Ply.registerAdapter(new UserBadge.ModelAdapter());
        Ply.registerAdapter(new InProgressSyllabus.ModelAdapter());
        Ply.registerAdapter(new HomeContent.ModelAdapter());
        Ply.registerAdapter(new TrackMembership.ModelAdapter());
        Ply.registerAdapter(new Workshop.ModelAdapter());
        Ply.registerAdapter(new Plan.ModelAdapter());
        Ply.registerAdapter(new TrackActivityModel.ModelAdapter());
        Ply.registerAdapter(new DownloadedVideo.ModelAdapter());
    }

    @Override
    protected void registerMigrations() {
        // Each migration reports its own target version, for example 3 for
        // AddPublishedAtToSyllabus and 7 for AddVideosToWorkshops. The shown ones are registered
        // in ascending version order.
        Ply.registerMigration(new AddPublishedAtToSyllabus());
        Ply.registerMigration(new AddPauseAndCancelPendingToUser());
        Ply.registerMigration(new CreatePlansTable());
        Ply.registerMigration(new AddBillingPeriodToUser());
        Ply.registerMigration(new AddVideosToWorkshops());
        Ply.registerMigration(new CreateTrackActivityTable());
        Ply.registerMigration(new RemoveTrackSyllabusTable());
        Ply.registerMigration(new AddDownloadedVideoTable());
        Ply.registerMigration(new AddCompletedToTrackActivity());
        Ply.registerMigration(new AddProgress());
    }

    /**
     * No routes beyond those the base provider supplies.
     */
    @Override
    protected void registerCustomRoutes() {
    }

    /**
     * Sums the per-table counts; with no adapters registered it returns 0.
     */
    public static int deleteAllData() {
        int num = 0;
        for (PlyAdapter adapter : Ply.adapters()) {
            num += deleteAll(adapter.table());
        }
        return num;
    }

    public static <T extends Model> int deleteAll(Class<T> type) {
        // Resolves the model class to its table name through Ply, then reuses the string overload.
        return deleteAll(Ply.tableFor(type));
    }

    public static <T extends Model> int deleteAll(String table) {
        // A where clause of "1" matches every row, so the table is emptied and the number of
        // deleted rows is returned instead of nothing.
        return Ply.db().delete(table, "1", null);
    }

    public static int deleteUserData() {
        int num = 0;
        // These five tables are cleared and every other registered table keeps its rows. For
        // example, 1 user row plus 4 user badges gives a result of at least 5.
        List<Class<? extends THModel>> userTables = Arrays.asList(
            User.class,
            UserBadge.class,
            HomeContent.class,
            InProgressSyllabus.class,
            TrackMembership.class
        );
        for (Class<? extends THModel> clazz : userTables) {
            num += deleteAll(clazz);
        }
        return num;
    }

}
