// Stand-in for the phone: Robolectric is the host. It starts the stand-in server in this process,
// starts the app as Android does (the Application, then the launcher activity) and runs the steps
// of the file that -Dsteps names, printing what the screen shows after each one. Robolectric's web
// view loads nothing, so the phone has a small browser of its own (see browse), and a geocoder that
// names the city of the place the `location` step puts the phone in.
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
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;


import com.lanvaza.car.CarApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Phone.PhoneGeocoder.class, application = CarApp.class)
public class Phone {

    /** The phone's geocoder: the city the `location` step named, for any place. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        public static String city;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (city != null) {
                Address address = new Address(Locale.CHINA);
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                address.setLocality(city);
                found.add(address);
            }
            return found;
        }
    }

    /** A page the phone's browser has loaded into a web view. */
    private static class Page {
        /** What the app last asked the view to load, with the headers it asked for. */
        String load;
        Map<String, String> headers;
        /** The address shown: after Back in the page, an earlier one. */
        String url;
        String title = "";
        /** The text of the page's body, tags left out. */
        String text = "";
        /** Each link: its text, href and onclick. */
        final List<String[]> links = new ArrayList<>();
    }

    /** A step that can't be done on this screen. */
    static class StepFailed extends RuntimeException {
        StepFailed(String message) {
            super(message);
        }
    }

    /**
     * The screen the app starts and the string it posts only after a paid order: the purchase check
     * stays in force, so no step starts or posts them.
     */
    private static final List<String> PAID_ONLY = List.of("com.lanvaza.car.view.activity.PaySuccessActivity",
            "event_refresh_lck");

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    private StandInServer server;
    private Toast lastToast;
    private final Map<WebView, Page> pages = new WeakHashMap<>();

    @Test
    public void run() throws Exception {
        server = StandInServer.start();
        // Windows are drawn frame by frame as on a phone, so view animations (a pull to refresh's
        // spinner) run to their end.
        ShadowView.setUseRealDrawTraversals(true);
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
                if (PAID_ONLY.contains(intent.getComponent().getClassName())) {
                    throw new StepFailed("the app opens " + words[1] + " only after a paid order");
                }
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
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (!view.isEnabled()) {
                    throw new StepFailed(words[1] + " is disabled");
                }
                if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    // a cell of a grid or list: the list reports the tap on its item
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                break;
            case "swipe":
                ViewPager pager = (ViewPager) find(words[1], 1);
                pager.setCurrentItem(pager.getCurrentItem() + ("right".equals(words.length > 2 ? words[2] : "") ? -1 : 1), false);
                break;
            case "drag":
                String[] by = words[2].split("\\s+");
                drag(find(words[1], 1), Float.parseFloat(by[0]), by.length > 1 ? Float.parseFloat(by[1]) : 0);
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
                    // As Android does: the key goes down (onKeyDown), then up (onBackPressed).
                    top().get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                long ms = (long) (1000 * (words.length > 1 ? Double.parseDouble(words[1]) : 1));
                for (long t = 0; t < ms; t += 100) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    follow();
                    browse();
                }
                break;
            case "link":
                WebView web = webView();
                Page page = web == null ? null : pages.get(web);
                int n = Integer.parseInt(words[1]);
                if (page == null || n < 1 || n > page.links.size()) {
                    throw new StepFailed("no link " + n + " on the page");
                }
                String[] link = page.links.get(n - 1);
                if (link[2] != null) {
                    script(web, page, link[2]);
                } else {
                    navigate(web, resolve(page.url, link[1]));
                }
                break;
            case "location":
                String[] fix = line.split("\\s+");
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLongitude(Double.parseDouble(fix[1]));
                location.setLatitude(Double.parseDouble(fix[2]));
                location.setTime(System.currentTimeMillis());
                PhoneGeocoder.city = fix.length > 3 ? fix[3] : null;
                shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
                break;
            case "event":
                if (PAID_ONLY.contains(line.substring(6).trim())) {
                    throw new StepFailed("the app posts " + line.substring(6).trim() + " only after a paid order");
                }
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

    /** A finger on the middle of the view moves dy pixels up (negative) or down and dx across, as a scroll or a pull does. */
    private static void drag(View view, float dy, float dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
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
        if (stack.isEmpty()) {
            throw new StepFailed("the app is closed");
        }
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

    /** The first web view shown on the top screen, or null. */
    private WebView webView() {
        return stack.isEmpty() ? null : webView(top().get().getWindow().getDecorView());
    }

    private static WebView webView(View view) {
        // A web view here has no size of its own (nothing draws it): shown is enough.
        if (!view.isShown() || view instanceof WebView) {
            return view.isShown() ? (WebView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The phone's browser, run while the phone waits: when the web view on screen was asked to load
     * an address, it fetches it with the headers asked for, keeps it in the view's history and tells
     * the app's clients that the page has loaded; after Back in the page it shows the earlier one.
     */
    private void browse() {
        WebView view = webView();
        if (view == null) {
            return;
        }
        ShadowWebView shadow = shadowOf(view);
        Page page = pages.computeIfAbsent(view, v -> new Page());
        String load = shadow.getLastLoadedUrl();
        boolean fresh = load != null && (load != page.load || shadow.getLastAdditionalHttpHeaders() != page.headers);
        if (fresh) {
            page.load = load;
            page.headers = shadow.getLastAdditionalHttpHeaders();
            shadow.pushEntryToHistory(load);
        } else if (view.getUrl() == null || view.getUrl().equals(page.url)) {
            return;
        }
        page.url = view.getUrl();
        fetch(page, view.getSettings().getUserAgentString(), fresh ? page.headers : null);
        if (shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onProgressChanged(view, 100);
        }
        if (shadow.getWebViewClient() != null) {
            shadow.getWebViewClient().onPageFinished(view, page.url);
        }
    }

    private static void fetch(Page page, String agent, Map<String, String> headers) {
        page.title = "";
        page.text = "";
        page.links.clear();
        if (!page.url.startsWith("http")) {
            return;
        }
        try {
            // As a browser does, characters beyond ASCII go percent-encoded.
            StringBuilder ascii = new StringBuilder();
            for (byte b : page.url.getBytes(StandardCharsets.UTF_8)) {
                ascii.append(b > 0x20 && b < 0x7f ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(ascii.toString()).openConnection();
            connection.setRequestProperty("User-Agent", agent);
            if (headers != null) {
                headers.forEach(connection::setRequestProperty);
            }
            if (connection.getResponseCode() != 200) {
                page.title = "HTTP " + connection.getResponseCode();
                return;
            }
            String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
            page.title = title.find() ? title.group(1) : "";
            Matcher body = Pattern.compile("<body>(.*)</body>", Pattern.DOTALL).matcher(html);
            page.text = body.find() ? body.group(1).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() : "";
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\"(?: onclick=\"([^\"]*)\")?>(.*?)</a>").matcher(html);
            while (link.find()) {
                page.links.add(new String[]{link.group(3), link.group(1).replace("&amp;", "&"), link.group(2)});
            }
        } catch (IOException e) {
            page.title = "not loaded: " + e;
        }
    }

    /** A link followed in the page: the app's client may take it (true), else the view loads it. */
    private static void navigate(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
    }

    private static String resolve(String base, String href) {
        return href.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*") ? href : URI.create(base).resolve(href).toString();
    }

    /**
     * A link's onclick, statement by statement: a call of an object the app registered with the
     * view, with string arguments (czb.setHeader('a', 'b')), or location.href = '...'.
     */
    private static void script(WebView view, Page page, String script) throws Exception {
        for (String statement : script.split(";")) {
            Matcher go = Pattern.compile("\\s*location\\.href\\s*=\\s*'(.*)'\\s*").matcher(statement);
            Matcher call = Pattern.compile("\\s*(\\w+)\\.(\\w+)\\((.*)\\)\\s*").matcher(statement);
            if (go.matches()) {
                navigate(view, resolve(page.url, go.group(1)));
            } else if (call.matches() && shadowOf(view).getJavascriptInterface(call.group(1)) != null) {
                Object target = shadowOf(view).getJavascriptInterface(call.group(1));
                List<String> args = new ArrayList<>();
                Matcher arg = Pattern.compile("'([^']*)'").matcher(call.group(3));
                while (arg.find()) {
                    args.add(arg.group(1));
                }
                for (Method method : target.getClass().getMethods()) {
                    if (method.getName().equals(call.group(2)) && method.isAnnotationPresent(JavascriptInterface.class)
                            && method.getParameterCount() == args.size()) {
                        method.invoke(target, args.toArray());
                    }
                }
            }
        }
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
            Page page = webView() == null ? null : pages.get(webView());
            if (page != null && page.url != null) {
                System.out.println("  page: " + page.title + " <" + page.url + ">");
                System.out.println("    text: " + page.text);
                for (int i = 0; i < page.links.size(); i++) {
                    System.out.println("    link " + (i + 1) + ": " + page.links.get(i)[0]);
                }
            }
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
