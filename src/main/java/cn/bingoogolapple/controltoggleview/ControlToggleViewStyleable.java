/*
 * Holds attribute arrays and the index constants used to look up each attribute's position in
 * them.
 */
package cn.bingoogolapple.controltoggleview;

/** Styleable attribute arrays and indices for ControlToggleView and ControlToggleViewGroup. */
public final class ControlToggleViewStyleable {

    /**
     * Each ControlToggleView_ constant below is a position in this five-entry array, not an
     * attribute id itself.
     */
    public static final int[] ControlToggleView = {2130772033, 2130772034, 2130772035, 2130772036, 2130772037};
    public static final int ControlToggleView_ctv_checkedBackground = 0;
    public static final int ControlToggleView_ctv_uncheckedBackground = 1;
    public static final int ControlToggleView_ctv_checkedTextColor = 2;
    public static final int ControlToggleView_ctv_uncheckedTextColor = 3;
    public static final int ControlToggleView_ctv_checked = 4;
    /**
     * This array has a single entry, so its only valid index is 0.
     */
    public static final int[] ControlToggleViewGroup = {2130772038};
    public static final int ControlToggleViewGroup_ctvg_checkedId = 0;
}
