/*
 * Lays out a row of equal-width, 85dp-high TransLucentRelativeLayout cells and fills them from the
 * goods list of an SmHotBrandModel. The cells are built once in the constructor; setData shows one
 * cell per goods item and hides the row when the list is empty.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorratro.request.model.SmHotBrandModel;
import com.dorratro.tools.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TransLucentHotHorLayout extends LinearLayout {
    private Context context;

    public TransLucentHotHorLayout(Context context) {
        super(context);
        this.context = context;
        initItems();
    }

    /**
     * Items are created only in the constructors. The count is fixed there, so later
     * setItemViewNumber calls do not change it.
     */
    public TransLucentHotHorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initItems();
    }

    /**
     * Field initializers run after super but before the constructor body, so initItems sees this
     * empty list and a count of 4.
     */
    private List<TransLucentRelativeLayout> itemViews = new ArrayList<>();
    private int itemViewNumber = 4;

    public void setItemViewNumber(int itemViewNumber) {
        this.itemViewNumber = itemViewNumber;
    }

    private SmHotBrandModel brand;

    public void setData(SmHotBrandModel brand) {
        this.brand = brand;
        bindData();
    }

    private void initItems() {
        // Zero width with weight 1 splits the row equally; the side margins are 7 raw pixels.
        LayoutParams params = new LayoutParams(0, ViewUtils.dpToPx(context, 85));
        params.weight = 1;
        params.setMargins(7, 0, 7, 0);
        for (int i = 0; i < itemViewNumber; i++) {
            TransLucentRelativeLayout itemView = new TransLucentRelativeLayout(context);
            addView(itemView, params);
            itemViews.add(itemView);
        }
    }

    private void bindData() {
        // Each call first makes the four cells invisible, so cells from an earlier, longer list do
        // not stay shown.
        for (int i = 0; i < 4; i++) {
            itemViews.get(i).setVisibility(INVISIBLE);
        }
        // INVISIBLE keeps the row's space in the parent, unlike GONE.
        if (brand.goodsList.size() == 0) {
            this.setVisibility(INVISIBLE);
        } else {
            this.setVisibility(VISIBLE);
            // Shows the first min(list size, cell count) goods: 6 goods fill 4 cells, 2 goods
            // leave the last two invisible.
            for (int i = 0; i < brand.goodsList.size() && i < itemViews.size(); i++) {
                itemViews.get(i).setVisibility(VISIBLE);
                itemViews.get(i).setData(brand.goodsList.get(i));
            }
        }
    }
}
