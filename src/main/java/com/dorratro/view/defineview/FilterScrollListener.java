package com.dorratro.view.defineview;

import android.support.v4.view.dx;

/**
 * Adds no members of its own to the interface it extends.
 */
public interface FilterScrollListener extends dx{

}
