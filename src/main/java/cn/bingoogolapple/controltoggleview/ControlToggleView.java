/*
 * A TextView that switches between a checked and an unchecked look, with both backgrounds, both
 * text colours and the starting state read from XML attributes. Each state or look change ends in
 * refreshLook, so the text colour follows the checked flag. The view is its own click listener:
 * without a before-change listener a click toggles it, and with one the click only reports the
 * wanted change and the listener decides by calling setChecked.
 */
package cn.bingoogolapple.controltoggleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text toggle with a checked and an unchecked background and text colour. A click with no
 * before-change listener toggles it; with one, the listener is asked instead (onChecked when it
 * would become checked, onUnchecked when it would become unchecked) and changes it itself.
 */
public class ControlToggleView extends TextView implements View.OnClickListener {

    /**
     * Background resource ids; 0, the default when an attribute is missing, makes refreshLook keep
     * the current background.
     */
    private int checkedBackgroundResId;
    private int uncheckedBackgroundResId;
    /**
     * Defaults that getColor falls back to when the XML colour attributes are absent.
     */
    private int checkedTextColor = Color.WHITE;
    private int uncheckedTextColor = Color.BLACK;
    private boolean checked;
    /**
     * When set, clicks are reported to it instead of toggling the view.
     */
    private ControlToggleViewListener beforeChangeListener;

    public ControlToggleView(Context context, AttributeSet attrs) {
        // Uses the platform text view style as default, so ordinary TextView styling still
        // applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ControlToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ControlToggleViewStyleable.ControlToggleView);
        checkedBackgroundResId = typedArray.getResourceId(
                ControlToggleViewStyleable.ControlToggleView_ctv_checkedBackground, 0);
        uncheckedBackgroundResId = typedArray.getResourceId(
                ControlToggleViewStyleable.ControlToggleView_ctv_uncheckedBackground, 0);
        checkedTextColor = typedArray.getColor(
                ControlToggleViewStyleable.ControlToggleView_ctv_checkedTextColor, checkedTextColor);
        uncheckedTextColor = typedArray.getColor(
                ControlToggleViewStyleable.ControlToggleView_ctv_uncheckedTextColor, uncheckedTextColor);
        checked = typedArray.getBoolean(ControlToggleViewStyleable.ControlToggleView_ctv_checked, false);
        // Every value is copied into a field before the TypedArray is recycled.
        typedArray.recycle();

        // A later setOnClickListener call by a caller replaces this listener and with it the
        // toggle behaviour.
        setOnClickListener(this);
        // Applies the XML state at once so the first draw shows the matching look.
        refreshLook();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshLook();
    }

    public boolean getChecked() {
        return checked;
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setBackgroundResIds(int checkedBackgroundResId, int uncheckedBackgroundResId) {
        this.checkedBackgroundResId = checkedBackgroundResId;
        this.uncheckedBackgroundResId = uncheckedBackgroundResId;
        refreshLook();
    }

    public void setTextColorResIds(int checkedTextColorResId, int uncheckedTextColorResId) {
        // Resolves colour resource ids into colour values here, unlike setBackgroundResIds, which
        // stores ids.
        checkedTextColor = getResources().getColor(checkedTextColorResId);
        uncheckedTextColor = getResources().getColor(uncheckedTextColorResId);
        refreshLook();
    }

    public void setBeforeChangeListener(ControlToggleViewListener beforeChangeListener) {
        this.beforeChangeListener = beforeChangeListener;
    }

    @Override
    public void onClick(View v) {
        // With a listener the state does not change here; e.g. while checked a click calls
        // onUnchecked and the view stays checked until the listener calls setChecked(false).
        if (beforeChangeListener == null) {
            toggle();
        } else if (checked) {
            beforeChangeListener.onUnchecked(this);
        } else {
            beforeChangeListener.onChecked(this);
        }
    }

    private void refreshLook() {
        int backgroundResId = checked ? checkedBackgroundResId : uncheckedBackgroundResId;
        // Id 0 skips the call, keeping whatever background is already set.
        if (backgroundResId != 0) {
            setBackgroundResource(backgroundResId);
        }
        setTextColor(checked ? checkedTextColor : uncheckedTextColor);
    }
}
