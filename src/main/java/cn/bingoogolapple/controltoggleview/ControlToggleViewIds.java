/*
 * Declares a public final class with no fields or methods.
 */
package cn.bingoogolapple.controltoggleview;

public final class ControlToggleViewIds {
}
