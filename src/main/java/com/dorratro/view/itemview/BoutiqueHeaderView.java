/*
 * Header for a boutique detail screen: inflates boutique_detils_header into itself, sizes the
 * banner image from the screen width, fills the name and description text from the
 * BoutiqueShowModel and starts loading the banner through ViewUtils.loadListImage. All of this
 * runs once in the constructor, and the model is read only then.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.BoutiqueShowModel;
import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;

public class BoutiqueHeaderView extends LinearLayout{

    private Context mContext;
    private float imageHeight = 0;

    private ImageView boutique_detils_item_image;
    private ImageView boutique_detils_item_image_loading;
    private ImageView boutique_detils_show_pp;
    private TextView bouttique_detils_show_name;
    private TextView bouttique_detils_show_desc;
    private LinearLayout mainLinearLayout;
    private BoutiqueShowModel boutiqueShowModel;

    public BoutiqueHeaderView(Context context, AttributeSet attrs,BoutiqueShowModel boutiqueShowModel) {
        super(context, attrs);
        mContext = context;
        this.boutiqueShowModel=boutiqueShowModel;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The banner keeps a width-to-height ratio of 2.35 to 1, e.g. a 1080 px wide screen gives
        // 459.57, truncated to 459 px in findView; it is computed before inflation because
        // findView reads it.
        imageHeight = dm.widthPixels / 2.35F;

        mainLinearLayout = (LinearLayout) inflate(mContext,R.layout.boutique_detils_header,this);
        initView();
    }

    private void initData(){
        bouttique_detils_show_name.setText(boutiqueShowModel.getChoiceName());
        bouttique_detils_show_desc.setText(boutiqueShowModel.getDescription());
        loadImageView();
    }

    private void initView(){
        findView();
        // initData reads the views that findView has just looked up, so these two calls must run
        // in this order.
        initData();
    }

    private void findView() {
        boutique_detils_item_image = (ImageView) mainLinearLayout.findViewById(R.id.boutique_detils_item_image);
        boutique_detils_item_image.getLayoutParams().height = (int) imageHeight;
        boutique_detils_item_image_loading = (ImageView) mainLinearLayout.findViewById(R.id.boutique_detils_item_image_loading);
        boutique_detils_show_pp = (ImageView) mainLinearLayout.findViewById(R.id.boutique_detils_show_pp);
        bouttique_detils_show_name = (TextView) mainLinearLayout.findViewById(R.id.bouttique_detils_show_name);
        bouttique_detils_show_desc = (TextView) mainLinearLayout.findViewById(R.id.bouttique_detils_show_desc);
    }

    private void loadImageView(){
        // The banner URL is paired with the choice id, passed as a string.
        LoadImgModel loadImgModel = new LoadImgModel(boutiqueShowModel.getBannerUrl(),String.valueOf(boutiqueShowModel.getChoiceId()));
        ViewUtils.loadListImage(boutique_detils_item_image,loadImgModel);
    }
}
