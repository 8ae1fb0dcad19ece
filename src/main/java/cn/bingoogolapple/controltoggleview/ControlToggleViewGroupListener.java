/*
 * Callback that passes a ControlToggleViewGroup and its new checked id to a listener.
 */
package cn.bingoogolapple.controltoggleview;

public interface ControlToggleViewGroupListener {

    void onCheckedChanged(ControlToggleViewGroup controlToggleViewGroup, int checkedId);
}
