/*
 * Drives the home tab of the main screen under Robolectric against the test server behind Session,
 * with a signed-in member whose server-side record each test can shape before the screen opens.
 * Most tests open the screen with openHome, which waits for the home tab's first answers, then tap
 * views and check text, visibility, started screens and what the member record holds afterwards.
 * Tests that need the screen before any answer hold the server's monitor inside a synchronized
 * block and call startHome instead. Started screens are read from the application shadow's queue,
 * and dialogs from ShadowDialog.
 */
package com.lanvaza.car.view.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.bean.HomeBean;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The Robolectric application; its shadow queues every started Intent, which started() and the
     * tests drain.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Singleton shared with the app code, so values a test sets here are what the fragment reads,
     * and values the fragment stores can be checked here.
     */
    private final SPreferencesUtil preferences = SPreferencesUtil.getInstance();
    /**
     * The server's record of the signed-in member: fields set before the screen opens shape the
     * answers, and fields read afterwards show what the screen sent.
     */
    private Member member;
    /**
     * Null until openHome or startHome finds the fragment; view() dereferences it, so tests that
     * build MainActivity themselves must not call view().
     */
    private HomeFragment home;
    /**
     * Set only once a test builds the screen, which is how close() knows whether there is anything
     * to tear down.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() {
        member = Session.signIn();
        // Empties the request log so that later reads hold only this test's requests.
        Session.server().drainLog();
    }

    /** Lets the last answers arrive, then closes the screen, so that none reaches the next test. */
    @After
    public void close() throws InterruptedException {
        if (main != null) {
            Session.settle();
            // Walks the activity down its lifecycle so that the fragment and its listeners are
            // released before the next test.
            main.pause().stop().destroy();
        }
    }

    /** The main screen on its home tab, once the home tab's first answers have arrived. */
    private void openHome() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the pending main-thread work so that the fragment transactions commit before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last HomeFragment among the added fragments; home stays null if there is none.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        Session.settle();
        // Dismisses the dialogs the first load opened, so that later checks of every shown
        // dialog's state see only what the test itself opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Drops the screens started during loading, so that started() reports only what the test's
        // taps cause.
        shadowOf(app).clearNextStartedActivities();
    }

    /** The main screen on its home tab, before any answer: the server answers once the test lets go of it. */
    private void startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is looked up in its container without idling the looper or settling, so no
        // server answer has been handled yet.
        home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private <T extends View> T view(int id) {
        return home.getView().findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the grid's item at that position. */
    private static void tapItem(GridView grid, int position) {
        // Builds a fresh row view from the adapter and passes the position as the item id, which
        // is what the grid's item click listener receives.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row at that position, once it is laid out. */
    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Rows exist only once laid out, so a position past the laid-out children would make
        // getChildAt return null.
        Session.waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens started since the last call, each as its class and extras. */
    private String started() throws InterruptedException {
        Session.settle();
        StringBuilder all = new StringBuilder();
        // Each call takes one Intent off the queue, so the loop empties it; with nothing started
        // the result is the empty string, and an Intent without extras adds "null".
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            all.append(next.getComponent().getShortClassName()).append(next.getExtras()).append('\n');
        }
        return all.toString();
    }

    /** The quote dialog shows these prices (in 10,000 yuan) for poor, normal and good condition. */
    private static void assertQuote(Dialog quote, String bad, String normal, String good) {
        // The three fields hold the number followed by the 万 unit, so the expected text is built
        // the same way.
        assertEquals(bad + "万", text(quote.getWindow().getDecorView(), R.id.dialog_bj_num_one));
        assertEquals(normal + "万", text(quote.getWindow().getDecorView(), R.id.dialog_bj_num_two));
        assertEquals(good + "万", text(quote.getWindow().getDecorView(), R.id.dialog_bj_num_three));
    }

    @Test
    public void homePageDataFillsTheNoticeBarTheTabsInTheirFixedOrderAndTheGrids() throws Exception {
        openHome();
        // The notice bar takes its name and button text from the home page answer.
        assertEquals("每日签到", ((TextView) view(R.id.home_jh_name)).getText());
        assertEquals("去签到", ((TextView) view(R.id.home_jh_ed)).getText());
        GridView tabs = view(R.id.home_top_gv);
        String[] titles = {"高价卖车", "车主贷", "乐车卡", "极速借款", "车主红包"};
        // The tab count must match the fixed list exactly, so an extra or missing menu code from
        // the server fails here before the titles are compared.
        assertEquals(titles.length, tabs.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(tabs.getAdapter().getView(i, null, tabs), R.id.item_home_title));
        }
        assertEquals(5, ((GridView) view(R.id.home_car_gv)).getAdapter().getCount());
        assertEquals(4, ((GridView) view(R.id.home_min_gv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, view(R.id.home_gjmc).getVisibility());
        // The home page answer's template code is written to preferences, where the notice button
        // reads it.
        assertEquals("templateCode", preferences.getTemplateCode());
        // The wash page address comes from the local test server, so it starts with the loopback
        // host.
        assertTrue(preferences.getWashCarH5Url().startsWith("http://127.0.0.1"));
    }

    @Test
    public void theNoticeButtonRoutesByTemplateCode() throws Exception {
        openHome();
        view(R.id.home_jh_ed).performClick();
        // With the template code the server sends, the notice button opens SignInActivity.
        assertTrue(started().startsWith(".view.activity.SignInActivity"));
        String[][] routes = {{"happyCarCard", "HappyCarPayActivity"}, {"carOwnerLoan", "AgreeXyActivity"}};
        for (String[] route : routes) {
            // Feeds the fragment a minimal home page answer carrying only the template code under
            // test and empty lists, without a round trip to the server.
            home.onGetHomeSuccess(new Gson().fromJson("{\"templateCode\":\"" + route[0] + "\",\"noticeVO\":{},"
                    + "\"topMenuCodeList\":[],\"bannerListCarService\":[],\"bannerListScore\":[]}", HomeBean.DataBean.class));
            view(R.id.home_jh_ed).performClick();
            assertTrue(started().startsWith(".view.activity." + route[1]));
        }
    }

    @Test
    public void theTopTabsOpenTheirPanelsAndTheMemberOnlyGate() throws Exception {
        // Set before the screen opens so that the server's small-loan answer preloads this
        // product.
        member.lastSmallProduct = "S02";
        openHome();
        GridView tabs = view(R.id.home_top_gv);
        tapItem(tabs, 1);
        // Tab 1 swaps the sell panel out for the owner-loan panel; the first panel is shown
        // because the member has not been activated.
        assertEquals(View.GONE, view(R.id.home_gjmc).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.home_czd_one_re).getVisibility());
        view(R.id.home_czd_confirm).performClick();
        assertTrue(started().contains("JhedActivity"));

        tapItem(tabs, 2);
        // Tab 2 shows the card panel, whose open button leads to the card payment screen.
        view(R.id.home_lck_open).performClick();
        assertTrue(started().contains("HappyCarPayActivity"));

        // The preloaded product is the member-only one the member opened last.
        tapItem(tabs, 3);
        assertEquals("会员专享贷", ((TextView) view(R.id.home_jsjk_name)).getText());
        assertEquals("2000-最高10万", ((TextView) view(R.id.home_jsjk_money)).getText());
        view(R.id.home_jsjk_confirm).performClick();
        Session.settle();
        // A non-member applying for the member-only product gets the tip dialog instead of a new
        // screen.
        assertEquals("此产品为会员专属，请先开通乐车卡！", text(dialog().getWindow().getDecorView(), R.id.tip_text));

        tapItem(tabs, 4);
        // Tab 4 starts the sign-in screen without changing the panel, so the loan panel from tab 3
        // stays visible.
        assertTrue(started().contains("SignInActivity"));
        assertEquals(View.VISIBLE, view(R.id.home_jsjk_name).getVisibility());

        tapItem(tabs, 0);
        assertEquals(View.VISIBLE, view(R.id.home_gjmc).getVisibility());
        // Back on tab 0 the sell panel returns and the frame that held the other panels is hidden.
        assertEquals(View.GONE, view(R.id.home_frame).getVisibility());
    }

    @Test
    public void anActivatedMemberAppliesForTheTopProductThroughTheDisclaimer() throws Exception {
        // An activated member makes tab 1 show the second owner-loan panel, filled with the
        // server's top product.
        member.loanActive = true;
        openHome();
        tapItem(view(R.id.home_top_gv), 1);
        assertEquals(View.VISIBLE, view(R.id.home_czd_two_re).getVisibility());
        assertEquals("轻豆借", ((TextView) view(R.id.home_czd_two_name)).getText());
        view(R.id.home_czd_two_confirm).performClick();
        Session.settle();
        Dialog disclaimer = dialog();
        // Agreeing in the disclaimer both starts the product page and tells the server which
        // product was opened.
        disclaimer.findViewById(R.id.dialog_small_agree).performClick();
        String page = started();
        // The started-screens text is the failure message, so a miss shows what was actually
        // started.
        assertTrue(page, page.contains("WebViewTitleActivity") && page.contains("productId=S01"));
        assertEquals("S01", member.lastSmallProduct);
    }

    @Test
    public void theBrandSeriesModelPickerListsOnlyWhatTheIdsChose() throws Exception {
        openHome();
        // The brand field on the sell panel opens the brand dialog once the brand answer has
        // arrived.
        view(R.id.home_gjmc).findViewById(R.id.home_gjmc_car_brand).performClick();
        Session.settle();
        View brands = dialog().getWindow().getDecorView();
        GridView hot = brands.findViewById(R.id.car_brand_gv);
        assertEquals(5, hot.getAdapter().getCount());
        assertEquals("本田", text(hot.getAdapter().getView(2, null, hot), R.id.item_car_brand_name));
        // Tapping a hot brand replaces the dialog with the series dialog, so dialog() now returns
        // the new one.
        tapItem(hot, 2);
        Session.settle();
        View series = dialog().getWindow().getDecorView();
        assertEquals("本田", text(series, R.id.car_series_name));
        RecyclerView seriesList = series.findViewById(R.id.car_series_ry);
        assertEquals(2, seriesList.getAdapter().getItemCount());
        tapRow(seriesList, 0);
        Session.settle();
        RecyclerView years = dialog().findViewById(R.id.car_model_year_ry);
        // Two model years give two year tabs, and the model list below holds one row per year,
        // each with its own inner list.
        assertEquals(2, years.getAdapter().getItemCount());
        RecyclerView models = dialog().findViewById(R.id.car_model_ry);
        Session.waitFor(() -> models.getChildCount() == 2);
        // Row 1 of the outer list is the 2018 year, and its inner list holds that year's models.
        RecyclerView older = models.getChildAt(1).findViewById(R.id.item_car_model_ry);
        assertEquals("2018款", text(models.getChildAt(1), R.id.item_car_model_name));
        tapRow(older, 0);
        // Picking a model writes the full name, made of series, year and model, into the sell
        // panel.
        assertEquals("雅阁 2018款 230TURBO 舒适版", text(home.getView(), R.id.home_gjmc_car_name));
        // The chosen model's id lives in a private field of the fragment, read by reflection
        // because nothing on screen shows it.
        assertEquals(30102, (int) ReflectionHelpers.getField(home, "thirdDetailId"));
        // Picking the model must close the brand, series and model dialogs alike.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void theCityPickerFillsTheDrawerWithTheProvincesCitiesAndTheCityLineTakesAHotCity() throws Exception {
        openHome();
        view(R.id.home_gjmc).findViewById(R.id.home_gjmc_car_address).performClick();
        Session.settle();
        Dialog cities = dialog();
        RecyclerView provinces = cities.findViewById(R.id.car_address_ry);
        // Province row 2 loads its cities into the drawer, whose list has three rows.
        tapRow(provinces, 2);
        Session.settle();
        RecyclerView district = cities.findViewById(R.id.car_district_ry);
        assertEquals(3, district.getAdapter().getItemCount());
        tapRow(district, 1);
        assertEquals("宁波", text(home.getView(), R.id.home_gjmc_address));
        // Picking a city closes the city dialog as well as filling the sell panel.
        assertFalse(cities.isShowing());

        // The city line at the top opens a separate picker whose hot-city grid sets both the
        // line's text and the application's static address.
        view(R.id.home_city_line).performClick();
        GridView hot = dialog().findViewById(R.id.car_address_gv);
        tapItem(hot, 4);
        assertEquals("深圳", ((TextView) view(R.id.home_city_tv)).getText());
        assertEquals("深圳", CarApp.address);
    }

    @Test
    public void theEvaluateDialogChecksItsFieldsThenTheServerPricesTheCarAndKeepsTheEvaluation() throws Exception {
        openHome();
        view(R.id.home_gjmc).findViewById(R.id.home_gjmc_confirm).performClick();
        View form = dialog().getWindow().getDecorView();
        // Confirming an empty form is stopped at the first missing field, the model.
        form.findViewById(R.id.evaluate_price_confirm).performClick();
        assertEquals("请选择品牌车型", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.evaluate_price_brand).performClick();
        Session.settle();
        tapItem(dialog().findViewById(R.id.car_brand_gv), 0);
        Session.settle();
        tapRow(dialog().findViewById(R.id.car_series_ry), 0);
        Session.settle();
        RecyclerView models = dialog().findViewById(R.id.car_model_ry);
        Session.waitFor(() -> models.getChildCount() > 0);
        tapRow(models.getChildAt(0).findViewById(R.id.item_car_model_ry), 0);
        assertEquals("奥迪A4L 2022款 40 TFSI 时尚动感型", text(form, R.id.evaluate_price_brand_tv));
        form.findViewById(R.id.evaluate_price_confirm).performClick();
        // With a model chosen, the next missing field is the city.
        assertEquals("请选择车辆所在地", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.evaluate_price_address).performClick();
        Session.settle();
        tapItem(dialog().findViewById(R.id.car_address_gv), 2);
        assertEquals("杭州", text(form, R.id.evaluate_price_address_tv));
        ((EditText) form.findViewById(R.id.evaluate_price_miles_tv)).setText("30000");
        form.findViewById(R.id.evaluate_price_month).performClick();
        Dialog picker = dialog();
        // The date picker's months run from 0, so the YearMonth's 1-based month is lowered by one.
        YearMonth registered = YearMonth.now().minusMonths(24);
        DatePicker date = findDatePicker(picker.getWindow().getDecorView());
        date.updateDate(registered.getYear(), registered.getMonthValue() - 1, 1);
        picker.findViewById(R.id.date_picker_confirm).performClick();
        // YearMonth prints as year-month, which is the format the form shows.
        assertEquals(registered.toString(), text(form, R.id.evaluate_price_month_tv));
        ((EditText) form.findViewById(R.id.ed_evaluate_price_sex)).setText("李四");
        form.findViewById(R.id.rbtn_women).performClick();
        form.findViewById(R.id.evaluate_price_confirm).performClick();
        // Every other field is filled, so only the missing consent stops the request.
        assertEquals("请同意授权书！", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.evaluate_price_xy).performClick();
        form.findViewById(R.id.evaluate_price_confirm).performClick();
        Session.settle();

        // 32.18 new, a tenth off, two years at 15% a year, 30,000 km take 6%.
        Dialog quote = dialog();
        // 32.18 × 0.9 × 0.85² × 0.94 ≈ 19.67, the normal price; the other two fit 19.67 × 0.92 ≈
        // 18.10 and 19.67 × 1.08 ≈ 21.24.
        assertQuote(quote, "18.10", "19.67", "21.24");
        assertEquals("杭州", text(quote.getWindow().getDecorView(), R.id.dialog_bj_address));
        // Not activated: the panel offers the activation.
        assertEquals(View.VISIBLE, quote.findViewById(R.id.dialog_bj_no).getVisibility());
        // The activation offered by the panel leads to JhedActivity.
        quote.findViewById(R.id.dialog_bj_confirm).performClick();
        assertTrue(started().contains("JhedActivity"));
        // The server keeps the submitted form: the picked model's id, the name, and the women
        // button sent as female.
        assertEquals("10101", member.evaluation.get("thirdDetailId"));
        assertEquals("李四", member.evaluation.get("memberName"));
        assertEquals("female", member.evaluation.get("sex"));
        assertTrue(member.evaluated);
    }

    @Test
    public void beforeTheSavedEvaluationComesTheSellCardOpensTheFormAndItsConfirmAsksForAQuote() throws Exception {
        // the car the member added for red packets names the card
        preferences.setCarName("卡罗拉 2019款 1.2T 先锋版");
        preferences.setCarAddress("上海");
        // While the test holds the server's monitor no answer is sent, so everything inside runs
        // before the home, evaluation or loan answers arrive.
        synchronized (Session.server()) {
            startHome();
            view(R.id.home_gjmc).findViewById(R.id.home_gjmc_confirm).performClick();
            // The card's button opens the form even with no answers yet; the dialog is found by
            // its confirm button, since home's view may not be the one dialog() returns.
            Dialog form = Shown.dialogWith(R.id.evaluate_price_confirm);
            fillInAndConfirm(form.getWindow().getDecorView());
            // The form closes on confirm even though the model and city come only from
            // preferences.
            assertFalse(form.isShowing());
        }
    }

    @Test
    public void beforeTheHomeAnswersComeTheNoticeButtonWaitsAndTheOwnerLoanPanelIsFilledLater() throws Exception {
        member.loanActive = true;
        // Both flags mark the member as activated before any server answer confirms it.
        preferences.setJhCzd(true);
        synchronized (Session.server()) {
            startHome();
            shadowOf(app).clearNextStartedActivities();
            view(R.id.home_jh_ed).performClick();
            // Before the home answer the notice button has no template code to route by, so
            // nothing starts.
            assertNull(shadowOf(app).getNextStartedActivity());
            // the home page answers first, the small loan not yet
            home.onGetHomeSuccess(new Gson().fromJson("{\"noticeVO\":{},\"topMenuCodeList\":[\"carOwnerLoan\"],"
                    + "\"bannerListCarService\":[],\"bannerListScore\":[]}", HomeBean.DataBean.class));
            // The menu list holds only carOwnerLoan, so tab 0 is now the owner-loan panel.
            tapItem(view(R.id.home_top_gv), 0);
            assertEquals(View.VISIBLE, view(R.id.home_czd_two_re).getVisibility());
        }
        // Releasing the monitor lets the small-loan answer arrive and fill the panel's product
        // name.
        Session.settle();
        assertEquals("轻豆借", ((TextView) view(R.id.home_czd_two_name)).getText());
    }

    /** Fills in the sell form (20,000 km, this month, 李四, male, consent) and confirms it. */
    private static void fillInAndConfirm(View form) {
        ((EditText) form.findViewById(R.id.evaluate_price_miles_tv)).setText("20000");
        form.findViewById(R.id.evaluate_price_month).performClick();
        dialog().findViewById(R.id.date_picker_confirm).performClick();
        ((EditText) form.findViewById(R.id.ed_evaluate_price_sex)).setText("李四");
        form.findViewById(R.id.rbtn_man).performClick();
        form.findViewById(R.id.evaluate_price_xy).performClick();
        form.findViewById(R.id.evaluate_price_confirm).performClick();
    }

    /**
     * Searches the tree depth first and returns the first DatePicker found, or null when there is
     * none.
     */
    private static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Gives the member a saved evaluation of a Corolla (11.98 new) in 上海, as the server keeps one. */
    private void saveEvaluation() {
        // Set on the member record before the screen opens, so the server's evaluation answer
        // returns it; 600,000 km and a 1990 registration make the car as worn as the pricing
        // allows.
        Map<String, String> saved = new HashMap<>();
        saved.put("id", "E" + member.memberId);
        saved.put("thirdDetailId", "60201");
        saved.put("thirdCityId", "3101");
        saved.put("detailName", "卡罗拉 2019款 1.2T 先锋版");
        saved.put("cityName", "上海");
        saved.put("kilometers", "600000");
        saved.put("licensingDate", "1990-01");
        saved.put("memberName", "王五");
        saved.put("sex", "male");
        member.evaluation = saved;
    }

    @Test
    public void theSavedEvaluationFillsTheCardAndIsQuotedAtOnceWhileTheMemberFlagsAreStored() throws Exception {
        saveEvaluation();
        member.loanActive = true;
        member.cardExpire = LocalDate.now().plusDays(30);
        openHome();
        // The saved evaluation comes with a refresh or a return to the tab.
        home.onHiddenChanged(false);
        Session.settle();
        assertEquals("卡罗拉 2019款 1.2T 先锋版", text(home.getView(), R.id.home_gjmc_car_name));
        assertEquals("上海", text(home.getView(), R.id.home_gjmc_address));
        // The member answer's activation and card flags are stored in preferences.
        assertTrue(preferences.isJhCzd());
        assertTrue(preferences.isOpenLck());

        view(R.id.home_gjmc).findViewById(R.id.home_gjmc_confirm).performClick();
        Session.settle();
        // An old car with worn-out mileage is worth its floor, a twentieth of 11.98.
        Dialog quote = dialog();
        // 11.98 ÷ 20 ≈ 0.60 is the normal price; 0.60 × 0.92 ≈ 0.55 and 0.60 × 1.08 ≈ 0.65.
        assertQuote(quote, "0.55", "0.60", "0.65");
        // Activated with the card: the panel offers the red packet.
        assertEquals(View.VISIBLE, quote.findViewById(R.id.dialog_bj_lck).getVisibility());
    }

    @Test
    public void theSellDialogOfATypeFourStartQuotesTheSavedCarWhenNoneIsPicked() throws Exception {
        saveEvaluation();
        // The type extra of 4 makes the main screen open the sell form by itself; home is never
        // looked up, so the form is found by its confirm button.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("type", 4)).setup();
        Session.settle();
        fillInAndConfirm(Shown.dialogWith(R.id.evaluate_price_confirm).getWindow().getDecorView());
        // 11.98 × 0.9 × 0.96 ≈ 10.35 for the normal price, with no yearly loss because
        // fillInAndConfirm keeps the current month; 10.35 × 0.92 ≈ 9.52 and 10.35 × 1.08 ≈ 11.18.
        Session.settle();
        // No model or city was picked: the saved car is valued, a tenth off and 20,000 km taking 4%.
        assertQuote(dialog(), "9.52", "10.35", "11.18");
        assertEquals("卡罗拉 2019款 1.2T 先锋版", text(dialog().getWindow().getDecorView(), R.id.dialog_bj_name));
        assertEquals("上海", text(dialog().getWindow().getDecorView(), R.id.dialog_bj_address));
    }

    @Test
    public void theUnfinishedTasksRouteTheirButtonsByTaskCode() throws Exception {
        openHome();
        RecyclerView tasks = view(R.id.home_task_ry);
        // The rows are checked only once more than two are laid out.
        Session.waitFor(() -> tasks.getChildCount() > 2);
        assertEquals("每日签到", text(tasks.getChildAt(0), R.id.tv_un_task_title));
        // The daily sign-in task's button opens the task centre, while the add-car task opens
        // AddCarActivity.
        tasks.getChildAt(0).findViewById(R.id.img_un_task_look).performClick();
        assertTrue(started().contains("TaskCenterActivity"));
        assertEquals("首次添加爱车", text(tasks.getChildAt(1), R.id.tv_un_task_title));
        tasks.getChildAt(1).findViewById(R.id.img_un_task_look).performClick();
        assertTrue(started().contains("AddCarActivity"));
    }

    @Test
    public void threeNewsRowsOpenTheirPagesAndMoreOpensTheNewsList() throws Exception {
        openHome();
        RecyclerView news = view(R.id.home_car_news_ry);
        assertEquals(3, news.getAdapter().getItemCount());
        // Three news rows come with the shadow view below them made visible.
        assertEquals(View.VISIBLE, view(R.id.home_car_news_shadow).getVisibility());
        tapRow(news, 1);
        String page = started();
        assertTrue(page, page.contains("WebViewActivity") && page.contains("h5/news/2.html"));
        view(R.id.home_more_news).performClick();
        assertTrue(started().contains("MoreNewsActivity"));
    }

    @Test
    public void theCityLineFollowsTheLocationAndTheNearestStoresComeFirst() throws Exception {
        openHome();
        // The location is longitude then latitude; the string event makes the fragment reload the
        // city line and the store lists from it.
        preferences.setLocation("120.05,30.28");
        preferences.setCity("杭州市");
        EventBus.getDefault().post("event_refresh_location");
        Session.settle();
        assertEquals("杭州市", ((TextView) view(R.id.home_city_tv)).getText());
        assertEquals("杭州市", CarApp.address);
        RecyclerView wash = view(R.id.home_car_tj_ry);
        RecyclerView care = view(R.id.home_car_jc_ry);
        Session.waitFor(() -> wash.getChildCount() > 1 && care.getChildCount() > 1);
        // Shanghai's store is left out; the others by distance from the fix.
        assertEquals(4, wash.getAdapter().getItemCount());
        assertTrue(text(wash.getChildAt(0), R.id.item_home_car_task_address).startsWith("西溪车护洗车中心"));
        assertTrue(text(wash.getChildAt(1), R.id.item_home_car_task_address).startsWith("闲林快修养护"));
        // The nearest store's distance is shown in kilometres with one decimal.
        assertEquals("0.9km", text(wash.getChildAt(0), R.id.item_home_car_task_jl));
        // Each list's row opens its own store, whichever answer came last.
        tapRow(care, 1);
        assertTrue(started().contains("h5/store/3.html"));
        tapRow(wash, 1);
        assertTrue(started().contains("h5/store/4.html"));
        // The line to the wash services opens the wash page address stored from the home page
        // answer.
        view(R.id.ll_home_to_baoyang_car).performClick();
        assertTrue(started().contains("h5/wash.html"));
    }

    @Test
    public void theFloatingAdvertAndTheGridsRouteThroughTheirJumpAndServiceOpensTheStandIn() throws Exception {
        openHome();
        // The floating advert is shown once the banner answer has arrived, and its tap opens the
        // activity page.
        assertEquals(View.VISIBLE, view(R.id.home_ad_iv).getVisibility());
        view(R.id.home_ad_iv).performClick();
        assertTrue(started().contains("h5/activity.html"));
        tapItem(view(R.id.home_car_gv), 1);
        String page = started();
        // Grid item 1 opens a web page whose extras carry its service name.
        assertTrue(page, page.contains("WebViewActivity") && page.contains("保养"));
        view(R.id.img_home_message).performClick();
        // The message button opens JXInitActivity.
        assertTrue(started().contains("JXInitActivity"));
    }

    @Test
    public void pullingToRefreshReloadsEverySection() throws Exception {
        openHome();
        // Drained again so that the log holds only the requests the refresh sends.
        Session.server().drainLog();
        SwipeRefreshLayout refresh = view(R.id.home_refresh_layout);
        refresh.setRefreshing(true);
        // setRefreshing does not call the listener, so the listener is read from the layout's
        // private field and called as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        Session.settle();
        String asked = String.join("\n", Session.server().drainLog());
        // One request per section; any section that skips its reload fails with its path as the
        // message.
        for (String path : new String[]{"/news/list", "/home/washStores", "/member/info", "/home/evaluateInfo",
                "/home/page", "/loan/smallTopRoute", "/score/unfinishedTasks", "/banner/list"}) {
            assertTrue(path, asked.contains(path));
        }
        // The spinner is turned off once the refreshed answers are handled.
        assertFalse(refresh.isRefreshing());
    }
}
