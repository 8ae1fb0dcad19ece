/*
 * ViewPager transformer that hides pages more than one page from centre. Nearer pages are shrunk,
 * faded and shifted vertically according to their distance.
 */
package com.dorratro.tools;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (position < -1.0F) {
            view.setAlpha(0.0F);
        } else if (position <= 1.0F) {
            // Scale is 1 at the centre and falls to its floor of 0.75 once |position| reaches
            // 0.25. For example, position 0.1 gives 0.9.
            float scale = Math.max(0.75F, 1.0F - Math.abs(position));
            float verticalMargin = height * (1.0F - scale) / 2.0F;
            float horizontalMargin = width * (1.0F - scale) / 2.0F;
            if (position < 0.0F) {
                view.setTranslationY(verticalMargin - horizontalMargin / 2.0F);
            } else {
                view.setTranslationY(horizontalMargin / 2.0F + -verticalMargin);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
            // This expression reduces to alpha = scale, so opacity runs from 0.75 to 1.
            view.setAlpha((scale - 0.75F) / 0.25F * 0.25F + 0.75F);
        } else {
            view.setAlpha(0.0F);
        }
    }
}
