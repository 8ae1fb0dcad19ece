/*
 * Builds a vertical list of ActItemView rows, one per SmActInfoModel, and tells a ToggleListener
 * whether an expand control should be shown (the arriveShown flag). setActInfos rebuilds every
 * child and gives each row a padding style by its position. When isNeedArrive is on, it also hides
 * rows after the fourth. In both build methods a runnable is then posted 300 ms later.
 * updateArriveState sets the flag from the row count or from any row whose isHasElizWords is true,
 * and reports it to the listener. labelAginFoot, priceIsneedShow, isNeedArrive and the listener
 * are read only while rows are built, so set them before setActInfos.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.tools.DelayUtils;
import com.dorratro.view.itemview.ActItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示活动信息列表
 */
public class ActLinearLayout extends LinearLayout {

    /**
     * Passed to each ActItemView constructor, so a change takes effect only at the next
     * setActInfos or setActInfosNoArrive.
     */
    private boolean labelAginFoot = false;
    private boolean priceIsneedShow = true;
    /**
     * Only ever set to true in this class, so once a list of more than four rows has set it, a
     * later shorter list still reports true.
     */
    private boolean arriveShown = false;
    private List<ActItemView> itemViews = new ArrayList<>();
    private List<SmActInfoModel> actInfos = new ArrayList<>();
    private Context context;
    private ToggleListener arriveShowListener = null;
    /**
     * When false, setActInfos shows every row and never sets arriveShown from the row count.
     */
    private boolean isNeedArrive = true;

    public ActLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Orientation and gravity are set only here; the AttributeSet constructor leaves them to XML
     * or the LinearLayout defaults.
     */
    public ActLinearLayout(Context context, List<SmActInfoModel> actInfos, boolean labelAginFoot, boolean priceIsneedShow, ToggleListener ToggleListener) {
        super(context);
        this.actInfos = actInfos;
        this.labelAginFoot = labelAginFoot;
        this.priceIsneedShow = priceIsneedShow;
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.context = context;
        this.arriveShowListener = ToggleListener;
        // The listener is already assigned at this point, so a list of more than four models sets
        // arriveShown during construction.
        setActInfos(actInfos);

    }


    public ToggleListener getArriveShowListener() {
        return arriveShowListener;
    }

    public void setArriveShowListener(ToggleListener arriveShowListener) {
        this.arriveShowListener = arriveShowListener;
    }

    public void setIsNeedArrive(boolean needArrive) {
        this.isNeedArrive = needArrive;
    }

    public void setLabelAginFoot(boolean labelAginFoot) {
        this.labelAginFoot = labelAginFoot;
    }

    public void setPriceIsneedShow(boolean priceIsneedShow) {
        this.priceIsneedShow = priceIsneedShow;
    }

    /**
     * Affects only rows that exist now; rows built by a later setActInfos do not get this value,
     * so call it after setting the data.
     */
    public void setMaxLines(int maxLines) {
        if (itemViews != null) {
            for (ActItemView itemView : itemViews) {
                itemView.setMaxLines(maxLines);
            }
        }
    }

    public void setSingeLine(boolean b) {
        if (itemViews != null) {
            for (ActItemView itemView : itemViews) {
                itemView.setSingleLinew(b);
            }
        }
    }

    /**
     * Without a listener nothing is reported and the row scan cannot set the flag. With one, the
     * flag turns true if any row has isHasElizWords, and the listener gets the current value.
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
                arriveShowListener.onToggled(false);
            } else {
                arriveShowListener.onToggled(true);
            }
        }
    }


    public void setActInfos(List<SmActInfoModel> smActInfoModels) {
        // Example: six models with a listener and isNeedArrive on sets arriveShown to true; four
        // models leave it unchanged.
        if (isNeedArrive && smActInfoModels.size() > 4 && arriveShowListener != null) {
            arriveShown = true;
        }
        removeAllViews();//防止被多次调用时重复添加
        // Cleared together with the children so that itemViews index i always matches model i and
        // child i.
        itemViews.clear();
        for (int i = 0; i < smActInfoModels.size(); i++) {
            SmActInfoModel model = smActInfoModels.get(i);
            // Padding style by position: a single row gets 1; two rows get 2 then 3; three rows
            // get 2, 0, 3.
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
            if (isNeedArrive && smActInfoModels.size() > 4) {
                // Example: six models hide indices 4 and 5, so rows 0 to 3 stay visible. The views
                // are still built and kept in itemViews.
                for (int i = 4; i < smActInfoModels.size(); i++) {
                    itemViews.get(i).setVisibility(GONE);
                }
            }
            // Each call posts a new runnable that holds this layout, so calling this twice within
            // 300 ms queues two runs.
            DelayUtils.runDelayed(new ActLinearLayoutRunnable(ActLinearLayout.this), 300);

        }
    }

    /**
     * Same row building as setActInfos, but price display is forced off, no row is hidden,
     * arriveShown is left alone and a different delayed runnable is posted.
     */
    public void setActInfosNoArrive(List<SmActInfoModel> smActInfoModels) {
        removeAllViews();//防止被多次调用时重复添加
        itemViews.clear();
        for (int i = 0; i < smActInfoModels.size(); i++) {
            SmActInfoModel model = smActInfoModels.get(i);
            ActItemView actItemView = new ActItemView(context, model, labelAginFoot, false);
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
            DelayUtils.runDelayed(new ActLinearLayoutDelayRunnable(ActLinearLayout.this), 300);
        }
    }


}
