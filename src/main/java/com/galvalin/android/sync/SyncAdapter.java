/*
 * Downloads topics, tracks, syllabi, workshops, bonus content, badges and plans from the API and
 * writes them to the local database in one transaction. The system reaches onPerformSync through
 * SyncService's binder. That method skips the run when a login or full-sync attempt is under
 * fifteen minutes old; otherwise it subscribes to fullSyncObservable on a new thread.
 * fullSyncObservable and syncEssentialObservable build the merged download and record attempt and
 * success times in Prefs, while syncModelsObservable saves everything and emits the saved count.
 */
package com.galvalin.android.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;

import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.Api;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.TreehouseProvider;
import com.galvalin.android.data.db.rx.BonusContentModelsForSave;
import com.galvalin.android.data.db.rx.SyllabusModelsForSave;
import com.galvalin.android.data.db.rx.TrackModelsForSave;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackSyllabus;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.data.models.misc.Plan;
import com.galvalin.android.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.evnelor.ply.Model;
import net.evnelor.ply.Ply;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

import timber.log.Timber;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
	@Inject ApiDelegate api;
	@Inject Prefs prefs;

	public static class SyncService extends Service {
		/**
		 * One adapter is shared by every SyncService instance, and the lock keeps concurrent
		 * onCreate calls from building two adapters.
		 */
		private static SyncAdapter syncAdapter = null;
		private static final Object syncAdapterLock = new Object();

		@Override
		public void onCreate() {
			synchronized (syncAdapterLock) {
				if (syncAdapter == null) {
					// Built with the application context, so the static adapter holds no reference
					// to this service.
					syncAdapter = new SyncAdapter(getApplicationContext(), true);
				}
			}
		}

		@Override
		public IBinder onBind(Intent intent) {
			return syncAdapter.getSyncAdapterBinder();
		}
	}

	/**
	 * Wraps a failure from the API download; syncModelsObservable delivers it when any merged
	 * source errors.
	 */
	public static class SyncRequestError extends Throwable {
		public SyncRequestError(Throwable detailMessage) {
			super(detailMessage);
		}
	}

	/**
	 * Wraps a failure while deleting or saving in the database; its cause carries only a message
	 * with the model count, and the original exception is only logged.
	 */
	public static class SyncSaveError extends Throwable {
		public SyncSaveError(Throwable detailMessage) {
			super(detailMessage);
		}
	}

	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);
		Treehouse.component(context).inject(this);
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority,
	                          ContentProviderClient provider, SyncResult syncResult) {
		Timber.i("Attempting Automatic Sync");
		long now = System.currentTimeMillis();

		// 900000 ms is fifteen minutes: with the last login at 1,000,000 and now at 1,500,000, the
		// gap is 500,000, so this run is skipped.
		if (now - prefs.lastLoginAt() <= 900000L) {
			Timber.i("Aborting Sync - just logged in!");
		} else if (now - prefs.lastFullSyncAttemptAt() <= 900000L) {
			Timber.i("Aborting Sync - recently attempted full sync!");
		} else {
			// The sync runs on a new thread, and this method returns without waiting for it. When
			// it ends, the open screens hear of it on the main thread and reload what it saved.
			fullSyncObservable(api, prefs)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnCompleted(new Action0() {
					@Override
					public void call() {
						Treehouse.component(getContext()).bus().post(new SyncFinishedEvent());
					}
				})
				.subscribe(
						new Action1<Integer>() {
							@Override
							public void call(Integer count) {
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								Timber.e(throwable, "Automatic sync failed");
							}
						}
				);
		}
	}

	/**
	 * The recency check runs when this method is called, not when the result is subscribed; a
	 * success under fifteen minutes old gives an empty Observable that completes at once without
	 * touching any timestamp.
	 */
	public static Observable<Integer> fullSyncObservable(Api api, final Prefs prefs) {
		final Observable<Integer> syncModels;

		long now = System.currentTimeMillis();
		if ((now - prefs.lastFullSyncSucceedAt()) <= 900000L) {
			Timber.i("Aborting Sync - recently finished full sync!");
			syncModels = Observable.empty(); // Already performed recently
		} else { // More than fifteen minutes since last full sync - sync everything
			// Merge subscribes to all seven sources together, so lists arrive in no fixed order.
			// Track and syllabus responses are split per item and mapped through their
			// ModelsForSave functions, bonus content is mapped as a whole, and the rest pass
			// through unchanged.
			Observable<List<? extends Model>> models = Observable.merge(
				api.topics(),
				api.tracks()
					.flatMap(new Func1<List<Track>, Observable<? extends List<? extends Model>>>() {
						@Override
						public Observable<? extends List<? extends Model>> call(List<Track> tracks) {
							return Observable.from(tracks)
								.map(new TrackModelsForSave());
						}
					}),
				api.syllabi()
					.flatMap(new Func1<List<Syllabus>, Observable<? extends List<? extends Model>>>() {
						@Override
						public Observable<? extends List<? extends Model>> call(List<Syllabus> syllabi) {
							return Observable.from(syllabi)
								.map(new SyllabusModelsForSave());
						}
					}),
				api.workshops(),
				api.bonusContent()
					.map(new BonusContentModelsForSave()),
				api.badges(),
				api.plans()
			);

			// Every row of these tables is deleted inside the save transaction before the new
			// models are written, so the tables end up holding only what this download returned;
			// if saving fails, the deletion is rolled back too.
			List<Class<? extends Model>> tablesToDeleteAllFrom = new ArrayList<>();
			tablesToDeleteAllFrom.add(Topic.class);
			tablesToDeleteAllFrom.add(Track.class);
			tablesToDeleteAllFrom.add(TrackSyllabus.class);
			tablesToDeleteAllFrom.add(Syllabus.class);
			tablesToDeleteAllFrom.add(Stage.class);
			tablesToDeleteAllFrom.add(Workshop.class);
			tablesToDeleteAllFrom.add(BonusContent.class);
			tablesToDeleteAllFrom.add(Badge.class);
			tablesToDeleteAllFrom.add(Plan.class);

			// Attempt times are written when the sync is subscribed, and success times only on
			// completion, not on error. A missing token still completes, with a count of 0, so the
			// success times are written in that case too.
			syncModels = syncModelsObservable(prefs, models, tablesToDeleteAllFrom)
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						Timber.i("Performing Full Sync");
						prefs.setLastSyncAttemptedNow();
						prefs.setLastFullSyncAttemptedNow();
					}
				})
				.doOnCompleted(new Action0() {
					@Override
					public void call() {
						Timber.i("Finished Full Sync");
						prefs.setLastSyncSucceededNow();
						prefs.setLastFullSyncSucceededNow();
					}
				});
		}
		return syncModels;
	}

	/**
	 * Runs the same downloads as the full sync, but with no recency check, no table clearing and
	 * no full-sync timestamps, so existing rows are not deleted first.
	 */
	public static Observable<Integer> syncEssentialObservable(Api api, final Prefs prefs) {
		Observable<List<? extends Model>> models = Observable.merge(
			api.topics(),
			api.tracks()
				.flatMap(new Func1<List<Track>, Observable<? extends List<? extends Model>>>() {
					@Override
					public Observable<? extends List<? extends Model>> call(List<Track> tracks) {
						return Observable.from(tracks)
							.map(new TrackModelsForSave());
					}
				}),
			api.syllabi()
				.flatMap(new Func1<List<Syllabus>, Observable<? extends List<? extends Model>>>() {
					@Override
					public Observable<? extends List<? extends Model>> call(List<Syllabus> syllabi) {
						return Observable.from(syllabi)
							.map(new SyllabusModelsForSave());
					}
				}),
			api.workshops(),
			api.bonusContent()
				.map(new BonusContentModelsForSave()),
			api.badges(),
			api.plans()
		);
		return syncModelsObservable(prefs, models)
			.doOnSubscribe(new Action0() {
				@Override
				public void call() {
					Timber.i("Syncing Essential");
					prefs.setLastSyncAttemptedNow();
				}
			})
			.doOnCompleted(new Action0() {
				@Override
				public void call() {
					Timber.i("Finished Syncing Essential");
					prefs.setLastSyncSucceededNow();
				}
			});
	}

	public static Observable<Integer> syncModelsObservable(final Prefs prefs, Observable<List<? extends Model>> models) {
		return syncModelsObservable(prefs, models, null);
	}

	public static Observable<Integer> syncModelsObservable(final Prefs prefs,
	                                                       final Observable<List<? extends Model>> models,
	                                                       final List<Class<? extends Model>> tables) {
		// Each subscription checks the token anew; without a token it emits 0 and completes
		// without subscribing to the downloads.
		return Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(final Subscriber<? super Integer> subscriber) {
				Timber.i("Syncing");
				if (prefs.token() == null) {
					Timber.i("Aborting Sync - no token!");
					subscriber.onNext(0);
					subscriber.onCompleted();
				} else {
					// The AsyncSubject passes on only the last value and the terminal event, so
					// the subscriber gets one count followed by completion, or a single error.
					final AsyncSubject<Integer> subject = AsyncSubject.create();
					subject.subscribe(subscriber);
					// Lists from all sources are flattened into one list, which toList emits only
					// after every source has finished; an error in any source skips saving and
					// reaches the error handler below, which wraps it in SyncRequestError.
					models.flatMap(new Func1<List<? extends Model>, Observable<? extends Model>>() {
						@Override
						public Observable<? extends Model> call(List<? extends Model> models) {
							return Observable.from(models);
						}
					})
						.toList()
						.subscribe(
								new Action1<List<? extends Model>>() {
									@Override
									public void call(List<? extends Model> models) {
										SQLiteDatabase db = Ply.db();
										try {
											// Deletion and saving share one transaction:
											// setTransactionSuccessful is reached only if every
											// delete and save succeeds, and endTransaction in the
											// finally block then commits, or otherwise rolls back.
											db.beginTransactionNonExclusive();
											if (tables != null) {
												for (Class<? extends Model> table : tables) {
													TreehouseProvider.deleteAll(table);
												}
											}
											for (Model model : models) {
												model.save();
											}
											db.setTransactionSuccessful();
											subject.onNext(models.size());
										} catch (Exception ex) {
											// For 120 models, the message names that count; the
											// caught exception is logged here but not attached to
											// the error passed on.
											String message = "Error perfoming sync on " + models.size() + " models";
											Timber.e(ex, message);
											subject.onError(new SyncSaveError(new Throwable(message)));
										} finally {
											db.endTransaction();
											// On the error path the subject has already
											// terminated, so this later onCompleted has no effect.
											subject.onCompleted();
										}
										Timber.i("Finished Sync");
									}
								},
								new Action1<Throwable>() {
									@Override
									public void call(Throwable throwable) {
										Timber.e(throwable, "Sync request failed");
										subject.onError(new SyncRequestError(throwable));
									}
								}
						);
				}
			}
		});
	}
}
