/*
 * Runs as a single JUnit test under the Robolectric runner, either from main or from a test
 * launcher. It builds an Intent from system properties, opens that activity and prints its screen.
 * It then optionally performs one click or one key press and settles background work. If that
 * started another activity, it opens and prints that one; otherwise it prints the first screen
 * again. Each printed screen is followed by the catalog server's request log, which is then
 * cleared, so each log shows only the requests made since the previous print.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import catalogserver.CatalogServer;
import catalogserver.LoggedRequest;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: opens the app in Robolectric, as Android opens it, with the catalog server
 * up and Remote Config pointed at it, and prints what the screen shows. System properties:
 * start.activity (default LoginActivity, the launcher), start.extras ("key=value;key2=value2",
 * whole numbers are put as int), start.click (a view id name, "#n" for its n-th view), start.key
 * (a key code name such as KEYCODE_DPAD_RIGHT). It asserts nothing and is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * JUnitCore is needed so that the Robolectric runner builds its sandbox; calling open()
     * directly would have no Android environment. The exit status is 0 only when the run
     * succeeded.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        // The server is started and the settings property set before any activity is built, so
        // requests made during setup are served and logged.
        CatalogServer.start();
        System.setProperty("remoteconfig.settings",
                new File("stubs/catalog-server/remote-config.properties").getAbsolutePath());
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        // A bare class name is expected, such as "MainActivity". An unknown name throws
        // ClassNotFoundException and fails the run.
        Intent intent = new Intent(app, Class.forName("com.example.myapplication."
                + (name.isEmpty() ? "LoginActivity" : name)));
        // An empty property splits to a single "", which has no "=" and is skipped. For example,
        // "id=7;title=Hola" gives the int extra id=7 and the String extra title="Hola".
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            // The limit 2 keeps later "=" in the value, so "q=a=b" puts q="a=b". A digit string
            // beyond int range matches the pattern, but parseInt then throws.
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        Activity activity = open(intent);
        String click = System.getProperty("start.click", "");
        String key = System.getProperty("start.key", "");
        // With neither property set, only the screen already printed by open() is shown.
        if (click.isEmpty() && key.isEmpty()) return;
        // When both properties are set, the click is done and the key is ignored.
        if (!click.isEmpty()) {
            // "title#2" looks for the third visible view with id title, counting depth-first.
            // "title" alone means the first.
            String[] target = click.split("#");
            View view = find(activity.getWindow().getDecorView(),
                    activity.getResources().getIdentifier(target[0], "id", activity.getPackageName()),
                    new int[] {target.length > 1 ? Integer.parseInt(target[1]) : 0});
            // A row's image or title is clicked through the row that holds the click listener.
            while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // A missing view is reported, but the run still settles and prints.
            System.out.println("\n> click " + click + (view == null ? ": no such view" : ""));
            if (view != null) view.performClick();
        } else {
            // An unrecognized name gives KEYCODE_UNKNOWN, which is still dispatched.
            int code = KeyEvent.keyCodeFromString(key);
            System.out.println("\n> key " + key);
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Settling comes first, so activities started from posted or background work are found.
        settle();
        // The application's queue is checked before the activity's. Only one step is followed; an
        // intent without a component leaves the current screen printed.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) open(next);
        else print(activity);
    }

    private static Activity open(Intent intent) {
        // The toast shadow is reset so that the toast line printed for this screen comes from this
        // screen only.
        ShadowToast.reset();
        System.out.println("\n=== " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) classOf(intent), intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets background loads from the catalog server finish and their results reach the screen. */
    private static void settle() {
        // Forty rounds of idle plus 50 ms give background threads about 2 s of real time. The
        // final idle runs anything posted during the last sleep. An interrupt ends the wait early.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("--- screen" + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "");
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            dump(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("--- catalog server log");
        for (LoggedRequest r : CatalogServer.requests()) System.out.println(r.method + " " + r.path);
        CatalogServer.clearRequests();
    }

    private static void dump(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f, the app's own resources, are named; other ids print as
        // blank.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        // EditText and Button are TextView subclasses, so they are labeled here when they hold
        // text. An empty EditText falls through to its hint; an empty TextView prints nothing, but
        // its children are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view instanceof EditText ? "field" : view instanceof Button ? "button" : "text";
            System.out.println(indent + kind + (id.isEmpty() ? "" : " " + id) + ": " + ((TextView) view).getText());
        } else if (view instanceof EditText) {
            System.out.println(indent + "field " + id + ": (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof ImageView && !id.isEmpty()) {
            System.out.println(indent + "image " + id);
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The count comes from the adapter, so it includes rows that are not laid out.
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            System.out.println(indent + "list " + id + ": " + count + " rows");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Only a RecyclerView's bound rows get the "  | " prefix; other groups keep their
            // parent's indent.
            String inner = view instanceof RecyclerView ? indent + "  | " : indent;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), inner);
        }
    }

    private static View find(View view, int id, int[] skip) {
        // skip is one counter shared by the whole recursion and is decremented only on visible
        // matches. With skip 1, the first match turns it from 1 to 0 and is passed over; the
        // second match sees 0 and is returned. Ancestors' visibility is not checked.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE && skip[0]-- == 0) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, skip);
                if (found != null) return found;
            }
        }
        return null;
    }
}
