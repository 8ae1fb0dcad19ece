/*
 * Binds one promotion row of the supplier list. It looks up the row's views once, and each bind
 * then copies a SmActInfoModel's title, colors and first content line into them. Tapping the count
 * area flips the model's unfold flag through ActivityToggleListener. SupplierListAdapter then
 * applies that flag to all of the supplier's activities and redraws the list. bindViews must run
 * before bind, because bind writes to the views that bindViews finds.
 */
package com.dorratro.view.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmActContentModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;

/**
 * View holder stored as the row view's tag, so a recycled row reuses it with a different model.
 */
class ActivityHolder {

    final SupplierListAdapter adapter;

    RoundCornerTextView tipText;
    TextView countText;
    TextView countNumText;
    LinearLayout countView;
    ImageView moreIcon;
    /**
     * Model last passed to bind; toggleUnfold and the pre-draw check read it, so it changes
     * whenever a recycled row is rebound.
     */
    SmActInfoModel activityInfo;

    ActivityHolder(SupplierListAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindViews(View layout) {
        tipText = (RoundCornerTextView) layout.findViewById(R.id.act_tip);
        countText = (TextView) layout.findViewById(R.id.act_count_text);
        countView = (LinearLayout) layout.findViewById(R.id.act_num_view);
        countNumText = (TextView) layout.findViewById(R.id.act_num);
        moreIcon = (ImageView) layout.findViewById(R.id.more_ico);

        // One listener per inflated row is enough, because it reaches the current model through
        // this holder instead of holding a model itself.
        countView.setOnClickListener(new ActivityToggleListener(this));
    }

    public void bind(SmActInfoModel activityInfo) {
        this.activityInfo = activityInfo;
        tipText.setText(activityInfo.getTitle());
        tipText.setBgColor(activityInfo.getTitlebg());
        // An empty color is the model's default, so a recycled row never keeps the previous one.
        tipText.setTextColor(activityInfo.parseTitleColor());
        if (TextUtils.isEmpty(activityInfo.getTitle())) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setVisibility(View.VISIBLE);
        }

        // Only the first content entry is shown; a null or empty list clears the text so a
        // recycled row does not show the previous model's line.
        if (activityInfo.getContent() != null && activityInfo.getContent().size() > 0) {
            countText.setText(((SmActContentModel) activityInfo.getContent().get(0)).text);
        } else {
            countText.setText("");
        }

        // Folded rows are one line with a trailing ellipsis; unfolded rows wrap to as many lines
        // as the text needs.
        if (activityInfo.isUnfold()) {
            countText.setSingleLine(false);
        } else {
            countText.setSingleLine(true);
            countText.setEllipsize(TextUtils.TruncateAt.END);
        }


        // The count button shows on the first row when its text is cut or there is more than one
        // activity. isEllipsized reads the current layout, so it is checked before the next draw,
        // once the layout for the new text is in place.
        if (activityInfo.isFirst()) {
            if (activityInfo.count > 1) {
                countView.setVisibility(View.VISIBLE);
                countNumText.setText(activityInfo.count + "个促销");
            } else {
                countView.setVisibility(View.GONE);
                final SmActInfoModel info = activityInfo;
                countText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on its first call, so it runs once per bind,
                        // and the identity check drops the result if the holder was rebound to
                        // another model before this draw.
                        countText.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (ActivityHolder.this.activityInfo == info && isEllipsized(countText)) {
                            countView.setVisibility(View.VISIBLE);
                            countNumText.setText(info.count + "个促销");
                        }
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
            }
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    public boolean isEllipsized(TextView textView) {
        boolean isEllipsized = false;

        Layout layout = textView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {
                    isEllipsized = true;
                }
            }
        }
        return isEllipsized;
    }


    /**
     * Flips the bound model's unfold flag and hands the model to the adapter, which copies the
     * flag to every activity of the same supplier and rebuilds the rows.
     */
    public void toggleUnfold() {
        boolean last = activityInfo.isUnfold();
        activityInfo.setIsUnfold(!last);
        adapter.updateActivityUnfold(activityInfo);
    }
}
