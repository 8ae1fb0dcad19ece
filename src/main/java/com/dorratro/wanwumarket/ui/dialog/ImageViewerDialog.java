/*
 * Full-screen dialog that pages through image URLs and animates the tapped thumbnail into place.
 * The constructor stores the source ImageView and the start index; onCreate inflates the layout
 * and builds the pager, and onShow runs the enter animation. That animation copies the thumbnail's
 * drawable into an overlay image, then moves it and blends its image matrix from the thumbnail's
 * on-screen geometry to a centered fit. Tapping a photo or pressing the back key reverses the same
 * animator while fading the background, and dismisses the dialog when it stops; the back button
 * dismisses at once. The helper listener classes read hideView, hideImageView and context
 * directly.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.tools.DimensionUtils;
import com.dorratro.wanwumarket.R;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

//图片查看器
public class ImageViewerDialog extends Dialog implements DialogInterface.OnShowListener, ViewPager.OnPageChangeListener, PhotoViewAttacher.OnViewTapListener {
    Context context;
    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    private List<String> imageUrls;
    private int position;
    private TextView positionView;
    private View dialogBackground;


    private ImageView sourceView;
    /**
     * Stays null when the source had no drawable, which makes the exit path dismiss without
     * animating.
     */
    private ObjectAnimator animator;
    private ViewGroup rootView;
    View hideView;
    ImageView hideImageView;

    public ImageViewerDialog(Context c, List<String> path, ImageView v, int p) {
        super(c, R.style.no_animation_dialog_theme);
        context = c;
        imageUrls = path;
        sourceView = v;
        position = p;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must follow initView, because setupViewPager uses viewPager and positionView; the
        // thumbnail's current drawable becomes the first page's placeholder.
        setupViewPager(sourceView.getDrawable(), position);

        // The enter animation waits until the dialog is shown, because it reads the screen
        // locations of the dialog's views.
        setOnShowListener(this);
    }


    private void setupViewPager(Drawable waitDrawable, int pageNumber) {
        pagerAdapter = new ImagePagerAdapter(this, imageUrls, waitDrawable, pageNumber, this);
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem must come after setAdapter so the pager opens on the tapped image rather
        // than on page 0.
        viewPager.setCurrentItem(pageNumber);
        updatePosition(pageNumber);
    }

    private void initView() {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.image_viewer_dialog, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        dialogBackground = rootView.findViewById(R.id.image_dialog_bg);

        hideView = rootView.findViewById(R.id.hide_view);
        hideImageView = (ImageView) rootView.findViewById(R.id.hide_image_view);
        viewPager.setOnPageChangeListener(this);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new DismissClickListener(this));
        positionView = (TextView) rootView.findViewById(R.id.position_view);
        setContentView(rootView);
    }

    private void startEnterAnimation() {
        //来源图片为空，直接退出
        Drawable sourceDrawable = sourceView.getDrawable();
        if (sourceDrawable == null) {
            hideView.setVisibility(View.GONE);
            return;
        }
        hideView.setVisibility(View.VISIBLE);
        hideImageView.setImageDrawable(sourceDrawable);
        int imageHideViewHeight = hideImageView.getHeight();
        int imageHideViewWidth = hideImageView.getWidth();
        //计算屏幕的匹配矩阵
        float[] sourceMatrix = new float[9];
        float[] endMatrix = new float[9];
        float[] mtx = new float[9];
        Matrix matrix = sourceView.getImageMatrix();
        matrix.getValues(sourceMatrix);
        RectF sourceRectF = new RectF(0, 0, sourceDrawable.getIntrinsicWidth(), sourceDrawable.getIntrinsicHeight());
        RectF destRectF = new RectF(0, 0, imageHideViewWidth, imageHideViewHeight);
        Matrix end = new Matrix();
        // CENTER scales uniformly and centers the image: a 200x100 drawable in a 1080x1920 view
        // scales by min(5.4, 19.2) = 5.4 to 1080x540, offset (1920-540)/2 = 690 down.
        end.setRectToRect(sourceRectF, destRectF, Matrix.ScaleToFit.CENTER);
        end.getValues(endMatrix);
        //获取对象在前后屏幕的位置
        int[] sourceLocation = new int[2];
        sourceView.getLocationOnScreen(sourceLocation);
        int[] endLocation = new int[2];
        hideImageView.getLocationOnScreen(endLocation);
        //计算移动的矩离
        float startX = sourceLocation[0] - endLocation[0];
        float startY = sourceLocation[1] - endLocation[1];
        //移动到中间
        PropertyValuesHolder xTran = PropertyValuesHolder.ofFloat("x", startX, 0);
        PropertyValuesHolder yTran = PropertyValuesHolder.ofFloat("y", startY, 0);
        animator = ObjectAnimator.ofPropertyValuesHolder(hideImageView, xTran, yTran);
        animator.setDuration(300L);
        animator.addListener(new HideViewAnimatorListener(this));

        //计算过程--------------------------------
        Matrix matrixUpdate = new Matrix();
        // Blends the image matrix from the thumbnail's matrix to the centered fit on the same
        // animator, so scaling and movement share one 300 ms timeline.
        animator.addUpdateListener(new MatrixUpdateListener(this, mtx, endMatrix, sourceMatrix, matrixUpdate));
        animator.start();
        //释放来源视图的引用
        this.sourceView = null;
    }

    private void startExitAnimation() {
        // With no enter animator there is nothing to reverse, so the dialog closes immediately.
        if (animator == null) {
            dismiss();
            return;
        }
        //取消终点事件
        animator.reverse();
        animator.removeAllListeners();
        //背景渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Same 300 ms as the reversed move, so the fade and the move finish together.
        alphaAnimation.setDuration(300L);
        dialogBackground.startAnimation(alphaAnimation);
        animator.addListener(new DismissAnimatorListener(this));
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        startEnterAnimation();
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        updatePosition(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        startExitAnimation();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // Back is consumed and routed to the animated exit instead of the dialog's default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startExitAnimation();
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    @Override
    public void show() {
        super.show();
        // The window is resized to the full screen dimensions after the dialog is shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimensionUtils.getScreenWidth();
        params.height = DimensionUtils.getScreenHeight();
        getWindow().setAttributes(params);
    }

    private void updatePosition(int i) {
        // A missing list or a single image shows no counter; otherwise the counter is 1-based, so
        // index 2 of 5 shows "3 / 5".
        if (imageUrls == null || imageUrls.size() == 1) {
            positionView.setText("");
        } else {
            positionView.setText(i + 1 + " / " + imageUrls.size());
        }
    }


}
