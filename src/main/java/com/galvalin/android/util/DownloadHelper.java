/*
 * Starts video downloads through the system DownloadManager and reports each result as an
 * Observable of the local file URI. download enqueues a request and stores a new AsyncSubject and
 * the video's remote id under the returned download id. A receiver registered at construction
 * handles each completion broadcast: it queries the download's status, saves a DownloadedVideo
 * record on success, and then completes or errors the matching subject. Both maps are shared
 * between download and the receiver, and a subject is removed as soon as it finishes.
 */
package com.galvalin.android.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

import com.squareup.otto.Bus;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.core.DownloadedVideo;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.events.VideoDownloadCompleteEvent;

import java.io.File;
import java.net.URI;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.AsyncSubject;

import timber.log.Timber;

/**
 * Downloads videos using {@link DownloadManager}.
 */
public class DownloadHelper {

    /**
     * getVideoPath appends this extension to every destination file name.
     */
    public static final String VIDEO_EXT = "mp4";

    @Inject Store store;
    @Inject Bus bus;
    private DownloadManager downloadManager;

    /**
     * Pending subjects keyed by DownloadManager id; download adds each entry and the receiver
     * removes it once the download succeeds or fails.
     */
    private LongSparseArray<AsyncSubject<String>> subjectMap = new LongSparseArray<>();
    /**
     * Remote video id for each download id, read on success to build the DownloadedVideo record.
     */
    private LongSparseArray<Long> videoMap = new LongSparseArray<>();

    private Context context;

    public DownloadHelper(Context context) {
        this.context = context;
        Treehouse.component(context).inject(this);
        register(context);
    }

    /**
     * Each call registers a new receiver, so calling this again beyond the constructor makes every
     * completion broadcast run onReceive, and post a bus event, once per receiver.
     */
    public void register(Context context) {
        DownloadStatusReceiver downloadStatusReceiver = new DownloadStatusReceiver();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadStatusReceiver, intentFilter);
    }

    public Observable<String> download(Video video) {
        return download(getDefaultRequest(video), video);
    }

    public Observable<String> download(DownloadManager.Request request, Video video) {
        // The DownloadManager is fetched on the first download. The receiver also uses this field,
        // but it only reaches that code when a subject exists, which means a download has already
        // set the field.
        if (downloadManager == null) {
            downloadManager =
                    (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        long downloadId = downloadManager.enqueue(request);
        Timber.d("Download Started %d", downloadId);

        // AsyncSubject will only emit the last value that it "witnessed" on its source
        AsyncSubject<String> publishSubject = AsyncSubject.create();
        // The subject is stored before it is returned so the receiver can find it by id. As an
        // AsyncSubject, it still gives the URI to a subscriber that arrives after completion.
        subjectMap.put(downloadId, publishSubject);
        videoMap.put(downloadId, video.remoteId);
        return publishSubject;
    }

    private DownloadManager.Request getDefaultRequest(Video video) {
        // Uses the medium-resolution URL and saves into the root of the app's external files
        // directory (null type). The download is hidden from the Downloads UI and shows no
        // notification.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(video.videoUrls.mediumRes));
        request.setTitle(video.title);
        request.setDescription(context.getString(R.string.download_video_desc));
        request.setDestinationInExternalFilesDir(
                context, null,
                getVideoPath(video)
        );
        request.setVisibleInDownloadsUi(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        return request;
    }

    @NonNull
    private String getVideoPath(Video video) {
        // Only spaces are replaced. For the title "Intro to Java" at millis 1000, the name is
        // "1000-Intro_to_Java.mp4"; the timestamp prefix keeps repeat downloads of one video
        // apart.
        String title = video.title.replace(" ", "_");
        return System.currentTimeMillis() + "-" + title + "." + VIDEO_EXT;
    }

    public static boolean deleteVideo(String uriString) {
        // Expects a file URI such as the COLUMN_LOCAL_URI value. URI.create throws
        // IllegalArgumentException on a malformed string, and delete returns false when no file
        // was removed.
        URI uri = URI.create(uriString);
        File file = new File(uri.getPath());
        return file.delete();
    }

    private class DownloadStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to 0 when the broadcast carries no id extra.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            AsyncSubject<String> asyncSubject = subjectMap.get(id);
            Timber.d("Download Ended %d", id);
            // This is posted before the subject check, so it fires for every completion broadcast
            // received, including failed downloads and downloads this helper did not start.
            bus.post(new VideoDownloadCompleteEvent());

            if (asyncSubject != null) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                Cursor cursor = downloadManager.query(query);

                // No row for this id: the download entry is removed, and the subject errors and is
                // dropped.
                if (!cursor.moveToFirst()) {
                    downloadManager.remove(id);
                    asyncSubject.onError(new IllegalStateException("Cursor empty, this shouldn't happened"));
                    subjectMap.remove(id);
                } else {
                    int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // Any status other than STATUS_SUCCESSFUL, for example STATUS_FAILED, removes
                    // the download and errors the subject.
                    if (DownloadManager.STATUS_SUCCESSFUL != cursor.getInt(statusIndex)) {
                        downloadManager.remove(id);
                        asyncSubject.onError(new IllegalStateException("Download Failed"));
                        subjectMap.remove(id);
                    } else {
                        int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);

                        String downloadedPackageUriString = cursor.getString(uriIndex);
                        // This unboxes a Long, which would throw if the entry were absent, but
                        // download always fills both maps together for each id.
                        long videoId = videoMap.get(id);

                        // Record the downloaded video so it is known across launches
                        new DownloadedVideo(downloadedPackageUriString, videoId).save();

                        // The AsyncSubject emits only after onCompleted, so both calls are needed
                        // for subscribers to receive the URI.
                        asyncSubject.onNext(downloadedPackageUriString);
                        asyncSubject.onCompleted();
                        subjectMap.remove(id);
                    }
                }
            }
        }
    }
}
