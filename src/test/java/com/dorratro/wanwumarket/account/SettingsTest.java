/*
 * Checks that rows on the settings and about screens start the expected screens and pages, that
 * the in-app browser loads a given or derived URL, and that feedback is validated and sent.
 * openedPage takes the intent the last tap queued, launches the browser with it, checks its title
 * and returns the URL its WebView was asked to load. fetch then reads that URL to check what is
 * served there. The feedback test checks toasts, whether the screen finishes, the stored feedback
 * row and the server's request log.
 */
package com.dorratro.wanwumarket.account;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.UserWebActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AboutActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AccountSettingActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.FeedbackActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about, feedback and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the page a settings or about row starts; returns the browser with its title checked. */
    static String openedPage(String title) throws Exception {
        // nextStarted removes the intent from the queue, so each tap must be matched by exactly
        // one check. Otherwise later checks would read an older intent.
        Intent web = Screens.nextStarted();
        assertEquals(UserWebActivity.class.getName(), web.getComponent().getClassName());
        UserWebActivity browser = Screens.launch(UserWebActivity.class, web);
        assertEquals(title, ((TextView) browser.findViewById(R.id.goods_main_titles)).getText().toString());
        // The shadow records the URL the browser asked to load, so the test can compare it even
        // though no page is rendered.
        return shadowOf((WebView) browser.findViewById(R.id.goods_infos_webView)).getLastLoadedUrl();
    }

    static String fetch(String url) throws Exception {
        // try-with-resources closes the stream. The whole body is read and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void settingsRowsOpenTheirPages() throws Exception {
        Screens.server();
        SettingActivity screen = Screens.launch(SettingActivity.class);
        screen.findViewById(R.id.pingjia_view_go).performClick();
        String mall = openedPage("示例商城");
        assertEquals("http://www.market.example", mall);
        assertTrue(fetch(mall).contains("万物市场"));
        screen.findViewById(R.id.service_protocol_view_go).performClick();
        assertEquals("http://www.market.example/service.html", openedPage("服务协议"));
        screen.findViewById(R.id.feed_back_view_go).performClick();
        assertEquals(FeedbackActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.account_setting_go).performClick();
        assertEquals(AccountSettingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.about_view_go).performClick();
        assertEquals(AboutActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndOpensWeibo() throws Exception {
        // This screen needs no server reset. The version line is found among its visible texts.
        AboutActivity screen = Screens.launch(AboutActivity.class);
        assertTrue(Screens.texts(screen).contains("当前版本V1.8.0"));
        screen.findViewById(R.id.about_sina_weibo_layout).performClick();
        assertEquals("http://weibo.com/u/0000000000", openedPage("新浪微博"));
    }

    @Test
    public void browserOpensAGivenPageOrTheFreightPage() throws Exception {
        Screens.server();
        UserWebActivity.start(Screens.launch(AboutActivity.class), "http://www.shop.example/help.html", "帮助");
        assertEquals("http://www.shop.example/help.html", openedPage("帮助"));

        Intent freight = new Intent(Screens.launch(AboutActivity.class), UserWebActivity.class).putExtra("DETILS_STATUS", "201");
        UserWebActivity browser = Screens.launch(UserWebActivity.class, freight);
        String url = shadowOf((WebView) browser.findViewById(R.id.goods_infos_webView)).getLastLoadedUrl();
        // The "DETILS_STATUS" value 201 becomes the providerId query parameter of the freight
        // template page.
        assertEquals("http://www.market.example/style/backend/mobile/freight_template.html?providerId=201", url);
        assertTrue(fetch(url).contains("freight_template.html"));
        browser.findViewById(R.id.goods_infos_back).performClick();
        // Checked straight after the tap: the back button finishes the browser at once.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void feedbackIsSentWithContentAndContact() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        FeedbackActivity screen = Screens.launch(FeedbackActivity.class);
        screen.findViewById(R.id.btn_confirm).performClick();
        // Empty content is refused on the spot with a toast, and nothing reaches the store.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().feedbacks.isEmpty());

        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        screen.findViewById(R.id.btn_confirm).performClick();
        // Whitespace-only content gets past that first check but ends in a different message,
        // which is awaited rather than read at once; the screen stays open.
        Screens.await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_content)).setText("希望多一些零食");
        ((EditText) screen.findViewById(R.id.et_contact)).setText("qq 12345");
        screen.findViewById(R.id.btn_confirm).performClick();
        Screens.await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("希望多一些零食", server.store().feedbacks.get(0).get("content").getAsString());
        assertEquals("qq 12345", server.store().feedbacks.get(0).get("contact").getAsString());
        // The stored row carries the logged-in user's id as a string.
        assertEquals("10001", server.store().feedbacks.get(0).get("user_id").getAsString());
        // Every logged request to the feedback host must have used https. The whole log is the
        // assertion message, so a failure shows all the requests.
        assertTrue(server.requestLog.toString(), server.requestLog.stream()
                .filter(r -> r.contains("feedback.example")).allMatch(r -> r.contains(" https://")));
    }
}
