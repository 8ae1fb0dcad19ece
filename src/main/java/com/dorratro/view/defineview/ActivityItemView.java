/*
 * Inflates the activity_item_view layout into itself and fills its title and content views from an
 * SmActInfoModel. Both fill methods set the title text, background and color in the same way.
 * setActInfo shows only the single active text in fixed grey at 12sp. setActInfoWithContent joins
 * all content segments, each in its own color, at 14sp with extra line spacing.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.ActiveModel;
import com.dorratro.request.model.SmActContentModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;

import java.util.List;

public class ActivityItemView extends LinearLayout{

    private Context context;

    private View rootView;

    private RoundCornerTextView titleView;

    private TextView contentView;

    public ActivityItemView(Context context) {
        super(context);
        this.context = context;
        // With this as the root, the layout's children are attached to this view. The returned
        // root is this, so findViewById on rootView searches them.
        rootView = LinearLayout.inflate(context, R.layout.activity_item_view, this);
        initViews();
    }

    private void initViews() {
        // Must run after the inflate above, or these lookups would find nothing and later setText
        // calls would fail.
        titleView = (RoundCornerTextView) rootView.findViewById(R.id.act_title);
        contentView = (TextView) rootView.findViewById(R.id.act_content);
    }

    /**
     * An empty title color falls back to the model's default; Color.parseColor throws
     * IllegalArgumentException if it is not a parseable color string.
     */
    public void setActInfo(SmActInfoModel actInfo){
        titleView.setText(actInfo.getTitle());
        titleView.setBgColor(actInfo.getTitlebg());
        titleView.setTextColor(actInfo.parseTitleColor());
        // When there is no active entry, the content view keeps whatever text and style it had
        // before.
        ActiveModel firstActive = actInfo.getActive();
        if(firstActive != null){
            contentView.setText(firstActive.text);
            contentView.setTextColor(Color.parseColor("#bdbdc3"));
            contentView.setTextSize(12);
        }
    }

    /**
     * Example: segments "A" in red and "B" in blue give "A，B" with A red and B blue. Each span
     * ends before its separator is appended, so the commas take the view's default color. If the
     * content list is null or empty, the content view is left unchanged.
     */
    public void setActInfoWithContent(SmActInfoModel actInfo){
        titleView.setText(actInfo.getTitle());
        titleView.setBgColor(actInfo.getTitlebg());
        titleView.setTextColor(actInfo.parseTitleColor());
        List<SmActContentModel> contents = actInfo.getContent();
        if(contents != null && contents.size() > 0){
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
            for(SmActContentModel active: contents){
                // Color.parseColor throws IllegalArgumentException when a segment's textColor is
                // not a parseable color string.
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(active.textColor));
                int spanStartIndex = contentBuilder.length();
                contentBuilder.append(active.text);
                contentBuilder.setSpan(span, spanStartIndex, contentBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentBuilder.append("，");
            }
            // The list is non-empty here, so at least one separator was appended and removing the
            // last one leaves no trailing comma.
            contentBuilder.replace(contentBuilder.length() - "，".length(), contentBuilder.length(), "");
            contentView.setTextSize(14);
            contentView.setText(contentBuilder);
            // The extra spacing comes from ViewUtils.dpToPx for 10, with the spacing multiplier
            // kept at 1.
            contentView.setLineSpacing(ViewUtils.dpToPx(context, 10), 1);
        }
    }

}
