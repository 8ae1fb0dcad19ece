/*
 * Shows a cart bar pinned to the bottom of its area, with a count badge and total price read from
 * CartManager, and flies a small dot into the cart button when an item is added. Layouts attached
 * to a window register in a static map so flyToAll can pick a visible one, and they listen for a
 * cart-change broadcast between attach and detach. Clicking either button goes to login, to a
 * provider lookup behind a loading dialog, or to the provider cart screen, depending on the
 * current user and CartManager.categoryId. Measuring and layout work like a frame, except that the
 * bar is drawn last and bottom-aligned, and the other children lose cartOffset of height while the
 * cart holds items.
 */
package com.dorratro.view.defineview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.request.GetProviderInfoRequest;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.CommonUtils;
import com.dorratro.wanwumarket.AppStyleables;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.WeakHashMap;

public class ShoppingCartLayout extends ViewGroup implements View.OnClickListener {
    private ShoppingCartItemHolder viewHolder;
    /**
     * Provider whose item count the badge shows; -1 until setProviderId is called, and it is
     * passed as is to CartManager.getCartNumber.
     */
    private int providerId = -1;
    /**
     * Read from styleable index 0; when true, refreshCartBadge hides the price background even
     * with items in the cart.
     */
    private boolean hideCartBadge = false;
    private boolean offsetEnabled = true;
    /**
     * Set only by refreshCartBadge; onMeasure takes cartOffset from the other children only while
     * this is true.
     */
    private boolean hasItems = false;
    /**
     * Evaluated during field initialization, after the ViewGroup constructor has set the context,
     * so getContext() is usable here; zeroed by the constructor when offsetEnabled is false.
     */
    private int cartOffset = (int) DimensionUtils.dpToPx(getContext(), 48.0F);
    private String instanceKey = String.valueOf(Math.random());

    /**
     * Holds layouts attached to a window under their instanceKey: put in onAttachedToWindow,
     * removed in onDetachedFromWindow.
     */
    private static WeakHashMap<String, ShoppingCartLayout> layoutRegistry =
            new WeakHashMap<String, ShoppingCartLayout>();

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    /**
     * Animates in at most one layout: the first one the map yields that isShown; if none is shown
     * nothing happens. startX and startY are screen coordinates.
     */
    public static void flyToAll(final float startX, final float startY) {
        for (ShoppingCartLayout layout : layoutRegistry.values()) {
            if (layout.isShown()) {
                layout.animateAddToCart(startX, startY);
                break;
            }
        }
    }

    public ShoppingCartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outside the layout editor, each construction calls updateCart with a zero count and
        // price.
        if (!isInEditMode()) CartManager.getInstance().updateCart(0, 0.0F);

        // Values are read by index, so indices 0 and 1 must follow the order of
        // AppStyleables.ShoppingCartLayout; recycle releases the TypedArray.
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, AppStyleables.ShoppingCartLayout);
        hideCartBadge = attributes.getBoolean(0, false);
        offsetEnabled = attributes.getBoolean(1, true);
        attributes.recycle();
        if (!offsetEnabled) cartOffset = 0;

        viewHolder = new ShoppingCartItemHolder(this);
        // Inflating with this as root adds the layout's views as children; the view found as
        // fl_cart_view is handed to bindViews.
        View itemVew = View.inflate(context, R.layout.shopping_cart_view, this);
        viewHolder.bindViews(itemVew.findViewById(R.id.fl_cart_view));
        // Both buttons route to onClick, which opens the cart the same way.
        viewHolder.checkButton.setOnClickListener(this);
        viewHolder.cartButton.setOnClickListener(this);

        if (!isInEditMode()) {
            // Only created outside edit mode; openCart checks for null before showing it.
            loadingDialog = new LoadingDialog(context, false, R.string.string_loading);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing on every attach shows counts that changed while the view was detached.
        refreshCartBadge();

        IntentFilter filter = new IntentFilter("shopping_cart_change_broadcast");
        // Paired with unregisterReceiver in onDetachedFromWindow; both use the same
        // cartChangeReceiver object.
        getContext().registerReceiver(cartChangeReceiver, filter);

        // Register for "FlyToAll" events
        layoutRegistry.put(instanceKey, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(cartChangeReceiver);
        super.onDetachedFromWindow();

        layoutRegistry.remove(instanceKey);
    }

    /**
     * Created during field initialization, before the constructor body, and kept for the life of
     * the view so the same object can be unregistered.
     */
    private BroadcastReceiver cartChangeReceiver = new ShoppingCartReceiver(this);

    public void animateAddToCart(float startX, float startY) {
        final ImageView child = new ImageView(getContext());
        ShapeDrawable bg = new ShapeDrawable(new OvalShape());
        bg.getPaint().setColor(getResources().getColor(R.color.public_blue));
        child.setBackgroundDrawable(bg);
        child.setLayoutParams(new MarginLayoutParams(40, 40));
        this.addView(child);

        int[] compoundRect = new int[2];
        this.getLocationOnScreen(compoundRect);

        int[] buttonRect = new int[2];
        viewHolder.cartButton.getLocationOnScreen(buttonRect);
        // Target is the horizontal centre and top edge of the cart button, relative to this
        // layout.
        int buttonX = buttonRect[0] - compoundRect[0] + viewHolder.cartButton.getWidth() / 2;
        int buttonY = buttonRect[1] - compoundRect[1];

        float absoluteStartX = startX - compoundRect[0];
        float absoluteStartY = startY - compoundRect[1];
        // Subtracting 20 puts the centre of the 40px dot on the touch point, since translation
        // moves its top-left corner.
        startX = absoluteStartX - 20;
        startY = absoluteStartY - 20;

        // Parabolic flight path from the touch point to the cart button
        float forceZ = -1000;
        // forceZ is the starting vertical velocity in px/s (negative is upward) and gravity the
        // downward acceleration in px/s², so y(t) = startY + forceZ·t + gravity·t²/2.
        float gravity = 10000;

        // t is the positive root of gravity/2·t² + forceZ·t − (buttonY − startY) = 0, written with
        // vY = sqrt(gravity/2). Example: a drop of 400 gives (sqrt(450) + 7.07) / 70.71 ≈ 0.4 s,
        // and y(0.4) = −400 + 800 = 400.
        float vY = (float) Math.sqrt(gravity / 2);
        float t = (float) ((Math.sqrt(buttonY - startY + forceZ / gravity * forceZ / 2) -
                forceZ / (2 * vY)) / vY);
        // Constant horizontal speed so x reaches buttonX at the same time t.
        float vX = (buttonX - startX) / t;

        // About 15 keyframes per second of flight: t = 0.4 gives 400 ms and frameCount 6, so 7
        // samples at progress 0, 0.067, …, 0.4.
        final long animationTime = (long) (t * 1000);
        int frameCount = (int) (t * 15);
        final float[] animationX = new float[frameCount + 1];
        final float[] animationY = new float[frameCount + 1];

        for (int i = 0; i <= frameCount; i++) {
            float progress = t / frameCount * i;
            animationX[i] = (vX * progress + startX);
            // Samples the same x(t) and y(t) used to solve for t, so the last keyframe puts the
            // dot's top-left corner at buttonX, buttonY.
            animationY[i] = (progress * (gravity * progress) / 2 + forceZ * progress + startY);
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(child,
                PropertyValuesHolder.ofFloat("translationX", animationX),
                PropertyValuesHolder.ofFloat("translationY", animationY));
        animator.setDuration(animationTime);
        animator.start();

        // The listener gets the dot view along with this layout for the flight's end events.
        animator.addListener(new ShoppingCartAnimatorListener(this, child));

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
        ObjectAnimator scaleAnimator =
                ObjectAnimator.ofPropertyValuesHolder(viewHolder.cartButton, scaleX, scaleY);
        scaleAnimator.setDuration(300);
        // Delaying by the flight time makes the 300 ms 1 → 1.2 → 1 pulse of the cart button start
        // as the dot arrives.
        scaleAnimator.setStartDelay(animationTime);
        scaleAnimator.start();
    }

    final void refreshCartBadge() {
        if (!isInEditMode()) {
            // If getInstance returns null the count is treated as 0 and the empty branch runs.
            int count = CartManager.getInstance() != null ? CartManager.getInstance().getCartNumber(this.providerId) : 0;

            if (count > 0) {
                viewHolder.backgroundView.setVisibility(View.VISIBLE);
                // The price is getCartPrice with no provider argument, formatted by
                // CommonUtils.decimalFormat.
                viewHolder.priceText.setText(CommonUtils.decimalFormat.format(CartManager.getInstance()
                        .getCartPrice()));
                viewHolder.cartButton.setSelected(true);
                viewHolder.countText.setVisibility(View.VISIBLE);
                // Counts of 100 or more are capped in the text: 99 shows "99", 100 shows "99+".
                String counterString = count < 100 ? String.valueOf(count) : "99+";
                viewHolder.countText.setText(counterString);
                hasItems = true;
            } else {
                viewHolder.backgroundView.setVisibility(View.GONE);
                viewHolder.cartButton.setSelected(false);
                viewHolder.countText.setVisibility(View.GONE);
                hasItems = false;
            }

            // Applied after both branches so this flag wins over the visibility set above.
            if (hideCartBadge) {
                viewHolder.backgroundView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hiding clears badge, selection and button without touching hasItems; showing makes the
     * button visible and rebuilds the rest through refreshCartBadge.
     */
    public void setCartHidden(final boolean hidden) {
        if (!isInEditMode()) {
            if (hidden) {
                viewHolder.backgroundView.setVisibility(View.GONE);
                viewHolder.cartButton.setSelected(false);
                viewHolder.countText.setVisibility(View.GONE);
                viewHolder.cartButton.setVisibility(View.GONE);
            } else {
                viewHolder.cartButton.setVisibility(View.VISIBLE);
                refreshCartBadge();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        openCart(SmShoppingCartProviderActivity.class);
    }

    LoadingDialog loadingDialog = null;

    /**
     * Routes in order: login screen with no current user, provider lookup when
     * CartManager.categoryId is positive, else the provider cart screen directly.
     */
    private void openCart(Class<?> activityClass) {
        if (LoginCtrl.currentUser == null) {
            Intent intent = new Intent(getContext(), LoginDetilActivity.class);
            getContext().startActivity(intent);
        } else if (CartManager.categoryId > 0) {
            if (loadingDialog != null) loadingDialog.show();

            // ShoppingCartProviderCallback receives the lookup result together with this layout.
            GetProviderInfoRequest request = new GetProviderInfoRequest(CartManager.categoryId, -1);
            request.execute(new ShoppingCartProviderCallback(this));
        } else {
            Intent intent = new Intent(getContext(), SmShoppingCartProviderActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Every generate method returns MarginLayoutParams because onMeasure and
        // layoutCartChildren cast each child's params to that type; the default fills the parent
        // both ways.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(final LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // With items in the cart each child but the bar is measured with cartOffset
                // already used; e.g. 48dp at density 2 is 96px, so 600px available leaves 504px.
                int topOffset = hasItems && child != viewHolder.itemView ? cartOffset : 0;
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, topOffset);

                MarginLayoutParams layoutParams = ((MarginLayoutParams) child.getLayoutParams());
                maxWidth = Math.max(maxWidth,
                        child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
                maxHeight = Math.max(maxHeight,
                        child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        int resolvedState = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
        // Shifting by 16 moves the children's height state bits into the place resolveSizeAndState
        // expects for height.
        int heightState = resolveSizeAndState(maxHeight, heightMeasureSpec, childState << 16);
        setMeasuredDimension(resolvedState, heightState);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Moving the bar to the end of the child list on each layout pass draws it above all other
        // children, including dots added later by animateAddToCart.
        bringChildToFront(viewHolder.itemView);
        layoutCartChildren(l, t, r, b);
    }

    /**
     * l, t, r, b are this layout's bounds in its parent, so b − t is its own height.
     */
    void layoutCartChildren(final int l, final int t, final int r, final int b) {
        final int count = getChildCount();

        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();

                int childLeft = parentLeft + params.leftMargin;
                int childTop;

                if (child != viewHolder.itemView) {
                    childTop = parentTop + params.topMargin;
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                } else {
                    // The bar is placed so its bottom edge is at this layout's bottom. Other
                    // children sit top-left at padding plus margins.
                    childTop = b - t - height;
                    // Example: a height of 800 and a bar measured at 112 give childTop 688; the
                    // bar uses only leftMargin, not top padding or margins.
                    child.layout(childLeft, childTop, childLeft + width, b - t);
                }
            }
        }
    }
}
