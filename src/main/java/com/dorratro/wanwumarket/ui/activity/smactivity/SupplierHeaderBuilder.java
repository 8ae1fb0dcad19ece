/*
 * Builds and fills the header shown above the supplier goods list. initViews must run first: it
 * inflates the header, finds its sections and prepares the banner view with its ActiveOneBanner
 * holder. bindModel then sets the banner spacing by whether a notice exists, fills the banner from
 * activeOne, rebuilds the notice bar, and rebuilds one goods item per activeTwo entry. Each
 * section is attached to the header only if it has no parent yet. It can be called again with a
 * new model, because the notice and activity-two sections are cleared before they are refilled.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.SupplierActiveModel;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.active.ActiveOneBanner;
import com.dorratro.view.active.ActiveTwoHolder;
import com.dorratro.wanwumarket.R;

import java.util.List;

// 列表头部控件生成与数据绑定
class SupplierHeaderBuilder {
    final SmSupplierGoodsActivity activity;
    /**
     * Created from the activity in the constructor and reused for every inflate call.
     */
    LayoutInflater inflater;
    // 头部控件
    LinearLayout headerView, activeTwoLayout, activeOneLayout, noticeLayout;
    // 活动一控件
    View bannerHeader;
    ActiveOneBanner bannerHolder;
    // 活动二控件
    View goodsItemView;
    ActiveTwoHolder goodsItemHolder;
    // 公告栏控件
    View noticeItem, noticeTemplate;
    TextView noticeContent;
    TextView searchButton;

    SupplierHeaderBuilder(SmSupplierGoodsActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public void initViews() {
        headerView = (LinearLayout) inflater.inflate(R.layout.supplier_header_view, null);
        activeTwoLayout = (LinearLayout) headerView.findViewById(R.id.active_two_layout);
        activeOneLayout = (LinearLayout) headerView.findViewById(R.id.active_one_layout);
        noticeLayout = (LinearLayout) headerView.findViewById(R.id.notice_layout);
        searchButton = (TextView) headerView.findViewById(R.id.btn_search_view);
        // 模板
        noticeTemplate = inflater.inflate(R.layout.supplier_notice_view, null);
        // 顶部广告一的banner的样式
        bannerHeader = inflater.inflate(R.layout.supplier_banner_header, headerView, false);
        bannerHolder = new ActiveOneBanner(bannerHeader, activity);
    }

    public void bindModel(SupplierActiveModel model) {
        String notice = model.notice;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        // With a notice, the banner gets zero margins and no bottom padding; without one, it gets
        // a 10 dp bottom margin and 15 dp bottom padding. Sides and top are 15 dp either way.
        if (!TextUtils.isEmpty(notice)) {
            lp.setMargins(0, 0, 0, 0);
            bannerHeader.setLayoutParams(lp);
            bannerHeader.setPadding(ViewUtils.dpToPx(activity, 15.0F), ViewUtils.dpToPx(activity, 15.0F),
                    ViewUtils.dpToPx(activity, 15.0F), 0);
        } else {
            lp.setMargins(0, 0, 0, ViewUtils.dpToPx(activity, 10.0F));
            bannerHeader.setLayoutParams(lp);
            bannerHeader.setPadding(ViewUtils.dpToPx(activity, 15.0F), ViewUtils.dpToPx(activity, 15.0F),
                    ViewUtils.dpToPx(activity, 15.0F), ViewUtils.dpToPx(activity, 15.0F));
        }

        /* 活动一 */
        List<SupplierActiveModel.ActiveOneModel> activeOne = model.activeOne;
        // The banner is added once and this section is never cleared, so a null or empty activeOne
        // keeps any banner added by an earlier bind.
        if (activeOne != null && activeOne.size() > 0) {
            bannerHolder.setData(activeOne);
            if (bannerHeader.getParent() == null) {
                activeOneLayout.addView(bannerHeader);
                if (activeOneLayout.getParent() == null) {
                    headerView.addView(activeOneLayout);
                }
            }
        }
        /* 公告栏 */
        noticeLayout.removeAllViews();
        if (!TextUtils.isEmpty(notice)) {
            noticeItem = inflater.inflate(R.layout.supplier_notice_view, headerView, false);
            noticeContent = (TextView) noticeItem.findViewById(R.id.notice_content);
            noticeContent.setText(model.notice);
            // noticeItem was just inflated without being attached, so it is added to the notice
            // section on each bind that has a notice.
            if (noticeItem.getParent() == null) {
                noticeLayout.addView(noticeItem);
                if (noticeLayout.getParent() == null) {
                    headerView.addView(noticeLayout);
                }
            }
            // The listener captures this bind's notice string.
            noticeItem.setOnClickListener(new NoticeClickListener(this, notice));
        }
        /* 活动二 */
        List<SupplierActiveModel.ActiveTwoModel> activeTwoList = model.activeTwo;
        // When activeTwo is null or empty, the old items stay in place, unlike the notice bar.
        if (activeTwoList != null && activeTwoList.size() > 0) {
            activeTwoLayout.removeAllViews();
            for (SupplierActiveModel.ActiveTwoModel active : activeTwoList) {
                // Each entry gets its own inflated view and holder; the two fields keep only the
                // last one.
                goodsItemView = inflater.inflate(R.layout.store_goods_viewholder, headerView, false);
                goodsItemHolder = new ActiveTwoHolder(goodsItemView);
                goodsItemHolder.bind(active);
                if (goodsItemView.getParent() == null) {
                    activeTwoLayout.addView(goodsItemView);
                }
            }
            if (activeTwoLayout.getParent() == null) {
                headerView.addView(activeTwoLayout);
            }

        }
    }
}
