/*
 * A vertical LinearLayout with a four-column single-choice brand GridView on top and a plain View
 * below it that fills the rest of the space. Clicks on grid items are forwarded to a
 * BrandCategoryItemListener together with this view. A click on the filler View goes to
 * BrandCategoryClickListener. The adapter and the checked item are set from outside.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dorratro.wanwumarket.R;

public class BrandCategoryView extends LinearLayout implements AdapterView.OnItemClickListener{

  /**
   * Package-visible; while it is null, grid clicks are ignored.
   */
  BrandCategoryItemListener itemSelectListener;

  private GridView brandGrid;

  public BrandCategoryView(Context context) {
    // Passes a null AttributeSet so both creation paths build the same views through initViews.
    this(context, null);
  }

  public BrandCategoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (itemSelectListener != null) {
      itemSelectListener.onBrandSelected(BrandCategoryView.this, parent, view, position, id);
    }
  }
  
  private void initViews(){
    this.setOrientation(VERTICAL);
    brandGrid = new GridView(getContext());
    // Single-choice mode makes setBrandItemChecked replace any earlier checked item rather than
    // add to it.
    brandGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    brandGrid.setBackgroundResource(R.color.white);
    brandGrid.setNumColumns(4);
    
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the grid spans the full width and takes the
    // height of its content.
    LayoutParams brandGridParams = new LayoutParams(-1, -2);    
    addView(brandGrid, brandGridParams);
    brandGrid.setOnItemClickListener(BrandCategoryView.this);
    
    // MATCH_PARENT in both directions lets this View take all the space under the grid, so taps
    // outside the brands land on it.
    LayoutParams emptyAreaLayoutParams = new LayoutParams(-1, -1);
    View view = new View(getContext());
    addView(view, emptyAreaLayoutParams);
    view.setOnClickListener(new BrandCategoryClickListener(this));
  }
  
  public void setOnItemSelectListener(BrandCategoryItemListener listener) {
    itemSelectListener = listener;
  }

  public void setBrandItemChecked(int position) {
    brandGrid.setItemChecked(position, true);
  }

  public void setAdapter(ListAdapter adapter) {
    brandGrid.setAdapter(adapter);
  }
}
