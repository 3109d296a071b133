/*
 * Runs one piece of deferred work per instance, picked by an integer task code. The work covers
 * handing a callable's result to a handler, starting a view animation, replaying lifecycle
 * callbacks and writing a value into a synced data tree. It also covers storing or forwarding
 * default event parameters, filtering and dispatching measurement events, setting or clearing
 * properties, reading an app instance id, and fetching a URL over HTTP. The constructors spread
 * their arguments over three untyped slots, and run() casts each slot to the type its case
 * expects, so a slot holding the wrong type fails with a ClassCastException only when the task
 * runs. The HTTP case does not handle its own outcome; it passes the result to onUploadResult,
 * which posts it to the worker scheduler as a separate task.
 */
package app.analytics.task;

import android.animation.ValueAnimator;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Y_2;
import androidx.fragment.app.j_2;

import app.adapter.ProxyAdapter;
import app.clock.DefaultClock;
import app.component.BaseComponent;
import app.core.ResultRunnable;
import app.core.ViewUpdate;
import app.database.core.ApplyWriteTask;
import app.database.core.Path;
import app.database.core.Repo;
import app.database.core.SyncTree;
import app.database.core.TreeVisitor;
import app.database.core.ValueProvider;
import app.database.core.WriteCompletionHandler;
import app.database.operation.SetRequest;
import app.database.snapshot.ChildKey;
import app.database.snapshot.DataNode;
import app.database.utilities.Assertions;
import app.database.utilities.CompletionListener;
import app.database.utilities.ListenerHolder;
import app.database.utilities.TreeEntry;
import app.measurement.AnalyticsContext;
import app.measurement.AppInfoParcel;
import app.measurement.ConditionalProperty;
import app.measurement.ConfigStore;
import app.measurement.ConsentType;
import app.measurement.EngineHolder;
import app.measurement.EventParams;
import app.measurement.EventParcel;
import app.measurement.IdentityStore;
import app.measurement.JobServiceCallbacks;
import app.measurement.LogChannel;
import app.measurement.LoggableAppId;
import app.measurement.MeasurementBinder;
import app.measurement.MeasurementDatabase;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementService;
import app.measurement.MeasurementUtils;
import app.measurement.MenuClickListener;
import app.measurement.MenuKeyListener;
import app.measurement.NetworkClient;
import app.measurement.PersistedSettings;
import app.measurement.ProtoConverter;
import app.measurement.ServiceConnectionManager;
import app.measurement.UploadCallback;
import app.measurement.UploadResultTask;
import app.measurement.UserPropertyParcel;
import app.measurement.WorkerScheduler;
import app.tree.SharedNode;
import app.viewcompat.ViewAnimation;
import app.viewcompat.ViewCompatHelper;
import app.viewstate.TextFormatter;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.r0_2;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.common.internal.J_2;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.measurement.zzfe;
import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzfv;
import com.google.android.gms.internal.measurement.zzfw;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is picked by {@link #taskType}; the three argument slots
 * hold whatever that task needs.
 */
public final class AnalyticsTaskRunner implements Runnable {
    /**
     * Fixed at construction; run() switches on it, with 0 to 15 selecting a dedicated branch and
     * every other value falling through to the branch that logs an "_err" event. The no-argument
     * constructor sets it to 0.
     */
    public final int taskType;
    /**
     * First argument slot, whose type depends on taskType: the callable for code 0, the view for
     * code 1, the URL for code 11, the app id string for the default branch, and an
     * AtomicReference for code 12.
     */
    public Object primary;
    /**
     * Second argument slot; for code 11 and for onUploadResult it must hold the NetworkClient
     * whose owning context supplies the scheduler, and for codes 3 and 4 it holds the key of the
     * saved-state bundle.
     */
    public Object secondary;
    /**
     * Third argument slot, usually the object the task runs against, such as the Handler for code
     * 0, the animator for code 1, the binder for codes 7 to 10, or the connection manager for
     * codes 12 to 14.
     */
    public Object tertiary;

    /**
     * Leaves all three slots null with code 0, so a caller must fill primary, secondary and
     * tertiary before run(): code 0 casts primary to CallableTask and posts to a Handler taken
     * from tertiary.
     */
    public AnalyticsTaskRunner() {
        this.taskType = 0;
    }

    /**
     * Backs code 13, where primary holds the app info, secondary the callback and tertiary the
     * connection manager. It reads the app instance id from the bound service and caches a
     * non-null id in both the identity store and the persisted settings. It always answers the
     * callback. When analytics storage consent is denied, both cached copies are cleared to null
     * and the callback receives null.
     */
    private final void fetchAppInstanceId() {
        AppInfoParcel appInfo = (AppInfoParcel) this.primary;
        zzcf callback = (zzcf) this.secondary;
        ServiceConnectionManager manager = (ServiceConnectionManager) this.tertiary;
        AnalyticsContext context = (AnalyticsContext) manager.owner;
        // Starts as null, so every path that is denied, has no service or throws delivers null
        // through the finally block.
        String appInstanceId = null;
        try {
            PersistedSettings settings = context.settings;
            AnalyticsContext.checkInitialized(settings);
            // Consent is checked before the service is touched, so a denied user never causes a
            // remote call.
            if (!settings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                MenuKeyListener logger = context.logger;
                AnalyticsContext.checkReady(logger);
                logger.debug.log("Analytics storage consent denied; will not get app instance id");
                IdentityStore identity = context.identity;
                AnalyticsContext.checkEnabled(identity);
                // The in-memory copy and the persisted preference are cleared together, so neither
                // keeps an id after consent is withdrawn.
                identity.appInstanceId.set(null);
                PersistedSettings storedSettings = context.settings;
                AnalyticsContext.checkInitialized(storedSettings);
                storedSettings.appInstanceIdPref.set(null);
            } else {
                MeasurementService service = manager.service;
                // Without a bound service there is no id to read; only an error is logged, and the
                // finally block still delivers null.
                if (service == null) {
                    MenuKeyListener logger = context.logger;
                    AnalyticsContext.checkReady(logger);
                    logger.error.log("Failed to get app instance id");
                } else {
                    appInstanceId = service.getAppInstanceId(appInfo);
                    // A null reply is not cached, so an id stored earlier in identity and settings
                    // stays in place when the service answers null.
                    if (appInstanceId != null) {
                        IdentityStore identity = context.identity;
                        AnalyticsContext.checkEnabled(identity);
                        identity.appInstanceId.set(appInstanceId);
                        PersistedSettings storedSettings = context.settings;
                        AnalyticsContext.checkInitialized(storedSettings);
                        storedSettings.appInstanceIdPref.set(appInstanceId);
                    }
                    // Runs after every remote call that returned normally, including one that
                    // returned null; it is skipped when getAppInstanceId throws.
                    manager.markServiceUsed();
                }
            }
        } catch (RemoteException e) {
            // A RemoteException leaves appInstanceId null, so the callback is still answered, with
            // null.
            MenuKeyListener logger = context.logger;
            AnalyticsContext.checkReady(logger);
            logger.error.log(e, "Failed to get app instance id");
        } finally {
            // The callback always gets an answer, null when the id could not be read.
            MeasurementUtils utils = context.utils;
            AnalyticsContext.checkInitialized(utils);
            utils.deliverString(appInstanceId, callback);
        }
    }

    /**
     * Called from code 11 with the HTTP outcome. Instead of handling the result on the calling
     * thread, it wraps the code, error, body, headers and this runner in an UploadResultTask and
     * posts it to the scheduler of the client's owning context. secondary must therefore hold a
     * NetworkClient when this is called.
     */
    public void onUploadResult(int responseCode, IOException error, byte[] body, Map<String, List<String>> headers) {
        WorkerScheduler scheduler = ((AnalyticsContext) ((NetworkClient) this.secondary).owner).scheduler;
        AnalyticsContext.checkReady(scheduler);
        scheduler.post(new UploadResultTask(this, responseCode, error, body, headers));
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object third = this.tertiary;
        Object second = this.secondary;
        // Each case casts the slots to its own types; the layout assumed here must match the
        // constructor that built the runner, because the constructors order their arguments
        // differently.
        switch (this.taskType) {
            case 0: {
                Object result = null;
                try {
                    // Any exception from call() is swallowed, so the callback below is posted
                    // whether the call succeeded or not.
                    result = ((CallableTask) this.primary).call();
                } catch (Exception e) {
                    // A failed call is delivered as a null result.
                }
                ResultCallback callback = (ResultCallback) second;
                // The result is posted to the Handler rather than delivered here, so the callback
                // runs on that Handler's looper thread and never inside this run() call.
                ResultRunnable delivery = new ResultRunnable(callback, result, 5);
                ((Handler) third).post(delivery);
                return;
            }
            case 1: {
                ViewUpdate update = (ViewUpdate) second;
                // The view update is applied first and the animator started second, so the
                // animation does not start before the update has reached the view.
                ViewCompatHelper.apply((View) this.primary, update);
                ((ValueAnimator) third).start();
                return;
            }
            case 2: {
                ArrayList pending = (ArrayList) this.primary;
                Y_2 operation = (Y_2) second;
                // Acts only while the operation is still in the pending list; removing it makes a
                // second run of the same task, or a run after another path removed it, a no-op.
                if (pending.contains(operation)) {
                    pending.remove(operation);
                    ((j_2) third).getClass();
                    View view = operation.c.P;
                    TextFormatter.applyState(operation.a, view);
                }
                return;
            }
            case 3: {
                // Replays the lifecycle states the host has already reached.
                r0_2 host = (r0_2) third;
                // Replays every lifecycle step the host has reached, in order. Example: with state
                // 3 the callback gets onCreate, onStart and onResume; with 5 it gets all five
                // calls; with 0 it gets none.
                int state = host.m;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.primary;
                if (state > 0) {
                    Bundle savedState = host.n;
                    // The saved bundle is looked up under the key held in secondary; a host with
                    // no saved state passes null to onCreate.
                    lifecycleCallback.onCreate(savedState != null ? savedState.getBundle((String) second) : null);
                }
                // These checks read the host's state field again rather than the local copy, so a
                // state change made by an earlier callback affects which later callbacks fire.
                if (host.m >= 2) {
                    lifecycleCallback.onStart();
                }
                if (host.m >= 3) {
                    lifecycleCallback.onResume();
                }
                if (host.m >= 4) {
                    lifecycleCallback.onStop();
                }
                if (host.m >= 5) {
                    lifecycleCallback.onDestroy();
                }
                return;
            }
            case 4: {
                // Same replay as code 3 for a second host type, driven by that host's own state
                // field and saved-state bundle.
                s0_2 host = (s0_2) third;
                int state = host.f0;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.primary;
                if (state > 0) {
                    Bundle savedState = host.g0;
                    lifecycleCallback.onCreate(savedState != null ? savedState.getBundle((String) second) : null);
                }
                if (host.f0 >= 2) {
                    lifecycleCallback.onStart();
                }
                if (host.f0 >= 3) {
                    lifecycleCallback.onResume();
                }
                if (host.f0 >= 4) {
                    lifecycleCallback.onStop();
                }
                if (host.f0 >= 5) {
                    lifecycleCallback.onDestroy();
                }
                return;
            }
            case 5: {
                // Sets a value at a path: logs it, applies it locally as a numbered write, sends
                // it over the connection, then aborts the transactions around the path and reruns
                // them.
                SetRequest request = (SetRequest) third;
                CompletionListener listener = (CompletionListener) ((ListenerHolder) second).listener;
                Repo repo = request.repo;
                SharedNode operationLogger = repo.operationLogger;
                boolean logOperations = operationLogger.isEnabled();
                int index = 0;
                Path path = request.path;
                if (logOperations) {
                    operationLogger.debug("set: " + path, null);
                }
                SharedNode dataLogger = repo.dataLogger;
                boolean logData = dataLogger.isEnabled();
                DataNode value = (DataNode) this.primary;
                if (logData) {
                    dataLogger.debug("set: " + path + " " + value, null);
                }
                // The map built from the repo's server clock and a ValueProvider over the current
                // complete value at the path are combined with the new value into resolved. Both
                // value and resolved go to the write task, while only value is sent over the
                // connection.
                HashMap serverValues = com.bumptech.glide.d_2.i(repo.serverClock);
                DataNode existing = repo.syncTree.getCompleteValue(path, new ArrayList<>());
                DataNode resolved = com.bumptech.glide.d_2.H(value, new ValueProvider(existing), serverValues);
                // Write ids are handed out in sequence. Example: with nextWriteId at 7, this write
                // uses 7 and the next set gets 8; the same id links the local write to its
                // completion handler.
                long writeId = repo.nextWriteId;
                repo.nextWriteId = 1L + writeId;
                SyncTree syncTree = repo.syncTree;
                syncTree.getClass();
                Assertions.check("We shouldn't be persisting non-visible writes.", true);
                ApplyWriteTask writeTask = new ApplyWriteTask(syncTree, true, path, value, writeId, resolved);
                // The write is applied inside a persistence transaction, and the events it returns
                // are posted before the server request is made.
                repo.postEvents((List) syncTree.persistence.runInTransaction(writeTask));
                // The completion handler receives the repo, path, write id and listener, so the
                // server's reply can be matched to this write and reported to the caller's
                // listener.
                repo.connection.put("p", path.wireFormat(), value.getValue(true), null, new WriteCompletionHandler(repo, path, writeId, listener));
                // The affected path is found before any transaction is aborted, because the rerun
                // at the end starts from it.
                Path affected = repo.findTransactionNode(path).getPath();
                if (repo.transactionLogger.isEnabled()) {
                    String message = "Aborting transactions for path: " + path + ". Affected: " + affected;
                    Object[] args = new Object[0];
                    repo.operationLogger.debug(message, null, args);
                }
                SharedNode node = repo.transactionTree.subTree(path);
                // Walks upward from the nearest parent to the root, aborting transactions at each
                // level before the node itself is handled.
                for (SharedNode parent = (SharedNode) node.parent; parent != null; parent = (SharedNode) parent.parent) {
                    repo.abortTransactionsAt(parent);
                }
                repo.abortTransactionsAt(node);
                TreeVisitor visitor = new TreeVisitor(repo, 0);
                // The children map is copied to an array first, and each child subtree is then
                // walked with the visitor using forEachDescendant.
                Object[] children = ((TreeEntry) node.value).children.entrySet().toArray();
                for (; index < children.length; index++) {
                    Map.Entry entry = (Map.Entry) children[index];
                    ChildKey key = (ChildKey) entry.getKey();
                    TreeEntry child = (TreeEntry) entry.getValue();
                    new SharedNode(key, node, child, 22).forEachDescendant(visitor, true);
                }
                // Reruns transactions from the affected path found before the aborts.
                repo.rerunTransactions(affected);
                return;
            }
            case 6: {
                // Stores the default event parameters of an app.
                MeasurementDatabase database = ((MeasurementBinder) this.primary).engine.database;
                MeasurementEngine.ensureInitialized(database);
                database.checkWorker();
                database.checkOpen();
                String appId = (String) second;
                J_2.e(appId);
                J_2.e("dep");
                TextUtils.isEmpty("");
                Bundle source = (Bundle) third;
                AnalyticsContext context = (AnalyticsContext) database.owner;
                EventParams params;
                // A null or empty source becomes an empty bundle. Otherwise a copy is filtered, so
                // removals and rewritten values never reach the caller's bundle.
                if (source != null && !source.isEmpty()) {
                    Bundle bundle = new Bundle(source);
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String name = iterator.next();
                        // A null key is dropped through iterator.remove(), which keeps the
                        // iteration valid, and is logged as an error.
                        if (name == null) {
                            MenuKeyListener logger = context.logger;
                            AnalyticsContext.checkReady(logger);
                            logger.error.log("Param name can't be null");
                            iterator.remove();
                            continue;
                        }
                        MeasurementUtils utils = context.utils;
                        AnalyticsContext.checkInitialized(utils);
                        // Each value is sanitized under its name. A null result drops the
                        // parameter with a warning; otherwise the sanitized value is written back
                        // under the same name.
                        Object paramValue = utils.sanitizeParamValue(bundle.get(name), name);
                        if (paramValue == null) {
                            MenuKeyListener logger = context.logger;
                            AnalyticsContext.checkReady(logger);
                            String formattedName = context.nameFormatter.formatParamName(name);
                            logger.warning.log(formattedName, "Param value can't be null");
                            iterator.remove();
                            continue;
                        }
                        MeasurementUtils paramUtils = context.utils;
                        AnalyticsContext.checkInitialized(paramUtils);
                        paramUtils.putParam(bundle, name, paramValue);
                    }
                    params = new EventParams(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    params = new EventParams(bundle);
                }
                ProtoConverter converter = database.engine.converter;
                MeasurementEngine.ensureInitialized(converter);
                zzfr builder = zzfs.zze();
                // Each key that survived filtering becomes one parameter entry in the builder, and
                // the finished builder is serialized to the byte array stored below.
                builder.zzl(0L);
                BaseBundle values = params.bundle;
                for (String name : values.keySet()) {
                    zzfv param = zzfw.zze();
                    param.zzj(name);
                    Object paramValue = values.get(name);
                    J_2.i(paramValue);
                    converter.setParamValue(param, paramValue);
                    builder.zze(param);
                }
                byte[] data = ((zzfs) builder.zzaE()).zzbv();
                MenuKeyListener logger = context.logger;
                AnalyticsContext.checkReady(logger);
                String formattedAppId = context.nameFormatter.formatAppId(appId);
                Integer size = data.length;
                logger.verbose.log(formattedAppId, size, "Saving default event parameters, appId, data size");
                ContentValues contentValues = new ContentValues();
                // One row per app holds the app id and the serialized parameters.
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that conflicts
                    // with an existing one replaces it. A return of -1 and a SQLiteException are
                    // both only logged, so the task ends normally and the caller is not told of
                    // the failure.
                    if (database.getWritableDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        AnalyticsContext.checkReady(logger);
                        logger.error.log(MenuKeyListener.wrapAppId(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    AnalyticsContext.checkReady(logger);
                    LoggableAppId loggableAppId = MenuKeyListener.wrapAppId(appId);
                    logger.error.log(loggableAppId, e, "Error storing default event parameters. appId");
                }
                return;
            }
            case 7: {
                MeasurementBinder binder = (MeasurementBinder) third;
                // The engine is made ready before the property is read. A null value means
                // removal, so setting and clearing a conditional property share this one task
                // code.
                binder.engine.ensureReady();
                ConditionalProperty property = (ConditionalProperty) this.primary;
                Object propertyValue = property.userProperty.getValue();
                MeasurementEngine engine = binder.engine;
                AppInfoParcel appInfo = (AppInfoParcel) second;
                if (propertyValue == null) {
                    engine.clearConditionalProperty(property, appInfo);
                } else {
                    engine.setConditionalProperty(property, appInfo);
                }
                return;
            }
            case 8: {
                MeasurementBinder binder = (MeasurementBinder) third;
                binder.getClass();
                EventParcel event = (EventParcel) this.primary;
                // A campaign event whose "_cis" source is either referrer string is logged and
                // rebuilt as "_cmpx" with the same params, origin and timestamp. It then goes down
                // the rest of this path under the new name, so it is still dispatched.
                boolean isCampaign = "_cmp".equals(event.name);
                MeasurementEngine engine = binder.engine;
                if (isCampaign) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.bundle;
                        if (bundle.size() != 0) {
                            String campaignSource = bundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                MenuKeyListener logger = engine.getLogger();
                                String description = event.toString();
                                logger.info.log(description, "Event has been filtered ");
                                String origin = event.origin;
                                long timestamp = event.timestamp;
                                EventParams eventParams = event.params;
                                event = new EventParcel("_cmpx", eventParams, origin, timestamp);
                            }
                        }
                    }
                }
                String eventName = event.name;
                ConfigStore configStore = engine.configStore;
                ProtoConverter converter = engine.converter;
                MeasurementEngine.ensureInitialized(configStore);
                AppInfoParcel appInfo = (AppInfoParcel) second;
                // The config is looked up by package name. An empty name, a missing config or a
                // config whose zza() is 0 skips evaluation and dispatches the event unchanged at
                // the end of the case.
                String packageName = appInfo.packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    zzfe config = (zzfe) configStore.configs.get(packageName);
                    if (config != null && config.zza() != 0) {
                        LogChannel verbose = engine.getLogger().verbose;
                        String configName = appInfo.packageName;
                        verbose.log(configName, "EES config found for");
                        ConfigStore store = engine.configStore;
                        MeasurementEngine.ensureInitialized(store);
                        zzc evaluator;
                        if (TextUtils.isEmpty(configName)) {
                            evaluator = null;
                        } else {
                            evaluator = (zzc) store.evaluators.get(configName);
                        }
                        if (evaluator != null) {
                            boolean applied = false;
                            try {
                                MeasurementEngine.ensureInitialized(converter);
                                // The evaluator receives a map built from a copy of the params,
                                // the event name translated through the lookup tables (the
                                // original name when the lookup returns null) and the event
                                // timestamp.
                                HashMap paramMap = ProtoConverter.bundleToMap(event.params.copyBundle(), true);
                                String mappedName = MenuClickListener.lookup(eventName, MenuClickListener.sourceNames, MenuClickListener.targetNames);
                                String lookupName = mappedName == null ? eventName : mappedName;
                                long timestamp = event.timestamp;
                                applied = evaluator.zze(new zzaa(lookupName, timestamp, paramMap));
                            } catch (zzd e) {
                                // A zzd error leaves applied false, so after logging, the event
                                // falls back to plain dispatch below.
                                MenuKeyListener logger = engine.getLogger();
                                String appId = appInfo.appId;
                                logger.error.log(appId, eventName, "EES error. appId, eventName");
                            }
                            // Example: when the evaluator returns false, the original event is
                            // dispatched once and no created events are sent.
                            if (!applied) {
                                engine.getLogger().verbose.log(eventName, "EES was not applied to event");
                                binder.dispatchEvent(event, appInfo);
                                return;
                            }
                            // When zzg() is true, the event dispatched is rebuilt from the
                            // evaluator's zza().zzb() instead of the incoming one. Either way
                            // exactly one main event goes out before any created events.
                            if (evaluator.zzg()) {
                                engine.getLogger().verbose.log(eventName, "EES edited event");
                                MeasurementEngine.ensureInitialized(converter);
                                binder.dispatchEvent(ProtoConverter.toEvent(evaluator.zza().zzb()), appInfo);
                            } else {
                                binder.dispatchEvent(event, appInfo);
                            }
                            // When zzf() is true, each event in zza().zzc() is converted and
                            // dispatched after the main event, all with the same app info.
                            if (evaluator.zzf()) {
                                for (zzaa createdEvent : (List<zzaa>) evaluator.zza().zzc()) {
                                    MenuKeyListener logger = engine.getLogger();
                                    String createdName = createdEvent.zzd();
                                    logger.verbose.log(createdName, "EES logging created event");
                                    MeasurementEngine.ensureInitialized(converter);
                                    binder.dispatchEvent(ProtoConverter.toEvent(createdEvent), appInfo);
                                }
                            }
                            return;
                        }
                        // A config whose evaluator is not loaded still dispatches the event
                        // unchanged, after a verbose log.
                        engine.getLogger().verbose.log(configName, "EES not loaded for");
                        binder.dispatchEvent(event, appInfo);
                        return;
                    }
                }
                binder.dispatchEvent(event, appInfo);
                return;
            }
            case 9: {
                MeasurementBinder binder = (MeasurementBinder) third;
                binder.engine.ensureReady();
                EventParcel event = (EventParcel) this.primary;
                String appId = (String) second;
                // Unlike codes 7 and 10, this logs the event against a bare app id string rather
                // than an app info parcel, after the engine is made ready.
                binder.engine.logEventForApp(event, appId);
                return;
            }
            case 10: {
                MeasurementBinder binder = (MeasurementBinder) third;
                binder.engine.ensureReady();
                UserPropertyParcel property = (UserPropertyParcel) this.primary;
                Object propertyValue = property.getValue();
                MeasurementEngine engine = binder.engine;
                AppInfoParcel appInfo = (AppInfoParcel) second;
                if (propertyValue == null) {
                    engine.clearUserProperty(property, appInfo);
                } else {
                    engine.setUserProperty(property, appInfo);
                }
                return;
            }
            case 11: {
                // Uploads to the URL and hands the response, or the failure, to onUploadResult.
                BaseComponent client = (NetworkClient) second;
                AnalyticsContext context = (AnalyticsContext) client.owner;
                AnalyticsContext configContext = (AnalyticsContext) client.owner;
                WorkerScheduler scheduler = context.scheduler;
                AnalyticsContext.checkReady(scheduler);
                // The fetch must run on the worker thread; this check is made before any network
                // work starts.
                scheduler.checkOnWorkerThread();
                // If the connection fails before a response, responseCode stays 0 and headers stay
                // null, and those defaults are what onUploadResult receives.
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection connection = null;
                byte[] body;
                try {
                    URLConnection openedConnection = ((URL) this.primary).openConnection();
                    if (!(openedConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection) openedConnection;
                    connection.setDefaultUseCaches(false);
                    configContext.getClass();
                    // Timeouts are 60000 ms to connect and 61000 ms to read, and caching is turned
                    // off.
                    connection.setConnectTimeout(60000);
                    configContext.getClass();
                    connection.setReadTimeout(61000);
                    // Redirects are not followed, so a 3xx status reaches onUploadResult as the
                    // response code instead of being resolved here.
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    // getResponseCode sends the request. The headers are captured before the body
                    // is read, so they are passed on even when reading the body fails.
                    responseCode = connection.getResponseCode();
                    headers = connection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // For an error status, HttpURLConnection.getInputStream throws an
                        // IOException, which lands in the outer catch with the code and headers
                        // already set.
                        inputStream = connection.getInputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            // Reads in 1024-byte chunks and stops at the first read that returns
                            // -1 or 0. Example: a 2500-byte body arrives as 1024, 1024 and 452
                            // bytes.
                            int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        body = outputStream.toByteArray();
                    } finally {
                        // The stream is closed whether or not the read loop finished.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                } catch (IOException e) {
                    // An I/O failure disconnects and reports the exception with no body; the task
                    // then ends without throwing.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    onUploadResult(responseCode, e, null, headers);
                    return;
                } catch (Throwable e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    onUploadResult(responseCode, null, null, headers);
                    throw e;
                }
                // Success path: disconnect, then report the code, body and headers together.
                connection.disconnect();
                onUploadResult(responseCode, null, body, headers);
                return;
            }
            case 12: {
                // Reads the app instance id into the reference and wakes the waiting caller.
                AtomicReference result = (AtomicReference) this.primary;
                // The work runs under the reference's monitor because notify() may only be called
                // by its owner. A thread waiting on the same reference is woken in the finally
                // block on every path, including after a RemoteException.
                synchronized (result) {
                    try {
                        PersistedSettings settings = ((AnalyticsContext) ((ServiceConnectionManager) third).owner).settings;
                        AnalyticsContext.checkInitialized(settings);
                        // Same consent and service logic as fetchAppInstanceId, but with the app
                        // info in secondary, and the answer is left in the reference instead of
                        // going to a callback.
                        if (settings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            ServiceConnectionManager manager = (ServiceConnectionManager) third;
                            MeasurementService service = manager.service;
                            // With no service the reference is not written, so the waiting thread
                            // sees whatever value it held before.
                            if (service == null) {
                                MenuKeyListener logger = ((AnalyticsContext) manager.owner).logger;
                                AnalyticsContext.checkReady(logger);
                                logger.error.log("Failed to get app instance id");
                            } else {
                                AppInfoParcel appInfo = (AppInfoParcel) second;
                                ((AtomicReference) this.primary).set(service.getAppInstanceId(appInfo));
                                // The reference is set first and read back. A null reply leaves
                                // null for the waiter and skips caching, while a non-null id is
                                // also stored in identity and settings.
                                String appInstanceId = (String) ((AtomicReference) this.primary).get();
                                if (appInstanceId != null) {
                                    IdentityStore identity = ((AnalyticsContext) ((ServiceConnectionManager) third).owner).identity;
                                    AnalyticsContext.checkEnabled(identity);
                                    identity.appInstanceId.set(appInstanceId);
                                    PersistedSettings storedSettings = ((AnalyticsContext) ((ServiceConnectionManager) third).owner).settings;
                                    AnalyticsContext.checkInitialized(storedSettings);
                                    storedSettings.appInstanceIdPref.set(appInstanceId);
                                }
                                ((ServiceConnectionManager) third).markServiceUsed();
                            }
                        } else {
                            MenuKeyListener logger = ((AnalyticsContext) ((ServiceConnectionManager) third).owner).logger;
                            AnalyticsContext.checkReady(logger);
                            logger.debug.log("Analytics storage consent denied; will not get app instance id");
                            IdentityStore identity = ((AnalyticsContext) ((ServiceConnectionManager) third).owner).identity;
                            AnalyticsContext.checkEnabled(identity);
                            identity.appInstanceId.set(null);
                            PersistedSettings storedSettings = ((AnalyticsContext) ((ServiceConnectionManager) third).owner).settings;
                            AnalyticsContext.checkInitialized(storedSettings);
                            // Denied consent clears both cached copies and then leaves null in the
                            // reference for the waiter.
                            storedSettings.appInstanceIdPref.set(null);
                            ((AtomicReference) this.primary).set(null);
                        }
                    } catch (RemoteException e) {
                        // A RemoteException is thrown before the reference is set, so it keeps its
                        // earlier value.
                        MenuKeyListener logger = ((AnalyticsContext) ((ServiceConnectionManager) third).owner).logger;
                        AnalyticsContext.checkReady(logger);
                        logger.error.log(e, "Failed to get app instance id");
                    } finally {
                        ((AtomicReference) this.primary).notify();
                    }
                }
                return;
            }
            case 13:
                // Delivers the id to a callback instead of a waiting thread; fetchAppInstanceId
                // expects app info in primary, the callback in secondary and the manager in
                // tertiary, unlike code 12's layout.
                fetchAppInstanceId();
                return;
            case 14: {
                // Forwards the bundle in secondary to the bound service as default event
                // parameters for the app info in primary. A missing service or a RemoteException
                // is only logged; nothing is retried or stored.
                AppInfoParcel appInfo = (AppInfoParcel) this.primary;
                ServiceConnectionManager manager = (ServiceConnectionManager) third;
                MeasurementService service = manager.service;
                AnalyticsContext context = (AnalyticsContext) manager.owner;
                if (service == null) {
                    MenuKeyListener logger = context.logger;
                    AnalyticsContext.checkReady(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        service.setDefaultEventParameters((Bundle) second, appInfo);
                    } catch (RemoteException e) {
                        MenuKeyListener logger = context.logger;
                        AnalyticsContext.checkReady(logger);
                        logger.error.log(e, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            case 15: {
                // Logs completion, then tells the Service inside the adapter that the job in
                // tertiary is finished; that Service must implement JobServiceCallbacks or the
                // cast fails.
                ProxyAdapter proxyAdapter = (ProxyAdapter) this.primary;
                ((MenuKeyListener) second).verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobServiceCallbacks) (Service) proxyAdapter.target).onJobComplete((JobParameters) third);
                return;
            }
            default: {
                // Logs an "_err" event for the app.
                EngineHolder holder = (EngineHolder) third;
                // Reached for every taskType outside 0 to 15.
                MeasurementUtils utils = holder.engine.getUtils();
                MeasurementEngine engine = holder.engine;
                ((DefaultClock) engine.getClock()).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // Builds an "_err" event from the bundle in secondary with origin "auto" and the
                // current wall-clock time, then logs it for the app id held in primary.
                EventParcel errorEvent = utils.createEvent("_err", (Bundle) second, "auto", currentTimeMillis, false);
                J_2.i(errorEvent);
                engine.logEventForApp(errorEvent, (String) this.primary);
                return;
            }
        }
    }

    /**
     * Stores the arguments in order: first to primary, second to secondary and parcelable to
     * tertiary. A call whose third argument has static type Parcelable picks this overload over
     * the Object one, because it is the more specific match, and the Object overload uses a
     * different slot order.
     */
    public AnalyticsTaskRunner(Object first, Object second, Parcelable parcelable, int taskType) {
        this.taskType = taskType;
        this.primary = first;
        this.secondary = second;
        this.tertiary = parcelable;
    }

    /**
     * Rotates the arguments: first goes to tertiary, second to primary and third to secondary.
     * Example: a code 7 task built here takes the binder first, the conditional property second
     * and the app info third.
     */
    public AnalyticsTaskRunner(Object first, Object second, Object third, int taskType) {
        this.taskType = taskType;
        this.tertiary = first;
        this.primary = second;
        this.secondary = third;
    }

    /**
     * Builds an upload task with code 11: the URL goes to primary, the client to secondary and the
     * callback to tertiary. appId is only passed to J_2.e and is not stored.
     */
    public AnalyticsTaskRunner(NetworkClient client, String appId, URL url, UploadCallback callback) {
        this.taskType = 11;
        this.secondary = client;
        J_2.e(appId);
        this.primary = url;
        this.tertiary = callback;
    }

    /**
     * Builds the view animation task with code 1; only the view, update and animator are kept, and
     * the animation argument is not stored.
     */
    public AnalyticsTaskRunner(View view, ViewAnimation animation, ViewUpdate update, ValueAnimator animator) {
        this.taskType = 1;
        this.primary = view;
        this.secondary = update;
        this.tertiary = animator;
    }
}
