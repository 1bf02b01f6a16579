// Stand-in for the phone: Robolectric is the host. It starts the stand-in server in this process,
// starts the app as Android does (the Application, then the launcher activity) and runs the steps
// of the file that -Dsteps names, printing what the screen shows after each one.
package stubs.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /** A step that can't be done on this screen. */
    static class StepFailed extends RuntimeException {
        StepFailed(String message) {
            super(message);
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    private StandInServer server;
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The phone's owner allows what the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        start(launcher.setComponent(new ComponentName(info.packageName, info.name)));
        settle();
        report("start " + info.name);
        // A line at a time, each step run and reported before the next is read: the file may be a
        // pipe that a person writes to while reading what the phone prints.
        BufferedReader steps = new BufferedReader(new InputStreamReader(
                new FileInputStream(System.getProperty("steps")), StandardCharsets.UTF_8));
        for (String line; (line = steps.readLine()) != null; ) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                try {
                    step(line.trim());
                } catch (StepFailed e) {
                    System.out.println("  step failed: " + e.getMessage());
                } catch (RuntimeException e) {
                    System.out.println("== " + line.trim() + "\n  the app crashed: " + e);
                    for (Throwable t = e; t != null; t = t.getCause()) {
                        for (StackTraceElement frame : t.getStackTrace()) {
                            if (frame.getClassName().startsWith("com.lanvaza")) {
                                System.out.println("    at " + frame);
                            }
                        }
                    }
                    return;
                }
                report(line.trim());
            }
        }
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "start":
                Intent intent = new Intent().setClassName(app, words[1].contains(".") ? words[1]
                        : app.getPackageName() + ".view.activity." + words[1]);
                for (String extra : line.split("\\s+")) {
                    if (extra.contains("=")) {
                        String[] kv = extra.split("=", 2);
                        if (kv[1].matches("-?\\d+")) {
                            intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                        } else {
                            intent.putExtra(kv[0], kv[1]);
                        }
                    }
                }
                start(intent);
                break;
            case "tap":
                View view = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            case "swipe":
                ViewPager pager = (ViewPager) find(words[1], 1);
                pager.setCurrentItem(pager.getCurrentItem() + ("right".equals(words.length > 2 ? words[2] : "") ? -1 : 1), false);
                break;
            case "scroll":
                // A view that scrolls goes down a page; any other is brought into sight by those that hold it.
                View target = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1, false);
                if (target.canScrollVertically(1)) {
                    target.scrollBy(0, target.getHeight());
                } else {
                    target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
                }
                break;
            case "type":
                ((EditText) find(words[1], 1)).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().get().onBackPressed();
                }
                break;
            case "wait":
                long ms = (long) (1000 * (words.length > 1 ? Double.parseDouble(words[1]) : 1));
                for (long t = 0; t < ms; t += 100) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    follow();
                }
                break;
            case "event":
                EventBus.getDefault().post(line.substring(6).trim());
                break;
            case "shot":
                View window = dialog() != null ? dialog().getWindow().getDecorView()
                        : top().get().getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                        Bitmap.Config.ARGB_8888);
                window.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new StepFailed("unknown step: " + line);
        }
        settle();
    }

    /** Runs what is due on the main thread, then follows the activities started and finished. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> gone = stack.remove(i);
                (wasTop ? gone.pause().stop() : gone).destroy();
                if (wasTop && !stack.isEmpty()) {
                    top().restart().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("  (leaves the app: " + intent + ")");
            return;
        }
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < stack.size(); i++) {
                    if (stack.get(i).get().getClass().getName().equals(component.getClassName())) {
                        if (i == stack.size() - 1) {
                            top().pause();
                        } else {
                            top().pause().stop();
                            while (stack.size() > i + 1) {
                                stack.remove(stack.size() - 1).destroy();
                            }
                            top().restart();
                        }
                        top().newIntent(intent).resume();
                        return;
                    }
                }
            }
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** The newest dialog still showing over the top activity (a dialog shown later may be gone). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && !stack.isEmpty() && (context == top().get() || !(context instanceof Activity))) {
                return dialog;
            }
        }
        return null;
    }

    private View find(String idName, int n) {
        return find(idName, n, true);
    }

    /** The n-th view with that id that is shown, and (when inSight) within the window's sight. */
    private View find(String idName, int n, boolean inSight) {
        if (stack.isEmpty()) {
            throw new StepFailed("the app is closed");
        }
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        collect(dialog() != null ? dialog().getWindow().getDecorView()
                : top().get().getWindow().getDecorView(), id, found, inSight);
        if (found.size() < n) {
            throw new StepFailed("no shown view " + idName + " #" + n);
        }
        return found.get(n - 1);
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void collect(View view, int id, List<View> found, boolean inSight) {
        if (inSight ? !onScreen(view) : !view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found, inSight);
            }
        }
    }

    private void report(String step) {
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            System.out.println("  the app is closed");
        } else {
            Activity activity = top().get();
            System.out.println("  screen: " + activity.getClass().getSimpleName());
            texts(activity.getWindow().getDecorView(), "  ");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        lastToast = toast;
        if (dialog() != null) {
            System.out.println("  dialog:");
            texts(dialog().getWindow().getDecorView(), "    ");
        }
        for (String line : server.drainLog()) {
            System.out.println("  server: " + line);
        }
        System.out.flush();
    }

    private void texts(View view, String indent) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println(indent + name + ": " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
