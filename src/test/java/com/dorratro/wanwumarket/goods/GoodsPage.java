package com.dorratro.wanwumarket.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Test helper for the goods screens: opens a goods page as a push link does, reads and taps its views. */
final class GoodsPage {

    private GoodsPage() {
    }

    /** Starts the server, logs in if asked. */
    static void begin(String phone, String password) {
        Screens.server();
        if (phone != null) {
            Screens.login(phone, password);
        }
    }

    /** Opens wanwu://page/goods?id= through the launcher screen and waits until the page shows the goods. */
    static GoodsInfoActivity open(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoaddingActivity.class);
        intent.putExtra("url", "wanwu://page/goods?id=" + goodsId);
        Activity screen = Screens.follow(Screens.launch(LoaddingActivity.class, intent), 1500);
        GoodsInfoActivity page = (GoodsInfoActivity) screen;
        Screens.await(() -> page.findViewById(R.id.goods_detilsInfo_goodsName) != null);
        Screens.run(500);
        return page;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.run(800);
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /** The first view of the given type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(Activity a) {
        return Screens.texts(a);
    }
}
