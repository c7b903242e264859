/*
 * Collects the fields of an in-store gift pack and hands them to the preview screen. The form
 * starts blank for a new pack, or is filled from a list item passed in the intent when an existing
 * pack is being edited. Text watchers on every input keep the preview button's selected state in
 * step with whether all required fields are filled, and the price, frequency and date watchers
 * also recompute the total cost shown in tvCounterPrice. The frequency picker and the two date
 * pickers share the period length in mDateIndex and the count in mFrequency, and an end date can
 * only be picked after a frequency and a start date. Leaving the screen goes through a confirm
 * dialog, while a CLOSE_PAGE bus event closes it directly.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.squareup.otto.Subscribe;
import com.wb.base.enums.RefreshEvent;
import com.wb.base.util.DialogUtils;
import com.wb.base.util.DialogUtilsDate;
import com.wb.base.view.ClearAbleEditText;
import com.wb.base.view.dialog.PromptDialog;
import com.wb.base.view.dialog.PromptDialogTheme1;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.bean.UnbindBusinessCircleGiftListBean;

import function.base.activity.BaseActivity;
import function.utils.TimeUtils;
import function.utils.NumUtils;
import function.utils.StringUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

/**
 * 创建到店礼包
 */
public class CreateShopGiftActivity extends BaseActivity {
    @BindView(R.id.et_gift_name)
    EditText etGiftName;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    /**
     * Free-text description of what is given in store; each change shows its untrimmed length in
     * tvShopNum as n/40.
     */
    @BindView(R.id.et_to_shop)
    EditText etToShop;
    @BindView(R.id.et_price)
    ClearAbleEditText etPrice;
    /**
     * Not typed into: it is filled only by the frequency picker or from the edited pack, and any
     * non-empty text here counts as a chosen frequency for the date pickers and for preview.
     */
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.et_limit)
    EditText etLimit;
    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Its selected state, not its enabled state, shows that all required fields are filled; taps
     * are still handled and checked again in onViewClicked.
     */
    @BindView(R.id.btn_preview)
    AppCompatButton btnPreview;
    @BindView(R.id.layout_gift_name)
    LinearLayout layoutGiftName;
    @BindView(R.id.layout_send)
    RelativeLayout layoutSend;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_frequency)
    LinearLayout layoutFrequency;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    /**
     * Shows mCounterMoney, the total cost over the chosen date range, or 0.00 while any input
     * needed for it is missing.
     */
    @BindView(R.id.tv_counter_price)
    TextView tvCounterPrice;
    @BindView(R.id.layout_title1)
    LinearLayout layoutTitle1;
    /**
     * Container for etLimit, visible only while rb2 is checked.
     */
    @BindView(R.id.layout_limit)
    RelativeLayout layoutLimit;
    /**
     * rb1 means the pack has no condition and rb2 means a condition text is required.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.layout_condition)
    LinearLayout layoutCondition;


    /**
     * The list item being edited, or null when creating a new pack; it is read only in initData.
     */
    private UnbindBusinessCircleGiftListBean.ListBean mPackBean;
    /**
     * Top-level choices of the frequency picker, in the order day, week, month.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Second-level choices, one slot per top-level entry; all three slots hold the same list of
     * counts 1 to 30.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Mirrors rb2: when true, the condition text in etLimit joins the required fields, both for
     * the button state and for the preview checks.
     */
    private boolean isLimit;
    /**
     * mTime is the period label, mFrequency the free uses per period as text, mDateIndex the
     * period length in days ("1", "7" or "30"), mCounterMoney the last computed total, and mGiftId
     * the id of the edited pack, empty for a new one. An empty mFrequency or mDateIndex makes
     * every total calculation fall back to 0.00.
     */
    private String mTime = "", mFrequency = "", mCounterMoney = "0.00", mDateIndex = "", mGiftId = "";


    /**
     * Opens the screen; pass a list item to edit it, or null to create a new pack, since initData
     * treats a null extra as create mode. The item travels as a Serializable extra under the
     * packBean key, which initData reads back.
     */
    public static void start(Context context, UnbindBusinessCircleGiftListBean.ListBean pBean) {
        Intent starter = new Intent(context, CreateShopGiftActivity.class);
        starter.putExtra("packBean", pBean);
        context.startActivity(starter);
    }

    /**
     * Wires the condition radio group, the text watchers that drive the preview button and the
     * total, and the focus highlights. Every watcher repeats the same required-field test: name,
     * description, price, both dates and frequency must be non-empty after trimming, plus etLimit
     * when isLimit is set.
     */
    @Override
    protected void initView() {
        // Starts in the no-condition state; initData switches to rb2 when the edited pack has
        // condition text.
        rb1.setChecked(true);
        rb2.setChecked(false);
        // Each branch recomputes the button state at once, because switching the condition mode
        // changes which fields are required even though no text changed.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb1 == checkedId) {
                rb1.setChecked(true);
                rb2.setChecked(false);
                layoutLimit.setVisibility(View.GONE);
                // Clearing the condition text matters because etLimit is passed to preview
                // whatever isLimit is, so an old condition would otherwise travel with a
                // no-condition pack.
                etLimit.setText("");

                isLimit = false;
                btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                        TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                        TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                        TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                        TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                        TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
            }
            // Choosing rb2 makes an empty etLimit keep the button unselected until condition text
            // is typed.
            if (R.id.rb2 == checkedId) {
                rb2.setChecked(true);
                rb1.setChecked(false);
                layoutLimit.setVisibility(View.VISIBLE);
                isLimit = true;
                btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                        TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                        TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                        TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                        TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                        TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                        TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
            }
        });


        // The name watcher only refreshes the button state; the name has no part in the total.
        etGiftName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isLimit){
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }else {
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etToShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the raw length including spaces, while the required check uses
                // the trimmed text, so a field of only spaces shows a count but still counts as
                // empty.
                tvShopNum.setText(String.format("%s/40", s.length()));
                if (isLimit){
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }else {
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The price watcher updates the button state, recomputes the total, and then removes a
        // character that leaves the text an invalid number.
        etPrice.addTextChangedListener(new TextWatcher() {
            // Cursor range, captured in afterTextChanged, that locates the character just typed.
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isLimit){
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }else {
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }

                // An empty price resets the total to 0.00; otherwise the total also needs a
                // frequency, a period length and both dates, and any missing one gives 0.00.
                if (s.length() > 0) {
                    if (TextUtils.isEmpty(mFrequency)||TextUtils.isEmpty(mDateIndex)||
                            TextUtils.isEmpty(tvStartTime.getText().toString())||
                            TextUtils.isEmpty(tvEndTime.getText().toString())){
                        mCounterMoney = "0.00";
                        tvCounterPrice.setText(mCounterMoney);
                        return;
                    }
                    // The day count includes both ends. The date pickers' checks treat
                    // getDays(a, b) > 0 as b falling before a, so getDays(end, start) is end minus
                    // start, and the +1 counts both the start and end dates. A start and end on
                    // the same date give 1 day.
                    long days = TimeUtils.getDays(tvEndTime.getText().toString(), tvStartTime.getText().toString()) + 1;//相差的天数
                    // If days is not positive, the total on screen is left as it was.
                    if (days > 0) {
                        // Example: price 5, 2 uses every week (mDateIndex 7) and a 10-day range.
                        // 10 / 7 is about 1.43, the ceiling gives 2 started weeks, 5 × 2 = 10 per
                        // week, and 10 × 2 = 20 in total. A partly covered period is charged as a
                        // full one.
                        String count1 = NumUtils.div(String.valueOf(days), mDateIndex, 2);//天数除以周期
                        int surplus = (int) Math.ceil(Float.parseFloat(count1));//向上取整
                        // Uses the trimmed price, the same text that is later passed to preview.
                        String multiplier = NumUtils.mul(etPrice.getText().toString().trim(), mFrequency);//单次需支付金额
                        mCounterMoney = NumUtils.mul(multiplier, String.valueOf(surplus));//总需支付金额
                        tvCounterPrice.setText(mCounterMoney);
                    }
                } else {
                    mCounterMoney = "0.00";
                    tvCounterPrice.setText(mCounterMoney);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etPrice.getSelectionStart();
                selectionEnd = etPrice.getSelectionEnd();
                // If the text is not an accepted number, the character just before the cursor is
                // deleted. Deleting inside afterTextChanged fires this watcher again, so the check
                // runs once more on the shortened text.
                if (!StringUtils.isOnlyPointNumber(etPrice.getText().toString())) {
                    if (selectionStart >= 1) {
                        s.delete(selectionStart - 1, selectionEnd);
                    }
                }
            }
        });


        // Fires when the frequency picker or initData sets the label. It applies the same button
        // and total rules as the price watcher, except that the price is checked together with the
        // other inputs before any calculation.
        tvFrequency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isLimit){
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }else {
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }

                if (s.length() > 0) {
                    if (TextUtils.isEmpty(mFrequency)||TextUtils.isEmpty(mDateIndex)||
                            TextUtils.isEmpty(etPrice.getText().toString().trim())||
                            TextUtils.isEmpty(tvStartTime.getText().toString())||
                            TextUtils.isEmpty(tvEndTime.getText().toString())){
                        mCounterMoney = "0.00";
                        tvCounterPrice.setText(mCounterMoney);
                        return;
                    }
                    // Same inclusive day count and cost steps as in the price watcher.
                    long days = TimeUtils.getDays(tvEndTime.getText().toString(), tvStartTime.getText().toString()) + 1;//相差的天数
                    if (days > 0) {
                        String count1 = NumUtils.div(String.valueOf(days), mDateIndex, 2);//天数除以周期
                        int surplus = (int) Math.ceil(Float.parseFloat(count1));//向上取整
                        String multiplier = NumUtils.mul(etPrice.getText().toString().trim(), mFrequency);//单次需支付金额
                        mCounterMoney = NumUtils.mul(multiplier, String.valueOf(surplus));//总需支付金额
                        tvCounterPrice.setText(mCounterMoney);
                    }
                } else {
                    mCounterMoney = "0.00";
                    tvCounterPrice.setText(mCounterMoney);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Unlike the price and frequency watchers it has no outer length check, since an empty
        // start date is already one of the conditions for the 0.00 fallback.
        tvStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isLimit){
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }else {
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }
                if (TextUtils.isEmpty(tvStartTime.getText().toString())||
                        TextUtils.isEmpty(mFrequency)||TextUtils.isEmpty(mDateIndex)||
                        TextUtils.isEmpty(etPrice.getText().toString().trim())||
                        TextUtils.isEmpty(tvEndTime.getText().toString())){
                    mCounterMoney = "0.00";
                    tvCounterPrice.setText(mCounterMoney);
                    return;
                }
                // Same day count and cost steps as in the price watcher.
                long days = TimeUtils.getDays(tvEndTime.getText().toString(), tvStartTime.getText().toString()) + 1;//相差的天数
                if (days > 0) {
                    String count1 = NumUtils.div(String.valueOf(days), mDateIndex, 2);//天数除以周期
                    int surplus = (int) Math.ceil(Float.parseFloat(count1));//向上取整
                    String multiplier = NumUtils.mul(etPrice.getText().toString().trim(), mFrequency);//单次需支付金额
                    mCounterMoney = NumUtils.mul(multiplier, String.valueOf(surplus));//总需支付金额
                    tvCounterPrice.setText(mCounterMoney);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // When a new frequency is picked, the end date is cleared and this watcher runs, setting
        // the total back to 0.00 until an end date is chosen again.
        tvEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isLimit){
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }else {
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }
                // The same five inputs as in the start date watcher are needed before a total can
                // be computed.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())||
                        TextUtils.isEmpty(mFrequency)||TextUtils.isEmpty(mDateIndex)||
                        TextUtils.isEmpty(etPrice.getText().toString().trim())||
                        TextUtils.isEmpty(tvEndTime.getText().toString())){
                    mCounterMoney = "0.00";
                    tvCounterPrice.setText(mCounterMoney);
                    return;
                }
                long days = TimeUtils.getDays(tvEndTime.getText().toString(), tvStartTime.getText().toString()) + 1;//相差的天数
                if (days > 0) {
                    String count1 = NumUtils.div(String.valueOf(days), mDateIndex, 2);//天数除以周期
                    int surplus = (int) Math.ceil(Float.parseFloat(count1));//向上取整
                    String multiplier = NumUtils.mul(etPrice.getText().toString().trim(), mFrequency);//单次需支付金额
                    mCounterMoney = NumUtils.mul(multiplier, String.valueOf(surplus));//总需支付金额
                    tvCounterPrice.setText(mCounterMoney);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Condition text watcher: its untrimmed length is shown as n/40, and it affects the button
        // only while isLimit is set.
        etLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvLimitNum.setText(String.format("%s/40", s.length()));
                if (isLimit){
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(etLimit.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }else {
                    btnPreview.setSelected(!(TextUtils.isEmpty(etGiftName.getText().toString().trim()) ||
                            TextUtils.isEmpty(etToShop.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPrice.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvStartTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvEndTime.getText().toString().trim()) ||
                            TextUtils.isEmpty(tvFrequency.getText().toString().trim())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Focus highlights: each focused input's container gets the focus shape and returns to the
        // plain shape on blur, which also removes any error shape left by the preview checks.
        etGiftName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layoutGiftName.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                layoutGiftName.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });

        etToShop.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layoutSend.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                layoutSend.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });

        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layoutPrice.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                layoutPrice.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });

        etLimit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layoutLimit.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                layoutLimit.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });
    }

    /**
     * Chooses edit or create mode from the intent, fills the form from the pack when editing, and
     * at the end builds the frequency picker lists whatever the mode.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("packBean")) {
            // A null extra, from start called with null, leaves mPackBean null and selects create
            // mode.
            mPackBean = (UnbindBusinessCircleGiftListBean.ListBean) intent.getSerializableExtra("packBean");
            if (null != mPackBean) {
                NavigationBar.getInstance(this).setTitle("编辑到店礼包")
                        .setLeftClickListener(v -> backTip())
                        .builder();
                // Setting these texts fires the watchers, so the button state and total update
                // just as they do for typed input. The dates are not restored, so the total stays
                // at 0.00 until both dates are picked again.
                if (!TextUtils.isEmpty(mPackBean.giftName)) {
                    etGiftName.setText(mPackBean.giftName);
                }
                if (!TextUtils.isEmpty(mPackBean.giftDesc)) {
                    etToShop.setText(mPackBean.giftDesc);
                }
                if (!TextUtils.isEmpty(mPackBean.giftPrice)) {
                    etPrice.setText(mPackBean.giftPrice);
                }
                // Non-empty condition text means the pack had a condition: checking rb2 fires the
                // group listener, which shows layoutLimit.
                if (!TextUtils.isEmpty(mPackBean.giftLimitDesc)) {
                    isLimit = true;
                    etLimit.setText(mPackBean.giftLimitDesc);
                    rb2.setChecked(true);
                } else {
                    isLimit = false;
                    rb1.setChecked(true);
                }
                // Kept for preview; it stays empty for a pack without an id, just as for a new
                // one.
                if (!TextUtils.isEmpty(mPackBean.giftId)) {
                    mGiftId = mPackBean.giftId;
                }

                // A rejected pack shows its stored reason once on entry, in a dialog with a single
                // dismiss button.
                if (TextUtils.equals("3",mPackBean.auditState)) {//3审核失败
                    if (!TextUtils.isEmpty(mPackBean.auditReason)) {
                        PromptDialogTheme1.Builder builder = PromptDialogTheme1.builder(this)
                                .setAutoDismiss(true).setNoTitle(true)
                                .setMessage(mPackBean.auditReason)
                                .setNegativeButton("知道了", (dialog, which) -> {
                                    dialog.dismiss();
                                });
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(true);
                        builder.create().show();
                    }
                }

                //1每天 2每周 3每月 4每年
                if (!TextUtils.isEmpty(mPackBean.giftFrequencyUnit)) {
                    String desc = "";
                    // The unit code sets both the label and the period length used by the total.
                    // The lengths match those the frequency picker sets, with a month counted as
                    // 30 days.
                    switch (mPackBean.giftFrequencyUnit) {
                        case "1":
                            desc = "每天";
                            mDateIndex = "1";
                            break;
                        case "2":
                            desc = "每周";
                            mDateIndex = "7";
                            break;
                        case "3":
                            desc = "每月";
                            mDateIndex = "30";
                            break;
                        case "4":
                            desc = "每年";
                            break;
                        default:
                            break;
                    }
                    // The label and mFrequency are set only when the unit produced a label and a
                    // count exists, so a partial record leaves the frequency unchosen.
                    if (!TextUtils.isEmpty(desc)) {
                        if (!TextUtils.isEmpty(mPackBean.giftFrequencyNum)) {
                            mTime = desc;
                            mFrequency = mPackBean.giftFrequencyNum;
                            // The label is the period name followed by the number of free gifts;
                            // setting it fires the tvFrequency watcher.
                            tvFrequency.setText(String.format("%s可享受%s次免费送", desc, mPackBean.giftFrequencyNum));
                        }
                    }
                }

            } else {
                NavigationBar.getInstance(this).setTitle("创建到店礼包")
                        .setLeftClickListener(v -> backTip())
                        .builder();
            }
        }
        initFrequencyData();
    }

    /**
     * The index of each top-level entry matches its second-level list, and the labels are the
     * exact strings the picker callback in onViewClicked compares against to set mDateIndex.
     */
    private void initFrequencyData() {
        options1Items.add("每天");
        options1Items.add("每周");
        options1Items.add("每月");

        ArrayList<String> day = new ArrayList<String>();
        for (int i = 1; i <= 30; i++) {
            day.add("" + i);
        }
        options2Items.add(day);
        options2Items.add(day);
        options2Items.add(day);
    }


    /**
     * Handles the frequency and date pickers, the description tip and the preview checks.
     */
    @OnClick({R.id.tv_frequency, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_to_shop, R.id.btn_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_frequency://设定频次
                // Clearing focus first ends editing in the text fields, and their blur listeners
                // reset the highlights.
                clearFocus();
                // Removes any error highlight left by an earlier preview attempt.
                layoutFrequency.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
                // s1 is the chosen period label and s2 the chosen count, both strings taken from
                // options1Items and options2Items.
                DialogUtils.showFrequency(this, options1Items, options2Items, (s1, s2) -> {
                    mTime = s1;
                    // The labels match those in initFrequencyData; a label matching none of them
                    // leaves mDateIndex as it was.
                    if (TextUtils.equals("每天", s1)) {
                        mDateIndex = "1";
                    }
                    if (TextUtils.equals("每周", s1)) {
                        mDateIndex = "7";
                    }
                    if (TextUtils.equals("每月", s1)) {
                        mDateIndex = "30";
                    }
                    mFrequency = s2;
                    tvEndTime.setText("");//重新选择频次后，清空结束日期
                    // Same 0.00 fallback and the same cost steps as in the watchers.
                    if (TextUtils.isEmpty(s2)||TextUtils.isEmpty(mDateIndex)||
                            TextUtils.isEmpty(tvStartTime.getText().toString())||
                            TextUtils.isEmpty(tvEndTime.getText().toString())||
                        TextUtils.isEmpty(etPrice.getText().toString().trim())){
                        mCounterMoney = "0.00";
                        tvCounterPrice.setText(mCounterMoney);
                    }else {
                        long days = TimeUtils.getDays(tvEndTime.getText().toString(), tvStartTime.getText().toString()) + 1;//相差的天数
                        if (days > 0) {
                            String count = NumUtils.div(String.valueOf(days), mDateIndex, 2);//天数除以周期
                            int surplus = (int) Math.ceil(Float.parseFloat(count));//向上取整
                            String multiplier = NumUtils.mul(etPrice.getText().toString().trim(), mFrequency);//单次需支付金额
                            mCounterMoney = NumUtils.mul(multiplier, String.valueOf(surplus));//总需支付金额
                            tvCounterPrice.setText(mCounterMoney);
                        }
                    }
                    // Setting the label fires the tvFrequency watcher, which recomputes the button
                    // state and the total once more.
                    tvFrequency.setText(String.format("%s可享受%s次免费送", s1, s2));
                });
                break;
            case R.id.tv_start_time://开始日期
                layoutTime.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
                //选择开始日期时先清除焦点
                clearFocus();
                // A frequency is required first so that mDateIndex is known by the time the end
                // date is chosen.
                if (TextUtils.isEmpty(tvFrequency.getText().toString().trim())) {
                    ToastUtils.showShort("请选择频次");
                    return;
                }
                // Empty period and start arguments are passed here; the end date dialog passes the
                // period and the start date instead.
                DialogUtilsDate.showDateDialog1(this, "", "",
                        s -> {
                            // Following the getDays convention, a result above 0 means the current
                            // end falls before the new start, so the new start is rejected and the
                            // old one kept.
                            if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                                if (TimeUtils.getDays(s, tvEndTime.getText().toString()) > 0) {
                                    ToastUtils.showShort("结束时间不能早于开始时间");
                                    return;
                                }
                            }
                            tvStartTime.setText(s);
                        });
                break;
            case R.id.tv_end_time://结束日期
                layoutTime.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
                clearFocus();
                if (TextUtils.isEmpty(tvFrequency.getText().toString().trim())) {
                    ToastUtils.showShort("请选择频次");
                    return;
                }
                // The end date dialog needs a start date as its reference, so that date must be
                // chosen first.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())){
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }
                // Passes the period length and the start date to the dialog.
                DialogUtilsDate.showDateDialog1(this, mDateIndex , tvStartTime.getText().toString(),
                        s -> {
                            // Rejects an end before the start. An equal date gives 0 and is
                            // accepted, which makes a one-day range.
                            if (TimeUtils.getDays(tvStartTime.getText().toString(), s) > 0) {
                                ToastUtils.showShort("结束时间不能早于开始时间");
                                return;
                            }
                            tvEndTime.setText(s);
                        });
                break;
            case R.id.tv_to_shop://说明
                showTipDialog();
                break;
            // Checks the required fields in screen order and stops at the first empty one,
            // highlighting its container; the two date checks share layoutTime. The selected state
            // of the button is not consulted here.
            case R.id.btn_preview:
                if (TextUtils.isEmpty(etGiftName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写必填项");
                    layoutGiftName.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                if (TextUtils.isEmpty(etToShop.getText().toString().trim())) {
                    ToastUtils.showShort("请填写必填项");
                    layoutSend.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    ToastUtils.showShort("请填写必填项");
                    layoutPrice.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                // The condition text is required only in rb2 mode.
                if (isLimit){
                    if (TextUtils.isEmpty(etLimit.getText().toString().trim())) {
                        ToastUtils.showShort("请填写必填项");
                        layoutLimit.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                        return;
                    }
                }
                if (TextUtils.isEmpty(tvFrequency.getText().toString().trim())) {
                    ToastUtils.showShort("请填写必填项");
                    layoutFrequency.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                    ToastUtils.showShort("请填写必填项");
                    layoutTime.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                    ToastUtils.showShort("请填写必填项");
                    layoutTime.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                // mCounterMoney is the last value a watcher or the picker stored, and mGiftId is
                // empty for a new pack. etLimit is passed in either mode; it is empty in rb1 mode
                // because the rb1 branch clears it.
                GiftPreviewActivity.start(this,
                        etGiftName.getText().toString().trim(),
                        etToShop.getText().toString().trim(),
                        etLimit.getText().toString().trim(),
                        mTime,
                        mFrequency,
                        tvStartTime.getText().toString().trim(),
                        tvEndTime.getText().toString().trim(),
                        etPrice.getText().toString().trim(),
                        mCounterMoney, mGiftId);
                break;
            default:
                break;
        }
    }

    /**
     * Called before any picker opens; each blur runs that field's focus listener and restores its
     * plain background.
     */
    private void clearFocus() {
        etGiftName.clearFocus();
        etToShop.clearFocus();
        etPrice.clearFocus();
        etLimit.clearFocus();
    }

    /**
     * Explains what the description field is for, in a dialog with a single dismiss button.
     */
    private void showTipDialog() {
        PromptDialogTheme1.builder(this)
                .setAutoDismiss(true).setNoTitle(true).setTitle("")
                .setMessage("到店免费送的礼包福利由门店自主描述。\n\n请勿设置虚假礼包，以免被顾客投诉。")
                .setNegativeButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                }).setCancelable(false).setCanceledOnTouchOutside(true)
                .create().show();
    }

    /**
     * Empty because the title bar is built in initData, where the title depends on edit or create
     * mode.
     */
    @Override
    protected void setTitleBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_shop_gift;
    }

    /**
     * The system back key goes through the same confirm dialog as the title bar's back action.
     */
    @Override
    public void onBackPressed() {
        backTip();
    }

    /**
     * Asks for confirmation before leaving, because the filled-in fields are not kept; only the
     * confirm button finishes the activity, and the other button or a cancel just closes the
     * dialog.
     */
    private void backTip() {
        PromptDialog.Builder builder = PromptDialog.builder(CreateShopGiftActivity.this)
                .setAutoDismiss(true).setNoTitle(true)
                .setTitle("提示").setMessage("\n返回后已填写的信息将丢失\uFF0C确认返回？"+"\n", R.color.color_22242a)
                .setPositiveBtnStyle(R.dimen.sp_15, R.color.color_4a4a4a, R.drawable.transparent_bg)
                .setNegativeBtnStyle(R.dimen.sp_15, R.color.color_6478d3, R.drawable.transparent_bg)
                .setPositiveButton("确认返回", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton("继续填写", (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Returns true; refresh receives events only while this activity is registered on the event
     * bus.
     */
    @Override
    protected boolean needRegisterEvent() {
        return true;
    }

    /**
     * Otto subscriber: CLOSE_PAGE finishes this screen without the confirm dialog, and any other
     * event is ignored.
     */
    @Subscribe
    public void refresh(RefreshEvent pEvent) {
        if (pEvent == RefreshEvent.CLOSE_PAGE) {
            finish();
        }
    }
}
