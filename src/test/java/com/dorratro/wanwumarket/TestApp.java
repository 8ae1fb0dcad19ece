package com.dorratro.wanwumarket;

import com.dorratro.api.LoginCtrl;
import com.dorratro.dbmanager.DBCtrl;
import com.dorratro.dbmanager.DbHelper;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app as tests create it. Robolectric keeps static state across the tests of one sandbox, while a real
 * process starts clean: Picasso's singleton, the database singleton's helper and the logged-in user are cleared first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        set(Picasso.class, null, "singleton", null);
        set(DBCtrl.class, DBCtrl.INSTANCE, "dbHelper", new DbHelper(this));
        LoginCtrl.currentUser = null;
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
