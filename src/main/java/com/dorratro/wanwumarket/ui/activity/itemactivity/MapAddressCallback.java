/*
 * Handles the reverse-geocoding reply for MapActivity. On success it copies the province, city and
 * district ids and names into the activity's chooseAddrModel, creating the model if needed, then
 * adds the centre marker and shows the nearby POIs when the reply lists any. The failure callbacks
 * have empty bodies.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.infomodel.MapChooseAddrModel;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetAddressByPointResponse;
import com.dorratro.tools.LogUtil;

class MapAddressCallback implements ResultCallback {
    final MapActivity activity;
    MapAddressCallback(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable t, Object response) {
        onLocationFailure(t, (SmGetAddressByPointResponse) response);
    }

    @Override
    public void onSuccess(Object reponse) {
        SmGetAddressByPointResponse response = (SmGetAddressByPointResponse) reponse;
        saveLocation(response);
    }

    public void saveLocation(SmGetAddressByPointResponse response) {
        // response.info is read without a null check, so a success reply must carry info.
        LogUtil.e("relocation", "MapActivity getAddress onSuccess 当前定位:" + response.info.getCityName());
        // An existing model is reused, so fields set on it earlier, such as a chosen POI, stay
        // until they are overwritten.
        if(activity.chooseAddrModel == null)
            activity.chooseAddrModel = new MapChooseAddrModel();
        activity.chooseAddrModel.setProvinceId(response.info.getProvinceId());
        activity.chooseAddrModel.setProvinceName(response.info.getProvinceName());
        activity.chooseAddrModel.setCityId(response.info.getCityId());
        activity.chooseAddrModel.setCityName(response.info.getCityName());
        activity.chooseAddrModel.setDistrictId(response.info.getDistrictId());
        activity.chooseAddrModel.setDistrictName(response.info.getDistrictName());
        // The marker is added only after the address fields are filled, and the POI list is shown
        // last.
        activity.addCenterMarker();
        // 显示周边列表
        if (response.info.getPois() != null) {
            activity.showNearbyPois(response.info.getPois());
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }

    public void onLocationFailure(Throwable t, SmGetAddressByPointResponse response) {

    }
}
