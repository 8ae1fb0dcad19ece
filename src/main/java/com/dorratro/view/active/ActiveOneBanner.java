/*
 * Runs a paged image banner with a circle indicator that turns its own pages. The constructor
 * wires a ViewPager to a BannerPagerAdapter and the indicator. setData fills the adapter and
 * schedules an AutoScrollTask through DelayUtils. That task never re-posts itself, so the next run
 * is scheduled by onPageSelected and by the attach callback, and the detach callback cancels it.
 */
package com.dorratro.view.active;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorratro.request.model.SupplierActiveModel;
import com.dorratro.tools.DelayUtils;
import com.dorratro.view.defineview.CirclePageIndicator;
import com.dorratro.wanwumarket.R;

import java.util.List;

/**
 * 活动一的轮播图
 */
public class ActiveOneBanner implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    BannerPagerAdapter adapter;
    /**
     * Created once and kept so that removeCallbacks can find the same instance that was posted; a
     * new Runnable each time could never be cancelled.
     */
    private Runnable scrollTask = new AutoScrollTask(this);
    private CirclePageIndicator pageIndicator;
    public Context context;
    /**
     * Set only by setData after a non-empty list; until then, attaching the view schedules no
     * scrolling.
     */
    private boolean hasItems;

    public ActiveOneBanner(View view, Context context) {
        this.context = context;
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.page_indicator);
        adapter = new BannerPagerAdapter(context);
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(this);
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!hasItems) return;
                // Removing first keeps at most one pending run when the view is attached again.
                DelayUtils.getHandler().removeCallbacks(scrollTask);
                DelayUtils.postDelayed(scrollTask, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                DelayUtils.getHandler().removeCallbacks(scrollTask);
            }
        });
    }

    public void setData(List<SupplierActiveModel.ActiveOneModel> items) {
        if (items == null || items.size() == 0) return;
        adapter.setItems(items);
        hasItems = true;
        pageIndicator.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        DelayUtils.postDelayed(scrollTask, 5000);
    }

    @Override
    public void onPageSelected(int position) {
        // 手动切换后重新计时
        DelayUtils.getHandler().removeCallbacks(scrollTask);
        DelayUtils.postDelayed(scrollTask, 5000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
