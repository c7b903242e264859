/*
 * Shows a centred loading dialog built from a progress layout, with an optional message line and
 * no background dimming. Both constructors inflate the same view, set up the message and place the
 * window the same way. They differ in two ways: the first always blocks cancelling by an outside
 * touch, and only the first hides the message for null or empty input. The showLoading methods
 * show the dialog first and then adjust the message text.
 */
package function.widget.load;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qcdl.foundation.R;

/**
 * 进度弹框
 */
public class LoadingDialog extends Dialog {

    private Context mContext;
    private LayoutInflater inflater;
    private TextView loadingText;
    private WindowManager.LayoutParams lp;

    public LoadingDialog(Context context,String msg) {
        super(context, R.style.Dialog);

        mContext = context;
        setCanceledOnTouchOutside(false);

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_load_progress, null);

        loadingText = (TextView) view.findViewById(R.id.progress_msg);

        // A null message hides the label. An empty one is set and then hidden too, so only
        // non-empty text is shown.
        if(msg!=null){
            loadingText.setText(msg);
            loadingText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);

        }else {
            loadingText.setVisibility(View.GONE);
        }




        setContentView(view);
        lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0f; // 去背景遮罩
        lp.alpha = 1f;

        getWindow().setAttributes(lp);
    }
    /**
     * Only the text changes here, so a label hidden by the constructor stays hidden.
     */
    public void setMessage(String text) {
        loadingText.setText(text);
    }
    public LoadingDialog(Context context,String msg,boolean isCanClose) {
        super(context, R.style.Dialog);

        mContext = context;
        // Outside-touch cancelling follows the isCanClose flag instead of being always off.
        setCanceledOnTouchOutside(isCanClose);

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_load_progress, null);

        loadingText = (TextView) view.findViewById(R.id.progress_msg);

        // A null message keeps the layout's own text and visibility, and an empty one is still
        // shown.
        if(msg!=null){
            loadingText.setText(msg);

        }




        setContentView(view);
        lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0f; // 去背景遮罩
        lp.alpha = 1f;

        getWindow().setAttributes(lp);
    }

    public void showLoading(String msg) {
        super.show();
        // For null or "", the label is forced visible with a default text. Otherwise only the text
        // is replaced, so a label left GONE stays hidden.
        if(TextUtils.isEmpty(msg)){
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText("正在努力加载...");
        }else {
            loadingText.setText(msg);
        }
    }
    public void showLoading() {
        super.show();

    }
}
