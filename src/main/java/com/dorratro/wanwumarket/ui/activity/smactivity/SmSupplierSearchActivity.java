/*
 * Search entry screen scoped to one provider. start passes a keyword and a provider id, and
 * onCreate pre-fills the field with the keyword when it is not empty. Pressing the keyboard's
 * search action hides the keyboard. A non-blank query then opens SearchResultActivity for that
 * provider; a blank one shows a toast instead. The screen closes either way, and the cancel button
 * closes it too.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.SearchResultActivity;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SmSupplierSearchActivity extends WWBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText searchEdit;
    private TextView cancelButton;

    public static void start(Context from,String keyword, int providerId) {
        Intent intent = new Intent(from, SmSupplierSearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("providerId", providerId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_supplier_search);
        cancelButton = (TextView) findViewById(R.id.search_cancle_btn);
        searchEdit = (EditText) findViewById(R.id.search_content_edittext);
        cancelButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        Intent intent = getIntent();
        String keyword = intent.getStringExtra("keyword");
        // A missing provider id reads as 0 and is passed on to the result screen unchanged.
        providerId = intent.getIntExtra("providerId", 0);

        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so any click closes the screen.
        finish();
    }

    private int providerId;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // if is the search key
        boolean handled = false;
        // Other editor actions return false, so the field's default handling of them still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method manager reports it active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);

            }
            // Emptiness is checked on the trimmed text, but the untrimmed text is sent: " tea " is
            // searched as " tea ".
            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                openSearchResult(searchEdit.getText().toString());

            } else {
                Toast.makeText(this, "关键字不允许为空", Toast.LENGTH_SHORT).show();
            }
            // Also reached after the empty-keyword toast, so the screen closes then too.
            finish();
            handled = true;

        }
        return handled;
    }

    private void openSearchResult(final String key) {
        // The provider id read in onCreate scopes the search.
        SearchResultActivity.start(this, key,providerId,false);
        finish();
    }

}
