/*
 * Lets the user pick a date range, or a single month, with three wheel pickers and hands the
 * choice back to the caller as a result Intent. One set of wheels serves both the start and the
 * end date: isStartSelected decides which of two string triples a wheel edit writes to. Tapping
 * the start or end row flips that flag and moves the wheels to that side's stored date. Each
 * settled scroll updates the stored strings, then setTime refreshes the labels and setday resizes
 * the day wheel to the month's length. initData loads the year and month arrays before initDay
 * reads them.
 */
package com.elsatro.client.module.discountpage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.TimeUtil;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.SignDialog;

public class SelectTimeActivity extends BaseActivity {

    @BindView(R.id.picker_year)
    NumberPickerView picker_year;
    @BindView(R.id.picker_month)
    NumberPickerView picker_month;
    @BindView(R.id.picker_day)
    NumberPickerView picker_day;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;//开始时间显示
    @BindView(R.id.tv_start_end)
    TextView tv_start_end;
    @BindView(R.id.tv_time_type)
    TextView tv_time_type;//时间筛选类型
    @BindView(R.id.lt_start)
    LinearLayout lt_start;
    @BindView(R.id.lt_end)
    LinearLayout lt_end;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;

    @BindView(R.id.tv_time_select)
    TextView tv_time_select;//月时间筛选展示

    @BindView(R.id.lt_daytime)
    LinearLayout lt_daytime;

    @BindView(R.id.title_back)
    TextView title_back;
    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.tv_time_all)
    TextView tv_time_all;

    /**
     * Start date as strings that must equal entries of the picker arrays, since setCurrentTime
     * finds wheel positions by string equality; initData replaces these defaults with today's
     * date.
     */
    private String pdYear = "2018";
    private String pdMonth = "01";
    private String pdDay = "01";
    /**
     * End date, empty until the end row is first tapped, which copies the start date in; the
     * confirm button treats an empty pdYearN as no end date chosen.
     */
    private String pdYearN = "";
    private String pdMonthN = "";
    private String pdDayN = "";

    /**
     * years and months are loaded once in initData; days is swapped by setday for the active month
     * and is the array setCurrentTime searches for the day.
     */
    private String[] years;
    private String[] months;
    private String[] days;

    /**
     * When true, every wheel edit, setTime and setday use the start triple; when false they use
     * the end triple.
     */
    private boolean isStartSelected = true; //是否是开始时间的筛选

    /**
     * Toggled by tv_time_type; decides whether confirm returns a month (type 0) or a day range
     * (type 1).
     */
    private boolean isMonthFilter;//是否是按月筛选
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private SignDialog signDialog;


    /**
     * Gives the year and month wheels their labels, sizes the day wheel for the current month,
     * sets each range from index 0 to the array length minus one, then moves the wheels to the
     * stored start date, so the indices chosen fall inside the ranges just set.
     */
    private void initDay() {
        picker_year.setDisplayedValues(years);
        picker_month.setDisplayedValues(months);
        setday();
        picker_year.setMaxValue(this.getResources().getStringArray(R.array.years_display).length - 1);
        picker_year.setMinValue(0);
        picker_month.setMaxValue(this.getResources().getStringArray(R.array.month_display).length - 1);
        picker_month.setMinValue(0);
        picker_day.setMaxValue(days.length - 1);
        picker_day.setMinValue(0);
        setCurrentTime();

        picker_year.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                // 0: scrolling has stopped
                if (0 == scrollState) {
                    if (isStartSelected) {
                        // getContentByCurrValue returns the displayed string, so pdYear keeps the
                        // same format as the years array.
                        pdYear = picker_year.getContentByCurrValue();
                    } else {
                        pdYearN = picker_year.getContentByCurrValue();
                    }

                    // setday follows because the year decides February's length, e.g. 2024 takes
                    // day_display29 and 2023 takes day_display28.
                    setTime();
                    setday();
                }
            }
        });

        picker_month.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                if (0 == scrollState) {
                    if (isStartSelected) {
                        pdMonth = picker_month.getContentByCurrValue();
                        // The day resets to 01 when the month changes, so a stored day such as 31
                        // is not kept for a shorter month; the day wheel is moved to 01 with it.
                        pdDay = "01";
                    } else {
                        pdMonthN = picker_month.getContentByCurrValue();
                        pdDayN = "01";
                    }

                    // setday runs after the stored month changes because it parses the stored
                    // string, not the wheel.
                    setTime();
                    setday();
                    picker_day.setValue(0);
                }
            }
        });


        picker_day.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                if (0 == scrollState) {
                    if (isStartSelected) {
                        pdDay = picker_day.getContentByCurrValue();
                    } else {
                        pdDayN = picker_day.getContentByCurrValue();
                    }

                    // A day change leaves the month length as it is, so only the labels need
                    // refreshing.
                    setTime();
                }
            }
        });

    }

    //设置当前时间
    private void setCurrentTime() {
        // Moves each wheel to the index whose string equals the active side's stored value. The
        // loops don't stop at a match, so the last equal entry wins, and a value not found, such
        // as an empty string, leaves that wheel where it was. The day loop searches days, so
        // setday must run first for the right month.
        LogUtils.d("pdMonth=" + pdMonth + ";pdDay=" + pdDay);
        if (isStartSelected) {
            for (int i = 0; i < years.length; i++) {
                if (years[i].equals(pdYear)) {
                    picker_year.setValue(i);
                }
            }

            for (int i = 0; i < months.length; i++) {
                if (months[i].equals(pdMonth)) {
                    picker_month.setValue(i);
                }
            }

            for (int i = 0; i < days.length; i++) {
                if (days[i].equals(pdDay)) {
                    picker_day.setValue(i);
                }
            }
        } else {//结束时间的筛选
            for (int i = 0; i < years.length; i++) {
                if (years[i].equals(pdYearN)) {
                    picker_year.setValue(i);
                }
            }

            for (int i = 0; i < months.length; i++) {
                if (months[i].equals(pdMonthN)) {
                    picker_month.setValue(i);
                }
            }

            for (int i = 0; i < days.length; i++) {
                if (days[i].equals(pdDayN)) {
                    picker_day.setValue(i);
                }
            }
        }

    }

    //设置日
    private void setPickerValues(String[] newValues) {
        // Swaps the day wheel's labels and maximum in an order that keeps the range no wider than
        // the labels array at each step: when growing, the longer array goes in first; when
        // shrinking, the maximum drops first. E.g. with min 0, going from 31 labels to 28: oldNum
        // 31, newNUm 28, so the max falls to 27 before the shorter array is set.
        int minValue = picker_day.getMinValue();//原始最小值
        int maxValue = picker_day.getMaxValue();//原始最大值
        int oldNum = maxValue - minValue + 1;
        int newMax = newValues.length - 1;//现在最大值
        int newNUm = newMax - minValue + 1;
        if (newNUm > oldNum) {
            picker_day.setDisplayedValues(newValues);
            picker_day.setMaxValue(newMax);
        } else {
            picker_day.setMaxValue(newMax);
            picker_day.setDisplayedValues(newValues);
        }
    }

    //设置时间
    private void setTime() {
        // runOnUiThread runs the update at once when already on the UI thread. tv_time_select
        // always shows the active side's year-month, which is the value month mode returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isStartSelected) {
                    tv_start_time.setText(pdYear + "-" + pdMonth + "-" + pdDay);
                    tv_time_select.setText(pdYear + "-" + pdMonth);
                } else {//结束时间
                    tv_start_end.setText(pdYearN + "-" + pdMonthN + "-" + pdDayN);
                    tv_time_select.setText(pdYearN + "-" + pdMonthN);
                }

            }
        });
    }

    //设置日
    private void setday() {
        // Chooses the day list by the active side's month: day_display for 1, 3, 5, 7, 8, 10 and
        // 12, day_display30 for 4, 6, 9, 11 and any other number, and for 2 the day_display29 or
        // day_display28 array by leap year. A string such as "02" parses to 2. An empty month
        // would make parseInt throw, which is why the end row fills pdMonthN before calling this.
        int Month = Integer.parseInt(isStartSelected ? pdMonth : pdMonthN);
        switch (Month) {
            case 1: {
                days = this.getResources().getStringArray(R.array.day_display);
                setPickerValues(days);
                break;
            }
            case 3: {
                days = this.getResources().getStringArray(R.array.day_display);
                setPickerValues(days);
                break;
            }
            case 5: {
                days = this.getResources().getStringArray(R.array.day_display);
                setPickerValues(days);
                break;
            }
            case 7: {
                days = this.getResources().getStringArray(R.array.day_display);
                setPickerValues(days);
                break;
            }
            case 8: {
                days = this.getResources().getStringArray(R.array.day_display);
                setPickerValues(days);
                break;
            }
            case 10: {
                days = this.getResources().getStringArray(R.array.day_display);
                setPickerValues(days);
                break;
            }
            case 12: {
                days = this.getResources().getStringArray(R.array.day_display);
                setPickerValues(days);
                break;
            }
            case 4: {
                days = this.getResources().getStringArray(R.array.day_display30);
                break;
            }
            case 6: {
                days = this.getResources().getStringArray(R.array.day_display30);
                break;
            }
            case 9: {
                days = this.getResources().getStringArray(R.array.day_display30);
                break;
            }
            case 11:
            default: {
                days = this.getResources().getStringArray(R.array.day_display30);
                break;
            }
            // Last case in the switch, so it needs no break before the shared setPickerValues
            // below.
            case 2: {
                int Year = Integer.parseInt(isStartSelected ? pdYear : pdYearN);
                // Leap year rule: 2024 qualifies (divisible by 4, not by 100), 1900 doesn't
                // (divisible by 100, not by 400), 2000 does (divisible by 400).
                if ((Year % 4 == 0 && Year % 100 != 0) || ((Year % 400 == 0))) {//闰年
                    days = this.getResources().getStringArray(R.array.day_display29);
                } else {
                    days = this.getResources().getStringArray(R.array.day_display28);
                }
            }
        }
        // Applies whichever array was chosen, including the cases that never called it themselves.
        setPickerValues(days);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    protected void initData() {
        // Arrays and date fields are set before initDay, whose pickers and setCurrentTime read
        // them, so the wheels open on today.
        years = this.getResources().getStringArray(R.array.years_display);
        months = this.getResources().getStringArray(R.array.month_display);
        String today = TimeUtil.getTimeYMD();
        pdYear = TimeUtil.getTimeYear();
        pdMonth = TimeUtil.getTimeMonth();
        pdDay = TimeUtil.getTimeDay();
        // Filled from getTimeYMD rather than from the three parts, so its text follows TimeUtil's
        // format until setTime first rewrites it.
        tv_start_time.setText(today);

        tv_time_select.setText(pdYear + "-" + pdMonth);

        initDay();
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("选择时间");
        title_back.setText("取消");
        title_back.setCompoundDrawables(null, null, null, null);
        title_right.setText("确定");
        ViewUtils.setOnClickListeners(this, lt_end, lt_start, tv_time_type, title_back, title_right, tv_time_all);

    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.lt_end:
                isStartSelected = false;
                // First visit to the end row seeds the end date with the start date, so setday can
                // parse pdMonthN and the wheels have a value to find.
                if (TextUtils.isEmpty(pdYearN)) {
                    pdYearN = pdYear;
                    pdMonthN = pdMonth;
                    pdDayN = pdDay;
                    tv_start_end.setText(pdYear + "-" + pdMonth + "-" + pdDay);
                }
                // setday before setCurrentTime, so the day wheel has the end month's length when
                // the day is looked up.
                setday();
                setCurrentTime();
                view_line1.setVisibility(View.INVISIBLE);
                view_line2.setVisibility(View.VISIBLE);
                tv_start_time.setTextColor(getResources().getColor(R.color.text_gray6));
                tv_start_end.setTextColor(getResources().getColor(R.color.themcolor));
                break;
            case R.id.lt_start:
                isStartSelected = true;
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.INVISIBLE);
                tv_start_time.setTextColor(getResources().getColor(R.color.themcolor));
                tv_start_end.setTextColor(getResources().getColor(R.color.text_gray6));
                // Same order on the way back: resize the day wheel for the start month, then
                // position the wheels.
                setday();
                setCurrentTime();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right: {
                // Month mode returns type 0 with tv_time_select's text, the CharSequence from
                // getText, under "time".
                if (isMonthFilter) {//按月筛选
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);//按月
                    intent.putExtra("time", tv_time_select.getText());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Day mode needs an end date; pdYearN stays empty until the end row has been
                    // tapped, so the dialog is shown and no result is set. Both dialog buttons
                    // only dismiss it.
                    if (TextUtils.isEmpty(pdYearN)) {
                        signDialog = new SignDialog.Builder(this).setTitleText("请输入结束时间").setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                signDialog.dismiss();
                            }
                        }).setRightOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                signDialog.dismiss();
                            }
                        }).create();
                        signDialog.show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);//1按日
                    // Both extras are the label texts exactly as shown.
                    intent.putExtra("timestart", tv_start_time.getText());
                    intent.putExtra("timeend", tv_start_end.getText());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            case R.id.tv_time_type:
                // Switching mode leaves the wheels and stored dates unchanged; only the label and
                // visibilities change. setTime refreshes tv_time_select before it becomes visible.
                isMonthFilter = !isMonthFilter;
                if (isMonthFilter) {
                    setTime();
                    tv_time_type.setText("按月筛选");
                    picker_day.setVisibility(View.GONE);
                    lt_daytime.setVisibility(View.GONE);
                    tv_time_select.setVisibility(View.VISIBLE);
                } else {
                    tv_time_type.setText("按日筛选");
                    picker_day.setVisibility(View.VISIBLE);
                    lt_daytime.setVisibility(View.VISIBLE);
                    tv_time_select.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_time_all:
                Intent intent = new Intent();
                // Type 2 carries no time extras.
                intent.putExtra("type", 2);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
