/*
 * Runnable that calls updateArriveState on the ActLinearLayout given at construction each time it
 * runs.
 */
package com.dorratro.view.defineview;

class ActLinearLayoutRunnable implements Runnable {
   final ActLinearLayout actLinearLayout ;

   ActLinearLayoutRunnable(ActLinearLayout layout){
       actLinearLayout = layout ;
   }

    @Override
    public void run() {
        actLinearLayout.updateArriveState() ;
    }
}
