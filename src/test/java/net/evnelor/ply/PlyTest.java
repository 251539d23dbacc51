/*
 * Checks the Ply storage layer through the app's content provider. It covers the schema and its
 * version, saving and reading a Topic by remote id, CursorHelper's defaults, and a query with an
 * inner join, a filter, an ordering and an empty in list. Before each test the provider is
 * registered with Robolectric and all data is deleted, so rows saved by one test never reach
 * another.
 */
package net.evnelor.ply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.galvalin.android.data.db.TreehouseProvider;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.SyllabusTopic;
import com.galvalin.android.data.models.core.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlyTest {

  @Before
  public void clean() {
    Robolectric.setupContentProvider(TreehouseProvider.class, TreehouseProvider.AUTHORITY);
    TreehouseProvider.deleteAllData();
  }

  @Test
  public void providerCreatesCurrentSchemaAndModelsReadBack() {
    // Table names are read from sqlite_master; containsAll lets the schema hold other tables too.
    Cursor tables = Ply.db().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
    List<String> names = new ArrayList<>();
    while (tables.moveToNext()) {
      names.add(tables.getString(0));
    }
    tables.close();
    assertTrue(names.containsAll(Arrays.asList("track_activity", "downloaded_videos", "videos")));
    // The database version must be 10.
    assertEquals(10, Ply.db().getVersion());

    Topic topic = new Topic();
    topic.remoteId = 7;
    topic.name = "Java";
    topic.isPrimary = true;
    topic.save();
    // The lookup uses 7, the remoteId, which must bring back the saved row with its boolean
    // intact.
    Topic read = Ply.find(Topic.class, 7);
    assertEquals("Java", read.name);
    assertTrue(read.isPrimary);
  }

  @Test
  public void cursorHelperReadsMissingColumnsAndNullsAsEmpty() {
    MatrixCursor cursor = new MatrixCursor(new String[]{"name", "count"});
    cursor.addRow(new Object[]{null, null});
    cursor.moveToFirst();
    // A null text column reads as null, while the null int column at 421 reads as 0.
    assertNull(CursorHelper.getString(cursor, "name"));
    assertEquals(0, CursorHelper.getInt(cursor, "count"));
    // Absent columns do not throw: a long reads as 0L and a boolean as false.
    assertEquals(0L, CursorHelper.getLong(cursor, "absent"));
    assertFalse(CursorHelper.getBoolean(cursor, "absent"));
  }

  @Test
  public void joinReturnsMainRowsAndEmptyInMatchesNothing() {
    Syllabus syllabus = new Syllabus();
    syllabus.remoteId = 3;
    syllabus.title = "Intro";
    syllabus.orderIndex = 5;
    syllabus.save();
    SyllabusTopic link = new SyllabusTopic(3L, 9L);
    link.remoteId = 100;
    link.orderIndex = 1;
    link.save();

    // The link made from 3 and 9 matches topic_id=9, and its 3 lines up with the syllabus's
    // remote_id through the join, so exactly one syllabus comes back.
    List<Syllabus> found = Ply.queryFor(Syllabus.class)
        .innerJoin(Syllabus.class, SyllabusTopic.class, "syllabus_id", "remote_id")
        .where("topic_id=?", "9").orderBy("order_index ASC").find();
    assertEquals(1, found.size());
    // Both tables have remote_id and order_index columns. Getting 3 and 5 here, rather than the
    // link's 100 and 1, shows the fields come from the main Syllabus row.
    assertEquals(3, found.get(0).remoteId);
    assertEquals("Intro", found.get(0).title);
    assertEquals(5, found.get(0).orderIndex);

    // An empty list for in yields no rows, rather than all rows or an SQL error.
    assertTrue(Ply.queryFor(Syllabus.class).in("remote_id", new ArrayList<Long>()).find().isEmpty());
  }
}
