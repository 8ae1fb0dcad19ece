/*
 * Interface that declares nothing of its own beyond ViewPager.OnPageChangeListener.
 */
package com.dorratro.view.defineview;

import android.support.v4.view.ViewPager;

public interface FilterScrollListener extends ViewPager.OnPageChangeListener{

}
