/*
 * Drives the news detail screen under Robolectric. The open helper launches it with a news id and
 * a fixed title extra, and shows walks the view tree depth-first looking for a TextView with
 * exactly the given text. The single test signs in and opens a known item. It waits until the
 * WebView shadow records HTML loaded with a base URL, then checks that content and the title. A
 * second launch with an unknown id must end in a toast.
 */
package com.lanvaza.car.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private static NewsDetailActivity open(String newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsId", newsId).putExtra("title", "车主趣闻");
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    /**
     * A TextView matches by contentEquals on its CharSequence, so styled text still compares by
     * its characters. The loop condition re-checks instanceof on each pass, so a leaf that is not
     * a ViewGroup runs zero iterations and falls through to false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheItemsPageUnderItsTitleAndTellsOfAnUnknownItem() throws Exception {
        Session.signIn();
        NewsDetailActivity screen = open("news-3");
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.news_detail_web));
        // The page content arrives asynchronously, so the last loadDataWithBaseURL record stays
        // null until then; reading its data any earlier would throw.
        Session.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("新手上路：高速跟车距离怎么留"));
        assertTrue(shows(screen.getWindow().getDecorView(), "车主趣闻"));

        // The returned activity is not kept; only the toast shows that the unknown id was handled.
        open("news-99");
        Session.waitFor(() -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
