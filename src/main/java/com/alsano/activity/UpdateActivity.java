/*
 * Shows an update prompt from the session's config and drives the download and install of the new
 * version. The update button's label doubles as its state. The update or retry label starts a
 * download, progress values rewrite the label, and completion switches it to install, which hands
 * off to the same DownloadFile. The back key is consumed here, and initData makes cancel visible
 * only when forceUpdate is 0.
 */
package com.alsano.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alsano.bean.ConfigBean;
import com.alsano.data.UserSession;
import com.alsano.interfas.DownloadListener;
import com.alsano.net.DownloadFile;
import com.alsano.tv.R;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.ToastUtil;

public class UpdateActivity extends BaseActivity {

	@BindView(R.id.activity_update_textview_content) TextView tvContent;
	@BindView(R.id.activity_update_textview_update) TextView tvUpdate;
	@BindView(R.id.activity_update_textview_cancle) TextView tvCancel;
	@BindString(R.string.update) String sUpdate;
	@BindString(R.string.retry) String sRetry;
	@BindString(R.string.downloadfail) String sDownloadFail;
	@BindString(R.string.downloading) String sDownloading;
	@BindString(R.string.install) String sInstall;

	private DownloadFile downloadFile;
	private ConfigBean configBean;

	private final Context context = this;
	private final String TAG = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void initWidget() {
	}

	@Override
	protected void initData() {
		// Reads version from the session config without a null check; its desc fills the content
		// text.
		configBean = UserSession.getInstance().getConfigBean();
		tvContent.setText(configBean.version.desc);
		if (configBean.version.forceUpdate == 0) {
			tvCancel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so super never sees it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({ R.id.activity_update_textview_update, R.id.activity_update_textview_cancle }) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_update_textview_update :
				// Labels are compared against the bound strings. A progress label such as the
				// downloading text followed by "(40%)" matches none of them, so clicks do nothing
				// while downloading, and the button is disabled then too.
				if (tvUpdate.getText().toString().equals(sUpdate) || tvUpdate.getText().toString().equals(sRetry)) {
					tvUpdate.setEnabled(false);
					tvUpdate.setText(sDownloading);
					// One DownloadFile is kept and reused, so install later acts on the same
					// instance that downloaded.
					if (downloadFile == null) {
						downloadFile = new DownloadFile();
					}
					downloadFile.download(context, configBean.version.url, new DownloadListener() {
						public void result(int back, String result) {
							// back is negative on failure, 0 to 100 as a percent, and above 100
							// once done. For example, 100 still shows a percent while 101 shows
							// install.
							if (back < 0) {
								ToastUtil.show(context, sDownloadFail);
								tvUpdate.setText(sRetry);
								tvUpdate.setEnabled(true);
							} else if (back < 101) {
								tvUpdate.setText(sDownloading + "(" + back + "%)");
							} else {
								tvUpdate.setText(sInstall);
								tvUpdate.setEnabled(true);
							}
						}
					});
				} else if (tvUpdate.getText().toString().equals(sInstall)) {
					downloadFile.install();
				}
				break;

			case R.id.activity_update_textview_cancle :
				// Stores the config with version set to null before closing the screen.
				configBean.version = null;
				UserSession.getInstance().setConfigBean(configBean);
				finish();
				break;
		}
	}

}
