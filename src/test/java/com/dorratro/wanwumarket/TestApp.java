package com.dorratro.wanwumarket;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/** The app as tests create it: Picasso's singleton outlives one test in Robolectric's sandbox, so it is cleared first. */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
