/*
 * Lets the signed-in user view and change account details: avatar, nickname, password, invite code
 * and logout. onCreate inflates the layout, publishes the activity through the static instance
 * field, wires every control to a shared click listener and requests the recommend list, and
 * onRestart repeats that request. Changing the avatar runs as a chain of activity results. A
 * camera shot (100) or a gallery pick (101) leads to a square crop (102), which is saved as a JPEG
 * under the cache path, shown as a shadowed circle and, if the save worked, uploaded. The photo
 * fields carry state between these steps, and resetPhotoState clears them.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.request.GetRecommendListRequest;
import com.dorratro.request.model.SmReCommendCodeModel;
import com.dorratro.tools.ImagePicker;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.tableview.AccountUserSettingMenuView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.http.AvatarUploader;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: AccountSettingActivity
 * @Description: 账户设置界面
 */
public class AccountSettingActivity extends WWBaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy, so code that reaches the screen through it must
	 * expect null once the screen is gone.
	 */
	public static AccountSettingActivity instance;
	// parent layout
	private RelativeLayout settingLayout;
	// 返回按钮
	private ImageView backButton;
	// 用户头像
	private ImageView userPicImage;
	// 设置头像TextView
	private TextView userHeadText;
	// 用户昵称
	private TextView nickNameText;
	// 邀请码
	private TextView inviteText;
	// 密码Go
	private ImageView passwordGoImage;
	// 修改密码布局
	private RelativeLayout changePasswordLayout;
	// 昵称设置布局
	private LinearLayout nickNameLayout;
	// user head
	private LinearLayout userLayout;
	// 退出登录
	private TextView exitLoginText;
	// 照片菜单布局
	private RelativeLayout menuShadeLayout;
	// 照片菜单阴影
	private LinearLayout shadeView;
	// 照片菜单
	private AccountUserSettingMenuView photoMenuView;
	// invite_code 邀请码
	private LinearLayout inviteLayout;
	/**
	 * photoFileName and photoPath stay empty until generatePhotoPath runs; handleCropResult
	 * compares photoPath with the empty string to decide whether to make a new path.
	 */
	private String photoFileName = "";
	private String photoPath = "";
	Bitmap photoBitmap = null;
	/**
	 * Non-null only after a crop whose JPEG was fully written, and onActivityResult uploads only
	 * in that case.
	 */
	private File photoFile = null;
	private View.OnClickListener clickListener = new AccountSettingPageClickListener(
			this);
	List<SmReCommendCodeModel> recommendCodes;

	/**
	 * Static forwarder to openNickNameEdit for callers that hold the activity as a parameter; it
	 * passes typeid through unchanged.
	 */
	static void access$2600(AccountSettingActivity activity, int typeid) {
		activity.openNickNameEdit(typeid);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account_setting_activity);
		instance = this;
		initViews();
		// The recommend-list callback receives this activity; onRestart sends the request again
		// after the user comes back from another screen.
		fetchUserInfo();
	}

	@Override
	protected void onDestroy() {
		// Drops the static reference, so the destroyed activity and its views are no longer
		// reachable through it.
		instance = null;
		super.onDestroy();
	}

	/**
	 * @Title: initViews
	 * @Description: get every control's resource
	 */
	void initViews() {
		// Must run first, because every setOnClickListener call below uses a field that findViews
		// assigns.
		findViews();
		// 设置返回按钮的点击监听器
		backButton.setOnClickListener(clickListener);
		// 设置头像的点击监听器
		userPicImage.setOnClickListener(clickListener);
		// 设置昵称的点击监听器
		nickNameText.setOnClickListener(clickListener);
		// 设置头像设置按钮的点击监听器
		userHeadText.setOnClickListener(clickListener);
		// 设置修改密码的点击监听器
		passwordGoImage.setOnClickListener(clickListener);
		// 设置修改密码布局的点击监听器
		changePasswordLayout.setOnClickListener(clickListener);
		// 设置修改昵称布局的点击监听器
		nickNameLayout.setOnClickListener(clickListener);
		// 设置个人信息的点击监听器
		userLayout.setOnClickListener(clickListener);
		// 设置退出登录的点击监听器
		exitLoginText.setOnClickListener(clickListener);
		inviteLayout.setOnClickListener(clickListener);
		// 设置阴影布局的点击监听器
		shadeView.setOnClickListener(new AccountSettingClickListener(this));
		// 设置照片选择菜单的点击监听器
		// 设置从相册选择
		photoMenuView.findViewById(R.id.account_takephoto_from_photos)
				.setOnClickListener(clickListener);
		// 设置拍照
		photoMenuView.findViewById(R.id.account_takephoto_bycamera)
				.setOnClickListener(clickListener);
		// 设置取消按钮
		photoMenuView.findViewById(R.id.setting_photo_cancle_btn)
				.setOnClickListener(clickListener);
	}

	/**
	 * @Title: findViews
	 * @Description: find views
	 */
	void findViews() {
		settingLayout = (RelativeLayout) findViewById(R.id.account_setting_relayout);
		backButton = (ImageView) findViewById(R.id.account_setting_back_btn);
		userPicImage = (ImageView) findViewById(R.id.account_setting_user_pic);
		userHeadText = (TextView) findViewById(R.id.account_setting_user_head_text);
		nickNameText = (TextView) findViewById(R.id.account_setting_nick_name_text);
		inviteText = (TextView) findViewById(R.id.account_setting_invite_text);
		passwordGoImage = (ImageView) findViewById(R.id.account_setting_password_go);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.account_change_password_layout);
		nickNameLayout = (LinearLayout) findViewById(R.id.account_setting_nick_name_layout);
		userLayout = (LinearLayout) findViewById(R.id.account_setting_user_layout);
		menuShadeLayout = (RelativeLayout) findViewById(R.id.account_menu_shade_layout);
		inviteLayout = (LinearLayout) findViewById(R.id.account_setting_invite_layout);
		// photoMenuView and shadeView are built in code, not found in the layout; showPhotoMenu
		// attaches them and hidePhotoMenu detaches them.
		photoMenuView = new AccountUserSettingMenuView(this);
		shadeView = new LinearLayout(AccountSettingActivity.this);
		exitLoginText = (TextView) findViewById(R.id.exit_login);
		// Both refresh calls write into nickNameText and userPicImage, so they must stay after the
		// lookups above.
		refreshNickName();
		refreshUserHead();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		fetchUserInfo();

	}

	private void fetchUserInfo() {
		new GetRecommendListRequest()
				.execute(new RecommendListCallback(AccountSettingActivity.this));
	}

	/**
	 * @Title: showPhotoMenu
	 * @Description: 显示照片菜单
	 */
	final void showPhotoMenu() {
		// The shade fills its parent, while the menu keeps its own height; layoutParam2 has no
		// position rules, so the menu takes RelativeLayout's default top-left place.
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// ARGB hex: alpha 0x61 (97 of 255, about 38% opaque) over black, which dims the screen
		// behind the menu.
		shadeView.setBackgroundColor(Color.parseColor("#61000000"));
		// A view can have only one parent, so each showPhotoMenu call must be paired with
		// hidePhotoMenu before the next one.
		menuShadeLayout.addView(shadeView, layoutParam);
		settingLayout.addView(photoMenuView, layoutParam2);
	}

	private void refreshNickName() {
		// 设置昵称
		if (null != LoginCtrl.currentUser) {
			// Null, empty and the literal text "null" are all treated as no nickname and show the
			// system_null string; with no signed-in user the text is left as it is.
			if (null != LoginCtrl.currentUser.getNickName()
					&& !LoginCtrl.currentUser.getNickName().equals("")
					&& !LoginCtrl.currentUser.getNickName().equals("null"))
				nickNameText.setText(LoginCtrl.currentUser.getNickName());
			else
				nickNameText.setText(getString(R.string.system_null));
		}

	}

	final void refreshUserHead() {
		// 设置用户头像
		if (null != LoginCtrl.currentUser) {
			// With no signed-in user nothing is set, and the layout's own image stays.
			userPicImage.setImageBitmap(LoginCtrl.currentUser.getUserHeadPic());
		}
	}

	/**
	 * @Title: hidePhotoMenu
	 * @Description: 隐藏照片修改菜单
	 */
	final void hidePhotoMenu() {
		// removeView leaves a layout unchanged when the view is not its child, so this also runs
		// when the menu is not showing.
		settingLayout.removeView(photoMenuView);
		menuShadeLayout.removeView(shadeView);
	}

	/**
	 * @Title: openNickNameEdit
	 * @Description：打开进行昵称修改的界面
	 * @param typeid
	 *            区分点击打开的修改界面是ID号还是昵称
	 */
	void openNickNameEdit(int typeid) {
		// 打开进行昵称修改的界面
		Intent intent = new Intent(this, NickNameActivity.class);
		// typeid travels as the change_user_type extra; this screen only passes it along.
		intent.putExtra("change_user_type", typeid);
		startActivity(intent);
	}

	/**
	 * @Title: openChangePassword
	 * @Description: 打开修改密码页面
	 */
	final void openChangePassword() {
		startActivity(new Intent(AccountSettingActivity.this,
				ChangePasswordActivity.class));
	}

	private void uploadUserHead() {
		AvatarUploader.uploadAvatar(photoFile,
				new AccountSettingCallback(this, this, true));
	}

	/**
	 * @Title: resetPhotoState
	 * @Description: 重置photo的状态
	 */
	final void resetPhotoState() {
		// Clears all four fields, so the next capture or crop starts with no path and gets a fresh
		// file name.
		photoFileName = "";
		photoPath = "";
		photoBitmap = null;
		photoFile = null;
	}

	/**
	 * @Title: takePhoto
	 * @Description:拍摄照片
	 */
	final void takePhoto() {
		// onActivityResult crops the file at photoPath for request 100, so the path has to be set
		// before the capture intent is built for that same file.
		generatePhotoPath();
		Intent intent = ImagePicker.createCaptureIntent(new File(photoPath));
		// Request code 100 marks a camera capture in onActivityResult.
		startActivityForResult(intent, 100);
	}

	/**
	 * @Title: generatePhotoPath
	 * @Description: 根据当前时间来生成照片的文件名和路径
	 */
	private void generatePhotoPath() {
		// The name has one-second resolution, so two calls within the same second give the same
		// name, and handleCropResult deletes an existing file before writing.
		photoFileName = "IMG_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".jpg";
		// Plain concatenation, with no separator added between cacheImagePath and the file name.
		photoPath = MainActivity.cacheImagePath + photoFileName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the three photo request codes are handled here; any other result passes through
		// untouched.
		if (requestCode == 100 || requestCode == 101 || requestCode == 102) {
			// 必须是数据返回成功
			if (resultCode == RESULT_OK) {
				// A camera shot and a gallery pick both go to cropImage, whose result comes back
				// as request 102.
				if (requestCode == 100) // 拍摄照片
					cropImage(Uri.fromFile(new File(photoPath)));
				else if (requestCode == 101) // 相册获取
					cropImage(data.getData());
				else {
					// data may be null here; handleCropResult then leaves photoFile null, so no
					// upload happens.
					hidePhotoMenu();
					// 设置用户头像为剪裁过的图片
					handleCropResult(data);
					if (null != photoFile)
						uploadUserHead();
				}
			} else {
				// 如果出现其他问题，隐藏照片菜单
				hidePhotoMenu();
			}
		}
	}

	/**
	 * @Title: cropImage
	 * @Description: 从原图中获取新图片并且根据相应的参数进行剪裁
	 * @param uri
	 */
	// 剪裁图片
	public void cropImage(Uri uri) {
		// 启动图片的剪裁程序发出剪裁的意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// image/*表明要剪裁的数据是图片
		// Asks for a 1:1 crop scaled to 200 by 200 pixels and returned inline under the data
		// extra, which is where handleCropResult reads it.
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁区域的宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);// 通过data去取图片
		// Request code 102 sends the result to the save-and-upload branch of onActivityResult.
		startActivityForResult(intent, 102);
	}

	/**
	 * @Title: handleCropResult
	 * @Description: 处理剪裁后的图片
	 * @param data
	 */
	private void handleCropResult(Intent data) {
		// Reset first, so a missing intent or a failed write leaves photoFile null and stops the
		// upload.
		photoFile = null;
		if (data != null) {
			Bundle extras = data.getExtras();
			// This is the bitmap from the crop's return-data extra; the JPEG below is written from
			// this square image before it is rounded.
			photoBitmap = extras.getParcelable("data");
			// 在此处再次进行处理,将图片保存至文件
			if ("".equals(photoPath))
				generatePhotoPath();
			// A gallery pick arrives with photoPath empty and gets a fresh name; after a camera
			// shot the same path is reused, so the saved crop replaces the capture.
			photoFile = new File(photoPath);

			if (photoFile.exists())
				photoFile.delete();
			FileOutputStream fs = null;
			boolean written = false;
			try {
				fs = new FileOutputStream(photoFile);
				// Quality 100 is the highest JPEG setting; written holds the result of compress
				// and is cleared again if close fails.
				written = photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
				// The circular, shadowed copy is only for display; the file to upload holds the
				// plain square crop.
				photoBitmap = ViewUtils.toCircleBitmapCopy(photoBitmap);
				photoBitmap = ViewUtils.addShadow(photoBitmap);
				userPicImage.setImageBitmap(photoBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != fs) {
					try {
						fs.close();
					} catch (IOException e) {
						written = false;
						e.printStackTrace();
					}
				}
			}
			// A file that failed to write is deleted and photoFile is set to null, so
			// onActivityResult skips the upload.
			if (!written) {
				photoFile.delete();
				photoFile = null;
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so a nickname changed elsewhere shows up; the
		// avatar is not refreshed here.
		refreshNickName();
		super.onResume();
	}
	
}
