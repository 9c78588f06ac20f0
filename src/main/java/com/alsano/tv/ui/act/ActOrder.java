/*
 * Order screen driven by D-pad keys. It shows one goods item passed in the intent as JSON and lets
 * the user switch between up to three purchase rows (fight, limited-time discount, full price),
 * each drawing a QR code for its own link. The user types a phone number on a twelve-cell
 * on-screen key grid to submit an order. onCreate binds the views, then runs setupViews,
 * bindGoodsData and initPopupWindow in that order. dispatchKeyEvent moves a highlight between the
 * rows and the grid, using selectedOption, the rows' selected flags and the grid's selected
 * position as shared state. notifyOrder sends the order, and the reply arrives in onPollSuccess or
 * onPollError.
 */
package com.alsano.tv.ui.act;

import com.bramezo.util.CommonUtils;
import com.bramezo.util.TimeUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.HaiTaiAnalytics;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.request.RequestBuilder;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.config.ApiConfig;
import com.alsano.tv.event.EventMessage;
import com.alsano.tv.ui.overlay.OverlayHelper;
import com.alsano.tv.ui.adapter.NumberAdapter;
import com.google.zxing.BarcodeFormat;
import com.alsano.util.BaseTool;
import com.alsano.util.LogSwitch;
import com.alsano.util.qr.EncodeUtils;
import com.alsano.util.ViewReset;
import com.alsano.widget.ToastUtil;
import com.alsano.util.FileManager;
import com.bramezo.sdk.net.http.NetCache;
import com.bramezo.sdk.net.http.NetCallback;
import com.bramezo.sdk.net.bean.ResponseData;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActOrder extends Activity implements NetCallback {
    /**
     * View fields are filled by ButterKnife.bind in onCreate through ActOrder$$ViewBinder. They
     * must not be used before that call, and unbind sets them back to null.
     */
    @BindView(R.id.activity_order_iv_goodpic)
    ImageView ivGoodPic;
    @BindView(R.id.activity_order_tv_goodname)
    TextView tvGoodName;
    @BindView(R.id.activity_order_tv_goodprice)
    TextView tvGoodPrice;
    @BindView(R.id.activity_order_tv_people)
    TextView tvPeople;
    @BindView(R.id.activity_order_tv_fight)
    TextView tvFight;
    @BindView(R.id.activity_order_tv_duobao_desc)
    TextView tvDuoBaoDesc;
    /**
     * Option rows: the selected state of layoutFight, layoutLimit and layoutPrice tells which row
     * holds focus. bindGoodsData hides the rows that do not apply to the goods.
     */
    @BindView(R.id.activity_order_layout_fight)
    LinearLayout layoutFight;
    @BindView(R.id.activity_order_layout_limit)
    LinearLayout layoutLimit;
    @BindView(R.id.activity_order_layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.activity_order_tv_leavetime)
    TextView tvLeaveTime;
    @BindView(R.id.activity_order_tv_discountprice)
    TextView tvDiscountPrice;
    @BindView(R.id.activity_order_tv_price)
    TextView tvPrice;
    @BindView(R.id.activity_order_tv_buydesc)
    TextView tvPriceDesc;
    @BindView(R.id.activity_order_tv_totalprice)
    TextView tvTotalPrice;
    /**
     * Key grid. Positions 0-8 type the digits 1-9, 9 types 0, 10 deletes the last digit and 11
     * submits, as handled under DPAD_CENTER/ENTER in dispatchKeyEvent.
     */
    @BindView(R.id.activity_order_gv_number)
    GridView gvNumber;
    @BindView(R.id.activity_order_layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.activity_order_iv_goodcode)
    ImageView ivCode;

    @BindView(R.id.activity_order_layout_tell)
    LinearLayout layoutTell;
    @BindView(R.id.activity_order_layout_buygood_tell)
    LinearLayout layoutGoodTell;
    @BindView(R.id.activity_order_tv_leavemobile)
    EditText etTell;
    @BindView(R.id.activity_order_tv_tell)
    TextView tvTell;

    /**
     * String fields are loaded from resources at bind time.
     */
    @BindString(R.string.errorphonelength)
    String errorPhoneLength;
    @BindString(R.string.errorphonenumber)
    String errorPhoneNumber;
    @BindString(R.string.commitingorder)
    String commitingOrder;
    @BindString(R.string.commitingorderfail)
    String commitingOrderFail;
    @BindString(R.string.orderfail)
    String orderFail;
    /**
     * Starts as a template containing '--' and '-' marks. bindGoodsData overwrites this field with
     * the numbers filled in, so afterwards it no longer holds the template.
     */
    @BindString(R.string.fightprogress)
    String fightProgress;
    @BindString(R.string.rmb)
    String rmb;

    private final String TAG = getClass().getSimpleName();
    private final Context context = this;
    /**
     * Kept so that onPollSuccess can centre the order popup over the whole screen.
     */
    private View rootView;

    /**
     * Overlay attached to rootView. It is shown by the settings key or an EventBus message, and
     * Back or Enter hide it first while it is showing.
     */
    private OverlayHelper loadingDialog;
    private PopupWindow popupWindow;

    /**
     * Grid child that currently shows its highlight background; selectNumber hides it before
     * highlighting another.
     */
    private View selectedNumberItem;
    /**
     * 0 means the fight row, 1 the limit row and 2 the price row. DPAD_LEFT reads it to restore
     * the row highlight when focus leaves the grid.
     */
    private int selectedOption;
    private JSONObject intentJson;
    private JSONObject goodsJson;
    /**
     * Read from goods in bindGoodsData. Values 1 and 5 hide the limit row; 0 and 888888 hide the
     * price row; any other value hides neither.
     */
    private int joinType;

    /**
     * Runs on the main thread. Each message 0 refreshes the remaining discount time, and a null
     * result from TimeUtil hides the whole limit row.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String s = TimeUtil.getRemainingTime();
                if (s != null) {
                    tvLeaveTime.setText(s);
                } else {
                    layoutLimit.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Posts an update, then reschedules itself one second later. It keeps running until onDestroy
     * removes it, even after the limit row has been hidden.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Prefills the phone field from the session and installs a check that empties it when the text
     * does not start with 1. For example, typing 5 first gives "5", and the watcher clears the
     * field and shows errorPhoneNumber. The nested setText runs afterTextChanged again with an
     * empty string, which the length check stops.
     */
    private void setupViews() {
        etTell.setText(SessionContext.getUserPhone());
        etTell.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                String phone = etTell.getText().toString();
                if (phone.length() > 0) {
                    if (!phone.startsWith("1")) {
                        etTell.setText("");
                        ToastUtil.show(context, errorPhoneNumber);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
        // setSelection(-1) leaves no cell selected at start, so getSelectedItemPosition reports -1
        // until a key moves into the grid.
        gvNumber.setAdapter(new NumberAdapter(context));
        gvNumber.setSelection(-1);
    }

    /**
     * Moves the grid selection and its highlight to position; -1 only removes the old highlight.
     * For the highlight, positions above 11 are treated as 11, the last cell.
     */
    private void selectNumber(int position) {
        gvNumber.setSelection(position);

        if (selectedNumberItem != null) {
            selectedNumberItem.findViewById(R.id.item_number_tv_no_bg).setVisibility(View.INVISIBLE);
        }

        if (position > 11) {
            position = 11;
        }

        if (position < 0) {// -1: 没有被选则
            if (selectedNumberItem != null)
                selectedNumberItem.findViewById(R.id.item_number_tv_no_bg).setVisibility(View.INVISIBLE);
        } else {
            // getChildAt counts visible children, which matches the adapter position while all
            // twelve cells are on screen.
            selectedNumberItem = gvNumber.getChildAt(position);
            selectedNumberItem.findViewById(R.id.item_number_tv_no_bg).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies one option row. It sets the price line and total, shows or hides the phone rows, and
     * builds that row's link with the device id and channel. It then shows the QR code from a disk
     * cache file or encodes it anew. Any view other than the three rows changes nothing.
     */
    private void selectOption(View v) {
        if (v == layoutFight) {
            HaiTaiAnalytics.onEvent(context, "下单页面", "二维码展现:夺宝");
            layoutTell.setVisibility(View.INVISIBLE);

            // Fight is one unit. The total copies tvFight, which bindGoodsData set to ¥1.00 or
            // ¥5.00 for joinType 1 or 5.
            tvPriceDesc.setText("1.00 X 1 = ");
            tvTotalPrice.setText(tvFight.getText().toString());
            layoutGoodTell.setVisibility(View.GONE);
            // Clearing the tag makes the next DPAD_RIGHT into the grid start at cell 0.
            gvNumber.setTag(null);

            JSONObject joinInfo = goodsJson.getJSONObject("joinInfo");
            // Goods without joinInfo have no fight link, so no fight code is drawn for them.
            if (joinInfo == null) return;
            String url = joinInfo.getString("duoBaoUrl");
            try {
                // The device id is URL-encoded, but the channel name is appended as is. Java
                // always supports UTF-8, so the empty catch is not reached in practice.
                url = url + "&stbId=" + URLEncoder.encode(new BaseTool().getDeviceIMEI(context), "UTF-8");
                String operId = new BaseTool().getChannelName(context);
                url = url + "&operId=" + operId;
            } catch (UnsupportedEncodingException e) {
            }

            // The whole link becomes the cache file name, so each distinct link gets its own
            // image. When the file exists, Glide loads it instead of encoding again.
            File cache = new File(new FileManager(context).isValidImageFolder() + "duoBaoUrl/" + url + ".jpg");
            int qrCodeSize;
            try {
                if (!cache.exists()) {
                    // The fight code is encoded at twice the size of the other two and its layout
                    // is scaled by 1.35. The other branches reset the scale to 1, so switching
                    // rows resizes the code.
                    qrCodeSize = new ViewReset().dp2px(200) * 2;
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_weixin);
                    ivCode.setImageBitmap(EncodeUtils.encode(url, BarcodeFormat.QR_CODE, null, qrCodeSize, qrCodeSize, null, icon, cache));
                } else {
                    Glide.with(context).load(cache).into(ivCode);
                }
                layoutCode.setScaleX(1.35f);
                layoutCode.setScaleY(1.35f);
            } catch (Exception e) {
                // Encoding or loading failures only print a stack trace, and the previous image
                // stays in ivCode.
                e.printStackTrace();
            }
        } else if (v == layoutLimit) {
            HaiTaiAnalytics.onEvent(context, "下单页面", "二维码展现:购买");
            layoutTell.setVisibility(View.VISIBLE);
            // Unit price and total both come from discountedPrice. For example, "29.90" gives
            // "29.90 X 1 = " and rmb followed by 29.90.
            String discountedPrice = goodsJson.getString("discountedPrice");
            tvPriceDesc.setText(discountedPrice + " X 1 = ");
            tvTotalPrice.setText(rmb + discountedPrice);
            layoutGoodTell.setVisibility(View.VISIBLE);
            layoutGoodTell.setFocusable(true);
            gvNumber.setFocusable(true);

            String url = goodsJson.getString("url");
            try {
                // Here the first parameter is joined with '?', whereas the fight link above joins
                // with '&'.
                url = url + "?stbId=" + URLEncoder.encode(new BaseTool().getDeviceIMEI(context), "UTF-8");
                String operId = new BaseTool().getChannelName(context);
                url = url + "&operId=" + operId;
            } catch (UnsupportedEncodingException e) {
            }

            // The limit and price branches build the same link from goods "url", so both read and
            // write one cache file under "url/".
            File cache = new File(new FileManager(context).isValidImageFolder() + "url/" + url + ".jpg");
            int qrCodeSize;
            try {
                if (!cache.exists()) {
                    qrCodeSize = new ViewReset().dp2px(200);
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_weixin);
                    ivCode.setImageBitmap(EncodeUtils.encode(url, BarcodeFormat.QR_CODE, null, qrCodeSize, qrCodeSize, null, icon, cache));
                } else {
                    Glide.with(context).load(cache).into(ivCode);
                }
                layoutCode.setScaleX(1f);
                layoutCode.setScaleY(1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == layoutPrice) {
            layoutTell.setVisibility(View.VISIBLE);
            // Same steps as the limit row, but the unit price and total come from the regular
            // price.
            String price = goodsJson.getString("price");
            tvPriceDesc.setText(price + " X 1 = ");
            tvTotalPrice.setText(rmb + price);
            layoutGoodTell.setVisibility(View.VISIBLE);
            gvNumber.setFocusable(true);
            layoutGoodTell.setFocusable(true);

            String url = goodsJson.getString("url");
            try {
                url = url + "?stbId=" + URLEncoder.encode(new BaseTool().getDeviceIMEI(context), "UTF-8");
                String operId = new BaseTool().getChannelName(context);
                url = url + "&operId=" + operId;
            } catch (UnsupportedEncodingException e) {
            }

            File cache = new File(new FileManager(context).isValidImageFolder() + "url/" + url + ".jpg");
            int qrCodeSize;
            try {
                if (!cache.exists()) {
                    qrCodeSize = new ViewReset().dp2px(200);
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_weixin);
                    ivCode.setImageBitmap(EncodeUtils.encode(url, BarcodeFormat.QR_CODE, null, qrCodeSize, qrCodeSize, null, icon, cache));
                } else {
                    Glide.with(context).load(cache).into(ivCode);
                }
                layoutCode.setScaleX(1f);
                layoutCode.setScaleY(1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the "intent" extra as JSON and fills the goods views from its "goods" object. It
     * decides which option rows stay visible and starts the discount countdown when an end time
     * exists. Finally it applies the fight row as the starting choice.
     */
    private void bindGoodsData() {
        tvTell.setText(SessionContext.getServiceTel());
        intentJson = JSONObject.parseObject(getIntent().getStringExtra("intent"));
        goodsJson = intentJson.getJSONObject("goods");
        String image = goodsJson.getString("cartImage");
        // cartImage is used only when it ends in .png or .jpg, in lower or upper case. For
        // example, "a.webp" or an empty value falls back to "image".
        if (image == null || image.length() == 0) {
            image = goodsJson.getString("image");
        } else {
            boolean png = image.endsWith(".PNG") || image.endsWith(".png");
            boolean jpg = false;
            if (!png) {
                jpg = image.endsWith(".JPG") || image.endsWith(".jpg");
            }

            if (!png && !jpg) {
                image = goodsJson.getString("image");
            }
        }
        Glide.with(context).load(image).into(ivGoodPic);

        // When number_list is present, it is shown as a goods-number line above the name.
        String numberList = intentJson.getString("number_list");
        if (numberList != null) {
            tvGoodName.setText("商品编号:" + numberList + "\n" + goodsJson.getString("name"));
        } else {
            tvGoodName.setText(goodsJson.getString("name"));
        }
        tvGoodPrice.setText(rmb + goodsJson.getString("price"));

        JSONObject joinInfo = goodsJson.getJSONObject("joinInfo");
        if (joinInfo != null) {
            try {
                int limit = joinInfo.getInteger("limit");
                int joined = joinInfo.getInteger("joined");
                // '--' must be replaced before '-', or each '--' would become two copies of the
                // remaining count. For example, limit 100 and joined 40 turn '--' into 100 and '-'
                // into 60. If either number is missing, the catch shows the text as far as it was
                // replaced.
                fightProgress = fightProgress.replaceAll("--", "" + limit);
                fightProgress = fightProgress.replaceAll("-", "" + (limit - joined));
                tvPeople.setText(fightProgress);
                String s = getResources().getString(R.string.prize).replaceAll("--", "" + limit);
                tvDuoBaoDesc.setText(s);
            } catch (Exception e) {
                tvPeople.setText(fightProgress);
            }
        }

        // Together with the discountEndTime check below, the limit row stays visible only when
        // joinType is neither 1 nor 5 and an end time exists.
        joinType = goodsJson.getInteger("joinType");
        if (joinType == 1) {
            tvFight.setText(rmb + "1.00");
            layoutLimit.setVisibility(View.GONE);
        } else if (joinType == 5) {
            tvFight.setText(rmb + "5.00");
            layoutLimit.setVisibility(View.GONE);
        } else if (joinType == 0 || joinType == 888888) {
            layoutPrice.setVisibility(View.GONE);
        }

        String discountEndTime = goodsJson.getString("discountEndTime");
        if (discountEndTime != null) {
            TimeUtil.formatDate("yyyy-MM-dd HH:mm:ss", goodsJson.getString("discountEndTime"));
            // The first countdown tick runs one second after this point.
            countdownHandler.postDelayed(countdownTask, 1000);
            tvDiscountPrice.setText(rmb + goodsJson.getString("discountedPrice"));
        } else {
            layoutLimit.setVisibility(View.GONE);
        }

        tvPrice.setText(rmb + goodsJson.getString("price"));

        // Starting state: fight row highlighted and selectedOption 0, the same state that DPAD_UP
        // or a click on the fight row produces.
        layoutFight.setSelected(true);
        selectedOption = 0;
        layoutTell.setVisibility(View.INVISIBLE);
        layoutGoodTell.setVisibility(View.VISIBLE);

        selectOption(layoutFight);
    }

    /**
     * Builds the full-screen popup shown after a successful order; Enter dismisses it in
     * dispatchKeyEvent.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(context);
        popupWindow.setAnimationStyle(R.style.style_window_buy);
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        // Inflating with a throwaway LinearLayout as parent and attachToRoot false lets the XML
        // root's layout parameters be read without adding the view anywhere. ViewReset then
        // resizes it like the main layout.
        View view = getLayoutInflater().inflate(R.layout.window_order, new LinearLayout(context), false);
        new ViewReset().setViewsSize(view);
        popupWindow.setContentView(view);
    }

    /**
     * Sends the phone, the intent's id as videoId, and the goods id. The reply arrives in onPollSuccess
     * or onPollError on this activity.
     */
    private void notifyOrder(String tell) {
        RequestBuilder builder = RequestBuilder.create(ApiConfig.ORDER_API);
        builder.put("tel", tell);
        builder.put("videoId", intentJson.getString("id"));
        builder.put("goodsId", goodsJson.getString("id"));
        NetCache.getInstance().request(ActOrder.this, builder.build());
    }

    @Override
    public void onDataReceived(ResponseData request) {

    }

    @Override
    public void onPollSuccess(ResponseData request, ResponseData response) {
        // Closes the "committing order" toast shown when the order was sent, then shows the
        // confirmation popup.
        ToastUtil.close();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        HaiTaiAnalytics.onEvent(context, "下单页面", "提交订单:成功");
    }

    @Override
    public void onPollError(ResponseData request, ResponseData response, Exception error) {
        // Every failure shows the same goods-unavailable message, whatever the error.
        LogSwitch.e(TAG, "notifyError", "", error);
        ToastUtil.show(context, "商品不存在或已下架");

        HaiTaiAnalytics.onEvent(context, "下单页面", "提交订单:失败");
    }

    /**
     * Handles every remote key on key-down. Any exception thrown inside the try is dropped, and
     * the key is still consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) {
                loadingDialog.show();
            } else {
                try {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
                        HaiTaiAnalytics.onEvent(context, "下单页面", "退出:Home键");
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // Back first closes the overlay; only when the overlay is hidden does Back
                        // leave the screen.
                        if (loadingDialog.popup.isShowing()) {
                            loadingDialog.hide();
                        } else {
                            HaiTaiAnalytics.onEvent(context, "下单页面", "退出:返回键");
                            ((Activity) context).finish();
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Left moves one cell left, and a first-column cell (p % 3 == 0) leaves
                        // the grid. For example, 4 goes to 3, and 3 clears the selection and sets
                        // p to -1. With nothing selected p is already -1, and -1 % 3 is -1 in
                        // Java, so nothing moves and the row highlight below is restored.
                        int p = gvNumber.getSelectedItemPosition();
                        if (p % 3 == 0) {// 第1列
                            selectNumber(-1);
                            p = -1;
                        } else {
                            if (p != -1) {
                                selectNumber(--p);
                            }
                        }

                        // Focus is back on the rows, so the row recorded in selectedOption is
                        // highlighted again.
                        if (p == -1) {// 没被选择
                            if (selectedOption == 0) {
                                layoutFight.setSelected(true);
                                if (joinType == 1 || joinType == 5) {
                                    layoutPrice.setSelected(false);
                                } else if (joinType == 0 || joinType == 888888) {
                                    layoutLimit.setSelected(false);
                                }
                            } else if (selectedOption == 1) {
                                layoutFight.setSelected(false);
                                if (joinType == 0 || joinType == 888888) {
                                    layoutLimit.setSelected(true);
                                } else if (joinType == 1 || joinType == 5) {
                                    layoutPrice.setSelected(false);
                                }
                            } else if (selectedOption == 2) {
                                layoutFight.setSelected(false);
                                if (joinType == 0 || joinType == 888888) {
                                    layoutLimit.setSelected(false);
                                } else if (joinType == 1 || joinType == 5) {
                                    layoutPrice.setSelected(true);
                                }
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (!layoutFight.isSelected()) {
                            int p = gvNumber.getSelectedItemPosition();
                            // A null tag marks the first entry since the fight row was applied, so
                            // the grid starts at cell 0. After that, Right advances one cell and
                            // stops at 11.
                            if (gvNumber.getTag() == null) {
                                // 首次进入数字键盘，从第一个开始
                                gvNumber.setTag("");
                                p = 0;
                            } else if (p < 11) {
                                ++p;
                            }
                            selectNumber(p);

                            // Entering the grid removes the highlight from all three rows. Up and
                            // Down use that to tell grid focus from row focus.
                            if (p != -1) {// 已被选择
                                layoutFight.setSelected(false);
                                layoutLimit.setSelected(false);
                                layoutPrice.setSelected(false);
                            }
                        }// 二维码在左边时，不处理
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // With a row focused, Up always returns to the fight row and reapplies it.
                        if (layoutFight.isSelected()
                                || layoutPrice.isSelected()
                                || layoutLimit.isSelected()) {
                            selectedOption = 0;
                            layoutFight.setSelected(true);
                            gvNumber.setSelection(-1);
                            if (joinType == 1 || joinType == 5) {
                                layoutPrice.setSelected(false);
                            } else if (joinType == 0 || joinType == 888888) {
                                layoutLimit.setSelected(false);
                            }
                            selectOption(layoutFight);
                        } else {
                            // 数字键盘内向上移动一行
                            int p = gvNumber.getSelectedItemPosition();
                            int columns = gvNumber.getNumColumns();
                            // For example, with 3 columns, cell 7 moves to 4, while a cell in the
                            // top row stays where it is.
                            if (p >= columns) {
                                selectNumber(p - columns);
                            } else {
                                selectNumber(p);
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (layoutFight.isSelected()
                                || layoutPrice.isSelected()
                                || layoutLimit.isSelected()) {
                            // With a row focused, Down moves from the fight row to the limit row
                            // when joinType is 0 or 888888, or to the price row when it is 1 or 5.
                            // For other joinType values, only the fight highlight is removed.
                            layoutFight.setSelected(false);
                            if (joinType == 0 || joinType == 888888) {
                                selectedOption = 1;
                                layoutLimit.setSelected(true);
                                selectOption(layoutLimit);
                            } else if (joinType == 1 || joinType == 5) {
                                selectedOption = 2;
                                layoutPrice.setSelected(true);
                                selectOption(layoutPrice);
                            }
                        } else {
                            int p = gvNumber.getSelectedItemPosition();
                            int columns = gvNumber.getNumColumns();
                            // Down moves one row unless that would pass cell 11. For example, with
                            // 3 columns, cell 9 stays put because 12 > 11.
                            if (p + columns <= 11) {
                                selectNumber(p + columns);
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // Enter closes the overlay first, then the popup, and only acts on the
                        // grid cell when neither is showing.
                        if (loadingDialog.popup.isShowing()) {
                            loadingDialog.hide();
                        } else if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            HaiTaiAnalytics.onEvent(context, "下单页面", "输入电话号码");

                            int p = gvNumber.getSelectedItemPosition();
                            String phone = etTell.getText().toString();
                            // The TextWatcher still checks each setText, so a first digit other
                            // than 1 is cleared right away.
                            if (p >= 0 && p < 9) {// 1～9
                                phone = phone + (++p);
                                etTell.setText(phone);
                            } else if (p == 9) {// 0
                                phone = phone + "0";
                                etTell.setText(phone);
                            } else if (p == 10) {// backspace
                                if (phone.length() > 0) {
                                    phone = phone.substring(0, phone.length() - 1);
                                    etTell.setText(phone);
                                }
                            } else if (p == 11) {// 购买
                                // Submitting needs exactly 11 digits and a pass from
                                // CommonUtils.isPhoneNumber. The "committing" toast appears after
                                // the request is queued, and onPollSuccess closes it.
                                if (phone.length() != 11) {
                                    ToastUtil.show(context, errorPhoneLength);
                                } else if (!CommonUtils.isPhoneNumber(phone)) {
                                    ToastUtil.show(context, errorPhoneNumber);
                                } else {
                                    if (goodsJson != null) {
                                        notifyOrder(phone);

                                        ToastUtil.show(context, commitingOrder);
                                        HaiTaiAnalytics.onEvent(context, "下单页面", "提交订单");
                                    } else {
                                        ToastUtil.show(context, orderFail);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // Returning true consumes every event, including key-up. Default focus handling never sees
        // a key, which is why Back finishes the activity above.
        return true;
    }

    /**
     * Receives EventBus messages on the main thread. Type 25 with arg 1 shows the overlay; every
     * other combination is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        if (event.type == 25) {
            if (event.arg != 0) {
                if (event.arg == 1) {
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * Clicks set the same state as the key paths: each row case records selectedOption and the
     * rows' selected flags before calling selectOption. The code image id is listed but reaches
     * default and does nothing.
     */
    @OnClick({R.id.activity_order_layout_back, R.id.activity_order_layout_fight, R.id.activity_order_layout_limit, R.id.activity_order_layout_price, R.id.activity_order_iv_goodcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_order_layout_back:
                finish();
                break;
            case R.id.activity_order_layout_fight:
                selectedOption = 0;
                layoutFight.setSelected(true);
                if (joinType == 1 || joinType == 5) {
                    layoutPrice.setSelected(false);
                } else if (joinType == 0 || joinType == 888888) {
                    layoutLimit.setSelected(false);
                }

                selectOption(layoutFight);
                break;
            case R.id.activity_order_layout_limit:
                selectedOption = 1;
                layoutFight.setSelected(false);

                // For joinType 1 or 5 the limit row is hidden, so only the price row is cleared
                // here.
                if (joinType == 0 || joinType == 888888) {
                    layoutLimit.setSelected(true);
                } else if (joinType == 1 || joinType == 5) {
                    layoutPrice.setSelected(false);
                }
                selectOption(layoutLimit);
                break;
            case R.id.activity_order_layout_price:
                selectedOption = 2;
                layoutFight.setSelected(false);

                if (joinType == 0 || joinType == 888888) {
                    layoutLimit.setSelected(false);
                } else if (joinType == 1 || joinType == 5) {
                    layoutPrice.setSelected(true);
                }
                selectOption(layoutPrice);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters. loadingDialog exists before EventBus registration because handleEvent uses
     * it, and the views are bound before setupViews and bindGoodsData read them. bindGoodsData
     * runs before initPopupWindow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = LayoutInflater.from(context).inflate(R.layout.activity_order, null);
        setContentView(rootView);

        loadingDialog = new OverlayHelper(context);
        EventBus.getDefault().register(this);

        loadingDialog.attach(rootView);
        new ViewReset().setViewsSize(rootView);
        ButterKnife.bind(this, rootView);
        setupViews();
        bindGoodsData();
        initPopupWindow();
    }

    /**
     * Removing countdownTask stops its once-per-second reposting, so the handler no longer updates
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        countdownHandler.removeCallbacks(countdownTask);
    }

    /**
     * Forwards the start to Glide so image requests for this context resume.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogSwitch.i(TAG, "onStart");
        Glide.with(context).onStart();
    }

    /**
     * Forwards the stop to Glide before the activity stops, pausing its image requests.
     */
    @Override
    protected void onStop() {
        Glide.with(context).onStop();
        super.onStop();
    }
}
