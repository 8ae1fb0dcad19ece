/*
 * Edits a delivery address kept in the static editingAddress, which the form, the region and map
 * pickers and the save request all share. onCreate builds the views, binds save, loads the
 * province tree and, for a logged-in user, requests the user's stored address. Region picking
 * stacks AddressSelectView layers on rootLayout, tracked in addressViews. A key press pops the top
 * layer, and closing removes all layers and redraws the region from codes. A map pick is
 * reverse-geocoded by point, and saving copies the form into editingAddress and sends an update
 * only if it validates.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.infomodel.AddressModel;
import com.dorratro.infomodel.CityModel;
import com.dorratro.infomodel.DistrictModel;
import com.dorratro.infomodel.MapChooseAddrModel;
import com.dorratro.infomodel.NearbyPoiModel;
import com.dorratro.infomodel.ProvinceModel;
import com.dorratro.location.LbsManager;
import com.dorratro.request.GetAddressByPointRequest;
import com.dorratro.request.GetAddressRequest;
import com.dorratro.request.UpdateAddressRequest;
import com.dorratro.request.model.SmPAddressModel;
import com.dorratro.tools.AddressUtils;
import com.dorratro.tools.KeyboardUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.defineview.CustomTextView;
import com.dorratro.view.itemview.AddressSelectView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.http.AddressApi;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressEditActivity extends WWBaseActivity implements
        View.OnClickListener {
    private static final String TAG = AddressEditActivity.class.getSimpleName();
    /**
     * Shown just before each address, point or update request is executed.
     */
    LoadingDialog loadingDialog;

    EditText consigneeEdit;

    EditText addressEdit;

    private EditText mobileEdit, zipcodeEdit;
    private CustomTextView provinceText;
    private LinearLayout provinceLayout;
    private LinearLayout mapLayout;
    /**
     * provinces is loaded once in initData for the code lookups in showRegion; allProvinces is
     * reloaded on every order-submit selector open and searched by getSavedDistricts and
     * getCities.
     */
    private List<ProvinceModel> provinces, allProvinces;
    private ProvinceModel selectedProvince;
    private CityModel selectedCity;
    private DistrictModel selectedDistrict;
    private ImageView backImage;
    private TextView titleText;
    private TextView deleteButton;
    private LinearLayout addressSelectLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout.LayoutParams layoutParams;
    private boolean isEditMode;
    /**
     * Seeded with the creation time in initViews, so the selector cannot open within
     * minClickInterval of the screen starting.
     */
    private long lastClickTime = 0;
    /**
     * Milliseconds that must pass between two selector openings in showSelectView.
     */
    private final int minClickInterval = 700;
    /**
     * Stack of selector layers currently on rootLayout, newest last; removeLastAddressView pops
     * from the end and clearAddressViews empties it.
     */
    public List<View> addressViews = new ArrayList<View>();
    /**
     * Read from the "IsFromOrderSubmit" extra; when true, the selector opens already scoped to the
     * located city or its province.
     */
    public boolean fromOrderSubmit = false;
    /**
     * Read from the "CAN_SKIP" extra; it only decides whether skipView is visible.
     */
    private boolean canSkip = false;

    private TextView skipView;

    private View.OnClickListener clickListener = new AddressEditClickListener(
            this);

    /**
     * Static, so one model is shared by every instance of this screen and is reachable from other
     * classes.
     */
    public static AddressModel editingAddress = new AddressModel();
    /**
     * Last result from MapActivity; its POI drives the reverse-geocode request.
     */
    MapChooseAddrModel chosenMapAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindSaveButton();
        initData();
        loadUserAddress();
    }

    /**
     * 根据默认地址填充界面
     */
    private void loadUserAddress() {
        if (LoginCtrl.currentUser == null) {
            ToastUtils.showToast("未登录");

        } else {
            loadingDialog.show();
            new GetAddressRequest(LoginCtrl.currentUser.getUserID())
                    .execute(new AddressEditCallback(this));
        }
    }

    /**
     * 填充表单
     */
    final void fillForm() {
        // Copies the text fields from editingAddress and then shows the region from its Chinese
        // names (mode 2), not from codes; hiding the consignee cursor undoes the visible cursor
        // set in initViews.
        addressEdit.setText(editingAddress.address);
        mobileEdit.setText(editingAddress.mobile);
        consigneeEdit.setText(editingAddress.consignee);
        consigneeEdit.setCursorVisible(false);
        zipcodeEdit.setText(editingAddress.zipcode);
        showRegion(2);
    }

    /**
     * Stores both flags under the keys initViews reads back; "EXTRA_IS_EDIT" is not set here, so
     * initData sees it as false.
     */
    public static void start(Context context, boolean isfromorderSubmit, boolean canSkip) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("IsFromOrderSubmit", isfromorderSubmit);
        intent.putExtra("CAN_SKIP", canSkip);
        context.startActivity(intent);
    }

    /**
     * Must run first in onCreate, because bindSaveButton and initData use the inflated layout and
     * skipView.
     */
    protected void initViews() {
        setContentView(R.layout.activity_address_edit);
        loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
        fromOrderSubmit = getIntent().getBooleanExtra("IsFromOrderSubmit", false);
        canSkip = getIntent().getBooleanExtra("CAN_SKIP", false);
        lastClickTime = System.currentTimeMillis();
        // Every selector layer is added with these full-size params, so it covers the whole root
        // layout.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        consigneeEdit = (EditText) findViewById(R.id.et_address_edit_consignee);
        consigneeEdit.setCursorVisible(true);
        addressEdit = (EditText) findViewById(R.id.et_address_edit_address);
        mobileEdit = (EditText) findViewById(R.id.et_address_edit_mobile);
        provinceText = (CustomTextView) findViewById(R.id.sv_address_edit_province);
        provinceLayout = (LinearLayout) findViewById(R.id.sv_address_edit_province_layout);
        mapLayout = (LinearLayout) findViewById(R.id.sv_address_choose_map_layout);
        skipView = (TextView) findViewById(R.id.tv_address_skip);
        titleText = (TextView) findViewById(R.id.edit_address_text_title);
        backImage = (ImageView) findViewById(R.id.edit_address_back_img);
        deleteButton = (TextView) findViewById(R.id.edit_address_delete_btn);
        zipcodeEdit = (EditText) findViewById(R.id.edit_address_yb);
        addressSelectLayout = (LinearLayout) findViewById(R.id.address_select_address_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_address_root_layout);
        bindListeners();
    }

    private void bindListeners() {
        // Runs on every creation, so a new form never starts from the static model left behind by
        // an earlier screen.
        editingAddress = new AddressModel();

        // 绑定监听器
        backImage.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        addressSelectLayout.setOnClickListener(clickListener);
        provinceLayout.setOnClickListener(clickListener);
        mapLayout.setOnClickListener(clickListener);
        consigneeEdit.setOnClickListener(clickListener);
        skipView.setOnClickListener(clickListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the 0x01 used by openMap; only result code 1 carries a
        // MapChooseAddrModel under "MAP_CHOOSE_RESULT_KEY", and a null model or POI leads to no
        // request.
        switch (requestCode) {
            case 1: {
                if (resultCode == 1) {
                    chosenMapAddress = (MapChooseAddrModel) data.getExtras().getSerializable("MAP_CHOOSE_RESULT_KEY");
                    if (chosenMapAddress != null) {
                        onPoiChosen(chosenMapAddress.getPoi());
                    }
                }
            }
            default:
                break;
        }
    }

    /**
     * 根据地图选中的位置请求地址信息
     */
    private void onPoiChosen(NearbyPoiModel poi) {
        if (poi != null) {
            GetAddressByPointRequest request = new GetAddressByPointRequest();
            request.setCoordType(poi.getCoordtype());
            request.setLocation(poi.getLocation());
            // Only the address for the point is asked for, without nearby POIs.
            request.setIncludePois(false);
            // The point and its coordinate type go onto editingAddress before the request, so a
            // later save carries them even though fillModelFromForm never touches them.
            editingAddress.setLocation(poi.getLocation());
            editingAddress.setCoordtype(poi.getCoordtype());
            loadingDialog.show();
            request.execute(new AddressEditPointCallback(this));
        }
    }

    protected void bindSaveButton() {
        findViewById(R.id.tv_address_edit_save).setOnClickListener(this);
    }

    protected void initData() {
        // Defaults to false when the extra is absent.
        isEditMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT", false);
        provinces = AddressUtils.loadProvinces(this);
        reserved();
        updateSkipVisibility();
    }

    private void updateSkipVisibility() {
        if (this.canSkip) {
            skipView.setVisibility(View.VISIBLE);
        } else {
            skipView.setVisibility(View.GONE);
        }
    }

    private void reserved() {
    }

    /**
     * 显示所选的省市区
     *
     * @param mode 1为根据表单选择生成, 其他为根据地址中的中文名生成
     */
    void showRegion(int mode) {
        String info;
        if (1 == mode) {
            // Each setter writes into provinceText, but info replaces that text at the end, so
            // here the setters matter for the selected models they store; building info needs all
            // three lookups to succeed.
            this.setProvince(AddressUtils.findProvince(this.provinces,
                    AddressEditActivity.editingAddress.province));
            this.setCity(AddressUtils.findCity(this.selectedProvince,
                    AddressEditActivity.editingAddress.city));
            this.setDistrict(AddressUtils.findDistrict(this.selectedCity,
                    AddressEditActivity.editingAddress.district));

            info = this.selectedProvince.name + "\t"
                    + this.selectedCity.name + "\t"
                    + this.selectedDistrict.name;
            // Picking a new region clears the street address typed for the old one.
            addressEdit.setText("");
        } else {
            // Example: with provinceChn and cityChn both N and districtChn D, the text is "N\tD"
            // rather than "N\tN\tD".
            if (editingAddress.provinceChn.equals(editingAddress.cityChn)) {
                // 省名与市名相同时只显示市和区
                info = editingAddress.cityChn + "\t" + editingAddress.districtChn;
            } else {
                info = editingAddress.provinceChn + "\t"
                        + editingAddress.cityChn + "\t"
                        + editingAddress.districtChn;
            }
        }
        provinceText.setTextSize(16);
        provinceText.setText(info);

    }

    final void openMap() {
        // Request code 0x01 is the one onActivityResult handles as case 1.
        startActivityForResult(new Intent(this, MapActivity.class), 0x01);
    }

    final void showSelectView() {
        //防止快速连续弹出
        if (System.currentTimeMillis() - lastClickTime < minClickInterval) {
            return;
        }
        // With a 700 ms interval, a second tap 500 ms after the last accepted one returns early;
        // one at 800 ms opens a new layer and resets the clock.
        lastClickTime = System.currentTimeMillis();

        // Re-installed before every add, because each animator's end listener clears the other
        // kind on layoutTransition.
        setupTransitions();
        KeyboardUtils.hideKeyboard(this);
        // From order submit, the selector opens with the located city's districts (2) if they are
        // found, otherwise with the province's cities (1), or with the provinces (0) when the
        // province is not listed. Otherwise it opens with no list (0).
        if (fromOrderSubmit) {
            allProvinces = AddressUtils.loadProvinces(this);
            AddressSelectView<DistrictModel> addressSelectView;
            // Besides returning the districts, this writes province and city codes into
            // editingAddress and the selector's model, and getCities relies on the city code left
            // there.
            List<DistrictModel> districtList = getSavedDistricts();
            if (districtList == null) {
                List<CityModel> cities = getCities();
                addressSelectView = new AddressSelectView(this, rootLayout, cities == null ? 0 : 1, cities);
                rootLayout.setLayoutTransition(layoutTransition);
                rootLayout.addView(addressSelectView, layoutParams);
                addressViews.add(addressSelectView);
            } else {
                addressSelectView = new AddressSelectView(this, rootLayout, 2, getSavedDistricts());
                rootLayout.setLayoutTransition(layoutTransition);
                rootLayout.addView(addressSelectView, layoutParams);
                addressViews.add(addressSelectView);
            }
        } else {
            // Outside order submit, the selector starts at the province list with no preset codes.
            AddressSelectView addressSelectView = new AddressSelectView(this, rootLayout, 0, null);
            rootLayout.setLayoutTransition(layoutTransition);
            rootLayout.addView(addressSelectView, layoutParams);
            addressViews.add(addressSelectView);
        }
    }

    /**
     * 根据定位所得城市查找其区县列表
     *
     * @return
     */
    private List<DistrictModel> getSavedDistricts() {
        // Returns null when there is no located address, when the derived province is not in
        // allProvinces, or when the city is not in that province; allProvinces must already be
        // loaded.
        SmPAddressModel districtId = LbsManager.getAddress();
        if (districtId != null) {
            // The province code is the first three digits of the city id plus "000", e.g. city
            // 440100 gives "440000"; the id needs at least three digits for substring to work.
            editingAddress.province = String.valueOf(districtId.getCityId()).substring(0, 3) + "000";
            editingAddress.city = String.valueOf(districtId.getCityId());
            // Mirrors the codes into the selector's static model so it starts from the same
            // province and city.
            AddressSelectView.selectAddressModel.province = editingAddress.province;
            AddressSelectView.selectAddressModel.city = editingAddress.city;
            ProvinceModel selectedProvince = null;
            for (ProvinceModel provinceModel : allProvinces) {
                if (provinceModel.id.equals(String.valueOf(editingAddress.province))) {
                    selectedProvince = provinceModel;
                    break;
                }
            }

            if (selectedProvince == null) {
                return null;
            }
            CityModel selectedCity = null;
            for (CityModel cityModel : selectedProvince.cityList) {
                if (cityModel.id.equals(String.valueOf(districtId.getCityId()))) {
                    selectedCity = cityModel;
                    break;
                }
            }
            return selectedCity != null ? selectedCity.districtList : null;
        }
        return null;
    }

    private List<CityModel> getCities() {
        // Derives the province the same way from editingAddress.city, the code getSavedDistricts
        // just set; returns that province's cities, or null when it is not listed.
        editingAddress.province = String.valueOf(editingAddress.city).substring(0, 3) + "000";
        AddressSelectView.selectAddressModel.province = editingAddress.province;
        ProvinceModel selectedProvince = null;
        for (ProvinceModel provinceModel : allProvinces) {
            if (provinceModel.id.equals(String.valueOf(editingAddress.province))) {
                selectedProvince = provinceModel;
                break;
            }
        }
        return selectedProvince != null ? selectedProvince.cityList : null;
    }

    /**
     * Shared by every layer added to rootLayout; setupTransitions sets its appear and disappear
     * animators.
     */
    private LayoutTransition layoutTransition = new LayoutTransition();

    /**
     * 设置地址选择视图的进出动画
     */
    private void setupTransitions() {
        // Both animators slide by the screen width but have zero duration, so layers appear and
        // vanish with no visible motion; the null target is filled in by LayoutTransition when it
        // runs them.
        int width = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator showObjectAnimator = ObjectAnimator.ofFloat(null, "translationX", new float[]{width, 0}).setDuration(0);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, showObjectAnimator);
        showObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After a layer appears, the disappear animator is dropped until the next
                // showSelectView call sets it again.
                layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
            }
        });

        ObjectAnimator hideObjectAnimator = ObjectAnimator.ofFloat(null, "translationX", new float[]{0, width}).setDuration(0);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, hideObjectAnimator);
        hideObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Likewise, after a layer disappears, the appear animator is dropped until the
                // next setup.
                layoutTransition.setAnimator(LayoutTransition.APPEARING, null);
            }
        });
    }

    void deleteAddress(AddressModel address) {
        LogUtil.log(TAG, "点击了删除 " + address.address);
        // Only addressId is sent; the outcome goes to a DeleteAddressCallback built with this
        // activity.
        AddressApi.deleteAddress(address.addressId, new DeleteAddressCallback(this, this, true));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // bindSaveButton registers only the save view with this listener; the other controls use
        // clickListener.
        switch (v.getId()) {
            case R.id.tv_address_edit_save:
                saveAddress();
                break;
            case R.id.tv_titlebar_back:
                this.onBackPressed();
            default:
                break;
        }

    }

    /**
     * 保存地址
     */
    private void saveAddress() {

        // 取填充表单
        fillModelFromForm(AddressEditActivity.editingAddress);

        // 检查
        if (AddressEditActivity.editingAddress.validation()) {
            // 显示加载视图
            loadingDialog.show();
            // 请求更新地址
            new UpdateAddressRequest(AddressEditActivity.editingAddress).execute(new UpdateAddressCallback(this));
        }

    }

    /****
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Finishes directly; selector layers are popped before this in onKeyDown, which consumes
        // the key while any remain.
        KeyboardUtils.hideKeyboard(this);
        this.finish();
    }

    /**
     * 填充表单数据到对象中
     *
     * @param model
     */
    private void fillModelFromForm(AddressModel model) {

        // Country is always "0", and trimming turns whitespace-only input into an empty string
        // before validation.
        model.country = "0";
        model.consignee = consigneeEdit.getText().toString().trim();
        model.mobile = mobileEdit.getText().toString().trim();
        model.address = addressEdit.getText().toString().trim();
        model.zipcode = zipcodeEdit.getText().toString().trim();

    }

    /**
     * 设置省
     *
     * @param province
     */
    private void setProvince(ProvinceModel province) {
        // Starts the region text afresh with the province name; setCity and setDistrict append
        // tab-separated names, so they must follow in that order. A null model clears the
        // selection but leaves the old text.
        selectedProvince = province;
        provinceText.setTextSize(16);
        if (selectedProvince != null) {
            provinceText.setText(selectedProvince.name);

        }
    }

    /**
     * 设置城市
     *
     * @param city
     */
    private void setCity(CityModel city) {
        selectedCity = city;
        if (selectedCity != null) {
            provinceText.append("\t" + selectedCity.name);

        }
    }

    /**
     * 设置区域
     *
     * @param district
     */
    private void setDistrict(DistrictModel district) {
        selectedDistrict = district;
        if (selectedDistrict != null) {
            provinceText.append("\t" + selectedDistrict.name);

        }
    }

    public void addAddressView(View view) {//地址选择器的view
        // Only records the layer in the stack; the caller must have added it to rootLayout for
        // back and close to remove it.
        addressViews.add(view);
    }

    /**
     * 地址选择器内的返回键
     *
     * @return
     */
    public boolean removeLastAddressView() {
        // Returns true when a layer was removed, which makes onKeyDown consume the key; an empty
        // stack returns false.
        boolean isRemove = false;
        if (addressViews != null && addressViews.size() > 0) {
            rootLayout.removeView(addressViews.get(addressViews.size() - 1));
            addressViews.remove(addressViews.get(addressViews.size() - 1));
            isRemove = true;
        }
        return isRemove;
    }

    /**
     * 地址选择器内的关闭键
     */
    public void clearAddressViews() {
        if (addressViews != null && addressViews.size() > 0) {
            for (int i = 0; i < addressViews.size(); i++) {
                rootLayout.removeView(addressViews.get(i));
            }
        }
        // After every layer is gone, showRegion(1) rebuilds the region text from the codes on
        // editingAddress and clears the street field.
        addressViews.clear();
        showRegion(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, first pops the top selector layer; default handling runs only
        // when no layer is left.
        if (removeLastAddressView()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
