/*
 * Acts as the data layer for the app's content. Most kinds of content have a load method that
 * reads the local Ply database and a sync method that fetches from the API and saves the returned
 * models. Many also have a combined method that joins the two through loadAndSync. Database reads
 * are wrapped in cold observables by observableFromPlyQueryBuilder and observablePlyFind, so a
 * query runs each time something subscribes. Loaded models pass through mapping functions that
 * attach related rows, and several sync observables are built once in the constructor behind
 * ThrottledSubscriptionObservable and shared by every caller.
 */
package com.galvalin.android.data.db;

import android.text.format.DateUtils;

import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.Api;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.rx.BonusContentModelsForSave;
import com.galvalin.android.data.db.rx.LoadStageSteps;
import com.galvalin.android.data.db.rx.LoadSyllabiProgress;
import com.galvalin.android.data.db.rx.LoadSyllabiStages;
import com.galvalin.android.data.db.rx.LoadSyllabiTopics;
import com.galvalin.android.data.db.rx.LoadSyllabusModels;
import com.galvalin.android.data.db.rx.LoadTrackActivity;
import com.galvalin.android.data.db.rx.LoadTrackActivitiesJoinsAndProgress;
import com.galvalin.android.data.db.rx.LoadTracksActivitiesJoinsAndProgress;
import com.galvalin.android.data.db.rx.LoadUserModels;
import com.galvalin.android.data.db.rx.SaveModelsAction;
import com.galvalin.android.data.db.rx.SyllabusModelsForSave;
import com.galvalin.android.data.db.rx.TrackModelsForSave;
import com.galvalin.android.data.db.rx.TrackProgressModelsForSave;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.data.models.core.BonusContentVideo;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.SyllabusTopic;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.core.DownloadedVideo;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackProgress;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.rx.CacheUserAction;
import com.galvalin.android.rx.SaveAndReloadUserFunc;
import com.galvalin.android.rx.ThrottledSubscriptionObservable;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.evnelor.ply.Model;
import net.evnelor.ply.Ply;
import net.evnelor.ply.QueryBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class Store {

    /**
     * Five minutes in milliseconds (5 × 60,000 = 300,000 ms). This is the throttle period for the
     * syllabi, topics, tracks and badges syncs.
     */
    private static final long DEFAULT_THROTTLE = DateUtils.MINUTE_IN_MILLIS * 5;
    /**
     * Ten minutes (600,000 ms). This is the throttle period for the bonus content and workshop
     * syncs.
     */
    private static final long CONTENT_THROTTLE = DateUtils.MINUTE_IN_MILLIS * 10;

    /**
     * The ApiDelegate passed to the constructor is kept here under its Api type.
     */
    private final Api api;
    private final Prefs prefs;
    private final Metrics metrics;

    /**
     * Each of these is built once in the constructor, so every caller of this singleton gets the
     * same wrapped observable.
     */
    private Observable<List<Syllabus>> throttledSyncSyllabi;
    private Observable<List<Topic>> throttledSyncTopics;
    private Observable<List<Track>> throttledSyncTracks;
    private Observable<List<BonusContent>> throttledSyncBonusContent;
    private Observable<List<Workshop>> throttledSyncWorkshops;
    private Observable<List<Badge>> throttledSyncBadges;

    @Inject Store(ApiDelegate api, Prefs prefs, Metrics metrics) {
        this.api = api;
        this.prefs = prefs;
        this.metrics = metrics;

        // Each sync method calls into api to build its observable, so api must be assigned above
        // before any of these lines run.
        throttledSyncSyllabi = ThrottledSubscriptionObservable.create(DEFAULT_THROTTLE, syncSyllabi());
        throttledSyncTopics = ThrottledSubscriptionObservable.create(DEFAULT_THROTTLE, syncTopics());
        throttledSyncTracks = ThrottledSubscriptionObservable.create(DEFAULT_THROTTLE, syncTracks());
        throttledSyncBonusContent =
                ThrottledSubscriptionObservable.create(CONTENT_THROTTLE, syncBonusContent());
        throttledSyncWorkshops =
                ThrottledSubscriptionObservable.create(CONTENT_THROTTLE, syncWorkshops());
        throttledSyncBadges = ThrottledSubscriptionObservable.create(DEFAULT_THROTTLE, syncBadges());
    }

    public Observable<User> loadUser() {
        Observable<User> loadUser;

        // A stored id of -1 means no user is set, and in that case an empty observable that
        // completes without emitting is returned.
        long userId = prefs.userId();
        if (userId == -1) {
            loadUser = Observable.empty();
        } else {
            loadUser = observablePlyFind(User.class, userId).map(new LoadUserModels());
            // Subscribing once right away hands the loaded user to CacheUserAction. The returned
            // observable is cold, so every later subscriber runs the database read again.
            loadUser.subscribe(new CacheUserAction(prefs), new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    // Errors while caching the user are ignored.
                }
            });
        }
        return loadUser;
    }

    /**
     * Sets the userId referenced in prefs.
     */
    public void setUserId(long userId) {
        prefs.setUserId(userId);
        // Metrics takes the id as a decimal string; for example, 42 becomes "42".
        metrics.setUserId(String.valueOf(userId));
    }

    /**
     * Load the user if Treehouse.user is null, otherwise uses the
     * cached value.
     *
     * @return The user, or an empty observable if the current user hasn't been set yet.
     */
    public Observable<User> getOrLoadUser() {
        Observable<User> userObservable;
        // When the static Treehouse.user is set, no database read happens and that value is
        // emitted immediately.
        if (Treehouse.user != null) {
            userObservable = Observable.just(Treehouse.user);
        } else {
            userObservable = loadUser();
        }
        return userObservable;
    }

    public Observable<User> syncUser() {
        return api.profile().flatMap(new SaveAndReloadUserFunc(this));
    }

    /**
     * Syncs the User from the API on the io scheduler.
     */
    public void performSyncUserInBackground() {
        // subscribeOn moves the API call and its saving onto the io scheduler. The emitted user is
        // discarded, and only failures are logged.
        syncUser().subscribeOn(Schedulers.io()).subscribe(new Action1<User>() {
            @Override public void call(User user) {
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                Timber.e(throwable, "Background user sync failed");
            }
        });
    }

    public Observable<User> user() {
        // Emits the cached or stored user first, then emits the user again after the profile has
        // been synced.
        return loadAndSync(getOrLoadUser(), syncUser());
    }

    public Observable<List<Plan>> loadPlans() {
        QueryBuilder<Plan> queryBuilder = Ply.queryFor(Plan.class).orderBy("order_index ASC");
        return observableFromPlyQueryBuilder(queryBuilder).flatMap(new Func1<List<Plan>, Observable<Plan>>() {
            @Override public Observable<Plan> call(List<Plan> plans) {
                return Observable.from(plans);
            }
        }).filter(new Func1<Plan, Boolean>() {
            @Override public Boolean call(Plan plan) {
                // String.matches must match the whole title, so the leading and trailing ".*" drop
                // any plan whose title contains that substring anywhere, case-sensitively.
                return !plan.title.matches(".*iTunes.*");
            }
        }).toList();
    }

    /**
     * Sync {@link Plan}s from API.
     */
    public Observable<List<Plan>> syncPlans() {
        return api.plans().flatMap(new Func1<List<Plan>, Observable<List<Plan>>>() {
            @Override public Observable<List<Plan>> call(List<Plan> plans) {
                // The save runs synchronously inside flatMap, so the plans are stored before the
                // same list is emitted downstream.
                new SaveModelsAction().call(plans);
                return Observable.just(plans);
            }
        });
    }

    public Observable<List<Plan>> plans() {
        return loadAndSync(loadPlans(), syncPlans());
    }

    public void performSyncPlansInBackground() {
        // Starts the plan sync on the io scheduler and ignores the emitted list; nothing is loaded
        // back afterwards.
        syncPlans().subscribeOn(Schedulers.io()).subscribe();
    }

    public Observable<List<Syllabus>> loadSyllabi(long topicId) {
        // The inner join with SyllabusTopic on syllabus_id and remote_id keeps only syllabi linked
        // to the topic. The topic id is bound as a string, so topic 12 binds "12", and the
        // oldest-created syllabus comes first.
        QueryBuilder<Syllabus> queryBuilder =
                Ply.queryFor(Syllabus.class).innerJoin(Syllabus.class, SyllabusTopic.class,
                        "syllabus_id",
                        "remote_id").where("topic_id=?", String.valueOf(topicId)).orderBy("created_at ASC");
        // Topics, stages and then progress are attached in that order, and each step maps the
        // whole list. LoadSyllabiProgress is given this store.
        return observableFromPlyQueryBuilder(queryBuilder).map(new LoadSyllabiTopics())
                .map(new LoadSyllabiStages())
                .map(new LoadSyllabiProgress(this));
    }

    /**
     * Sync {@link Syllabus} from API.
     */
    public Observable<List<Syllabus>> syncSyllabi() {
        return api.syllabi().flatMap(new Func1<List<Syllabus>, Observable<List<Syllabus>>>() {

            @Override public Observable<List<Syllabus>> call(List<Syllabus> syllabi) {
                // Each syllabus expands into all the models it carries, and all of them are saved
                // in a single SaveModelsAction call. The API list is then emitted unchanged.
                List<Model> modelsToSave = new ArrayList<Model>();
                for (int i = 0; i < syllabi.size(); i++) {
                    modelsToSave.addAll(new SyllabusModelsForSave().call(syllabi.get(i)));
                }

                new SaveModelsAction().call(modelsToSave);

                return Observable.just(syllabi);
            }
        });
    }

    public Observable<List<Syllabus>> syllabi(long topicId) {
        // The shared throttled sync fetches every syllabus, not only this topic's, and each list
        // it emits makes loadSyllabi run again for the topic.
        return loadAndSync(loadSyllabi(topicId), throttledSyncSyllabi);
    }

    public Observable<Syllabus> loadSyllabus(long syllabusId) {
        return observablePlyFind(Syllabus.class, syllabusId).map(new LoadSyllabusModels());
    }

    public Observable<Syllabus> syncSyllabus(final long syllabusId) {
        return api.syllabus(syllabusId).flatMap(new Func1<Syllabus, Observable<Syllabus>>() {
            @Override public Observable<Syllabus> call(Syllabus syllabus) {
                new SaveModelsAction().call(new SyllabusModelsForSave().call(syllabus));
                return Observable.just(syllabus);
            }
        });
    }

    public Observable<Syllabus> syllabus(long syllabusId) {
        // This passes syncSyllabus directly rather than a throttled wrapper, so each call to
        // syllabus fetches that syllabus from the API.
        return loadAndSync(loadSyllabus(syllabusId), syncSyllabus(syllabusId));
    }

    public Observable<? extends Step> step(long id, String type) {

        final Observable<? extends Step> result;

        // The type string selects the model class by exact, case-sensitive match; for example,
        // "Quiz" reads from Quiz.class. A null type or any other value is logged and yields an
        // empty observable that completes without emitting.
        if (type == null) {
            Timber.e("Attempting to find null type");
            result = Observable.empty();

            // Type names are matched as hardcoded strings
        } else if (type.equals("Video")) {
            result = observablePlyFind(Video.class, id);
        } else if (type.equals("Quiz")) {
            result = observablePlyFind(Quiz.class, id);
        } else if (type.equals("CodeChallenge")) {
            result = observablePlyFind(CodeChallenge.class, id);
        } else {
            Timber.e("Attempting to find unknown type: %s", type);
            result = Observable.empty();
        }
        return result;
    }

    public Observable<Stage> stage(long id) {
        return observablePlyFind(Stage.class, id).map(new LoadStageSteps());
    }

    public Observable<List<Topic>> loadTopics() {
        return observablePlyFind(Topic.class);
    }

    /**
     * Sync {@link Topic}s from API.
     */
    public Observable<List<Topic>> syncTopics() {
        return api.topics().flatMap(new Func1<List<Topic>, Observable<List<Topic>>>() {
            @Override public Observable<List<Topic>> call(List<Topic> topics) {
                new SaveModelsAction().call(topics);
                return Observable.just(topics);
            }
        });
    }

    public Observable<List<Topic>> topics() {
        // The local topics are emitted first, then re-read each time the shared throttled topic
        // sync emits.
        return loadAndSync(loadTopics(), throttledSyncTopics);
    }

    public Observable<List<Track>> loadTracks() {
        // Tracks are read with the earliest-published first, and then the current track is moved
        // to the front.
        QueryBuilder<Track> queryBuilder = Ply.queryFor(Track.class).orderBy("published_at ASC");

        // Move the user's current track to the front
        Observable<List<Track>> moveUsersCurrentTrackFirst = Observable.combineLatest(
                observableFromPlyQueryBuilder(queryBuilder), getOrLoadUser(),
                new Func2<List<Track>, User, List<Track>>() {

                    @Override public List<Track> call(List<Track> tracks, User user) {
                        // If either the user or its currentTrackMembership is null, the database
                        // order is kept.
                        if (user != null && user.currentTrackMembership != null) {
                            for (Track track : tracks) {
                                if (track.remoteId == user.currentTrackMembership.trackId) {
                                    // The query's list is changed in place, so it must be mutable.
                                    // The break is required because continuing a for-each over a
                                    // list such as ArrayList after remove would throw
                                    // ConcurrentModificationException. For example, track ids [1,
                                    // 2, 3] with current track 3 become [3, 1, 2].
                                    tracks.remove(track);
                                    tracks.add(0, track);
                                    break;
                                }
                            }
                        }
                        return tracks;
                    }
                });

        // Activity joins and progress are attached after the reorder.
        return moveUsersCurrentTrackFirst.map(new LoadTracksActivitiesJoinsAndProgress(this));
    }

    /**
     * Sync {@link Track}s from API.
     */
    public Observable<List<Track>> syncTracks() {
        return api.tracks().flatMap(new Func1<List<Track>, Observable<List<Track>>>() {

            @Override public Observable<List<Track>> call(List<Track> tracks) {
                List<Model> modelsToSave = new ArrayList<Model>();
                // Every track expands into the models it carries, and these are saved together in
                // one call before the API list is emitted.
                for (int i = 0; i < tracks.size(); i++) {
                    modelsToSave.addAll(new TrackModelsForSave().call(tracks.get(i)));
                }

                new SaveModelsAction().call(modelsToSave);

                return Observable.just(tracks);
            }
        });
    }

    public Observable<List<Track>> tracks() {
        // Only reads the database; this method starts no API sync.
        return loadTracks();
    }

    public Observable<Track> loadTrack(long id) {
        // Joins and progress are loaded before the syllabi and workshops themselves.
        return observablePlyFind(Track.class, id).map(new LoadTrackActivitiesJoinsAndProgress(this))
                .map(new LoadTrackActivity());
    }

    public Observable<Track> syncTrack(final long trackId) {
        return api.track(trackId).flatMap(new Func1<Track, Observable<Track>>() {
            @Override public Observable<Track> call(Track track) {
                new SaveModelsAction().call(new TrackModelsForSave().call(track));
                return Observable.just(track);
            }
        });
    }

    public Observable<Track> track(long trackId) {
        // The sync here is not throttled, so every call fetches the track from the API and then
        // runs loadTrack again.
        return loadAndSync(loadTrack(trackId), syncTrack(trackId));
    }

    /**
     * Fetches the person's progress on the track, marks the completed steps and stage counts in
     * the database, then emits the progress.
     */
    public Observable<TrackProgress> syncTrackProgress(Track track) {
        return api.trackProgress(track.remoteId).map(new Func1<TrackProgress, TrackProgress>() {
            @Override public TrackProgress call(TrackProgress progress) {
                // map runs the save synchronously before the progress is passed on.
                // TrackProgressModelsForSave receives this store along with the progress.
                new SaveModelsAction().call(new TrackProgressModelsForSave().call(Store.this, progress));
                return progress;
            }
        });
    }

    public Observable<Video> video(long id) {
        return observablePlyFind(Video.class, id);
    }

    /**
     * Emits null when the video has not been downloaded.
     */
    public Observable<DownloadedVideo> downloadedVideo(long videoRemoteId) {
        // The video's remote id is passed as the lookup id.
        return observablePlyFind(DownloadedVideo.class, videoRemoteId);
    }

    public Observable<Topic> topic(long id) {
        return observablePlyFind(Topic.class, id);
    }

    public Observable<List<Syllabus>> homeContents(Observable<User> user) {
        // first() takes only the first emitted user. If the given observable completes without
        // emitting a user, first() fails with NoSuchElementException.
        return user.first().flatMap(new Func1<User, Observable<List<Syllabus>>>() {
            @Override public Observable<List<Syllabus>> call(User user) {
                // The inner join with HomeContent is filtered by the user's remoteId, with the
                // newest content_last_added first. The rows are then decorated the same way as in
                // loadSyllabi.
                QueryBuilder<Syllabus> queryBuilder = Ply.queryFor(Syllabus.class).innerJoin(
                        Syllabus.class, HomeContent.class, "syllabus_id", "remote_id").eql("user_id",
                        user.remoteId).orderBy("content_last_added DESC");
                return observableFromPlyQueryBuilder(queryBuilder).map(new LoadSyllabiTopics())
                        .map(new LoadSyllabiStages())
                        .map(new LoadSyllabiProgress(Store.this));
            }
        });
    }

    public Observable<Workshop> loadWorkshop(long workshopId) {
        return observablePlyFind(Workshop.class, workshopId);
    }

    public Observable<List<Workshop>> loadWorkshops(long topicId) {
        QueryBuilder<Workshop> queryBuilder =
                Ply.queryFor(Workshop.class).eql("topic_id", topicId).orderBy("updated_at DESC");
        return observableFromPlyQueryBuilder(queryBuilder);
    }

    public Observable<List<Workshop>> workshop(long topicId) {
        // syncWorkshops is passed directly, so each call fetches every workshop from the API
        // before re-reading this topic's workshops.
        return loadAndSync(loadWorkshops(topicId), syncWorkshops());
    }

    public Observable<List<Workshop>> syncWorkshops() {
        return api.workshops().flatMap(new Func1<List<Workshop>, Observable<List<Workshop>>>() {
            @Override public Observable<List<Workshop>> call(List<Workshop> workshops) {
                new SaveModelsAction().call(workshops);
                return Observable.just(workshops);
            }
        });
    }

    /**
     * Load {@link BonusContent}s from the database sorted by {@link BonusContent#orderIndex}.
     */
    public Observable<List<BonusContent>> loadBonusContent() {
        QueryBuilder<BonusContent> queryBuilder = Ply.queryFor(BonusContent.class).orderBy("order_index ASC");
        return observableFromPlyQueryBuilder(queryBuilder);
    }

    /**
     * Sync {@link BonusContent} from API.
     */
    public Observable<List<BonusContent>> syncBonusContent() {
        return api.bonusContent().flatMap(new Func1<List<BonusContent>, Observable<List<BonusContent>>>() {
            @Override public Observable<List<BonusContent>> call(List<BonusContent> bonusContent) {
                // BonusContentModelsForSave turns the whole list into the models stored by one
                // save call.
                new SaveModelsAction().call(new BonusContentModelsForSave().call(bonusContent));
                return Observable.just(bonusContent);
            }
        });
    }

    /**
     * Syncs and loads {@link BonusContent}.
     */
    public Observable<List<BonusContent>> bonusContent() {
        // This uses the shared sync that was wrapped with the ten-minute period.
        return loadAndSync(loadBonusContent(), throttledSyncBonusContent);
    }

    public Observable<BonusContent> loadBonusContent(long bonusContentId) {
        return observablePlyFind(BonusContent.class, bonusContentId);
    }

    /**
     * Load {@link BonusContentVideo}s from the database sorted by {@link
     * BonusContentVideo#orderIndex}.
     */
    public Observable<List<BonusContentVideo>> bonusContentVideos(long bonusContentId) {
        QueryBuilder<BonusContentVideo> queryBuilder =
                Ply.queryFor(BonusContentVideo.class).where("bonus_content_id=?",
                        String.valueOf(bonusContentId)).orderBy("order_index ASC");
        return observableFromPlyQueryBuilder(queryBuilder);
    }

    /**
     * Attempt to find a badge that matches the id. If we can't find it attempt to sync
     */
    public Observable<Badge> badge(final long badgeId) {
        return observablePlyFind(Badge.class, badgeId).flatMap(new Func1<Badge, Observable<Badge>>() {
            @Override public Observable<Badge> call(Badge badge) {
                // A null result means the badge is not stored. In that case the full badge sync
                // runs, rather than the throttled one, and the id is looked up again. Whatever
                // that second lookup returns, including null, is emitted.
                if (badge == null) {
                    return syncBadges().flatMap(new Func1<List<Badge>, Observable<Badge>>() {
                        @Override public Observable<Badge> call(List<Badge> badges) {
                            return observablePlyFind(Badge.class, badgeId);
                        }
                    });
                } else {
                    return Observable.just(badge);
                }
            }
        });
    }

    public Observable<List<Badge>> loadBadges() {
        return observablePlyFind(Badge.class);
    }

    /**
     * Sync {@link Badge}s from API.
     */
    public Observable<List<Badge>> syncBadges() {
        return api.badges().flatMap(new Func1<List<Badge>, Observable<List<Badge>>>() {
            @Override public Observable<List<Badge>> call(List<Badge> badges) {
                new SaveModelsAction().call(badges);
                return Observable.just(badges);
            }
        });
    }

    public Observable<List<Badge>> badges() {
        // Stored badges are emitted first, then re-read each time the shared throttled badge sync
        // emits.
        return loadAndSync(loadBadges(), throttledSyncBadges);
    }

    /**
     * The query runs at every subscription on the subscribing thread, emits one list and then
     * completes. Unlike observablePlyFind, it catches no exception itself.
     */
    private <T extends Model> Observable<List<T>> observableFromPlyQueryBuilder(final QueryBuilder<T> queryBuilder) {
        return Observable.create(new Observable.OnSubscribe<List<T>>() {
            @Override public void call(Subscriber<? super List<T>> subscriber) {
                subscriber.onNext(queryBuilder.find());
                subscriber.onCompleted();
            }
        });
    }

    private <T extends Model> Observable<List<T>> observablePlyFind(final Class<T> cls) {
        return Observable.create(new Observable.OnSubscribe<List<T>>() {
            @Override public void call(Subscriber<? super List<T>> subscriber) {
                try {
                    subscriber.onNext(Ply.find(cls));
                } catch (Exception e) {
                    // cls is checked first so that building the log message never calls getName on
                    // null.
                    if (cls == null) {
                        Timber.e(e, "Error in Ply.find(cls)");
                    } else {
                        Timber.e(e, "Error in Ply.find(%s)", cls.getName());
                    }
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    private <T extends Model> Observable<T> observablePlyFind(final Class<T> cls, final long id) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override public void call(Subscriber<? super T> subscriber) {
                try {
                    // The lookup runs anew at each subscription on the subscribing thread, and a
                    // failure is logged with the class name and id.
                    subscriber.onNext(Ply.find(cls, id));
                } catch (Exception e) {
                    if (cls == null) {
                        Timber.e(e, "Error in Ply.find(cls, id)");
                    } else {
                        Timber.e(e, "Error in Ply.find(%s, %d)", cls.getName(), id);
                    }
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * startWith(load) subscribes to load first and emits its values, and sync is subscribed only
     * after load completes. For every value sync emits, load is subscribed again so the newly
     * saved rows are re-read. For example, topics() emits the stored topics, then emits them again
     * after the API list is saved. If load is empty, sync still runs, and an error from sync ends
     * the stream after the local values.
     */
    @SuppressWarnings("unchecked") private <T> Observable<T> loadAndSync(final Observable<T> load,
            Observable<T> sync) {
        return sync.flatMap(new Func1<T, Observable<T>>() {
            @Override public Observable<T> call(T t) {
                return load;
            }
        }).startWith(load);
    }
}
