/*
 * Hosts SupplierAuthenticationFragment for one supplier, whose id and title come from the start
 * intent. On first creation the fragment is given both values and added to the content container,
 * but only when the id is non-empty. After a restore, the fragment the system re-created is found
 * in that container and given the values again. The back button finishes the activity.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.fragment.SupplierAuthenticationFragment;

/**
 * 供应商认证页
 */
public class SmSupplierAuthenticationActivity extends WWBaseActivity implements View.OnClickListener {

    private String supplierId;
    private String supplierTitle;
    private LinearLayout contentLayout;
    private TextView titleText;
    private ImageView backButton;
    /**
     * Used only on first creation; after a restore the displayed fragment is the one found in the
     * container, not this instance.
     */
    private SupplierAuthenticationFragment authenticationFragment = new SupplierAuthenticationFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_authent);
        initViews();
        // Read after initViews and before addFragment, which needs supplierId already set.
        supplierId = getIntent().getStringExtra("sm_supplier_id");
        supplierTitle = getIntent().getStringExtra("sm_supplier_title");
        if (savedInstanceState == null) {
            addFragment();
        } else {
            // The restored fragment comes back without its fields; they are handed over again.
            Fragment restored = getFragmentManager().findFragmentById(R.id.activity_supplier_authent_layout);
            if (restored instanceof SupplierAuthenticationFragment) {
                ((SupplierAuthenticationFragment) restored).setSupplierId(supplierId);
                ((SupplierAuthenticationFragment) restored).setDisplayName(supplierTitle);
            }
        }
    }

    /**
     * Both values go into the intent as strings and are read back in onCreate.
     */
    public static void start(Context context, String supplierId, String supplierTitle) {
        Intent intent = new Intent(context, SmSupplierAuthenticationActivity.class);
        intent.putExtra("sm_supplier_id", supplierId);
        intent.putExtra("sm_supplier_title", supplierTitle);
        context.startActivity(intent);
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.activity_supplier_authent_layout);
        titleText = (TextView) findViewById(R.id.supplier_activity_title);
        backButton = (ImageView) findViewById(R.id.supplier_activity_back);
        backButton.setOnClickListener(this);
    }

    /**
     * 有供应商id时加载认证信息页
     */
    private void addFragment() {
        // With an empty or missing id nothing is added and the container stays blank.
        if (!TextUtils.isEmpty(supplierId)) {
            authenticationFragment.setSupplierId(supplierId);
            authenticationFragment.setDisplayName(supplierTitle);
            // commit schedules the transaction instead of running it at once.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.activity_supplier_authent_layout, authenticationFragment);
            transaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supplier_activity_back: finish(); break;
        }
    }
}
