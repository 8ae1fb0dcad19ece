/*
 * Class with no members, so it holds no state and has no behavior.
 */
package com.dorratro.view.adapter;

class EmptyPlaceholder {
}
