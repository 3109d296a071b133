package com.example.myapplication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.RtpTask;
import app.dispatch.TaskDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

@Keep
public class EpisodeItemVertical extends AppCompatActivity {
    private FirebaseAuth mAuth;
    private DatabaseReference mDatabase;
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    /**
     * The adapter built in setupRecyclerView holds this same list instance, so applyCategoryList
     * clears and refills it in place instead of assigning a new list.
     */
    private final ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /**
     * Flattened list of every channel in category order, rebuilt by createGlobalChannelList; each
     * entry's globalIndex is its 1-based position here.
     */
    private final ArrayList<ChannelItem> globalChannelList = new ArrayList<>();
    /**
     * Bound to the main looper, so every delayed runnable posted here (auth check, back-press
     * reset, focus steps) runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted AUTH_CHECK_DELAY (500 ms) after onCreate; it is the only callback onDestroy removes,
     * so the other delayed runnables can still fire after destruction.
     */
    private Runnable authCheckRunnable;
    private static final long AUTH_CHECK_DELAY = 500;
    /**
     * Catalogue URL used when Remote Config's json3_url is empty or the fetch fails, and as the
     * single retry target in loadJsonInBackground.
     */
    private static final String DEFAULT_JSON_URL = "https://panel.example/paneltv/tv.json";
    private static final String DEFAULT_UPDATE_JSON_URL = "";

    private LinearLayout layoutPeliculasSeries;
    private ImageView imageViewAppIcon, imageViewFavorites, imageViewAdultos, imageViewRefresh, imageViewPower;
    /**
     * The expiry string carries no zone, so both date checks parse it as wall-clock time in this
     * zone before comparing it with the current instant.
     */
    private static final String TIMEZONE = "America/Asuncion";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private ProgressDialog progressDialog;
    /**
     * Set by startDownload, written by DownloadTask and read by installApk; it stays null until a
     * download has started.
     */
    private File apkFile;
    private AlertDialog updateDialog;
    /**
     * Set to true only by showUpdateDialog for a mandatory update. It is cleared when the remote
     * version matches or when an optional dialog is shown. While it is true, back presses, channel
     * clicks and toolbar actions do nothing.
     */
    private boolean isMandatoryUpdateInProgress = false;
    /**
     * Holds the catalogue text exactly as downloaded, before any field decryption.
     */
    private String allCategoriesJson = null;
    /**
     * Armed by the first back press and cleared 2 s later by a posted runnable; see onBackPressed.
     */
    private boolean doubleBackToExitPressedOnce = false;

    // Static entry points used by the listener and runnable classes of this screen.

    public static void callRatonmark(EpisodeItemVertical activity) {
        activity.ratonmark();
    }

    public static void callShowJsonLoadError(EpisodeItemVertical activity, String url) {
        activity.showJsonLoadError(url);
    }

    public static void callOnLogoutConfirmed(EpisodeItemVertical activity, DialogInterface dialog, int which) {
        activity.onLogoutConfirmed(dialog, which);
    }

    public static void callFocusFirstChannel(EpisodeItemVertical activity) {
        activity.focusFirstChannel();
    }

    public static boolean callIsBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return isBackKey(dialog, keyCode, event);
    }

    /**
     * These accessors hand private state to the helper classes, which cannot read the fields
     * directly.
     */
    public static File getApkFile(EpisodeItemVertical activity) {
        return activity.apkFile;
    }

    public static boolean getMandatoryUpdateInProgress(EpisodeItemVertical activity) {
        return activity.isMandatoryUpdateInProgress;
    }

    public static FirebaseAuth getAuth(EpisodeItemVertical activity) {
        return activity.mAuth;
    }

    public static ProgressDialog getProgressDialog(EpisodeItemVertical activity) {
        return activity.progressDialog;
    }

    public static void callCheckExpiryToast(EpisodeItemVertical activity, String expirationDate) {
        activity.checkExpiryToast(expirationDate);
    }

    public static void callCheckForAppUpdate(EpisodeItemVertical activity) {
        activity.checkForAppUpdate();
    }

    public static void callInstallApk(EpisodeItemVertical activity) {
        activity.installApk();
    }

    public static boolean callIsAccountExpired(EpisodeItemVertical activity, String expirationDate) {
        return activity.isAccountExpired(expirationDate);
    }

    public static void callLoadJsonData(EpisodeItemVertical activity) {
        activity.loadJsonData();
    }

    public static void callRedirectToLogin(EpisodeItemVertical activity) {
        activity.redirectToLogin();
    }

    public static void callLoadJsonInBackground(EpisodeItemVertical activity, String url, String decryptionKey) {
        activity.loadJsonInBackground(url, decryptionKey);
    }

    public static void callCheckUpdateFromUrl(EpisodeItemVertical activity, String url) {
        activity.checkUpdateFromUrl(url);
    }

    public static void callOpenFavorites(EpisodeItemVertical activity, View view) {
        activity.openFavorites(view);
    }

    public static void callApplyCategoryList(EpisodeItemVertical activity, ArrayList<CategoryItem> categories) {
        activity.applyCategoryList(categories);
    }

    public static void callDismissDialog(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }

    public static void callOnChannelLongClicked(EpisodeItemVertical activity, ChannelItem channel) {
        activity.onChannelLongClicked(channel);
    }

    public static void callRequestFirstChildFocus(RecyclerView channelRecycler) {
        requestFirstChildFocus(channelRecycler);
    }

    public static void callCheckAuthentication(EpisodeItemVertical activity) {
        activity.checkAuthentication();
    }

    public static void callOnJsonConfigFetched(EpisodeItemVertical activity, Task task) {
        activity.onJsonConfigFetched(task);
    }

    public static void callResetBackPress(EpisodeItemVertical activity) {
        activity.resetBackPress();
    }

    public static void callOnLogoutClicked(EpisodeItemVertical activity, View view) {
        activity.onLogoutClicked(view);
    }

    public static void callOnAdultClicked(EpisodeItemVertical activity, View view) {
        activity.onAdultClicked(view);
    }

    public static void callOnRefreshClicked(EpisodeItemVertical activity, View view) {
        activity.onRefreshClicked(view);
    }

    public static void callDismissUpdateDialog(EpisodeItemVertical activity, DialogInterface dialog, int which) {
        activity.dismissUpdateDialog(dialog, which);
    }

    public static void callShowAppIconToast(EpisodeItemVertical activity, View view) {
        activity.showAppIconToast(view);
    }

    public static void callOnUpdateConfirmed(EpisodeItemVertical activity, String apkUrl, DialogInterface dialog, int which) {
        activity.onUpdateConfirmed(apkUrl, dialog, which);
    }

    public static void callOnUpdateConfigFetched(EpisodeItemVertical activity, Task task) {
        activity.onUpdateConfigFetched(task);
    }

    public static void callOnChannelClicked(EpisodeItemVertical activity, ChannelItem channel) {
        activity.onChannelClicked(channel);
    }

    public static void callOpenSelection(EpisodeItemVertical activity, View view) {
        activity.openSelection(view);
    }

    public static void callCheckAdultPassword(EpisodeItemVertical activity, EditText input, DialogInterface dialog, int which) {
        activity.checkAdultPassword(input, dialog, which);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No layout is set here; the content view is only applied later in checkAuthentication,
        // once a user is known to be signed in.
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // With a 120 s minimum interval, fetches made within two minutes of the last successful
        // one are served from the cached values instead of the network.
        settingsBuilder.setMinimumFetchIntervalInSeconds(120L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Fetches without activating; the values only become visible to getString after one of the
        // later fetchAndActivate calls.
        mFirebaseRemoteConfig.fetch();
        authCheckRunnable = new EpisodeDelayedRunnable(this, 3);
        // The auth check waits 500 ms instead of running inline, so onResume (which runs right
        // after onCreate) already calls checkForAppUpdate before any layout exists.
        handler.postDelayed(authCheckRunnable, AUTH_CHECK_DELAY);
    }

    // Closes every activity and ends the process.
    private void ratonmark() {
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after a player or favorites screen
        // closes, so a sign-out elsewhere is noticed here.
        if (mAuth.getCurrentUser() == null) {
            Toast.makeText(this, "Sesión cerrada. Se cerrará la app.", Toast.LENGTH_LONG).show();
            handler.postDelayed(new EpisodeDelayedRunnable(this, 2), 2000);
        } else {
            checkForAppUpdate();
        }
    }

    @Override
    public void onBackPressed() {
        // A pending mandatory update blocks leaving the screen through back.
        if (isMandatoryUpdateInProgress) {
            Toast.makeText(this, "Debe actualizar la aplicación para continuar.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: a press at t=0 arms the flag and posts the reset for t=2000 ms. A second press
        // at t=1500 ms reaches super.onBackPressed and leaves; a second press at t=2500 ms only
        // shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Presione nuevamente para salir.", Toast.LENGTH_SHORT).show();
        handler.postDelayed(new EpisodeDelayedRunnable(this, 0), 2000);
    }

    private void resetBackPress() {
        doubleBackToExitPressedOnce = false;
    }

    private void onLogoutConfirmed(DialogInterface d, int w) {
        // Sign out before redirecting, so the login screen does not find the old session.
        mAuth.signOut();
        redirectToLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && authCheckRunnable != null) {
            handler.removeCallbacks(authCheckRunnable);
        }
        // Dismissing a dialog that is still showing prevents the window leak Android reports when
        // an activity is destroyed with an open dialog.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    private void checkAuthentication() {
        // The same signed-in check as onResume, repeated because this runs after the 500 ms delay
        // and the session may have ended in between.
        if (mAuth.getCurrentUser() == null) {
            Toast.makeText(this, "No se encontró sesión iniciada. Se cerrará la app.", Toast.LENGTH_LONG).show();
            handler.postDelayed(new EpisodeDelayedRunnable(this, 2), 2000);
        } else {
            // The layout is applied only on this branch, so all view fields stay null when no user
            // is signed in.
            setContentView(R.layout.movieinfo);
            // API 30 and later hide the status and navigation bars through WindowInsetsController;
            // older versions use the deprecated visibility flags with immersive-sticky mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // Order matters: views must exist before validateUser, because a successful validation
            // loads data that ends in setupRecyclerView using recyclerView.
            initializeViews();
            validateUser();
            checkForAppUpdate();
        }
    }

    private void initializeViews() {
        imageViewAppIcon = findViewById(R.id.imageViewAppIcon);
        imageViewFavorites = findViewById(R.id.imageViewFavorites);
        imageViewAdultos = findViewById(R.id.imageViewAdultos);
        imageViewRefresh = findViewById(R.id.imageViewRefresh);
        imageViewPower = findViewById(R.id.imageViewPower);
        layoutPeliculasSeries = findViewById(R.id.layoutPeliculasSeries);
        layoutPeliculasSeries.setOnClickListener(new EpisodeActionClickListener(this, 0));
        recyclerView = findViewById(R.id.recyclerView);
        // The same vertical layout manager is installed again by setupRecyclerView each time data
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        imageViewAppIcon.setOnClickListener(new EpisodeActionClickListener(this, 1));
        imageViewFavorites.setOnClickListener(new EpisodeActionClickListener(this, 2));
        imageViewAdultos.setOnClickListener(new EpisodeActionClickListener(this, 3));
        imageViewRefresh.setOnClickListener(new EpisodeActionClickListener(this, 4));
        imageViewPower.setOnClickListener(new EpisodeActionClickListener(this, 5));
    }

    private void validateUser() {
        final FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser == null) {
            Toast.makeText(this, "Sesión no válida.", Toast.LENGTH_LONG).show();
            redirectToLogin();
            return;
        }
        final String uid = currentUser.getUid();
        // A single read of usuarios/<uid>; the listener is removed after it fires, so later
        // changes to the record are not observed.
        mDatabase.child("usuarios").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty node means the user has no record
                if (dataSnapshot.exists()) {
                    // The benzymyentou child is read as a date string in the form dd/MM/yyyy
                    // HH:mm:ss; when it is missing, both expiry checks are skipped and the
                    // catalogue still loads.
                    String expirationDate = (String) dataSnapshot.child("benzymyentou").getValue(String.class);
                    // An expired account is signed out before redirecting, so returning to the app
                    // requires a fresh login.
                    if (expirationDate != null && isAccountExpired(expirationDate)) {
                        Toast.makeText(EpisodeItemVertical.this, "Tu cuenta ha expirado.", Toast.LENGTH_LONG).show();
                        mAuth.signOut();
                        redirectToLogin();
                        return;
                    }
                    if (expirationDate != null) {
                        checkExpiryToast(expirationDate);
                    }
                    loadJsonData();
                    return;
                }
                Toast.makeText(EpisodeItemVertical.this, "Usuario no encontrado.", Toast.LENGTH_LONG).show();
                mAuth.signOut();
                redirectToLogin();
            }
            
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(EpisodeItemVertical.this, "Error al validar.", Toast.LENGTH_LONG).show();
                redirectToLogin();
            }
        });
    }

    /**
     * Returns true only when the current instant is after the parsed expiry. An unparseable string
     * returns false, so a malformed date never blocks access. SimpleDateFormat is lenient by
     * default, so an out-of-range value such as day 32 rolls over into the next month instead of
     * failing.
     */
    private boolean isAccountExpired(String expirationDate) {
        try {
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(TIMEZONE));
            Date expDate = sdf.parse(expirationDate);
            Date today = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE)).getTime();
            return today.after(expDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Warns only when expiry is between now and 3 days ahead (259200000 ms = 3 × 24 × 3600 ×
     * 1000). Example: 2 days left gives diff 172800000, so the toast shows; 4 days left
     * (345600000) or an expiry already past (diff ≤ 0) shows nothing. Parse errors are swallowed.
     */
    private void checkExpiryToast(String expirationDate) {
        try {
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(TIMEZONE));
            Date expDate = sdf.parse(expirationDate);
            Date today = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE)).getTime();
            long diff = expDate.getTime() - today.getTime();
            if (diff > 0 && diff <= 259200000) {
                Toast.makeText(this, "Vencimiento: " + expirationDate, Toast.LENGTH_LONG).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void checkForAppUpdate() {
        // Skips a new check while a mandatory dialog is already on screen, so repeated onResume
        // calls do not start parallel update checks.
        if (isMandatoryUpdateInProgress && updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        EpisodeTaskListener onCompleteListener = new EpisodeTaskListener(this, 3);
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(onCompleteListener);
    }

    private void onUpdateConfigFetched(Task task) {
        // Read whether or not the fetch succeeded, so a failed fetch falls back to the last
        // activated value.
        String updateJsonUrl = mFirebaseRemoteConfig.getString("update_json_url");
        if (updateJsonUrl.isEmpty()) {
            updateJsonUrl = DEFAULT_UPDATE_JSON_URL;
        }
        // The check does blocking HTTP and must not run on the main thread, so it gets its own
        // thread.
        new Thread(new EpisodeRunnable(this, updateJsonUrl, 1)).start();
    }

    /**
     * Runs on a worker thread. A null body means the download failed and the check ends quietly.
     */
    private void checkUpdateFromUrl(String url) {
        final String jsonData = loadJsonFromUrl(url);
        if (jsonData == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonData);
            // getString throws JSONException when versionName or apkUrl is missing; the catch
            // below ends the check without a dialog. mandatory defaults to false.
            final String versionName = json.getString("versionName");
            final String apkUrl = json.getString("apkUrl");
            final boolean mandatory = json.optBoolean("mandatory", false);
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Plain string inequality: any difference triggers the dialog, whichever way. Example:
            // installed "2.0" against remote "1.9" still prompts, and "1.2" against "1.2" clears
            // the mandatory flag.
            if (!info.versionName.equals(versionName)) {
                // Dialogs must be created on the UI thread, so the result is posted back with
                // runOnUiThread.
                runOnUiThread(() -> EpisodeItemVertical.this.showUpdateDialog(versionName, apkUrl, mandatory));
            } else {
                isMandatoryUpdateInProgress = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(String newVersion, final String apkUrl, final boolean mandatory) {
        // Keeps at most one update dialog on screen; repeated checks while it is visible change
        // nothing.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        // Non-cancelable, so touching outside does not close it. A mandatory update keeps only the
        // positive button, and the key listener below blocks back.
        builder.setTitle("Actualización Requerida")
              .setMessage("Es necesario actualizar a la versión " + newVersion + " para continuar.")
              .setCancelable(false)
              .setPositiveButton("Actualizar Ahora", new EpisodeDialogClickListener(this, apkUrl, 0));
        if (mandatory) {
            this.isMandatoryUpdateInProgress = true;
        } else {
            this.isMandatoryUpdateInProgress = false;
            // An optional update replaces the title and message set above and adds a "later"
            // button that just dismisses the dialog.
            builder.setTitle("Actualización disponible");
            builder.setMessage("Hay una nueva versión (" + newVersion + ").");
            builder.setNegativeButton("Más tarde", new EpisodeDialogActionListener(this, 0));
        }
        this.updateDialog = builder.create();
        this.updateDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Back is consumed on ACTION_UP only while the update is mandatory; otherwise
            // returning false lets the default handling run.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (EpisodeItemVertical.this.isMandatoryUpdateInProgress) {
                    Toast.makeText(EpisodeItemVertical.this, "La actualización es obligatoria.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            return false;
        });
        this.updateDialog.show();
        // getButton returns a button only after show(), hence the order. Focusing it lets key
        // navigation start on the update action.
        if (this.updateDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            this.updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        }
    }

    private void onUpdateConfirmed(String apkUrl, DialogInterface dialog, int which) {
        startDownload(apkUrl);
    }

    private void dismissUpdateDialog(DialogInterface dialog, int which) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    private void startDownload(String url) {
        // The APK goes to an app-specific external directory, player/player.apk, and is
        // overwritten by each new download.
        File dir = new File(getExternalFilesDir(null), "player");
        if (!dir.exists()) dir.mkdirs();
        apkFile = new File(dir, "player.apk");
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The progress dialog cannot be cancelled and uses the default 0–100 range that
        // DownloadTask's percentages fill.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Descargando actualización…");
        progressDialog.show();
        new DownloadTask().execute(url);
    }

    /**
     * Downloads args[0] into apkFile off the main thread. doInBackground returns "OK" on success
     * or the exception message, and onPostExecute on the UI thread picks between installing and
     * reporting the error.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... args) {
            try {
                URL url = new URL(args[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int fileLength = conn.getContentLength();
                try (BufferedInputStream input = new BufferedInputStream(conn.getInputStream());
                     FileOutputStream output = new FileOutputStream(apkFile)) {
                    byte[] data = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percentage of bytes read so far: after 524288 bytes of a 2097152-byte
                        // file, 524288 × 100 / 2097152 = 25. total is a long, so the × 100 cannot
                        // overflow int for large files.
                        publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                    output.flush();
                } finally {
                    conn.disconnect();
                }
                return "OK";
            } catch (Exception e) {
                return e.getMessage();
            }
        }
        @Override
        public void onProgressUpdate(Integer... progress) {
            progressDialog.setProgress(progress[0]);
        }
        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            // On failure the dialog button has already closed the update dialog, so a mandatory
            // update re-runs the check to bring it back.
            if ("OK".equals(result)) installApk();
            else {
                Toast.makeText(EpisodeItemVertical.this, "Error al descargar: " + result, Toast.LENGTH_LONG).show();
                if (isMandatoryUpdateInProgress) {checkForAppUpdate();}
            }
        }
        /**
         * The private constructor means only this activity creates download tasks.
         */
        private DownloadTask() {}
    }

    private void installApk() {
        try {
            // On API 26 and later without install permission, the user is sent to the
            // unknown-sources settings and this call returns without installing; a later call must
            // run for the installer to open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                return;
            }
            // The authority "<package>.provider" must match a FileProvider declared in the
            // manifest; otherwise getUriForFile throws and the error dialog below shows the
            // message.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI of a file in
            // this app's private storage.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            new AlertDialog.Builder(this).setTitle("Error de instalación").setMessage(e.getMessage()).setPositiveButton("OK", null).show();
        }
    }

    private void loadJsonData() {
        // Fetches and activates Remote Config first, so the catalogue URL and key come from the
        // newest values; the refresh button reuses this whole path.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new EpisodeTaskListener(this, 2));
    }

    private void onJsonConfigFetched(Task task) {
        if (task.isSuccessful()) {
            String url = mFirebaseRemoteConfig.getString("json3_url");
            // The decryption key is read from claveapp in both branches; on failure it comes from
            // the last activated values.
            String encryptionKey = mFirebaseRemoteConfig.getString("claveapp");
            if (url.isEmpty()) url = DEFAULT_JSON_URL;
            fetchJsonData(url, encryptionKey);
        } else {
            fetchJsonData(DEFAULT_JSON_URL, mFirebaseRemoteConfig.getString("claveapp"));
            Toast.makeText(this, "Error al obtener configuración, usando valores por defecto", Toast.LENGTH_SHORT).show();
        }
    }

    private void showJsonLoadError(String remoteConfigUrl) {
        Toast.makeText(EpisodeItemVertical.this, "Error al cargar datos JSON desde: " + remoteConfigUrl, Toast.LENGTH_SHORT).show();
    }

    private void fetchJsonData(String remoteConfigUrl, String decryptionKey) {
        // The download runs on a new thread because loadJsonFromUrl blocks on network I/O.
        new Thread(new RtpTask(this, remoteConfigUrl, decryptionKey, 6)).start();
    }

    // Runs on a worker thread; falls back to the default URL once when the given one fails.
    private void loadJsonInBackground(String remoteConfigUrl, String decryptionKey) {
        String jsonData = loadJsonFromUrl(remoteConfigUrl);

        if (jsonData != null) {
            parseAndDecryptJson(jsonData, decryptionKey);
        } else {
            // The error toast is posted to the UI thread for every failed URL. Example: a failing
            // remote URL shows its toast and retries with the default; if the default also fails,
            // a second toast shows and the equals check stops further retries.
            runOnUiThread(new EpisodeRunnable(this, remoteConfigUrl, 0));
            if (!remoteConfigUrl.equals(DEFAULT_JSON_URL)) {
                fetchJsonData(DEFAULT_JSON_URL, decryptionKey);
            }
        }
    }

    private void parseAndDecryptJson(String jsonData, String decryptionKey) {
        // Both fields first receive the raw text; createGlobalChannelList later overwrites
        // categoriesJson with the decrypted, re-serialized list.
        allCategoriesJson = jsonData;
        WatchProgressUtils.categoriesJson = jsonData;
        Type type = new TypeToken<ArrayList<CategoryItem>>() {
        }.getType();
        // Gson returns null for empty input, and that case skips both decryption and the UI
        // update.
        final ArrayList<CategoryItem> tempCategoryList = new Gson().fromJson(jsonData, type);

        // Without a key the parsed values are used unchanged.
        if (tempCategoryList != null && decryptionKey != null && !decryptionKey.isEmpty()) {
            decryptCategoryList(tempCategoryList, decryptionKey);
        }

        if (tempCategoryList != null) {
            // The list is handed back to the UI thread because views and the adapter list may only
            // be touched there.
            runOnUiThread(new TaskDispatcher(this, tempCategoryList, 17));
        }
    }

    /**
     * Decrypts each channel in place: the URL, the DRM license URI and four header maps.
     * Categories whose samples are null are skipped.
     */
    private void decryptCategoryList(ArrayList<CategoryItem> categories, String key) {
        for (CategoryItem category : categories) {
            if (category.getSamples() == null) continue;
            for (ChannelItem channel : category.getSamples()) {
                channel.setUrl(decryptPotentiallyDoubleEncryptedString(channel.getUrl(), key));
                channel.setDrm_license_uri(decryptPotentiallyDoubleEncryptedString(channel.getDrm_license_uri(), key));
                decryptMapValues(channel.getHeaders(), key);
                decryptMapValues(channel.getHeadersUrl(), key);
                decryptMapValues(channel.getHeadersM3u8(), key);
                decryptMapValues(channel.getHeaders2(), key);
            }
        }
    }
    private void decryptMapValues(Map<String, String> map, String key) {
        if (map == null || map.isEmpty()) return;
        // Values are replaced through the entry, which is allowed during iteration because no keys
        // are added or removed.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            entry.setValue(decryptPotentiallyDoubleEncryptedString(entry.getValue(), key));
        }
    }
    /**
     * Null or empty strings are returned unchanged; anything else goes through
     * EncryptionUtil.decrypt twice with the same key.
     */
    private String decryptPotentiallyDoubleEncryptedString(String encrypted, String key) {
        if (encrypted == null || encrypted.isEmpty()) return encrypted;
        String firstDecryption = EncryptionUtil.decrypt(encrypted, key);
        return EncryptionUtil.decrypt(firstDecryption, key);
    }

    /**
     * Returns the whole body with a '\n' after each line, or null on any IOException. That
     * includes a malformed URL and, through HttpURLConnection.getInputStream, HTTP error statuses
     * of 400 and above.
     */
    private String loadJsonFromUrl(String urlString) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        StringBuilder json = new StringBuilder();
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            InputStream stream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line).append('\n');
            }
            return json.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Runs on the UI thread. The adapter is rebuilt before numbering, but both use the same
     * channel objects, so the indices are visible to later clicks.
     */
    private void applyCategoryList(ArrayList<CategoryItem> newCategories) {
        categoryList.clear();
        categoryList.addAll(newCategories);
        setupRecyclerView();
        createGlobalChannelList(newCategories);
        // Automatic focus on the first channel is applied only in landscape orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            forceFocusOnFirstChannel();
        }
    }

    private void forceFocusOnFirstChannel() {
        // The 500 ms delay gives the new adapter time to lay out its rows before their view
        // holders are looked up.
        handler.postDelayed(new EpisodeDelayedRunnable(this, 1), 500);
    }

    private void focusFirstChannel() {
        if (recyclerView != null && !categoryList.isEmpty()) {
            // Returns null until row 0 has been laid out; in that case nothing is focused and no
            // retry happens.
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
            if (vh instanceof SectionViewHolder) {
                RecyclerView channelRecycler = ((SectionViewHolder) vh).recyclerView;
                // A further 200 ms delay lets the nested channel list inside the first row lay out
                // its own children.
                handler.postDelayed(new ViewRunnable(channelRecycler, 0), 200);
            }
        }
    }

    private static void requestFirstChildFocus(RecyclerView channelRecycler) {
        if (channelRecycler != null && channelRecycler.getChildCount() > 0) {
            // Child 0 is the first attached view, which matches adapter position 0 only when the
            // nested list is scrolled to the start.
            View firstChild = channelRecycler.getChildAt(0);
            if (firstChild != null) {
                firstChild.requestFocus();
            }
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Every call builds a new adapter over the same categoryList, so a refresh rebuilds all
        // rows.
        categoryAdapter = new CategoryAdapter(categoryList, new EpisodeTaskListener(this, 0), new EpisodeTaskListener(this, 1));
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    private void onChannelClicked(ChannelItem channel) {
        // Ignored while a mandatory update is pending. Before launch, categoriesJson is refreshed
        // from categoryList so the next screen sees the current decrypted data.
        if (channel == null || isMandatoryUpdateInProgress) return;
        WatchProgressUtils.categoriesJson = new Gson().toJson(categoryList);
        String channelType = channel.getType();
        if ("WEBVIEW2".equals(channelType)) {
            Intent intent = new Intent(this, Player2.class);
            intent.putExtra("webUrl", channel.getUrl());
            intent.putExtra("headers2", new Gson().toJson(channel.getHeaders2()));
            // The WEBVIEW2 branch starts Player2 in a new, cleared task that is excluded from
            // recents, then kills this process, so it does not come back to this screen through
            // back.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            Process.killProcess(Process.myPid());
        } else {
            Intent intent = new Intent(this, PlayerActivity.class);
            // Other types pass only the 1-based global index assigned in createGlobalChannelList.
            intent.putExtra("globalIndex", channel.getGlobalIndex());
            startActivity(intent);
        }
    }

    private void onChannelLongClicked(ChannelItem channel) {
        if (channel != null && !isMandatoryUpdateInProgress) {
            // A long press adds the channel to favorites through FavoritesManager and confirms
            // with a toast.
            FavoritesManager.addFavorite(this, channel);
            Toast.makeText(this, "Canal '" + channel.getName() + "' agregado a favoritos", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRefreshClicked(View view) {
        if (!isMandatoryUpdateInProgress) {
            // Refresh repeats the full Remote Config fetch and catalogue download.
            loadJsonData();
        }
    }

    private void onLogoutClicked(View view) {
        if (!isMandatoryUpdateInProgress) {
            showLogoutConfirmDialog();
        }
    }

    private void showAppIconToast(View view) {
        Toast.makeText(this, "Icono App presionado", Toast.LENGTH_SHORT).show();
    }

    private void openFavorites(View view) {
        if (!isMandatoryUpdateInProgress) {
            startActivity(new Intent(this, FavoritesActivity.class));
        }
    }

    private void onAdultClicked(View view) {
        if (!isMandatoryUpdateInProgress) {
            askAdultPassword();
        }
    }

    private void openSelection(View view) {
        if (!isMandatoryUpdateInProgress) {
            startActivity(new Intent(this, SelectionActivity.class));
        }
    }

    private void askAdultPassword() {
        EditText input = new EditText(this);
        input.setHint("Contraseña");
        // A numeric password field, so remote-control keypads show digits and the entry is masked.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle("Contenido Adultos")
                .setMessage("Ingrese la contraseña:")
                .setView(input)
                .setPositiveButton("OK", new EpisodeDialogClickListener(this, input, 1))
                .setNegativeButton("Cancelar", null)
                .show();
    }

    private void checkAdultPassword(EditText input, DialogInterface dialog, int which) {
        String pass = input.getText().toString().trim();
        // The PIN is the Remote Config value clave_adultos; without one, no PIN opens the section.
        String adultPin = mFirebaseRemoteConfig.getString("clave_adultos");
        // Input is trimmed before comparison, so leading or trailing spaces in the entry do not
        // matter.
        if (!adultPin.isEmpty() && adultPin.equals(pass)) {
            startActivity(new Intent(this, AdultosActivity.class));
        } else {
            Toast.makeText(this, "Contraseña incorrecta", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLogoutConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setTitle("Cerrar sesión")
              .setMessage("¿Estás seguro de que deseas cerrar sesión?")
              .setCancelable(true)
              .setPositiveButton("Sí", new EpisodeDialogActionListener(this, 1))
              .setNegativeButton("No", new EpisodeConfirmListener());
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new EpisodeKeyListener());
        dialog.show();
        // Focus goes to "Sí" so key navigation starts on the confirm action.
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Consumes the back key so the logout dialog stays open.
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for both the key-down and key-up events of back, while other keys keep
        // their normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void redirectToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        // Clearing the task removes this screen from the back stack, so back from login cannot
        // return to the channel list.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    private void createGlobalChannelList(ArrayList<CategoryItem> categories) {
        globalChannelList.clear();
        // Numbering is 1-based and continues across categories. Example: categories with 3 and 2
        // channels get indices 1–3 and 4–5. Categories with null samples consume no numbers.
        int idx = 1;
        for (CategoryItem category : categories) {
            if (category.getSamples() == null) continue;
            for (ChannelItem channel : category.getSamples()) {
                channel.setGlobalIndex(idx++);
                globalChannelList.add(channel);
            }
        }
        // Both lists are published as JSON through static fields of WatchProgressUtils, where
        // other screens read them.
        WatchProgressUtils.categoriesJson = new Gson().toJson(categories);
        WatchProgressUtils.channelsJson = new Gson().toJson(globalChannelList);
    }
}
