/*
 * Holds title, subtitle and detail TextView references for one row.
 */
package com.dorratro.view.adapter;

import android.widget.TextView;

final class TextHolder {
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
}
