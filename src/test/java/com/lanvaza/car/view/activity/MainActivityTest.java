/*
 * Drives the main screen under Robolectric against the stub server reached through Session. It
 * covers switching tabs from the bottom bar, from the type extra and from EventBus strings, and
 * the update and popup advert dialogs. It also covers location storage, the back-press exit
 * window, the stored agreement addresses and banner selection. Before each test a member signs in
 * and the stub release is set to no update, so an update dialog appears only when a test asks for
 * one. Screens started through start() are recorded so close() can pause, stop and destroy them
 * afterwards, and the helpers read what a screen displayed or launched.
 */
package com.lanvaza.car.view.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.dialog.UpdateDialog;
import com.lanvaza.car.view.fragment.CarWalletFragment;
import com.lanvaza.car.view.fragment.HappyCardFragment;
import com.lanvaza.car.view.fragment.HomeFragment;
import com.lanvaza.car.view.fragment.MineFragment;
import com.lanvaza.car.view.fragment.OwnerLoanFragment;
import com.lanvaza.car.view.fragment.WelfareBuyFragment;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubs.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A singleton the screen writes into: tests read it back, and startAfterHome polls it before
     * starting the second screen.
     */
    private final SPreferencesUtil preferences = SPreferencesUtil.getInstance();
    /**
     * Holds every controller made by start(), torn down in order by close(); a test that destroys
     * its own screen builds it without start() so it is not destroyed twice.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void signIn() {
        Session.signIn();
        // A plain start shows no update dialog, because the release property is set back to none
        // before every test; update tests overwrite it before their own starts.
        Session.server().release().addProperty("update", "none");
    }

    @After
    public void close() {
        for (ActivityController<MainActivity> controller : started) {
            // A resumed screen is paused before stop and destroy, following the lifecycle order
            // the controller steps through.
            controller.pause().stop().destroy();
        }
    }

    /** Starts the main screen and lets its first answers arrive. */
    private MainActivity start(Intent intent) throws InterruptedException {
        // setup() takes the screen through create, start and resume, so it is showing before
        // Session.settle() lets its first answers come in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        Session.settle();
        return controller.get();
    }

    /**
     * The main screen as a member who has seen it before finds it: the home tab has stored the
     * template and the member's flags, which the other tabs read.
     */
    private MainActivity startAfterHome(Intent intent) throws InterruptedException {
        // The first screen only lets the home tab store the template code and evaluate-car flag;
        // it stays in started and close() destroys it.
        start(new Intent());
        Session.waitFor(() -> preferences.getTemplateCode() != null && preferences.getIsHaveEvaluateCar() != null);
        // The screen returned is the second one, which starts with those stored values already in
        // place.
        return start(intent);
    }

    private static Fragment shown(MainActivity main) {
        // Idling the main looper commits pending fragment transactions, so visibility reflects the
        // last click, intent or event.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // Fails as soon as a second fragment is visible; when none is visible the method
                // returns null.
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Walks every dialog recorded as shown, skips dismissed ones and returns the first showing
        // one of the type, so Dialog.class matches any dialog; the result is null when none is
        // showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private Intent nextStarted(Predicate<Intent> wanted) throws InterruptedException {
        // A one-slot array lets the lambda store its result, since locals it captures must be
        // effectively final.
        Intent[] found = new Intent[1];
        Session.waitFor(() -> {
            // Takes started intents one at a time and stops at the first the predicate accepts;
            // rejected intents are consumed and a later call will not see them.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = wanted.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void eachBottomItemShowsItsTabAddedOnce() throws Exception {
        // Type 7 starts on the home tab, as the type-extra test below shows.
        MainActivity main = startAfterHome(new Intent().putExtra("type", 7));
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);
        // Shown in the order 1 home, 2 wallet, 5 happy card, 3 welfare, 4 mine.
        Class<?>[] tabs = {HomeFragment.class, CarWalletFragment.class, HappyCardFragment.class,
                WelfareBuyFragment.class, MineFragment.class};
        // The second round clicks tabs that already exist, so the count below checks that they are
        // shown again rather than added again.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                bar.getChildAt(i).performClick();
                assertTrue(tabs[i].isInstance(shown(main)));
            }
        }
        int added = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container are counted; any other fragment in the
            // manager is ignored.
            added += fragment.getId() == R.id.frame_layout ? 1 : 0;
        }
        // Five, one per tab, after ten clicks.
        assertEquals(5, added);
        // The second bottom item carries the wallet label text.
        assertEquals("钱包", ((TextView) bar.getChildAt(1)).getText().toString());
    }

    @Test
    public void theTypeExtraPicksTheTabOnStartAndOnANewIntent() throws Exception {
        MainActivity main = startAfterHome(new Intent().putExtra("type", 1));
        assertTrue(shown(main) instanceof HappyCardFragment);
        // The controller of the second start, the screen under test; newIntent on it exercises the
        // new-intent path instead of a fresh start.
        ActivityController<MainActivity> controller = started.get(started.size() - 1);
        // Paired by index: 2 gives wallet, 3 welfare and 4 home, while 0 and 7 fall back to home.
        int[] types = {2, 3, 4, 0, 7};
        Class<?>[] tabs = {CarWalletFragment.class, WelfareBuyFragment.class, HomeFragment.class,
                HomeFragment.class, HomeFragment.class};
        for (int i = 0; i < types.length; i++) {
            controller.newIntent(new Intent(app, MainActivity.class).putExtra("type", types[i]));
            assertTrue("type " + types[i], tabs[i].isInstance(shown(main)));
        }
        // Type 4 opens the sell-car valuation on the home tab; another type after it does not.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("type", 4));
        assertEquals("高价卖车", shown(main).getArguments().getString("fl_ad"));
        controller.newIntent(new Intent(app, MainActivity.class));
        // After type 4 set it, a plain intent leaves fl_ad empty rather than keeping the earlier
        // value, so the argument is set anew on each intent.
        assertEquals("", shown(main).getArguments().getString("fl_ad"));
    }

    @Test
    public void eventsSwitchTabs() throws Exception {
        MainActivity main = startAfterHome(new Intent().putExtra("type", 2));
        String[] events = {"event_show_welfare", "event_show_happy_card", "event_show_owner", "event_show_home"};
        // Paired by index; event_show_owner brings up the owner-loan fragment, which has no bottom
        // item in the bar tested above.
        Class<?>[] tabs = {WelfareBuyFragment.class, HappyCardFragment.class, OwnerLoanFragment.class, HomeFragment.class};
        for (int i = 0; i < events.length; i++) {
            EventBus.getDefault().post(events[i]);
            assertTrue(events[i], tabs[i].isInstance(shown(main)));
        }
        // Posted while home is already shown, so this checks that event_show_main keeps the home
        // tab in front.
        EventBus.getDefault().post("event_show_main");
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theUpdateCheckAnswersFromTheServersRelease() throws Exception {
        start(new Intent());
        assertNull(dialog(UpdateDialog.class));

        // Each start reads the release afresh, so changing the property between starts changes
        // what the next screen shows.
        Session.server().release().addProperty("update", "forceUpdate");
        start(new Intent());
        UpdateDialog forced = dialog(UpdateDialog.class);
        assertEquals(View.GONE, forced.findViewById(R.id.update_close).getVisibility());
        // Dismissed so the next lookup finds the needUpdate dialog and not this one.
        forced.dismiss();

        Session.server().release().addProperty("update", "needUpdate");
        start(new Intent());
        UpdateDialog update = dialog(UpdateDialog.class);
        assertEquals("发现新版本V1.1.0", ((TextView) update.findViewById(R.id.update_title)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.update_msg)).getText().toString().contains("修复已知问题"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_close).getVisibility());
        // Back and outside touches cannot close it even for an optional update; the close button
        // is what dismisses it here.
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.update_close).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void confirmingTheUpdateDownloadsItAndHandsItToTheInstaller() throws Exception {
        Session.server().release().addProperty("update", "needUpdate");
        start(new Intent());
        // Confirm starts the download; the test then waits for the install intent, which comes
        // once the file is ready.
        dialog(UpdateDialog.class).findViewById(R.id.update_confirm).performClick();
        Intent install = nextStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is handed a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());
        File apk = new File(app.getExternalFilesDir(null), "second_hand_car.apk");
        // Equal sizes show the whole stub file was written into the app's external files
        // directory.
        assertEquals(new File("stubs/server/data/files/second_hand_car.apk").length(), apk.length());
    }

    @Test
    public void thePopupAdvertOpensItsPageOrCloses() throws Exception {
        start(new Intent());
        Dialog advert = dialog(Dialog.class);
        // A plain start may show other dialogs first; each one lacking the advert's close view is
        // dismissed until the advert is the one found.
        while (advert.findViewById(R.id.close) == null) {
            advert.dismiss();
            advert = dialog(Dialog.class);
        }
        // Tapping the image both dismisses the advert and opens its page.
        advert.findViewById(R.id.image).performClick();
        assertFalse(advert.isShowing());
        // The first launched intent with an explicit component is taken as the advert's page.
        Intent page = nextStarted(intent -> intent.getComponent() != null);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The address is built on CarUrlConfig.BASE_URL, and the title is the one the popupWindow
        // banner carries in the banner test.
        assertEquals(CarUrlConfig.BASE_URL + "h5/activity.html", page.getStringExtra("extra_url"));
        assertEquals("春季车主节", page.getStringExtra("extra_title"));

        // Another type asks for the advert too, but shows it only on a plain start.
        start(new Intent().putExtra("type", 7));
        // Every earlier dialog was dismissed, so a showing one here could only come from this
        // start.
        assertNull(dialog(Dialog.class));
    }

    @Test
    @Config(shadows = Phone.PhoneGeocoder.class)
    public void theLocationIsStoredAndReachesTheHomeTab() throws Exception {
        // Granted before the start so the screen is allowed to ask for location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.38);
        fix.setLatitude(36.06);
        fix.setTime(System.currentTimeMillis());
        // The fix the shadow location manager reports: longitude 120.38, latitude 36.06, stamped
        // with the current time.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // A static field on the geocoder shadow, so it is cleared in finally to keep it from
        // leaking into later tests.
        Phone.PhoneGeocoder.city = "青岛市";
        try {
            MainActivity main = start(new Intent());
            Session.waitFor(() -> preferences.getLocation() != null);
            // Stored as longitude then latitude joined by a comma: 120.38 and 36.06 give
            // 120.38,36.06.
            assertEquals("120.38,36.06", preferences.getLocation());
            assertEquals("青岛市", preferences.getCity());
            // Idled so the home tab's city view has picked up the stored city before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("青岛市", ((TextView) main.findViewById(R.id.home_city_tv)).getText().toString());
        } finally {
            Phone.PhoneGeocoder.city = null;
        }
    }

    @Test
    public void oneLocationRequestWhileShownAndNoneOnceGone() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built directly instead of through start(), since this test destroys the screen itself
        // and close() would destroy it again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Session.settle();
        ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));
        // Whatever the count after setup, it only has to be above zero and not grow afterwards.
        int asked = manager.getLocationUpdateListeners().size();
        assertTrue(asked > 0);
        // Two pause and resume rounds must not register more listeners.
        controller.pause().resume().pause().resume();
        assertEquals(asked, manager.getLocationUpdateListeners().size());
        controller.pause().stop().destroy();
        // After destroy, no listener is left with the location manager.
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aRecreatedScreenShowsOneTab() throws Exception {
        start(new Intent());
        ActivityController<MainActivity> controller = started.get(0);
        // recreate() rebuilds the activity and the fragment manager restores saved fragments, so
        // shown() would fail if restored and newly added tabs were both visible.
        controller.recreate();
        Session.settle();
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = start(new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("the window has passed", main.isFinishing());
        // This press comes right after the previous one, inside the window, and finishes the
        // screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theAgreementAddressesAreStoredOnOpen() throws Exception {
        start(new Intent());
        // Waits for the risk-notice address, then expects the other three to be stored by then.
        Session.waitFor(() -> preferences.getProdRiskKnowH5Url() != null);
        assertEquals(CarUrlConfig.BASE_URL + "h5/register.html", preferences.getRegisterH5Url());
        assertEquals(CarUrlConfig.BASE_URL + "h5/privacy.html", preferences.getSecretH5Url());
        assertEquals(CarUrlConfig.BASE_URL + "h5/card-agreement.html", preferences.getHappyCarHandleH5Url());
        assertEquals(CarUrlConfig.BASE_URL + "h5/risk.html", preferences.getProdRiskKnowH5Url());
    }

    /**
     * Calls the banner request directly, outside any screen, and returns the titles in the order
     * the server sent them; only onSuccess is handled.
     */
    private List<String> banners(String page, String pos, boolean limit, int limitNum) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pos", pos);
        map.put("isLimit", limit);
        map.put("limitNum", limitNum);
        List<String> titles = new ArrayList<>();
        // An array so the callback can flag that the answer has come; the caller waits on it.
        boolean[] answered = new boolean[1];
        new BannerModelImpl().baseBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed into Banner with Gson, and only the titles are kept.
                for (Banner.DataBean banner : new Gson().fromJson(response.body(), Banner.class).getData()) {
                    titles.add(banner.getTitle());
                }
                answered[0] = true;
            }
        });
        Session.waitFor(() -> answered[0]);
        return titles;
    }

    @Test
    public void bannersAreChosenByPageAndPositionAndLimited() throws Exception {
        List<String> all = banners("index", "carService", false, 0);
        // More than two, so a limit of two must actually shorten the list.
        assertTrue(all.size() > 2);
        // A limit of two returns the first two titles, in the same order.
        assertEquals(all.subList(0, 2), banners("index", "carService", true, 2));
        // Another page gives a different list for the same position.
        assertNotEquals(all, banners("mine", "carService", false, 0));
        // The popupWindow position holds the advert seen in the advert test.
        assertEquals(List.of("春季车主节"), banners("index", "popupWindow", true, 1));
        // An unknown position yields an empty list rather than an error.
        assertTrue(banners("index", "nowhere", false, 0).isEmpty());
    }
}
