/*
 * Builds a white vertical panel in code: a fixed title, a content TextView and a close label. The
 * panel is wrapped in a focusable PopupWindow that is four fifths of the screen wide. The panel is
 * created once in the constructor, and showNotice only replaces the text and shows it, so the same
 * instance can be shown again. The close label and dismiss() both end in popupWindow.dismiss().
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup showing a supplier's notice over the given parent view, with a button that closes it.
 * A tap outside closes it too.
 */
public class NoticeDialog implements View.OnClickListener {

    private final Context context;
    private final View parent;
    private final PopupWindow popupWindow;
    private final TextView contentText;

    public NoticeDialog(Context context, View parent) {
        this.context = context;
        this.parent = parent;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        TextView titleText = new TextView(context);
        titleText.setText("公告");
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setGravity(Gravity.CENTER);
        root.addView(titleText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentText = new TextView(context);
        contentText.setTextColor(Color.DKGRAY);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // With at most 12 lines visible, the scrolling movement method lets the reader reach any
        // text beyond the twelfth line.
        contentText.setMaxLines(12);
        // Long notices scroll inside the text view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(0, dp(12), 0, dp(12));
        root.addView(contentText, contentParams);

        TextView closeButton = new TextView(context);
        closeButton.setText("知道了");
        closeButton.setTextColor(Color.RED);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setPadding(0, dp(8), 0, dp(8));
        closeButton.setOnClickListener(this);
        root.addView(closeButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 80% of the screen width.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // The width is in pixels, for example 1080 * 4 / 5 = 864 on a 1080px-wide screen. The
        // final true makes the popup focusable, so it takes input ahead of the window below.
        popupWindow = new PopupWindow(root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so that outside touches can close the popup, while the
        // panel's own white stays the only visible colour.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Shows the notice centred over the parent's window.
     */
    public void showNotice(String notice) {
        contentText.setText(notice);
        // The popup is shown on the parent's window, so the parent must already be attached to a
        // window when this is called.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The close label is the only view given this listener, so any click here closes the
        // popup.
        dismiss();
    }

    /**
     * The int cast truncates the result. For example, 16dp at density 3 gives 48px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
