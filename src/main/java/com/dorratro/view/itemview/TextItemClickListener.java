/*
 * Toggles one option in the parameter picker when it is tapped. A clickable option switches
 * between the highlighted and the normal look and flips its isSelect flag. It then lets
 * GoodsCartParamsView.childIsCanSelect update the row below and the chosen prop.
 */
package com.dorratro.view.itemview;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

class TextItemClickListener implements View.OnClickListener {
    final GoodsCartParamsView cartParamsView;

    TextItemClickListener(GoodsCartParamsView cartParamsView) {
        this.cartParamsView = cartParamsView;
    }

    @Override
    public void onClick(View v) {
        TextViewTag textViewTag = (TextViewTag) v.getTag();
        // Taps on options whose canClick is false are ignored.
        if (textViewTag.canClick) {
            if (!textViewTag.isSelect) {
                v.setBackgroundResource(R.drawable.shape_crile_btn_back_prcered);
                ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
                textViewTag.isSelect = true;
                // Passing false tells childIsCanSelect this option was selected; true means it was
                // deselected.
                cartParamsView.childIsCanSelect(v, false);
            } else {
                v.setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                ((TextView) v).setTextColor(cartParamsView.mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                textViewTag.isSelect = false;
                cartParamsView.childIsCanSelect(v, true);
            }
        }
    }
}
