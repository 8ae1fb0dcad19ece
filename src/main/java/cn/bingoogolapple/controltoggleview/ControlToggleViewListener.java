/*
 * Callback with separate methods for a ControlToggleView becoming checked or unchecked.
 */
package cn.bingoogolapple.controltoggleview;

public interface ControlToggleViewListener {

    void onChecked(ControlToggleView controlToggleView);

    void onUnchecked(ControlToggleView controlToggleView);
}
