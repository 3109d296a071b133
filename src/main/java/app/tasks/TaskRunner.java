/*
 * Packs many deferred actions into one Runnable: a constructor records a kind and a target, and
 * run() casts the target to the type that kind expects and performs that kind's step on it. Many
 * kinds make one call on a view, activity or service object. Kinds 2, 11 and 12 repost this same
 * runner, so their loop state lives in the target rather than in the runner. Larger kinds run
 * whole sequences: a backoff-aware id and token fetch, wiring a repository's sync connection and
 * trees, building the upload components in order, and a WebSocket handshake followed by a blocking
 * frame loop on the calling thread.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.M_2;
import androidx.lifecycle.I_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.dispatch.LibraryCallbackAdapter;
import app.dispatch.ValueHolder;

import availability.AvailabilityState;
import availability.ConnectionOutcome;

import callbacks.RemoteConfigCallback;

import com.example.myapplication.FullScreenPlayerActivity;
import com.example.myapplication.FullscreenPlayerActivityNetflix;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.SeriesVertical;
import com.google.android.gms.common.api.internal.G_2;
import com.google.android.gms.common.api.internal.P_2;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.common.internal.J_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;

import common.ConnectionContext;
import common.PopupListView;

import continuations.FetchContinuation;

import core.AppInstance;

import database.CompoundWrite;
import database.DatabaseContext;
import database.DeferredValueProvider;
import database.InfoPaths;
import database.MergeOperation;
import database.OverwriteOperation;
import database.Path;
import database.RepoInfo;
import database.RepoListener;
import database.Repository;
import database.SyncTree;
import database.UserWriteRecord;

import drawables.StateDrawable;

import holders.ValueBox;

import hosts.HostInfo;
import hosts.InitMarker;

import ids.IdentityProvider;

import jobs.DeferredJob;

import measurement.ActivityTracker;
import measurement.BackgroundTransition;
import measurement.Config;
import measurement.ConfigSource;
import measurement.EventFilterStore;
import measurement.EventLogger;
import measurement.EventStore;
import measurement.Logger;
import measurement.MeasurementHub;
import measurement.NetworkState;
import measurement.PendingTask;
import measurement.PersistedState;
import measurement.SessionManager;
import measurement.StoredPreferences;
import measurement.UploadScheduler;
import measurement.UploadService;
import measurement.UploadTrigger;

import menumodel.MenuModel;

import menus.MenuKeyListener;
import menus.WindowCallbackWrapper;

import nodes.ChildKey;
import nodes.DefaultNodes;
import nodes.Node;

import realtime.SessionTask;
import realtime.SocketSession;
import realtime.SyncConnection;

import scrollbars.FastScroller;

import scrolling.ListAutoScroller;
import scrolling.ScrollRamp;

import sheets.SheetController;

import storage.LongPreference;
import storage.MemoryStore;

import support.MultiPurposeComponent;

import text.StringUtil;

import timers.SessionTimer;

import tokens.ConnectionLifecycleListener;
import tokens.TokenSource;

import utilities.Assertions;
import utilities.EventRaiser;
import utilities.TaskScheduler;

import viewsupport.ViewAnimations;

import websocket.FrameWriter;
import websocket.WebSocketClient;
import websocket.WebSocketException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.channels.Channels;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;

// Runs one of several posted actions on its target, selected by kind.
public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch of run(). Values 0 to 28 each have their own case, and any other value
     * falls through to the WebSocket connect in the default branch.
     */
    public final int kind;
    /**
     * run() casts this to the type its kind expects, so pairing a kind with the wrong type fails
     * with ClassCastException only when the runner executes, not when it is built.
     */
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 26, whose run() calls processQueue on the trigger's service. The boolean
     * only selects this overload and is not stored.
     */
    public TaskRunner(UploadTrigger trigger, boolean flag) {
        this.kind = 26;
        this.target = trigger;
    }

    /**
     * Always uses kind 28, the upload service start-up sequence. The marker only selects this
     * overload and is not stored.
     */
    public TaskRunner(UploadService service, InitMarker marker) {
        this.kind = 28;
        this.target = service;
    }

    @Override
    public final void run() {
        Object item = this.target;
        switch (this.kind) {
            case 0: {
                StreamConnection connection = (StreamConnection) item;
                // Nothing happens when the connection refuses to start.
                if (connection.canStart()) {
                    BackoffMetadata metadata = connection.metadataStore.load();
                    long currentTimeMillis = System.currentTimeMillis();
                    // While the stored retry time is still in the future, only a retry is
                    // scheduled. For example, with retryAfter ten seconds ahead, this run calls
                    // scheduleRetry and fetches nothing.
                    if (new Date(currentTimeMillis).before(metadata.retryAfter)) {
                        connection.scheduleRetry();
                    } else {
                        IdentityProvider provider = (IdentityProvider) connection.idProvider;
                        Task idTask = provider.fetchId();
                        Task tokenTask = provider.fetchToken();
                        // whenAllComplete finishes once both fetches end, whether they succeed or
                        // fail, so the continuation receives both tasks and has to check each
                        // result itself.
                        Task bothTasks = Tasks.whenAllComplete(idTask, tokenTask);
                        FetchContinuation continuation = new FetchContinuation(connection, idTask, tokenTask, 1);
                        ScheduledExecutorService executor = connection.executor;
                        // The continuation and the final callback both run on the connection's
                        // executor rather than on the thread running this case.
                        Task connectTask = bothTasks.continueWithTask(executor, continuation);
                        // Wrapping connectTask in whenAllComplete lets the callback run even when
                        // connectTask fails. The callback gets connectTask itself so it can read
                        // the outcome.
                        Tasks.whenAllComplete(connectTask).continueWith(executor, new RemoteConfigCallback(connection, connectTask, 4));
                    }
                }
            }
            return;
            case 1: {
                // Clicks the end icon as a tap would. jumpDrawablesToCurrentState then skips the
                // state-change animation, so the icon shows its final look at once.
                View endIcon = ((TextInputLayout) item).findViewById(com.google.android.material.R.id.text_input_end_icon);
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
            }
            return;
            case 2: {
                ListAutoScroller scroller = (ListAutoScroller) item;
                // The loop ends by clearing animating. Once it is false, a run neither scrolls nor
                // reposts itself.
                if (scroller.animating) {
                    boolean needsReset = scroller.needsReset;
                    ScrollRamp ramp = scroller.ramp;
                    // A pending reset restarts the ramp at the current time. A stopTime of -1
                    // marks it as not stopping, and lastDeltaTime is set so the first delta counts
                    // from now.
                    if (needsReset) {
                        scroller.needsReset = false;
                        long startTime = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.lastDeltaTime = startTime;
                        ramp.stopValue = 0.5F;
                    }
                    // Scrolling ends when the ramp-down that began at stopTime has lasted its full
                    // duration, or when shouldAnimate returns false.
                    if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                    } else {
                        boolean needsCancel = scroller.needsCancel;
                        View targetView = scroller.targetView;
                        if (needsCancel) {
                            // needsCancel is cleared before dispatch, so the cancel event is sent
                            // once per request and not on every frame.
                            scroller.needsCancel = false;
                            long eventTime = SystemClock.uptimeMillis();
                            // ACTION_CANCEL ends any touch gesture on the view
                            // before programmatic scrolling starts.
                            MotionEvent event = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            targetView.onTouchEvent(event);
                            event.recycle();
                        }
                        // A zero lastDeltaTime means the ramp was never started, so no elapsed
                        // time can be measured.
                        if (ramp.lastDeltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        } else {
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = ramp.getValueAt(currentAnimationTimeMillis);
                            // lastDeltaTime moves forward to now, so each frame scrolls only for
                            // its own interval.
                            long elapsed = currentAnimationTimeMillis - ramp.lastDeltaTime;
                            ramp.lastDeltaTime = currentAnimationTimeMillis;
                            // The factor 4v(1-v) peaks at 1 when the ramp value v is 0.5 and is 0
                            // at v = 0 or v = 1. For example, v = 0.5, 16 ms elapsed and
                            // deltaScale 10 give (int)(16 * 1 * 10) = 160, while v = 0.25 gives a
                            // factor of 0.75 and 120.
                            int scrollBy = (int) (elapsed * (-4.0F * value * value + 4.0F * value) * ramp.deltaScale);
                            scroller.listView.scrollListBy(scrollBy);
                            WeakHashMap animators = ViewAnimations.animatorsByView;
                            // Posting this same runner for the next animation frame keeps
                            // scrolling frame by frame until the stop check above clears
                            // animating.
                            targetView.postOnAnimation(this);
                        }
                    }
                }
            }
            return;
            case 3: {
                ((DeferredJob) item).perform();
            }
            return;
            case 4: {
                ((SheetController) item).setState(0);
            }
            return;
            case 5: {
                androidx.fragment.app.f_2 transition = (androidx.fragment.app.f_2) item;
                transition.b.endViewTransition(transition.c);
                transition.d.d();
            }
            return;
            case 6: {
                androidx.fragment.app.n_2 dialog = (androidx.fragment.app.n_2) item;
                dialog.f0.onDismiss(dialog.n0);
            }
            return;
            case 7: {
                ((M_2) item).x(true);
            }
            return;
            case 8: {
                com.bumptech.glide.m_2 request = (com.bumptech.glide.m_2) item;
                request.n.u(request);
            }
            return;
            case 9: {
                FullScreenPlayerActivity activity = (FullScreenPlayerActivity) item;
                if (FullScreenPlayerActivity.getImageViewCharge(activity) != null) {
                    FullScreenPlayerActivity.getImageViewCharge(activity).clearAnimation();
                    // The animation is cleared first so it cannot keep
                    // redrawing the hidden view.
                    FullScreenPlayerActivity.getImageViewCharge(activity).setVisibility(View.GONE);
                }
            }
            return;
            case 10: {
                FullscreenPlayerActivityNetflix activity = (FullscreenPlayerActivityNetflix) item;
                if (FullscreenPlayerActivityNetflix.getInfoPanel(activity) != null) {
                    FullscreenPlayerActivityNetflix.getInfoPanel(activity).setVisibility(View.GONE);
                }
            }
            return;
            case 11: {
                PeliSeriesVertical activity = (PeliSeriesVertical) item;
                // With no pending items the page stays put, but the runner still reposts itself
                // below, so rotation picks up once items exist.
                if (!activity.pending.isEmpty()) {
                    // The modulo wraps the last page back to the first. For example, at page 4
                    // with 5 items, (4 + 1) % 5 = 0.
                    int nextPage = (activity.viewPager.getCurrentItem() + 1) % activity.pending.size();
                    activity.viewPager.setCurrentItem(nextPage);
                }

                // The repost happens on every run, so this rotation never stops by itself.
                activity.viewPager.postDelayed(this, 2000L);
            }
            return;
            case 12: {
                SeriesVertical activity = (SeriesVertical) item;
                // Rotation needs at least two items. With one or none, the runner is not reposted
                // and the loop stops until something posts it again.
                if (SeriesVertical.getRecomendadosList(activity).size() > 1) {
                    int nextPage = SeriesVertical.getViewPagerRecomendados(activity).getCurrentItem() + 1;
                    // Wraps past the end without a modulo. For example, with 3 items on page 2,
                    // next is 3, which is reset to 0.
                    if (nextPage >= SeriesVertical.getRecomendadosList(activity).size()) {
                        nextPage = 0;
                    }

                    SeriesVertical.getViewPagerRecomendados(activity).setCurrentItem(nextPage);
                    SeriesVertical.getHandler(activity).postDelayed(this, 2000L);
                }
            }
            return;
            case 13: {
                G_2 request = (G_2) item;
                Context context = request.n;
                // getAndSet lets only the first run that finds the shared flag false cancel the
                // notification. Every later run, from any runner, skips it.
                if (!AvailabilityState.notificationsCancelled.getAndSet(true)) {
                    try {
                        NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (systemService != null) {
                            systemService.cancel(10436);
                        }
                    } catch (SecurityException securityException) {
                        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", securityException);
                    }
                }
            }
            return;
            case 14:
                ((P_2) item).h();
                return;
            case 15: {
                com.google.android.gms.common.api.f_2 client = ((P_2) ((ValueBox) item).value).c;
                // The disconnect reason joins the client's runtime class name with a fixed
                // sign-out message.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
            }
            return;
            case 16:
                ((b0_2) item).h.b(new ConnectionOutcome(4));
                return;
            case 17: {
                MenuKeyListener panel = (MenuKeyListener) item;
                WindowCallbackWrapper callback = panel.windowCallback;
                Menu menu = panel.getMenu();
                MenuModel model;
                // Only a MenuModel can pause change dispatch. For other Menu types model stays
                // null and the rebuild runs without pausing.
                if (menu instanceof MenuModel) {
                    model = (MenuModel) menu;
                } else {
                    model = null;
                }

                if (model != null) {
                    // Dispatch is paused before the menu is cleared and resumed in the finally
                    // block, so it is resumed even if a callback throws.
                    model.stopDispatchingChanges();
                }

                try {
                    menu.clear();
                    // The menu is rebuilt for panel 0. If onCreatePanelMenu returns false,
                    // onPreparePanel is never called. If either returns false, the menu is cleared
                    // again so it is left empty rather than partly built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (model != null) {
                        model.startDispatchingChanges();
                    }
                }
            }
            return;
            case 18: {
                SyncConnection connection = (SyncConnection) item;
                // This run is the pending idle check, so its handle is dropped before deciding
                // whether to re-arm the timer.
                connection.idleCheck = null;
                long currentTimeMillis = System.currentTimeMillis();
                // The connection is interrupted only when it is idle and its last activity is more
                // than 60000 ms old. For example, activity 59 s ago refreshes the timer, while an
                // idle connection last active 61 s ago is interrupted with the reason
                // connection_idle.
                if (!connection.isIdle() || currentTimeMillis <= connection.lastActivityTime + 60000L) {
                    connection.refreshIdleTimer();
                    return;
                }

                connection.interrupt("connection_idle");
            }
            return;
            case 19: {
                StateDrawable drawable = (StateDrawable) item;
                // The redraw is requested after the state is applied, so the new state is what
                // gets drawn.
                drawable.applyState(true);
                drawable.invalidateSelf();
            }
            return;
            case 20: {
                FastScroller scroller = (FastScroller) item;
                int animationState = scroller.animationState;
                ValueAnimator animator = scroller.fadeAnimator;
                // Only states 1 and 2 lead to a fade, and state 1 first has its running animation
                // cancelled. Any other state returns with nothing changed.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }

                // State 3 is neither 1 nor 2, so a later run while this fade is in place takes the
                // early return.
                scroller.animationState = 3;
                // The fade starts from the animator's current value rather than a fixed one, so an
                // interrupted animation goes to 0 over 500 ms without a jump.
                animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                animator.setDuration(500);
                animator.start();
            }
            return;
            case 21: {
                ((StaggeredGridLayoutManager) item).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            }
            return;
            case 22: {
                Repository repository = (Repository) item;
                // The host, namespace and secure flag from the repository info set the server the
                // new connection targets.
                RepoInfo info = repository.info;
                String host = info.host;
                String namespace = info.namespace;
                boolean secure = info.secure;
                HostInfo hostInfo = new HostInfo(host, namespace, secure);
                DatabaseContext context = repository.context;
                androidx.fragment.app.e_2 platform = context.getPlatform();
                ValueHolder valueHolder = context.valueHolder;
                TokenSource primarySource = context.primaryTokenSource;
                TaskScheduler primaryScheduler = context.getScheduler();
                // Each token source gets its own callback on the context's scheduler, and both go
                // into the connection context.
                RemoteConfigCallback primaryCallback = new RemoteConfigCallback(primarySource, primaryScheduler, 18);
                TokenSource secondarySource = context.secondaryTokenSource;
                TaskScheduler secondaryScheduler = context.getScheduler();
                RemoteConfigCallback secondaryCallback = new RemoteConfigCallback(secondarySource, secondaryScheduler, 18);
                TaskScheduler connectionScheduler = context.getScheduler();
                String clientName = context.clientName;
                AppInstance app = context.app;
                // checkNotDeleted runs before the app's settings are read for the app id.
                app.checkNotDeleted();
                String appId = app.settings.appId;
                // getDir creates a private sslcache directory under the application's data if it
                // is missing, and its absolute path goes into the connection context.
                String absolutePath = ((Context) context.getPlatform().m).getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
                ConnectionContext connectionContext = new ConnectionContext(valueHolder, primaryCallback, secondaryCallback, connectionScheduler, clientName, appId, absolutePath);
                SyncConnection connection = new SyncConnection(connectionContext, hostInfo, repository);
                ConnectionLifecycleListener lifecycleListener = new ConnectionLifecycleListener(connection);
                ((AppInstance) platform.n).addLifecycleListener(lifecycleListener);
                // The connection is stored on the repository before the token listeners are added
                // and before initialize(), so anything that reaches it through the repository from
                // here on finds it set.
                repository.connection = connection;
                // Both token sources report to the repository on the context's executor.
                context.primaryTokenSource.addListener(context.threading.executor, new RepoListener(repository, 1));
                context.secondaryTokenSource.addListener(context.threading.executor, new RepoListener(repository, 2));
                repository.connection.initialize();
                // serverStore backs the main sync tree and infoStore the separate info tree, so
                // each tree keeps its own memory store.
                MemoryStore serverStore = new MemoryStore();
                ValueBox rootBox = new ValueBox(25);
                rootBox.value = DefaultNodes.DEFAULT;
                // The info root starts as the default node before either sync tree is built.
                repository.infoRoot = rootBox;
                repository.infoState = new I_2(11);
                EventRaiser eventRaiser = new EventRaiser();
                repository.eventPipeline = new MultiPurposeComponent(null, null, eventRaiser, 22);
                MemoryStore infoStore = new MemoryStore();
                RepoListener infoListener = new RepoListener(repository, 3);
                repository.infoSyncTree = new SyncTree(context, infoStore, infoListener);
                RepoListener serverListener = new RepoListener(repository, 4);
                repository.syncTree = new SyncTree(context, serverStore, serverListener);
                List restoredWrites = Collections.emptyList();
                HashMap serverValues = com.bumptech.glide.d_2.i(repository.serverClock);
                // Starting at Long.MIN_VALUE lets any first write id pass the ordering check.
                long lastWriteId = Long.MIN_VALUE;
                // Writes are replayed in order, and each id must be strictly greater than the
                // previous one. For example, ids 3 then 5 pass and leave nextWriteId at 6, while 5
                // followed by 5 throws IllegalStateException.
                for (UserWriteRecord write : (List<UserWriteRecord>) restoredWrites) {
                    androidx.fragment.app.e_2 completion = new androidx.fragment.app.e_2(repository, write, 24, false);
                    long writeId = write.writeId;
                    if (lastWriteId >= writeId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    repository.nextWriteId = writeId + 1L;
                    boolean overwrite = write.isOverwrite();
                    MultiPurposeComponent logger = repository.logger;
                    long restoredId = write.writeId;
                    Path path = write.path;
                    // Overwrites are resent with action "p" and their full value, merges with
                    // action "m" and their child value map. In both cases the completion built for
                    // that write is passed along.
                    if (overwrite) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(StringUtil.join("Restoring overwrite with id ", restoredId), null);
                        }
                        repository.connection.sendPut("p", path.asList(), write.getOverwrite().getValue(true), null, completion);
                        Node overwriteNode = write.getOverwrite();
                        SyncTree tree = repository.syncTree;
                        Node resolvedNode = com.bumptech.glide.d_2.H(overwriteNode, new DeferredValueProvider(tree, path), serverValues);
                        SyncTree writeTree = repository.syncTree;
                        Node originalNode = write.getOverwrite();
                        Assertions.check("We shouldn't be persisting non-visible writes.", true);
                        Path writePath = write.path;
                        long operationId = write.writeId;
                        // The overwrite operation gets the original node and the node derived from
                        // it with serverValues and a provider over the sync tree. It runs inside a
                        // persistence transaction.
                        OverwriteOperation operation = new OverwriteOperation(writeTree, false, writePath, originalNode, operationId, resolvedNode);
                        List events = (List) writeTree.persistence.runInTransaction(operation);
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug(StringUtil.join("Restoring merge with id ", restoredId), null);
                        }
                        repository.connection.sendPut("m", path.asList(), write.getMerge().toValueMap(), null, completion);
                        CompoundWrite resolvedMerge = com.bumptech.glide.d_2.G(write.getMerge(), repository.syncTree, path, serverValues);
                        SyncTree tree = repository.syncTree;
                        CompoundWrite originalMerge = write.getMerge();
                        Path writePath = write.path;
                        long operationId = write.writeId;
                        // A merge is applied the same way, with the original merge and the merge
                        // derived from it with serverValues, again inside a persistence
                        // transaction.
                        MergeOperation operation = new MergeOperation(tree, writePath, originalMerge, operationId, resolvedMerge);
                        List events = (List) tree.persistence.runInTransaction(operation);
                    }
                    lastWriteId = writeId;
                }

                // Once the replay is done, the connected and authenticated info entries both start
                // as false.
                ChildKey connectedKey = InfoPaths.CONNECTED;
                Boolean initialValue = Boolean.FALSE;
                repository.updateInfo(connectedKey, initialValue);
                repository.updateInfo(InfoPaths.AUTHENTICATED, initialValue);
            }
            return;
            case 23: {
                PopupListView view = (PopupListView) item;
                // This run is the pending action, so it is cleared first, and then the drawable
                // state is recomputed.
                view.pendingAction = null;
                view.drawableStateChanged();
            }
            return;
            case 24: {
                SearchView.SearchAutoComplete searchField = (SearchView.SearchAutoComplete) item;
                // The flag is a private field of SearchAutoComplete, so it is read and written by
                // name through reflection. The keyboard is shown only while a request is pending,
                // and the flag is then reset so each request is served once.
                if ((Boolean) LibraryCallbackAdapter.field(searchField, SearchView.SearchAutoComplete.class, "mHasPendingShowSoftInputRequest")) {
                    ((InputMethodManager) searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchField, 0);
                    LibraryCallbackAdapter.field(searchField, SearchView.SearchAutoComplete.class, "mHasPendingShowSoftInputRequest", false);
                }
            }
            return;
            case 25:
                ((Toolbar) item).showOverflowMenu();
                return;
            case 26:
                ((UploadTrigger) item).service.processQueue();
                return;
            case 27: {
                BackgroundTransition transition = (BackgroundTransition) item;
                androidx.fragment.app.e_2 holder = transition.owner;
                ((ActivityTracker) holder.n).checkOnWorkerThread();
                ActivityTracker tracker = (ActivityTracker) holder.n;
                Logger logger = ((MeasurementHub) tracker.hub).logger;
                MeasurementHub.ensureLoggerReady(logger);
                logger.debugLog.log("Application going to the background");
                MeasurementHub hub = (MeasurementHub) tracker.hub;
                PersistedState persistedState = hub.persistedState;
                MeasurementHub.ensureStateReady(persistedState);
                // inBackground is persisted as true before the session time is recorded and the
                // event is logged.
                persistedState.inBackground.set(true);
                Bundle bundle = new Bundle();
                // Unless background handling is disabled in the settings, the session timer's
                // pending task is cancelled and the transition's elapsed time is recorded with
                // both flags false.
                if (!hub.settings.isBackgroundDisabled()) {
                    SessionTimer timer = tracker.sessionTimer;
                    ((PendingTask) timer.pendingTask).cancel();
                    timer.record(transition.elapsedTime, false, false);
                }

                EventLogger eventLogger = hub.eventLogger;
                MeasurementHub.ensureEventsReady(eventLogger);
                // The event goes out with an empty bundle and the timestamp carried by the
                // transition, not the current time.
                eventLogger.logEvent("auto", "_ab", bundle, transition.timestamp);
            }
            return;
            case 28: {
                UploadService service = (UploadService) item;
                // Each component is created and initialized before it is stored on the service, in
                // this order: network state, event store, config source, preferences, filters,
                // sessions, upload scheduler, trigger.
                service.getWorker().checkOnWorkerThread();
                service.networkState = new NetworkState(service);
                EventStore eventStore = new EventStore(service);
                eventStore.initialize();
                service.eventStore = eventStore;
                Config config = service.getConfig();
                ConfigSource configSource = service.configSource;
                J_2.i(configSource);
                config.source = configSource;
                StoredPreferences preferences = new StoredPreferences(service);
                preferences.initialize();
                service.preferences = preferences;
                EventFilterStore filterStore = new EventFilterStore(service);
                filterStore.initialize();
                service.filterStore = filterStore;
                SessionManager sessionManager = new SessionManager(service, 1);
                sessionManager.initialize();
                service.sessionManager = sessionManager;
                UploadScheduler uploadScheduler = new UploadScheduler(service);
                uploadScheduler.initialize();
                service.uploadScheduler = uploadScheduler;
                service.uploadTrigger = new UploadTrigger(service);
                // A mismatch between initialized and expected component counts is only logged with
                // both counts. Start-up continues and still marks the service ready.
                if (service.initializedComponents != service.expectedComponents) {
                    Logger logger = service.getLogger();
                    Integer initialized = service.initializedComponents;
                    Integer expected = service.expectedComponents;
                    logger.errorLog.logValues(initialized, expected, "Not all upload components initialized");
                }

                service.ready = true;
                service.getWorker().checkOnWorkerThread();
                EventStore store = service.eventStore;
                // The event store must be initialized before cleanUp runs on it.
                UploadService.requireInitialized(store);
                store.cleanUp();
                // A zero first-open time means none was recorded, so the current time is stored
                // once and later start-ups keep it.
                if (service.preferences.firstOpenTime.get() == 0L) {
                    LongPreference firstOpenTime = service.preferences.firstOpenTime;
                    firstOpenTime.set(System.currentTimeMillis());
                }

                // The queue is processed only after the service is marked ready and the store is
                // cleaned.
                service.processQueue();
            }
            return;
            default: {
                WebSocketClient client = (WebSocketClient) item;
                finished: {
                    Throwable failure;
                    try {
                        // The socket is created outside the lock, but storing it and checking the
                        // state happen together under the client's monitor.
                        Socket socket = client.createSocket();
                        synchronized (client) {
                            client.socket = socket;
                            // If the state is already 5 when the socket is stored, the new socket
                            // is closed and cleared and the handshake is skipped. client.close()
                            // still runs after the labelled block.
                            if (client.state == 5) {
                                try {
                                    client.socket.close();
                                } catch (IOException ioException) {
                                    // An IOException from close is wrapped here and reaches the
                                    // outer catch, which reports it as a connect error.
                                    throw new RuntimeException(ioException);
                                }
                                client.socket = null;
                                break finished;
                            }
                        }

                        InputStream inputStream = socket.getInputStream();
                        DataInputStream stream = new DataInputStream(inputStream);
                        OutputStream outputStream = socket.getOutputStream();
                        outputStream.write(client.handshake.getRequestBytes());
                        // Each response line goes into a fresh 1000-byte buffer. Bytes are read
                        // one at a time, so nothing after the blank line is consumed before the
                        // frame reader takes over the same stream.
                        byte[] lineBuffer = new byte[1000];
                        ArrayList lines = new ArrayList<>();
                        int headersComplete = 0;
                        // Reads handshake response lines until the empty line that ends the headers.
                        readLine: while (true) {
                            int position = 0;
                            while (headersComplete == 0) {
                                int read = stream.read();
                                if (read == -1) {
                                    throw new WebSocketException("Connection closed before handshake was complete");
                                }

                                byte value = lineBuffer[position] = (byte) read;
                                int next = position + 1;
                                // A line ends at a CR byte (13) followed by an LF byte (10).
                                if (value == 10 && lineBuffer[position - 1] == 13) {
                                    Charset charset = WebSocketClient.CHARSET;
                                    // The whole buffer is decoded, including the unused zero bytes
                                    // after the line. trim removes them along with the CR LF,
                                    // because it strips every char at or below a space.
                                    String line = new String(lineBuffer, charset);
                                    if (line.trim().equals("")) {
                                        // Setting headersComplete makes continue readLine skip the
                                        // inner loop and fall through to parsing.
                                        headersComplete = 1;
                                    } else {
                                        lines.add(line.trim());
                                    }

                                    // A fresh zeroed buffer, plus continue resetting position to
                                    // 0, keeps earlier text out of the next line.
                                    lineBuffer = new byte[1000];
                                    continue readLine;
                                }

                                // A line that fills all 1000 bytes without a CR LF is rejected.
                                if (next == 1000) {
                                    Charset charset = WebSocketClient.CHARSET;
                                    String message = "Unexpected long line in handshake: " + new String(lineBuffer, charset);
                                    throw new WebSocketException(message);
                                }

                                position = next;
                            }

                            // The first line is the status line. It is verified and removed, so
                            // only header lines remain.
                            String statusLine = (String) lines.get(0);
                            MultiPurposeComponent.verifyStatusLine(statusLine);
                            lines.remove(0);
                            HashMap headers = new HashMap<>();
                            for (String header : (ArrayList<String>) lines) {
                                // Each header splits at the first ": ". Names and values are
                                // lowercased with Locale.US so the device locale cannot change
                                // them, e.g. "Upgrade: WebSocket" becomes upgrade mapped to
                                // websocket. A repeated name keeps its last value.
                                String[] parts = header.split(": ", 2);
                                String name = parts[0];
                                Locale locale = Locale.US;
                                headers.put(name.toLowerCase(locale), parts[1].toLowerCase(locale));
                            }

                            MultiPurposeComponent.verifyHeaders(headers);
                            FrameWriter writer = client.writer;
                            // The writer and reader are attached to the socket streams only after
                            // the headers pass verification. The reader gets the same
                            // DataInputStream the handshake used.
                            writer.channel = Channels.newChannel(outputStream);
                            client.reader.input = stream;
                            // State 3 is set before the writer thread starts and before the
                            // session task is queued.
                            client.state = 3;
                            client.writer.thread.start();
                            androidx.fragment.app.e_2 handler = client.eventHandler;
                            ((SocketSession) handler.n).executor.execute(new SessionTask(handler, 0));
                            // readFrames blocks this thread while reading frames. When it returns,
                            // the labelled block ends and client.close() runs.
                            client.reader.readFrames();
                            break finished;
                        }
                    } catch (WebSocketException handshakeError) {
                        // Handshake errors are passed to the client's event handler as they are.
                        // Other throwables are wrapped with an "error while connecting" message
                        // that keeps the original cause.
                        try {
                            client.eventHandler.Q(handshakeError);
                            break finished;
                        } catch (Throwable error) {
                            // If reporting the error itself throws, that throwable is kept so the
                            // client can be closed before it is rethrown.
                            failure = error;
                        }
                    } catch (Throwable error) {
                        try {
                            androidx.fragment.app.e_2 handler = client.eventHandler;
                            String message = "error while connecting: " + error.getMessage();
                            handler.Q(new WebSocketException(message, error));
                            break finished;
                        } catch (Throwable nested) {
                            failure = nested;
                        }
                    }

                    // Reached only when reporting an error failed. The client is closed first,
                    // then the failure is rethrown unchecked.
                    client.close();
                    throw sneakyThrow(failure);
                }

                // A normal end, the early exit for state 5 and every successfully reported error
                // all close the client here.
                client.close();
            }
            return;
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged even when it is a checked
        // exception. The RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
