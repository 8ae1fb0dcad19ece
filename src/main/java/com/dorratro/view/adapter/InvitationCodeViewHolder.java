/*
 * Holds the provider name and code text views of one invitation row. bindViews must run once on
 * the inflated row before bindData, which writes the company name and the code with a
 * supplier-code label.
 */
package com.dorratro.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorratro.request.model.SmReCommendCodeModel;
import com.dorratro.wanwumarket.R;

class InvitationCodeViewHolder {

    final InvitationCodeAdapter owner;
    TextView companyNameView;
    TextView codeView;


    InvitationCodeViewHolder(InvitationCodeAdapter owner) { this.owner = owner; }


    void bindViews(View root) {
        companyNameView = (TextView) root.findViewById(R.id.provider_name);
        codeView = (TextView) root.findViewById(R.id.invitation_code_text);
    }
    void bindData(SmReCommendCodeModel code) {
        companyNameView.setText(code.companyName);
        codeView.setText("供应商编码: " + code.invitationCode);
    }


}
