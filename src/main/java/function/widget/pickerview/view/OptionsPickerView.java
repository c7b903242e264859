/*
 * Shows two linked NumberPicker wheels: first-level options, and the second-level list of
 * whichever first-level item is selected. The third wheel in the layout is hidden. setPicker loads
 * the lists. Scrolling the first wheel rebuilds the second from the matching sublist. returnData
 * reports the positions to the listener.
 */
package function.widget.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.qcdl.foundation.R;

import function.widget.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * 条件选择器：第一级选项，和每个第一级选项对应的第二级选项
 */
public class OptionsPickerView extends BasePickerView {

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    /**
     * Kept so that the second wheel can be rebuilt and returnData can clamp after the first wheel
     * changes.
     */
    private List<?> mOptions1Items;
    private List<? extends List<?>> mOptions2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = mContentView.findViewById(R.id.options1);
        mWheel2 = mContentView.findViewById(R.id.options2);
        // There is no third level.
        mContentView.findViewById(R.id.options3).setVisibility(View.GONE);
        style(mWheel1);
        style(mWheel2);
        // It keeps the second wheel's current position where it still fits. Example: going from a
        // 5-item sublist at position 4 to a 2-item sublist selects position 1.
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshWheel2(mWheel2.getValue()));
        if (options.hasBgColor) {
            mContentView.findViewById(R.id.optionspicker).setBackgroundColor(options.bgColor);
        }
    }

    /**
     * options2Items.get(i) holds the second-level items of options1Items.get(i); null hides the
     * second wheel. Items are shown with toString().
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        // An empty or null list still gives the range 0..0, with one blank row, because
        // NumberPicker cannot have an empty range.
        setWheel(mWheel1, 0, Math.max(size(options1Items) - 1, 0), mOptions.option1, labels(options1Items), false);
        // The second wheel is only hidden here. It is still rebuilt below, from a null sublist,
        // into one blank row.
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        // option2 applies only at load. Later changes of the first wheel keep the second wheel's
        // current value instead.
        refreshWheel2(mOptions.option2);
    }

    /**
     * Calls onOptionsSelect with the selected positions; the third is always 0.
     */
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            int o1 = mWheel1.getValue();
            // Reports 0 when there is no second level or the sublist is empty. Otherwise, the
            // wheel value is capped at the sublist's last index.
            int o2 = mOptions2Items == null ? 0 : Math.min(mWheel2.getValue(), Math.max(size(second(o1)) - 1, 0));
            mOptions.optionsSelectListener.onOptionsSelect(o1, o2, 0, mContentView);
        }
    }

    private void refreshWheel2(int value) {
        List<?> items = second(mWheel1.getValue());
        setWheel(mWheel2, 0, Math.max(size(items) - 1, 0), value, labels(items), false);
    }

    private List<?> second(int option1) {
        // A first-level index with no matching sublist gives null, which the callers treat as an
        // empty list.
        return mOptions2Items != null && option1 < mOptions2Items.size() ? mOptions2Items.get(option1) : null;
    }

    private static int size(List<?> items) {
        return items == null ? 0 : items.size();
    }

    /**
     * An empty list shows a single blank row.
     */
    private static String[] labels(List<?> items) {
        // The one blank row matches the 0..0 range that an empty list gets, so the label count
        // always equals the range size.
        if (size(items) == 0) {
            return new String[]{""};
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}
