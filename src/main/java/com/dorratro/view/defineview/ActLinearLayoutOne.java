/*
 * Builds one ActItemView per SmActInfoModel but shows only the first, hiding the rest. It also
 * reports through a VisibilityToggleListener whether an expand control should appear. setActInfos
 * sets arriveShown when there is more than one model and a listener is set, then posts
 * ActLinearLayoutOneRunnable 300 ms later. updateArriveState also sets the flag when any row has
 * isHasElizWords and passes it to the listener. Unlike ActLinearLayout, this class has no
 * isNeedArrive switch.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.tools.DelayUtils;
import com.dorratro.view.itemview.ActItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示活动信息列表，只展示第一条
 */
public class ActLinearLayoutOne extends LinearLayout {

    /**
     * Read only inside setActInfos when each row is constructed, so set it before that call.
     */
    private boolean labelAginFoot = false;
    private boolean priceIsneedShow = true;
    /**
     * No code here sets it back to false, so once true it stays true for later lists too.
     */
    private boolean arriveShown = false;
    private List<ActItemView> itemViews = new ArrayList<>();
    private List<SmActInfoModel> actInfos = new ArrayList<>();
    /**
     * Must be set before setActInfos, or the count-based check there cannot set arriveShown.
     */
    private VisibilityToggleListener arriveShowListener = null;
    private Context context;

    public ActLinearLayoutOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public VisibilityToggleListener getArriveShowListener() {
        return arriveShowListener;
    }

    public void setArriveShowListener(VisibilityToggleListener arriveShowListener) {
        this.arriveShowListener = arriveShowListener;
    }

    public void setLabelAginFoot(boolean labelAginFoot) {
        this.labelAginFoot = labelAginFoot;
    }

    public void setPriceIsneedShow(boolean priceIsneedShow) {
        this.priceIsneedShow = priceIsneedShow;
    }

    /**
     * Applies only to rows that already exist; rows from a later setActInfos keep their own
     * default.
     */
    public void setMaxLines(int maxLines) {
        if (itemViews != null) {
            for (ActItemView itemView : itemViews) {
                itemView.setMaxLines(maxLines);
            }
        }
    }


    /**
     * Needs a listener both to set the flag from row content and to report anything. Rows hidden
     * with GONE are still scanned, because itemViews holds all of them.
     */
    public void updateArriveState() {
        if (!arriveShown) {
            for (ActItemView view : itemViews) {
                if (view.isHasElizWords() && arriveShowListener != null) {
                    arriveShown = true;
                }
            }
        }
        if (arriveShowListener != null) {
            if (!arriveShown) {
                arriveShowListener.onVisibilityChanged(false);
            } else {
                arriveShowListener.onVisibilityChanged(true);
            }
        }
    }


    public void setActInfos(List<SmActInfoModel> smActInfoModels) {
        // Example: three models with a listener set make arriveShown true; a single model leaves
        // it as it was.
        if (smActInfoModels.size() > 1 && arriveShowListener != null) {
            arriveShown = true;
        }
        removeAllViews();//防止被多次调用时重复添加
        itemViews.clear();
        for (int i = 0; i < smActInfoModels.size(); i++) {
            SmActInfoModel model = smActInfoModels.get(i);
            // Every model gets a row, visible or not, so itemViews always has one entry per model.
            ActItemView actItemView = new ActItemView(context, model, labelAginFoot, priceIsneedShow);
            //控制间距样式，  1有上下间距   0没有   2上间距   3下间距
            if (i == 0 && smActInfoModels.size() == 1) {
                actItemView.setMPaddingStyle(1);
                addView(actItemView);
            } else if (i == 0) {
                actItemView.setMPaddingStyle(2);
                addView(actItemView);
            } else if (i == smActInfoModels.size() - 1) {
                actItemView.setMPaddingStyle(3);
                addView(actItemView);
            } else {
                actItemView.setMPaddingStyle(0);
                addView(actItemView);
            }
            itemViews.add(actItemView);
        }
        if (itemViews != null) {
            if (smActInfoModels.size() > 1) {
                // Example: three models leave row 0 visible and set rows 1 and 2 to GONE.
                for (int i = 1; i < smActInfoModels.size(); i++) {
                    itemViews.get(i).setVisibility(GONE);
                }
            }
            DelayUtils.runDelayed(new ActLinearLayoutOneRunnable(ActLinearLayoutOne.this), 300);

        }
    }
}
