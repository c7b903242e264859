/*
 * Shows short or long toasts whose view is a custom layout: an optional icon and white 15sp text
 * on a translucent black frame, centered and shifted by a vertical offset. The public methods go
 * through overloads that fill in defaults (-1 for no icon, offset 0, the application context from
 * AppContext, string resources resolved with getString) down to one six-argument show(). That
 * method posts the building and showing to the main looper of the given context, so callers need
 * not be on the UI thread. The last toast built is kept in a shared static field.
 */
package com.cydenex.wanwujie.bport.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ToastDialog {

    /**
     * Overwritten by each posted show; nothing here cancels the earlier toast.
     */
    private static Toast mToast;

    private static void show(CharSequence text, int duration) {
        // -1 is the no-icon marker that the full show() checks.
        show(-1, text, duration, 0);
    }

    private static void show(CharSequence text, int duration, int yOffset) {
        show(-1, text, duration, yOffset);
    }

    private static void show(int res, int duration) {
        // With all-int arguments this resolves to show(int, int, int), so res is a text resource,
        // e.g. s(id) leads to show(-1, id, LENGTH_SHORT), then to getString(id).
        show(-1, res, duration);
    }

    private static void show(int icon, int text, int duration) {
        show(icon, AppContext.getInstance().getString(text), duration, 0);
    }

    private static void show(int icon, int text, int duration, int yOffset) {
        show(icon, AppContext.getInstance().getString(text), duration, yOffset);
    }

    private static void show(int icon, CharSequence text, int duration, int yOffset) {
        // Calls that pass no context use the application context from AppContext.
        show(AppContext.getInstance().getApplicationContext(), icon, text, duration, false, yOffset);
    }

    private static void show(Context context, int icon, CharSequence text, int duration, int yOffset) {
        show(context, icon, text, duration, false, yOffset);
    }

    private static void showLandSpace(Context context, int icon, CharSequence text, int duration, int yOffset) {
        show(context, icon, text, duration, true, yOffset);
    }

    /**
     * The parameters are final so the anonymous Runnable can capture them; all view work happens
     * inside it, on the context's main thread.
     */
    private static void show(final Context context, final int icon, final CharSequence text, final int duration, final boolean isLandSpace, final int yOffset) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // makeText only supplies the Toast; setView below replaces its default view, so
                // the visible text is the one set on toastText.
                mToast = Toast.makeText(context, text, duration);

                // custom content
                View view = View.inflate(context, R.layout.dialog_toast, null);
                View toastRoot = view.findViewById(R.id.toastRoot);
                ImageView toastIcon = (ImageView) view.findViewById(R.id.toastIcon);
                TextView toastText = (TextView) view.findViewById(R.id.toastText);
                // An icon of -1 hides the image view entirely (GONE), so the text takes its place.
                if (icon != -1) {
                    toastIcon.setVisibility(View.VISIBLE);
                    toastIcon.setImageResource(icon);
                } else {
                    toastIcon.setVisibility(View.GONE);
                }
                toastText.setText(text);
                toastText.setTextColor(Color.WHITE);
                toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                if (isLandSpace) {
                    // Landscape mode fixes the text width at 396 dp, converted to pixels by
                    // AutoSizeUtils, so long text wraps at that width.
                    toastText.setLayoutParams(new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(context, 396), ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                Drawable frameDrawable = getDrawable(context, R.drawable.shape_toast_frame);
                // tintIcon sets an SRC_IN filter on the drawable it receives, recoloring the frame
                // shape's drawn area while keeping its outline.
                tintIcon(frameDrawable, Color.parseColor("#b0000000"));
                toastRoot.setBackground(frameDrawable);

                // yOffset moves the centered toast vertically; 0 leaves it at the center.
                mToast.setGravity(Gravity.CENTER, 0, yOffset);
                mToast.setDuration(duration);
                mToast.setView(view);
                mToast.show();
            }
        });
    }

    /**
     * Changes the filter on the drawable passed in and returns that same object.
     */
    static Drawable tintIcon(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static void s(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void s(Context context, String text) {
        show(context, -1, text, Toast.LENGTH_SHORT, 0);
    }

    public static void s(Context context, int text) {
        show(context, -1, context.getString(text), Toast.LENGTH_SHORT, 0);
    }

    public static void s(String text, int yOffset) {
        show(text, Toast.LENGTH_SHORT, yOffset);
    }

    /**
     * The int is a string resource id, resolved through AppContext.
     */
    public static void s(int text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void l(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void l(int text) {
        show(text, Toast.LENGTH_LONG);
    }


    // icon
    public static void sIcon(Context context, String text, int icon, int yOffset) {
        show(context, icon, text, Toast.LENGTH_SHORT, yOffset);
    }

    public static void sIcon(int icon, String text) {
        show(icon, text, Toast.LENGTH_SHORT, 0);
    }


    // landscape space
    public static void showLandSpace(Context context, String text, int yOffset) {
        showLandSpace(context, -1, text, Toast.LENGTH_SHORT, yOffset);
    }


    // success
    public static void success(String text) {
        // The icon id is passed as the first argument, which selects show(int, CharSequence, int,
        // int) with the application context.
        show(R.drawable.ic_success, text, Toast.LENGTH_SHORT, 0);
    }

    public static void success(Context context, String text) {
        show(context, R.drawable.ic_success, text, Toast.LENGTH_SHORT, 0);
    }

    public static void success(int text) {
        show(R.drawable.ic_success, text, Toast.LENGTH_SHORT);
    }

    // error
    public static void error(String text) {
        // Error toasts use the ic_wx drawable as their icon, and otherwise match success().
        show(R.drawable.ic_wx, text, Toast.LENGTH_SHORT, 0);
    }

    public static void error(Context context, String text) {
        show(context, R.drawable.ic_wx, text, Toast.LENGTH_SHORT, 0);
    }

    public static void error(int text) {
        show(R.drawable.ic_wx, text, Toast.LENGTH_SHORT);
    }

    public static void error(Context context, int text) {
        // Resolves the string with the given context rather than AppContext.
        show(context, R.drawable.ic_wx, context.getString(text), Toast.LENGTH_SHORT, 0);
    }
}
