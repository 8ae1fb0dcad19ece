/*
 * Checks the welcome guide: its pager holds three pages, two pictures and then a last page with a
 * login button and a register button. The first button starts the login screen. The second starts
 * the main screen and leads on to registration. Either way the guide finishes.
 */
package com.dorratro.wanwumarket.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.WelcomeActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RegistDetilActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welcome guide: its pages and the two buttons of its last page. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Removes the windows of screens left open after each test.
     */
    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    /**
     * The pager is the first child of the welcome_viewpage group, not the view with that id
     * itself.
     */
    private static ViewPager pager(WelcomeActivity guide) {
        return (ViewPager) ((ViewGroup) guide.findViewById(R.id.welcome_viewpage)).getChildAt(0);
    }

    @Test
    public void guideShowsTwoPicturesThenTheLastPage() {
        Screens.server();
        WelcomeActivity guide = Screens.launch(WelcomeActivity.class);
        ViewPager pager = pager(guide);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView one = (ImageView) pager.getChildAt(0);
        ImageView two = (ImageView) pager.getChildAt(1);
        // The first two pages are image views made from the guide_one and guide_two drawables.
        assertEquals(R.drawable.guide_one, shadowOf(one.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.guide_two, shadowOf(two.getDrawable()).getCreatedFromResId());
        // A positive intrinsic width shows the picture loaded with a real size.
        assertTrue(one.getDrawable().getIntrinsicWidth() > 0);
        // Moves to the last page and lets the looper run half a second before its texts are read.
        pager.setCurrentItem(2);
        Screens.run(500);
        assertTrue(Screens.texts(guide).containsAll(java.util.Arrays.asList("立即登录", "注册新账号")));
    }

    @Test
    public void lastPageButtonsOpenLoginOrMainThenRegistration() {
        Screens.server();
        WelcomeActivity guide = Screens.launch(WelcomeActivity.class);
        pager(guide).setCurrentItem(2);
        guide.findViewById(R.id.button_go).performClick();
        assertEquals(LoginDetilActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        guide = Screens.launch(WelcomeActivity.class);
        pager(guide).setCurrentItem(2);
        guide.findViewById(R.id.button_register).performClick();
        // peekNextStartedActivity leaves the started intent in place, unlike nextStarted, so it is
        // still there for the follow below.
        Intent main = shadowOf(guide).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Following on from the guide lands on the registration screen after the main screen
        // starts.
        assertEquals(RegistDetilActivity.class, Screens.follow(guide, 500).getClass());
    }
}
