/*
 * Empty package-private class with no fields or methods.
 */
package com.dorratro.view.defineview;

class CirclesDrawableSwitchMap {

}
