package com.dorratro.wanwumarket;

import android.app.Activity;
import android.content.Intent;

import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for ./start: starts the server stand-in, creates the app, launches the launcher screen
 * (with the optional url as its "url" extra, as a push message does), runs the main looper until the screen
 * settles, and prints the screen on top with its visible texts. With -Dstart.user=phone:password the app starts
 * with that user stored, as after an earlier login.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Screens.server();
        String user = System.getProperty("start.user", "");
        if (user.length() > 0) {
            // a user that an earlier run stored, as the app finds it when it starts again
            String[] phoneAndPassword = user.split(":", 2);
            LoginUserModel stored = new LoginUserModel();
            stored.setUserName(phoneAndPassword[0]);
            stored.setPhoneNumber(phoneAndPassword[0]);
            stored.setUserPassword(phoneAndPassword[1]);
            AppInitializer.dbCtrl.updataLoginUserInfo(stored);
            RuntimeEnvironment.getApplication().getSharedPreferences("COUNT", 0).edit().putInt("COUNT", 1).commit();
            new AppInitializer(RuntimeEnvironment.getApplication());
            Screens.await(() -> LoginCtrl.currentUser != null);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoaddingActivity.class);
        String url = System.getProperty("start.url", "");
        if (url.length() > 0) {
            intent.putExtra("url", url);
        }
        Activity screen = Screens.follow(Screens.launch(LoaddingActivity.class, intent), 3000);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
