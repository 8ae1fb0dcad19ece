/*
 * Drives the delivery-address screens the way a user would and checks both what they show and what
 * the server store holds afterwards. Most tests reset the server, log in through the login screen,
 * then launch AddressEditActivity and wait for its load before acting. The region cascade is
 * walked by tapping rows in whichever list is shown on top. The map and search tests pass results
 * between activities by hand: they keep the recorded request and call receiveResult with it. Tests
 * that set LbsManager's address clear it in a finally block, because that static value would
 * otherwise leak into later tests.
 */
package com.dorratro.wanwumarket.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.dorratro.infomodel.MapChooseAddrModel;
import com.dorratro.infomodel.NearbyPoiModel;
import com.dorratro.location.LbsManager;
import com.dorratro.request.model.SmPAddressModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AddressEditActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.MapActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.SearchPoiActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static com.dorratro.wanwumarket.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The delivery address: load, region cascade, save, delete, and picking it on the map or by search. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * A non-empty consignee field is the sign that the saved address has arrived, so this helper
     * suits only users who already have an address; for a user without one the wait would run out
     * after 15 s.
     */
    static AddressEditActivity openAddress() {
        AddressEditActivity screen = Screens.launch(AddressEditActivity.class);
        Screens.await(() -> text(screen, R.id.et_address_edit_consignee).length() > 0);
        return screen;
    }

    /**
     * Searches depth first, from the last child to the first, so a later child wins over an
     * earlier one. A nested list is accepted only if it is shown; a hidden one is skipped and the
     * search goes on with earlier siblings. The root itself is returned without that check, and
     * null means no list was found.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row with the given text in the topmost list of the screen (the cascade ignores taps within 0.7 s). */
    static void pick(Activity screen, String name) {
        // 750 ms clears the cascade's 0.7 s guard with 50 ms to spare, and lets the rows of the
        // level opened by the previous tap be put up.
        Screens.run(750);
        ListView list = listIn(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(nameOf(list.getAdapter().getItem(i)))) {
                // No row view is needed, because the click goes straight to the list's item
                // listener. The position is passed as the id too.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no row's name matches. The message names the missing row.
        fail("no row " + name);
    }

    /** Opens the region cascade and taps each level's row in turn. */
    static void pickRegion(Activity screen, String... names) {
        Screens.run(750);
        // Each name then picks one level. The number of names is therefore the number of levels
        // left to choose: three from the province down, or one when the cascade starts at the
        // located city, as at 461.
        screen.findViewById(R.id.sv_address_edit_province_layout).performClick();
        for (String name : names) {
            pick(screen, name);
        }
    }

    /**
     * Any row model with a public field named "name" works. When there is no such field, the
     * lookup throws a ReflectiveOperationException and the row's toString is used instead.
     */
    static String nameOf(Object item) {
        try {
            return String.valueOf(item.getClass().getField("name").get(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    @Test
    public void addressIsLoadedEditedInTheCascadeAndSaved() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        AddressEditActivity screen = openAddress();
        assertEquals("张三", text(screen, R.id.et_address_edit_consignee));
        assertEquals("建国路100号万物小店", text(screen, R.id.et_address_edit_address));
        // The region line joins province, city and district with tab characters. The test compares
        // that joined form.
        assertEquals("北京\t北京市\t朝阳区", text(screen, R.id.sv_address_edit_province));

        // Choosing another region also clears the street line, as checked at 400.
        pickRegion(screen, "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省\t杭州市\t西湖区", text(screen, R.id.sv_address_edit_province));
        assertEquals("", text(screen, R.id.et_address_edit_address));

        ((EditText) screen.findViewById(R.id.et_address_edit_address)).setText("文三路1号");
        ((EditText) screen.findViewById(R.id.et_address_edit_consignee)).setText("李四");
        screen.findViewById(R.id.tv_address_edit_save).performClick();
        // The screen finishes only after the save has gone through, so waiting for isFinishing
        // also waits for the server round trip.
        Screens.await(screen::isFinishing);
        // The saved record is read back from the store by id 501. Its district field holds a code,
        // not the name shown on screen.
        JsonObject saved = server.store().address(501);
        assertEquals("李四", saved.get("consignee").getAsString());
        assertEquals("330106", saved.get("district").getAsString());
        assertEquals("文三路1号", saved.get("address").getAsString());

        // Reopening the screen loads the address from the server again, which proves that the new
        // region was stored and not merely shown.
        AddressEditActivity again = openAddress();
        assertEquals("浙江省\t杭州市\t西湖区", text(again, R.id.sv_address_edit_province));
    }

    @Test
    public void aUserWithoutAnAddressFillsAnEmptyFormAndSavesAFirstAddress() {
        StubServer server = Screens.server();
        Screens.login("13800000002", "654321");
        AddressEditActivity screen = Screens.launch(AddressEditActivity.class);
        // openAddress would wait in vain here, because this user's consignee stays empty. The test
        // launches directly and treats the closing of the latest dialog as the sign that the load
        // has answered.
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(screen, R.id.et_address_edit_consignee));
        ((EditText) screen.findViewById(R.id.et_address_edit_consignee)).setText("王五");
        ((EditText) screen.findViewById(R.id.et_address_edit_mobile)).setText("13800000002");
        pickRegion(screen, "浙江省", "杭州市", "西湖区");
        ((EditText) screen.findViewById(R.id.et_address_edit_address)).setText("文三路2号");
        screen.findViewById(R.id.tv_address_edit_save).performClick();
        Screens.await(screen::isFinishing);
        // A new address has no known id, so it is looked up as user 10002's default address.
        JsonObject saved = server.store().defaultAddress(10002);
        assertEquals("王五", saved.get("consignee").getAsString());
        assertEquals("330106", saved.get("district").getAsString());
        assertEquals("文三路2号", saved.get("address").getAsString());
    }

    @Test
    public void saveChecksTheFormAndDeleteRemovesTheAddress() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        AddressEditActivity screen = openAddress();
        ((EditText) screen.findViewById(R.id.et_address_edit_mobile)).setText("");
        screen.findViewById(R.id.tv_address_edit_save).performClick();
        // Read at once, without waiting: the empty-mobile check runs on the click itself, shows a
        // toast and leaves the screen open.
        assertEquals(screen.getString(R.string.invalid_phone_emp_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.edit_address_delete_btn).performClick();
        Screens.await(screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, the store has no record 501 any more.
        assertNull(server.store().address(501));
    }

    @Test
    public void fromOrderSubmitTheCascadeStartsAtTheLocatedCityAndMayBeSkipped() {
        Screens.server();
        Screens.login("13800000001", "123456");
        SmPAddressModel located = new SmPAddressModel();
        located.setCityId(330100);
        // The located city id set here makes the cascade open below city level, so a single pick
        // at 461 fills in the province and city as well.
        LbsManager.setAddress(located);
        try {
            AddressEditActivity.start(Screens.launch(SettingActivity.class), true, true);
            // The intent that start() queued is taken from the application and launched by hand.
            AddressEditActivity screen = Screens.launch(AddressEditActivity.class, Screens.nextStarted());
            Screens.await(() -> text(screen, R.id.et_address_edit_consignee).length() > 0);
            pickRegion(screen, "西湖区");
            assertEquals("浙江省\t杭州市\t西湖区", text(screen, R.id.sv_address_edit_province));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_address_skip).getVisibility());
            screen.findViewById(R.id.tv_address_skip).performClick();
            // Checked straight after the tap: the skip button finishes the screen at once.
            assertTrue(screen.isFinishing());
        } finally {
            LbsManager.setAddress(null);
        }
    }

    @Test
    public void loggedOutAddressScreenSaysSo() {
        Screens.server();
        Screens.launch(AddressEditActivity.class);
        // Nobody is logged in here, so the screen reports it with a toast as soon as it is
        // launched.
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    static MapActivity openMapAt(double lat, double lng) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is stamped with the current time and set as the network provider's last known
        // location. The map is then expected to centre on it, as 500 awaits.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        return Screens.launch(MapActivity.class);
    }

    @Test
    public void mapListsPlacesAroundTheLocationAndReturnsTheTappedOne() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        AddressEditActivity address = openAddress();
        address.findViewById(R.id.sv_address_choose_map_layout).performClick();
        ShadowActivity shadow = shadowOf(address);
        // The request recorded here is kept so that the map's result can be handed back with the
        // same intent at 520.
        ShadowActivity.IntentForResult open = shadow.getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), open.intent.getComponent().getClassName());

        MapActivity map = openMapAt(30.259, 120.130);
        MapView mapView = map.findViewById(R.id.map);
        Screens.await(() -> mapView.getMap().getCameraPosition().target.equals(new LatLng(30.259, 120.130)));
        ListView nearby = map.findViewById(R.id.nearby_poi_list_view);
        Screens.await(() -> nearby.getAdapter().getCount() > 0);
        NearbyPoiModel first = (NearbyPoiModel) nearby.getAdapter().getItem(0);
        // The nearby places must lie around the fix, so the first address begins with the expected
        // province, city and district.
        assertTrue(first.getAddr(), first.getAddr().startsWith("浙江省杭州市西湖区"));

        String before = first.getLocation();
        // A drag from x 300 to x 500 within 50 ms moves the map content rightwards, so the centre
        // moves west and its longitude drops, as 510 asserts.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 500, 300, 0));
        LatLng centre = mapView.getMap().getCameraPosition().target;
        assertTrue(centre.longitude < 120.130);
        // A changed location in the first row marks that the list has been reloaded for the new
        // centre.
        Screens.await(() -> !((NearbyPoiModel) nearby.getAdapter().getItem(0)).getLocation().equals(before));
        // Row locations begin with the longitude at six decimals. Locale.ROOT keeps a dot as the
        // separator, so for example 120.12 becomes "120.120000".
        assertTrue(((NearbyPoiModel) nearby.getAdapter().getItem(0)).getLocation().startsWith(String.format(java.util.Locale.ROOT, "%.6f", centre.longitude)));

        // Tapping the second row finishes the map and puts a MapChooseAddrModel under
        // "MAP_CHOOSE_RESULT_KEY" in the result intent.
        nearby.performItemClick(null, 1, 1);
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        MapChooseAddrModel chosen = (MapChooseAddrModel) result.getSerializableExtra("MAP_CHOOSE_RESULT_KEY");
        assertEquals(((NearbyPoiModel) nearby.getAdapter().getItem(1)).getName(), chosen.getPoi().getName());

        shadow.receiveResult(open.intent, shadowOf(map).getResultCode(), result);
        // Once the result arrives, the address screen derives the region from the chosen place and
        // puts the place's name into the street line.
        Screens.await(() -> text(address, R.id.sv_address_edit_province).equals("浙江省\t杭州市\t西湖区")
                && text(address, R.id.et_address_edit_address).contains(chosen.getPoi().getName()));
    }

    @Test
    public void mapSearchFindsPlacesByKeyword() {
        Screens.server();
        Screens.login("13800000001", "123456");
        SmPAddressModel located = new SmPAddressModel();
        // The located city name is what the search results are expected to begin with, as 557
        // checks.
        located.setCityName("北京市");
        LbsManager.setAddress(located);
        try {
            searchFromTheMap();
        } finally {
            LbsManager.setAddress(null);
        }
    }

    static void searchFromTheMap() {
        MapActivity map = openMapAt(39.908, 116.470);
        map.findViewById(R.id.search_poi).performClick();
        ShadowActivity.IntentForResult open = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SearchPoiActivity.class.getName(), open.intent.getComponent().getClassName());
        // The search screen is launched with the very intent the map recorded, so its result can
        // later be routed back to the map.
        SearchPoiActivity search = Screens.launch(SearchPoiActivity.class, open.intent);
        ((EditText) search.findViewById(R.id.poi_search)).setText("望京");
        ListView list = listIn(search.findViewById(R.id.poi_list));
        // Rows of other types can be mixed in with the places, so the loop below takes the first
        // NearbyPoiModel row.
        Screens.await(() -> list.getAdapter().getCount() > 2);
        Object row = null;
        int position = 0;
        for (; position < list.getAdapter().getCount(); position++) {
            row = list.getAdapter().getItem(position);
            if (row instanceof NearbyPoiModel) {
                break;
            }
        }
        assertTrue(((NearbyPoiModel) row).getName().startsWith("望京"));
        assertTrue(((NearbyPoiModel) row).getAddr().startsWith("北京市"));
        list.performItemClick(null, position, position);
        assertTrue(search.isFinishing());
        // Delivering the search result to the map makes the map finish as well, carrying the same
        // place on as its own result. This makes a two-step chain back to the caller.
        shadowOf(map).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(map.isFinishing());
        MapChooseAddrModel chosen = (MapChooseAddrModel) shadowOf(map).getResultIntent().getSerializableExtra("MAP_CHOOSE_RESULT_KEY");
        assertEquals(((NearbyPoiModel) row).getName(), chosen.getPoi().getName());
    }
}
