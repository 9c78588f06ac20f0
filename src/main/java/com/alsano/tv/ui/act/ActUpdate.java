/*
 * Shows an app update prompt built from a JSON string passed in the launching intent's "intent"
 * extra, and lets the user start the download or skip it. onCreate inflates and binds the layout,
 * then loadUpdateInfo parses the extra into versionInfo and loadingInfo and decides whether
 * cancelling is offered. Remote keys move a selection flag between the OK and cancel views. The
 * key handler and the click handler each either start the download or leave for the advert or home
 * screen. The download listener shows progress on the OK label and opens the package installer
 * when it reports completion, and onDestroy cancels a download that was started.
 */
package com.alsano.tv.ui.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.HaiTaiAnalytics;
import com.alsano.tv.R;
import com.alsano.util.BaseTool;
import com.alsano.util.ViewReset;
import com.bramezo.sdk.net.download.Downloader;

/**
 * 升级界面
 */
public class ActUpdate extends Activity {

    private final String tag = getClass().getSimpleName();
    /**
     * Held so the anonymous listeners and handlers below can reach the activity as a Context
     * without qualifying this.
     */
    private final Context context = this;

    private View rootView;
    @BindView(R.id.activity_update_tv_content)
    TextView tvUpdateNotes;
    @BindView(R.id.activity_update_tv_ok)
    TextView tvOK;
    @BindView(R.id.activity_update_tv_cancle)
    TextView tvCancel;

    /**
     * Both are filled in loadUpdateInfo. versionInfo is read again for the download url, and
     * loadingInfo decides where cancelling leads.
     */
    private JSONObject versionInfo;
    private JSONObject loadingInfo;

    private void setupViews() {

    }

    private void loadUpdateInfo() {
        // Expects a JSON object with a "version" object holding desc, forceUpdate and url, plus an
        // optional "loading" object. loadingInfo may be null, and cancelIntent checks for that.
        JSONObject intentJson = JSON.parseObject(getIntent().getStringExtra("intent"));
        versionInfo = intentJson.getJSONObject("version");
        loadingInfo = intentJson.getJSONObject("loading");
        tvUpdateNotes.setText(versionInfo.getString("desc"));
        // OK starts out selected, so pressing enter at once starts the download.
        tvOK.setSelected(true);
        // forceUpdate 1 hides cancel, which also takes it out of key navigation because the key
        // handler checks its visibility; any other value shows it.
        if (versionInfo.getInteger("forceUpdate") == 1) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only key-down events and drives the selection by hand with setSelected instead of
     * view focus. Returning true for left, right and enter consumes them, so the default focus
     * movement never runs. Example: with cancel visible, right selects cancel and enter then
     * leaves through cancelIntent; with forceUpdate 1, right changes nothing and enter goes to the
     * download branch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) { // 左
                tvOK.setSelected(true);
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setSelected(false);
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { // 右
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setSelected(true);
                    tvOK.setSelected(false);
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { // 确定键
                // Cancel wins only when it is visible and selected; otherwise enter is treated as
                // confirming the update.
                if (tvCancel.getVisibility() == View.VISIBLE && tvCancel.isSelected()) { // 取消更新
                    HaiTaiAnalytics.onEvent(context,"更新页面","取消更新:渠道号"+new BaseTool().getChannelName(context));
                    startActivity(cancelIntent());
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                } else { // 马上更新
                    // The label check stops a second start. startDownload changes the label to a
                    // progress text, so repeated presses during a download do nothing.
                    if (tvOK.isSelected() && tvOK.getText().toString().equals("更新")) {
                        HaiTaiAnalytics.onEvent(context,"更新页面","选择更新:渠道号"+new BaseTool().getChannelName(context));
                        startDownload();
                    }
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) { // 电源键
                HaiTaiAnalytics.onEvent(context,"启动页面","退出:按电源键");
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Where cancelling the update leads: the advert only with an image or video advert, else the
     * home screen.
     */
    private Intent cancelIntent() {
        Intent intent;
        // Example: type image picks the advert whatever its url, while type video with an empty
        // url, or any other type, goes home. A video entry must carry a url, since its length is
        // read.
        if (loadingInfo != null && loadingInfo.getString("type") != null
                && (loadingInfo.getString("type").equals("image") ||
                (loadingInfo.getString("type").equals("video") && loadingInfo.getString("url").length() > 0))) {
            intent = new Intent(context, ActAdvert.class);
            // The advert screen gets the loading object back as a JSON string under the same
            // "intent" extra key that this screen reads.
            intent.putExtra("intent", loadingInfo.toString());
        } else {
            intent = new Intent(context, ActHome.class);
        }
        return intent;
    }

    /** Starts the download with the kept downloader, which onDestroy cancels. */
    private void startDownload() {
        // Changing the label first is what makes the OK-label checks in onClick and
        // dispatchKeyEvent ignore further presses.
        tvOK.setText("更新中");
        // Created lazily, so onDestroy cancels only when a download was actually started.
        if (downloader == null) {
            downloader = new Downloader();
        }
        downloader.download(context, versionInfo.getString("url"),
                downloadCallback);
    }

    @OnClick({R.id.activity_update_tv_ok, R.id.activity_update_tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_update_tv_ok:
                // Same guard as the enter key: a click while the label shows progress is ignored,
                // and unlike the key path it does not require OK to be selected.
                if (tvOK.getText().toString().equals("更新")) {
                    startDownload();
                }
                break;
            case R.id.activity_update_tv_cancle:
                // Unlike the enter-key path, a cancel click sends no analytics event before
                // leaving.
                startActivity(cancelIntent());
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a throwaway LinearLayout without attaching lets the root's layout
        // attributes become LinearLayout params before setContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_update,
                new LinearLayout(context), false);
        setContentView(rootView);
        // Binding must come before loadUpdateInfo, which writes to the bound text views.
        ButterKnife.bind(this);
        new ViewReset().setViewsSize(rootView);
        setupViews();
        loadUpdateInfo();
    }

    private Downloader downloader;
    // progress 1..100 is the download percentage, 101 means the APK is ready to install
    Downloader.DownloadListener downloadCallback = new Downloader.DownloadListener() {

        @Override
        public void onProgress(int result, String path) {
            // Example: a result of 42 shows 更新中(42%). Zero, negative values and anything above 101
            // change nothing.
            if (result > 0 && result <= 100) {
                tvOK.setText("更新中(" + result + "%)");
            } else if (result == 101) {
                tvOK.setText("正在安装");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The flag starts the installer in its own task, and the downloaded path is turned
                // into a file URI typed as an Android package archive.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + path),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only a downloader that startDownload created, so leaving the screen stops an
        // unfinished download.
        if (downloader != null) {
            downloader.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the screen. When another activity such as the installer comes to the
        // front, this one finishes and then reaches onDestroy.
        finish();
    }

    /**
     * On any message, opens the home screen with a fade and finishes; jumpRunnable below triggers
     * it by sending message 0.
     */
    private Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startActivity(new Intent(context, ActHome.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    };
    private Runnable jumpRunnable = new Runnable() {

        @Override
        public void run() {
            jumpHandler.sendEmptyMessage(0);
        }
    };
}
