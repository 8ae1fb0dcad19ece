/*
 * Moves the banner's ViewPager one page on and wraps from the last page to the first; with four
 * pages, item 3 goes to 0. It does nothing when there are fewer than two pages.
 */
package com.dorratro.view.active;

/**
 * 用以实现商家活动一轮播图的自动轮播
 */
class AutoScrollTask implements Runnable {
    final ActiveOneBanner banner;

    AutoScrollTask(ActiveOneBanner banner){
        this.banner = banner;
    }

    @Override
    public void run() {
        int count = banner.adapter.getCount();
        if (count > 1) {
            int current = banner.viewPager.getCurrentItem();
            current = current < (count - 1) ? current + 1 : 0;
            banner.viewPager.setCurrentItem(current);
        }
    }
}
