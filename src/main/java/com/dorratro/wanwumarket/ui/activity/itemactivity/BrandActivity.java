/*
 * Hosts a GoodsTopicFragment in fragment_container, built from the "topicId" and "providerId"
 * extras, each 0 when missing. Whatever text arrives through the ResultCallback hook becomes the
 * title, and the back button, the only view bound to onClick, finishes the screen.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.fragment.GoodsTopicFragment;
import com.dorratro.wanwumarket.ui.fragment.ResultCallback;

public class BrandActivity extends WWBaseActivity implements View.OnClickListener, ResultCallback{
    private int topicId;
    private int providerId;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_activity_layout);
        findViewById(R.id.brand_back_btn).setOnClickListener(this);
        Intent intent = getIntent();
        topicId = intent.getIntExtra("topicId", 0);
        providerId = intent.getIntExtra("providerId", 0);

        titleView = (TextView) findViewById(R.id.top_title);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            GoodsTopicFragment fragment = GoodsTopicFragment.newInstance(topicId, providerId);

            FragmentManager manager = getFragmentManager();

            FragmentTransaction transaction = manager.beginTransaction();

            transaction.add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onResult(String result) {
        // Replaces the title with the text passed to the hook, so the latest call wins.
        titleView.setText(result);
    }
}
