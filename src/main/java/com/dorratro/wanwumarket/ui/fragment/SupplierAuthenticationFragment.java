/*
 * Shows one supplier's shop details and certification data. onCreateView inflates the layout,
 * looks up the views, then starts two requests for the id given to setSupplierId: provider info
 * through SupplierInfoCallback, and certification data through SupplierHttpCtrl with a Handler
 * backed by SupplierAuthHandler. bindProviderInfo fills the shop header, and
 * bindAuthenticationInfo fills the certification rows and collects up to four certificate image
 * URLs into imageUrls. Thumbnail taps go through SupplierAuthClickListener, and showImagePreview
 * opens those URLs in an ImageViewerDialog.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.SupplierHttpCtrl;
import com.dorratro.infomodel.SupplierAuthenticationModel;
import com.dorratro.request.GetProviderInfoRequest;
import com.dorratro.request.model.SmV3ProviderInfoModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseAppFragment;
import com.dorratro.wanwumarket.ui.dialog.ImageViewerDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SupplierAuthenticationFragment extends WWBaseAppFragment {

    private View rootView;
    private String supplierId;
    /**
     * Filled by bindAuthenticationInfo in a fixed order, skipping empty entries; showImagePreview
     * reads it.
     */
    private List<String> imageUrls;
    private TextView companyNameView;
    private TextView deliverPriceView;
    private TextView addressView;
    TextView mobileView;
    private TextView providerView;
    private TextView noticeView;
    private LinearLayout noticeLayout;
    private View noticeSpaceView;
    private LinearLayout contactLayout;
    private ImageView logoView;
    private LinearLayout actLayout;
    private View actSpaceView;
    SmV3ProviderInfoModel providerInfo;
    private int imageIndex = 0;
    /**
     * The four certificate thumbnails in layout order; index i shows imageUrls entry i.
     */
    List<ImageView> imageViews = new ArrayList<>();
    private String displayName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        rootView = inflater.inflate(R.layout.fragment_supplier_authentication, null);

        //加载认证信息
        loadAuthentication();

        return rootView;
    }

    /**
     * findViews must run first so the view fields exist before any result arrives; setSupplierId
     * must already have been called with a decimal integer string, since requestProviderInfo
     * parses it with Integer.parseInt.
     */
    private void loadAuthentication() {
        findViews();
        requestProviderInfo();
        // messageHandler is set by a field initializer, so it exists by the time onCreateView
        // runs.
        new SupplierHttpCtrl().requestSupplierAuth(messageHandler, supplierId);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private void requestProviderInfo() {
        //请求供应商信息
        GetProviderInfoRequest providerRequest = new GetProviderInfoRequest(Integer.parseInt(supplierId), 0);
        providerRequest.execute(new SupplierInfoCallback(this));
    }

    void bindProviderInfo(SmV3ProviderInfoModel providerInfo) {
        // A null result leaves the views as they are.
        if (providerInfo == null) {
            return;
        }
        companyNameView.setText(providerInfo.companyName);

        deliverPriceView.setText("¥" + providerInfo.deliverPrice);

        // A non-empty price is parsed as a float: 0 or less is drawn gray and more than 0 in the
        // fixed color, and the delivery label is shown; "0" gives a gray "¥0", while "15.5" gives
        // a colored "¥15.5". An empty or null price shows "¥0" and hides the label, and a
        // non-numeric price makes parseFloat throw.
        if (!TextUtils.isEmpty(providerInfo.deliverPrice)) {
            if (Float.parseFloat(providerInfo.deliverPrice) <= 0) {
                deliverPriceView.setTextColor(getResources().getColor(R.color.sm_text_gray));
            } else {
                deliverPriceView.setTextColor(Color.parseColor("#e62e04"));
            }
            deliverPriceView.setText("¥" + providerInfo.deliverPrice);
            rootView.findViewById(R.id.deliver_textView).setVisibility(View.VISIBLE);
        } else {
            deliverPriceView.setText("¥" + 0);
            rootView.findViewById(R.id.deliver_textView).setVisibility(View.GONE);
        }

        // companyAddress must not be null because it is trimmed; an address made only of spaces
        // counts as missing.
        if (!TextUtils.isEmpty(providerInfo.companyAddress.trim())) {
            addressView.setText(providerInfo.companyAddress);
        } else {
            addressView.setText("暂无地址");
        }

        // The contact row appears only when a mobile number is present and showMobile is true.
        if (TextUtils.isEmpty(providerInfo.mobile) || !providerInfo.showMobile) {
            contactLayout.setVisibility(View.GONE);
        } else {
            mobileView.setText(providerInfo.mobile);

            contactLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(providerInfo.notice)) {
            noticeLayout.setVisibility(View.GONE);
            noticeSpaceView.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeSpaceView.setVisibility(View.VISIBLE);
            noticeView.setText("店铺公告:" + providerInfo.notice);
        }

        Picasso.with(getActivity()).load(providerInfo.provitorUrl).into(logoView);
    }

    private void findViews() {
        companyNameView = (TextView) rootView.findViewById(R.id.supplier_aut_info_name);
        deliverPriceView = (TextView) rootView.findViewById(R.id.deliver_price);
        addressView = (TextView) rootView.findViewById(R.id.supplier_aut_info_addr);
        mobileView = (TextView) rootView.findViewById(R.id.supplier_aut_info_contact_phone);
        providerView = (TextView) rootView.findViewById(R.id.supplier_aut_info_contact_provider);
        noticeView = (TextView) rootView.findViewById(R.id.provider_notice_content);
        noticeLayout = (LinearLayout) rootView.findViewById(R.id.provider_notice_layout);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.supplier_aut_contact_layout);
        noticeSpaceView = rootView.findViewById(R.id.space_view_below_notice);
        logoView = (ImageView) rootView.findViewById(R.id.supplier_aut_info_logo);

        actLayout = (LinearLayout) rootView.findViewById(R.id.act_view);
        actSpaceView = rootView.findViewById(R.id.space_view_below_act);

        ImageView companyImgOne = (ImageView) rootView.findViewById(R.id.supplier_aut_company_img_one);
        ImageView companyImgTwo = (ImageView) rootView.findViewById(R.id.supplier_aut_company_img_two);
        ImageView companyImgThree = (ImageView) rootView.findViewById(R.id.supplier_aut_company_img_three);
        ImageView companyImgFour = (ImageView) rootView.findViewById(R.id.supplier_aut_company_img_four);

        // Clearing first keeps the list at exactly these four views even if findViews runs again.
        imageViews.clear();
        imageViews.add(companyImgOne);
        imageViews.add(companyImgTwo);
        imageViews.add(companyImgThree);
        imageViews.add(companyImgFour);

        companyImgOne.setOnClickListener(imageClickListener);
        companyImgTwo.setOnClickListener(imageClickListener);
        companyImgThree.setOnClickListener(imageClickListener);
        companyImgFour.setOnClickListener(imageClickListener);
        providerView.setOnClickListener(imageClickListener);
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Each detail row is hidden when its value is empty and is never made visible again here, so a
     * later call cannot bring a hidden row back.
     */
    void bindAuthenticationInfo(SupplierAuthenticationModel supplierAuthenticationModel) {
        //公司名称
        TextView companyNameView = (TextView) rootView.findViewById(R.id.supplier_aut_company_name);
        LinearLayout companyNameLayout = (LinearLayout) rootView.findViewById(R.id.supplier_aut_company_name_layout);
        companyNameView.setText(supplierAuthenticationModel.getCompanyName());
        if(TextUtils.isEmpty(supplierAuthenticationModel.getCompanyName())){
            companyNameLayout.setVisibility(View.GONE);
        }

        //公司地址
        TextView addrView = (TextView) rootView.findViewById(R.id.supplier_aut_company_addr);
        if (TextUtils.isEmpty(supplierAuthenticationModel.getCompanyAddress().trim())) {
            addrView.setText("暂无地址");
        } else {
            addrView.setText(supplierAuthenticationModel.getCompanyAddress());
        }

        //公司区域
        TextView areaView = (TextView) rootView.findViewById(R.id.supplier_aut_company_area);
        LinearLayout areaLayout = (LinearLayout) rootView.findViewById(R.id.supplier_aut_company_area_layout);
        areaView.setText(supplierAuthenticationModel.getProvince()
                + supplierAuthenticationModel.getCity()
                + supplierAuthenticationModel.getZone());
        // The area row is hidden only when province, city and zone are all empty, since they are
        // checked as one concatenated string.
        if(TextUtils.isEmpty(supplierAuthenticationModel.getProvince()
                + supplierAuthenticationModel.getCity()
                + supplierAuthenticationModel.getZone())){
            areaLayout.setVisibility(View.GONE);
        }


        //法人姓名
        TextView legalPersonNameView = (TextView) rootView.findViewById(R.id.supplier_aut_company_legal_person);
        legalPersonNameView.setText(supplierAuthenticationModel.getLegalPerson());
        LinearLayout legalPersonLayout = (LinearLayout) rootView.findViewById(R.id.supplier_aut_company_legal_person_layout);
        if (TextUtils.isEmpty(supplierAuthenticationModel.getLegalPerson())) {
            legalPersonLayout.setVisibility(View.GONE);
        }

        //经营品类
        TextView typeView = (TextView) rootView.findViewById(R.id.supplier_aut_company_sell_type);
        typeView.setText(supplierAuthenticationModel.getSellType());
        LinearLayout sellTypeLayout = (LinearLayout) rootView.findViewById(R.id.supplier_aut_company_sell_type_layout);
        if (TextUtils.isEmpty(supplierAuthenticationModel.getSellType())) {
            sellTypeLayout.setVisibility(View.GONE);
        }

        //组织机构
        TextView organizationNoView = (TextView) rootView.findViewById(R.id.supplier_aut_company_organization_no);
        organizationNoView.setText(supplierAuthenticationModel.getOrganizationNo());
        LinearLayout organizationNoLayout = (LinearLayout) rootView.findViewById(R.id.supplier_aut_company_organization_no_layout);
        if (TextUtils.isEmpty(supplierAuthenticationModel.getOrganizationNo())) {
            organizationNoLayout.setVisibility(View.GONE);
        }

        //营业执照号码
        TextView businessLicenceNoView = (TextView) rootView.findViewById(R.id.supplier_aut_company_business_licence_no);
        businessLicenceNoView.setText(supplierAuthenticationModel.getBusinessLicenceNo());
        LinearLayout businessLicenceNoLayout = (LinearLayout) rootView.findViewById(R.id.supplier_aut_company_business_licence_no_layout);
        if (TextUtils.isEmpty(supplierAuthenticationModel.getBusinessLicenceNo())) {
            businessLicenceNoLayout.setVisibility(View.GONE);
        }

        //公司图片
        imageUrls = new ArrayList<>();
        if (!supplierAuthenticationModel.getEncryptBusinessLicence().isEmpty()) {
            imageUrls.add(supplierAuthenticationModel.getEncryptBusinessLicence());
        }
        if (!supplierAuthenticationModel.getEncryptOrganizationCode().isEmpty()) {
            imageUrls.add(supplierAuthenticationModel.getEncryptOrganizationCode());
        }
        if (!supplierAuthenticationModel.getEncryptTaxRegistration().isEmpty()) {
            imageUrls.add(supplierAuthenticationModel.getEncryptTaxRegistration());
        }
        if (!supplierAuthenticationModel.getEncryptBankAllowLicence().isEmpty()) {
            imageUrls.add(supplierAuthenticationModel.getEncryptBankAllowLicence());
        }

        if (imageUrls.size() == 0) {
            //没有相关认证信息
            rootView.findViewById(R.id.supplier_aut_company_img_layout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.supplier_aut_company_img_layout).setVisibility(View.VISIBLE);
            // At most four URLs are collected, so each index falls within imageViews.
            for (int index = 0; index < imageUrls.size(); index++) {
                Picasso.with(getActivity()).load(imageUrls.get(index)).into(imageViews.get(index));
                // The tag marks thumbnails that received a URL; this method leaves the others
                // untagged.
                imageViews.get(index).setTag("IS_HAS_IMG");
            }
        }
    }

    /**
     * Requires bindAuthenticationInfo to have built imageUrls. With no URLs nothing opens, and an
     * index past the end is clamped to the last URL, so two URLs and index 3 open entry 1.
     */
    final void showImagePreview(ImageView v, int index) {
        if (imageUrls.size() == 0) {
            return;
        }

        int destIndex = index;
        if (destIndex > imageUrls.size() - 1) {
            destIndex = imageUrls.size() - 1;
        }

        ImageViewerDialog dialog = new ImageViewerDialog(getActivity(), imageUrls, v, destIndex);
        dialog.show();
    }

    /**
     * Shared by the four thumbnails and the provider text view; it is given this fragment.
     */
    private View.OnClickListener imageClickListener = new SupplierAuthClickListener(this);
    private Handler messageHandler = new Handler(new SupplierAuthHandler(this));
}
