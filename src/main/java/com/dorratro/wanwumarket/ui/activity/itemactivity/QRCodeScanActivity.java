/*
 * Runs a camera QR scanner and opens the invitation-code screen with the scanned text, or opens it
 * empty for manual entry. The camera runs only between onResume and onPause, which keeps it tied
 * to the visible screen.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmAddInvitationCodeActivity;
import com.dorratro.zxing.AsyncQRScannerView;
import com.dorratro.zxing.ScanResultListener;

public class QRCodeScanActivity extends Activity implements View.OnClickListener, ScanResultListener {
	private AsyncQRScannerView scannerView;

	public static void start(Context context) {
		Intent intent = new Intent(context, QRCodeScanActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code_scan);

		scannerView = (AsyncQRScannerView) findViewById(R.id.qr_scan_view);
		scannerView.setResultHandler(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_manual).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The result handler is set again on each resume, before the camera starts.
		scannerView.setResultHandler(this);
		scannerView.startCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		scannerView.stopCamera();
	}

	@Override
	public void handleScanResult(com.google.zxing.Result result) {
		String scanText = result.getText();
		// Empty results are ignored; after a scan this screen stays open beneath the new one.
		if (!TextUtils.isEmpty(scanText)) {
			SmAddInvitationCodeActivity.startWithInviteCode(this, scanText);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_manual:
			SmAddInvitationCodeActivity.start(this);
			break;
		default:
			break;
		}
	}
}
