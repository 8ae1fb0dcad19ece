/*
 * Runnable whose run calls updateArriveState on the ActLinearLayout passed to its constructor.
 */
package com.dorratro.view.defineview;

class ActLinearLayoutDelayRunnable implements Runnable {

   final ActLinearLayout actLinearLayout;

    ActLinearLayoutDelayRunnable(ActLinearLayout actLinearLayout) {
        this.actLinearLayout = actLinearLayout;
    }

    public void run(){
        actLinearLayout.updateArriveState() ;
    }
}
