/*
 * Builds a ControlToggleViewGroup holding two toggles whose checked text is red and unchecked text
 * is blue, with the second one checked from the start through ctvg_checkedId. A tap is expected to
 * reach the group's before-change listener and change nothing until allowAction is called. After
 * that call the check and both colours move to the first toggle. A later tap on the toggle that is
 * already checked does not call the listener again.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.graphics.Color;

import com.dorratro.wanwumarket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.controltoggleview.ControlToggleView;
import cn.bingoogolapple.controltoggleview.ControlToggleViewGroup;

import static org.junit.Assert.*;

/** No screen places the toggles: a test screen holds a group of two, the second checked by its XML attribute. */
@RunWith(RobolectricTestRunner.class)
public class ControlToggleTest {

    @Test
    public void groupChecksTheTappedToggleOnceItsListenerAllows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute names the id that toggle() later gives the second view, so the first check
        // can only resolve once both children have been added.
        ControlToggleViewGroup group = new ControlToggleViewGroup(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctvg_checkedId, "@+id/tv_price").build());
        ControlToggleView first = toggle(host, R.id.tv_title), second = toggle(host, R.id.tv_price);
        group.addView(first);
        group.addView(second);
        List<Integer> asked = new ArrayList<>();
        // The listener only records the tapped id and never calls allowAction, which leaves the
        // test to decide when the change goes through.
        group.setBeforeChangeListener((g, id) -> asked.add(id));
        host.setContentView(group);
        assertFalse(first.getChecked());
        assertTrue(second.getChecked());
        assertEquals(Color.RED, second.getCurrentTextColor());

        first.performClick();
        assertEquals(List.of(R.id.tv_title), asked);
        assertFalse(first.getChecked());
        group.allowAction();
        assertTrue(first.getChecked());
        assertFalse(second.getChecked());
        assertEquals(Color.BLUE, second.getCurrentTextColor());

        first.performClick();
        // The size is still one: tapping the checked toggle again does not call the listener.
        assertEquals(1, asked.size());
        assertTrue(first.getChecked());
    }

    private static ControlToggleView toggle(Activity host, int id) {
        // The colour strings are ARGB, so "#ffff0000" equals Color.RED and "#ff0000ff" equals
        // Color.BLUE, which is what the colour assertions compare against.
        ControlToggleView view = new ControlToggleView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctv_checkedTextColor, "#ffff0000")
                .addAttribute(R.attr.ctv_uncheckedTextColor, "#ff0000ff").build());
        view.setId(id);
        return view;
    }
}
