package com.dorratro.wanwumarket;

import com.cyrabex.sdk.common.AlipayHelper;
import com.cyrabex.sdk.common.QTPayManager;
import com.cyrabex.sdk.common.WxPayManager;
import com.cyrabex.sdk.net.base.RequestManager;
import com.cyrabex.sdk.util.ConfigStore;
import com.dorratro.api.LoginCtrl;
import com.dorratro.dbmanager.DBCtrl;
import com.dorratro.dbmanager.DbHelper;
import com.dorratro.wanwumarket.cart.CartManager;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app as tests create it. Robolectric keeps static state across the tests of one sandbox, while a real
 * process starts clean: Picasso's singleton, the database singleton's helper, the logged-in user, the cart manager
 * and the cashier SDK's singletons (each keeps the first application it was given) are cleared first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        set(Picasso.class, null, "singleton", null);
        set(DBCtrl.class, DBCtrl.INSTANCE, "dbHelper", new DbHelper(this));
        LoginCtrl.currentUser = null;
        for (Class<?> cls : new Class<?>[] {CartManager.class, QTPayManager.class, WxPayManager.class, AlipayHelper.class,
                RequestManager.class, ConfigStore.class}) {
            set(cls, null, "instance", null);
        }
        super.onCreate();
    }

    private static void set(Class<?> cls, Object target, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
