/*
 * A BaseViewHolder for one row view, stored as that view's tag.
 */
package com.dorratro.tools;

import android.view.View;

public class ItemViewHolder extends BaseViewHolder {
    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
        this.itemView.setTag(this);
    }
}
