/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorratro.view.adapter;

class EmptyMarker {
}
