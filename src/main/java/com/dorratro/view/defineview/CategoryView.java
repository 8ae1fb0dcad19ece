/*
 * A two-level category picker inflated from a layout. It has a single-choice main category
 * ListView, a three-column single-choice sub-category GridView, and an empty area that handles its
 * own clicks. Clicks from both lists go to onItemClick, which tells them apart by parent. A
 * main-list click calls onCategorySelected and then clears the sub-grid choice. A sub-grid click
 * is reported through onCategoryLongClicked. Adapters and checked positions are set through the
 * public methods.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorratro.wanwumarket.R;

public class CategoryView extends LinearLayout implements AdapterView.OnItemClickListener {

  private LinearLayout rootLayout, emptyAreaLayout;
  private ListView mainCategoryList;
  private GridView subCategoryGrid;
  CategoryItemListener itemSelectListener;

  public CategoryView(Context context) {
    this(context, null);
  }

  public CategoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // With this as the root, inflate returns this view, so rootLayout and this share the same
    // children.
    rootLayout = (LinearLayout) inflate(context, R.layout.category_view_layout, CategoryView.this);
    initViews();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }
  
  private void initViews(){
    mainCategoryList = (ListView) rootLayout.findViewById(R.id.main_category_list_view);
    emptyAreaLayout = (LinearLayout) rootLayout.findViewById(R.id.empty_area_layout);
    subCategoryGrid = (GridView) rootLayout.findViewById(R.id.sub_category_grid_view);
    
    mainCategoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    // A null divider removes the separator lines between main category rows.
    mainCategoryList.setDivider(null);
    mainCategoryList.setBackgroundResource(R.color.main_category_bg_color);
    
    subCategoryGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    subCategoryGrid.setBackgroundResource(R.color.white);
    subCategoryGrid.setNumColumns(3);
    
    // Both lists share this one listener, so onItemClick has to compare parent to know which list
    // was tapped.
    mainCategoryList.setOnItemClickListener(CategoryView.this);
    subCategoryGrid.setOnItemClickListener(CategoryView.this);
    
    // Taps on the area outside the lists go to CategoryClickListener rather than to the item
    // listener.
    emptyAreaLayout.setOnClickListener(new CategoryClickListener(this));
  }
  
  public void setItemSelectListener(CategoryItemListener listener) {
    itemSelectListener = listener;
  }

  public ListView getMainCategoryView() {
    return mainCategoryList;
  }

  public GridView getSubCategoryView() {
    return subCategoryGrid;
  }

  public void setMainCategoryChecked(int position) {
    mainCategoryList.setItemChecked(position, true);
  }

  public void setSubCategoryChecked(int position) {
    subCategoryGrid.setItemChecked(position, true);
  }
  
  public void setMainCategoryAdapter(ListAdapter adapter) {
    mainCategoryList.setAdapter(adapter);
  }

  public void setSubCategoryAdapter(ListAdapter adapter) {
    subCategoryGrid.setAdapter(adapter);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // With no listener set, clicks do nothing, and the sub-grid choice is not cleared either.
    if (itemSelectListener != null) {
      if (parent == mainCategoryList) {
        itemSelectListener.onCategorySelected(CategoryView.this, parent, view, position, id);
        // This runs after the listener returns, so any sub-grid check the listener makes during
        // this call is cleared too.
        subCategoryGrid.clearChoices();
      } else {
        // A normal tap on the sub-grid reaches this branch and is reported through
        // onCategoryLongClicked.
        itemSelectListener.onCategoryLongClicked(CategoryView.this, parent, view, position, id);
      }
    }
  }
}
