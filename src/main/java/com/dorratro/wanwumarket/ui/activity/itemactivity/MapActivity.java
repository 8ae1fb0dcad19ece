/*
 * Lets the user pick a place on an AMap 2D map and returns it to the caller. Each time the camera
 * settles, updateCenter asks GetAddressByPointRequest for the address and nearby POIs of the new
 * centre, and MapAddressCallback sends them back through showNearbyPois and addCenterMarker.
 * Tapping a listed POI, or picking one in SearchPoiActivity, wraps it in a MapChooseAddrModel and
 * finishes with result code 1 under "MAP_CHOOSE_RESULT_KEY". Location fixes from startLocating's
 * listener fill the current-place texts and are passed to locationSource. The lifecycle callbacks
 * forward to mapView, which the map SDK requires.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorratro.infomodel.MapChooseAddrModel;
import com.dorratro.infomodel.NearbyPoiModel;
import com.dorratro.request.GetAddressByPointRequest;
import com.dorratro.view.adapter.NearbyPoiAdapter;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.List;

public class MapActivity extends WWBaseActivity {

	private ImageView backButton;
	private MapView mapView;
	private EditText searchPoiEdit;
	private TextView poiText;
	private TextView addressText;
	private ListView nearbyPoiListView;
	NearbyPoiAdapter nearbyPoiAdapter;
	MapChooseAddrModel chooseAddrModel;
	private com.amap.api.maps2d.AMap aMap;
	/**
	 * Pixel position of the map view's centre, computed by addCenterMarker; it is created once and
	 * reused on later calls.
	 */
	Point centerPoint;
	/**
	 * Set once in initMap from aMap.getProjection().
	 */
	com.amap.api.maps2d.Projection uiSettings;
	/**
	 * onLocationUpdate passes fixes to this listener only when it is non-null, so fixes that
	 * arrive before it is set only update the two text views.
	 */
	com.amap.api.maps2d.LocationSource.OnLocationChangedListener locationSource;
	/**
	 * The last camera centre seen by updateCenter, so a camera move that ends where the last one
	 * ended sends no new request.
	 */
	private LatLng lastLatLng;
	/**
	 * Ensures the zoom to level 15 happens only on the first fix that is passed to locationSource.
	 */
	private boolean firstLocate = true;
	private com.amap.api.location.LocationManagerProxy mLocationManagerProxy;
	private com.amap.api.location.AMapLocationListener mLocationListener;

	/**
	 * Only the finish event is handled, so a drag triggers one address request when the camera
	 * stops rather than one per frame.
	 */
	private com.amap.api.maps2d.AMap.OnCameraChangeListener mapListener = new com.amap.api.maps2d.AMap.OnCameraChangeListener() {

		@Override
		public void onCameraChange(com.amap.api.maps2d.model.CameraPosition cameraPosition) {

		}

		@Override
		public void onCameraChangeFinish(com.amap.api.maps2d.model.CameraPosition cameraPosition) {
			LatLng target = cameraPosition.target;
			updateCenter(target);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initMap runs findViews, so mapView and the list view exist before
		// setupNearbyList, mapView.onCreate and setupMapSettings use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		initMap();
		setupNearbyList();

		mapView.onCreate(savedInstanceState);
		setupMapSettings();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 101 is the request code used when opening SearchPoiActivity. Only result code 1 is
		// treated as a chosen place, so other results leave this screen open.
		case 101:
			if (resultCode == 1) {
				// With result code 1, data is expected to carry a NearbyPoiModel. The chosen POI
				// replaces any earlier one in chooseAddrModel and is returned the same way as a
				// tap on the nearby list.
				NearbyPoiModel model = (NearbyPoiModel) data.getExtras().getSerializable("POI_CHOOSE_RESULT_KEY");
				if (chooseAddrModel == null) {
					chooseAddrModel = new MapChooseAddrModel();
				}
				chooseAddrModel.setPoi(model);
				Bundle bundle = new Bundle();
				bundle.putSerializable("MAP_CHOOSE_RESULT_KEY", chooseAddrModel);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(1, intent);
				finish();
			}
			break;
		}
	}

	/**
	 * 设置附近列表
	*/
	private void setupNearbyList() {
		// Each row holds a NearbyPoiModel. A tap ends this screen with that POI as the result.
		nearbyPoiAdapter = new NearbyPoiAdapter(this);
		nearbyPoiListView.setAdapter(nearbyPoiAdapter);
		nearbyPoiListView.setDivider(null);
		nearbyPoiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position that yields no model is ignored and the screen stays open.
				NearbyPoiModel model = (NearbyPoiModel) parent.getItemAtPosition(position);
				if (model != null) {
					if (chooseAddrModel == null) {
						chooseAddrModel = new MapChooseAddrModel();
					}
					chooseAddrModel.setPoi(model);

					Bundle bundle = new Bundle();
					bundle.putSerializable("MAP_CHOOSE_RESULT_KEY", chooseAddrModel);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(1, intent);
					finish();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// startLocating may never have run, so the proxy is stopped and released only if it
		// exists, and this happens before the map view is destroyed.
		super.onDestroy();
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(mLocationListener);
			mLocationManagerProxy.destroy();
			mLocationManagerProxy = null;
		}
		mapView.onDestroy();
	}

	private void initMap() {
		// findViews must run first because it assigns mapView.
		findViews();
		aMap = mapView.getMap();
		uiSettings = aMap.getProjection();
		aMap.setOnCameraChangeListener(mapListener);
	}

	/**
	 * 查找控件
	 */
	private void findViews() {
		backButton = (ImageView) findViewById(R.id.map_back);
		mapView = (MapView) findViewById(R.id.map);
		searchPoiEdit = (EditText) findViewById(R.id.search_poi);
		poiText = (TextView) findViewById(R.id.map_poi);
		addressText = (TextView) findViewById(R.id.map_address);
		nearbyPoiListView = (ListView) findViewById(R.id.nearby_poi_list_view);

		backButton.setOnClickListener(clickListener);
		searchPoiEdit.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.map_back:
				finish();
				break;
			case R.id.search_poi:
				Intent intent = new Intent(MapActivity.this, SearchPoiActivity.class);
				startActivityForResult(intent, 101);
				break;
			}
		}
	};

	void updateCenter(LatLng target) {
		// For example, a centre of (30.0, 120.0) after a move that also ended at (30.0, 120.0) is
		// skipped, because LatLng.equals compares both coordinates. lastLatLng is updated either
		// way.
		if (lastLatLng == null || !lastLatLng.equals(target)) {
			requestNearbyPois(target);
		}
		lastLatLng = target;
	}

	private void setupMapSettings() {
		// The map uses this LocationSource as its provider of my-location fixes once my-location
		// is turned on two lines below.
		aMap.setLocationSource(locationChangeListener);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
	}

	private com.amap.api.maps2d.LocationSource locationChangeListener = new MapReadyListener(this);

	final void startLocating() {
		// Each call creates a new listener. Only the AMapLocation overload acts; the plain
		// android.location callbacks do nothing.
		mLocationManagerProxy = com.amap.api.location.LocationManagerProxy.getInstance(this);
		mLocationListener = new com.amap.api.location.AMapLocationListener() {

			@Override
			public void onLocationChanged(Location location) {

			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(AMapLocation location) {
				onLocationUpdate(location);
			}
		};
		// Requests fixes from the "lbs" provider with a time argument of -1 and a 10-metre minimum
		// distance. Each fix goes to onLocationUpdate.
		mLocationManagerProxy.requestLocationData("lbs", -1L, 10.0F, mLocationListener);

	}

	final void addCenterMarker() {
		// Each call adds a new marker rather than moving an earlier one.
		MarkerOptions options = new MarkerOptions();
		options.icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromResource(R.drawable.map_center_point));
		com.amap.api.maps2d.model.Marker marker = aMap.addMarker(options);

		int left = mapView.getLeft();
		int right = mapView.getRight();
		int top = mapView.getTop();
		int bottom = mapView.getBottom();
		if (centerPoint == null) {
			centerPoint = new Point();
		}
		// The centre is measured inside the map view's own bounds. For example, left 0, right 720,
		// top 100 and bottom 1100 give (360, 500). setPositionByPixels then keeps the marker fixed
		// on screen while the map pans under it.
		centerPoint.set((right - left) / 2, (bottom - top) / 2);
		marker.setPositionByPixels(centerPoint.x, centerPoint.y);
	}

	private void requestNearbyPois(LatLng target) {
		// The coordinates are sent as decimal strings, and setIncludePois asks for the nearby POI
		// list along with the address.
		GetAddressByPointRequest request = new GetAddressByPointRequest();
		request.setLongitude(String.valueOf(target.longitude));
		request.setLatitude(String.valueOf(target.latitude));
		request.setIncludePois(true);
		// MapAddressCallback adds the centre marker and lists the nearby POIs.
		request.execute(new MapAddressCallback(this));
	}

	void showNearbyPois(List<NearbyPoiModel> pois) {
		// Replaces the list contents with the POIs from the latest request.
		nearbyPoiAdapter.setItems(pois);
	}

	private void onLocationUpdate(AMapLocation amapLocation) {
		// Drops a null fix or one whose error code is not 0, so a failed fix leaves the last shown
		// texts in place.
		if (amapLocation == null || amapLocation.getAMapException().getErrorCode() != 0) {
			return;
		}
		poiText.setText("[当前]" + amapLocation.getPoiName());
		addressText.setText(amapLocation.getAddress());

		if (locationSource != null) {
			locationSource.onLocationChanged(amapLocation);
			// 首次定位成功时设置地图缩放级别
			if (firstLocate) {
				aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(15.0F));
				firstLocate = false;
			}
		}
	}
}
