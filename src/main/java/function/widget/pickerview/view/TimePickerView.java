package function.widget.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.qcdl.foundation.R;

import function.widget.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器：年、月、日、时、分、秒六个滚轮，选中时间限制在范围内
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        // Without a range, 1900-01-01 to 2100-12-31. With limitHm the bounds keep their hour and
        // minute; otherwise they cover the whole first and last day.
        if (options.startDate != null) {
            mMin.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            mMin.set(1900, Calendar.JANUARY, 1, 0, 0);
        }
        if (options.endDate != null) {
            mMax.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            mMax.set(2100, Calendar.DECEMBER, 31, 23, 59);
        }
        if (!options.limitHm) {
            mMin.set(Calendar.HOUR_OF_DAY, 0);
            mMin.set(Calendar.MINUTE, 0);
            mMax.set(Calendar.HOUR_OF_DAY, 23);
            mMax.set(Calendar.MINUTE, 59);
        }
        mMin.set(Calendar.SECOND, 0);
        mMin.set(Calendar.MILLISECOND, 0);
        mMax.set(Calendar.SECOND, 59);
        mMax.set(Calendar.MILLISECOND, 999);
        if (options.date != null) {
            mSelected.setTimeInMillis(options.date.getTimeInMillis());
        }
        mSelected.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            mWheels[i] = mContentView.findViewById(WHEEL_IDS[i]);
            style(mWheels[i]);
            mWheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> update());
        }
        if (options.hasBgColor) {
            mContentView.findViewById(R.id.timepicker).setBackgroundColor(options.bgColor);
        }
        clamp();
        initWheels();
    }

    /**
     * Calls onTimeSelect with the wheels' current time. Hidden wheels keep the value of the
     * preselected date (or of now).
     */
    public void returnData() {
        readWheels();
        clamp();
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), mContentView);
        }
    }

    /**
     * A value outside the range snaps back to the nearest allowed time.
     */
    private void update() {
        readWheels();
        clamp();
        for (int i = 0; i < 6; i++) {
            mWheels[i].setValue(mSelected.get(FIELDS[i]));
        }
    }

    /**
     * Reads the visible wheels; a day past the end of the month becomes its last day.
     */
    private void readWheels() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = mOptions.type[i] ? mWheels[i].getValue() : mSelected.get(FIELDS[i]);
        }
        mSelected.set(values[0], values[1], 1, values[3], values[4], values[5]);
        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(values[2], mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void clamp() {
        if (mSelected.before(mMin)) {
            mSelected.setTimeInMillis(mMin.getTimeInMillis());
        } else if (mSelected.after(mMax)) {
            mSelected.setTimeInMillis(mMax.getTimeInMillis());
        }
    }

    /**
     * Every wheel keeps its full range (years from the range); the range is enforced by clamping,
     * so the wheels can be set in any order.
     */
    private void initWheels() {
        int[] lo = {mMin.get(Calendar.YEAR), 0, 1, 0, 0, 0};
        int[] hi = {mMax.get(Calendar.YEAR), 11, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            String[] labels = new String[hi[i] - lo[i] + 1];
            for (int v = lo[i]; v <= hi[i]; v++) {
                // Months are 0-based in Calendar and shown from 1.
                labels[v - lo[i]] = String.format(Locale.CHINA, i == 0 ? "%d" : "%02d", i == 1 ? v + 1 : v)
                        + mOptions.labels[i];
            }
            setWheel(mWheels[i], lo[i], hi[i], mSelected.get(FIELDS[i]), labels, mOptions.cyclic);
        }
    }
}
