/*
 * A RadioButton subclass whose only constructor passes a null context.
 */
package com.dorratro.view.defineview;

import android.widget.RadioButton;

public class SupplyRadioBtn extends RadioButton {



    protected SupplyRadioBtn() {
        super(null);
    }
}
