/*
 * Caches the three views of one hot-brand row so the adapter can rebind them without looking them
 * up again; the adapter fills these fields itself.
 */
package com.dorratro.view.adapter;

import android.widget.TextView;

import com.dorratro.view.defineview.TransLucentHotHorLayout;

class HotBrandViewHolder {

    final HotBrandAdapter owner;

    TransLucentHotHorLayout layoutView;
    TextView nameView;
    TextView countView;


    HotBrandViewHolder(HotBrandAdapter owner) {
        this.owner = owner;
    }

}
