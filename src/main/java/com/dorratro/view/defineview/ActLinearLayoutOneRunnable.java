/*
 * Runnable whose run calls updateArriveState on the ActLinearLayoutOne it was constructed with,
 * and does nothing else.
 */
package com.dorratro.view.defineview;

class ActLinearLayoutOneRunnable implements Runnable {

    final ActLinearLayoutOne actLinearLayoutOne ;

    ActLinearLayoutOneRunnable(ActLinearLayoutOne actLinearLayoutOne1){
        actLinearLayoutOne = actLinearLayoutOne1 ;
    }

    @Override
    public void run() {
        actLinearLayoutOne.updateArriveState() ;
    }
}
