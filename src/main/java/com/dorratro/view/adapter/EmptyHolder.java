package com.dorratro.view.adapter;

/**
 * Holder with no fields, so it caches no child views.
 */
class EmptyHolder {
    // EmptyHolder 为空
}
