/*
 * Declares an empty package-private class; it has no members.
 */
package com.dorratro.view.adapter;

class EmptyStubB {

}
