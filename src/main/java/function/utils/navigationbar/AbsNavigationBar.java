/*
 * Base for a title bar that is inflated from a layout and inserted as the first child of a parent
 * view, using settings held in a params object P. The constructor stores the params and at once
 * inflates and attaches the view, calling bindLayoutId and then applyView, which subclasses
 * override. These overrides run inside the superclass constructor, so they must read their state
 * from the params and not from subclass fields. The helper setters look up a child of the inflated
 * view by id and change its visibility, text, image, colour, background or click listener.
 */
package function.utils.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AbsNavigationBar<P extends AbsNavigationBar.Builder.AbsNavigationParams>
        implements INavigationBar {

    private View mNavigationView;

    private P mParams;

    public AbsNavigationBar(P p) {
        this.mParams = p;
        // Inflation happens during construction, so the params must be complete before the bar is
        // created.
        createAndBingView();
    }

    public P getParams() {
        return mParams;
    }

    @Override
    public int bindLayoutId() {
        // Subclasses must return a real layout resource, because this id is passed straight to the
        // inflater.
        return 0;
    }

    @Override
    public void applyView() {
    }




    public void setVisible(int viewId, int visible) {
        // The id must exist in the inflated layout, since the lookup result is used without a null
        // check.
        findViewById(viewId).setVisibility(visible);
    }

    public void setText(int viewId, String s) {
        TextView title = findViewById(viewId);
        // A null or empty string hides the TextView (GONE); any other value shows it with that
        // text.
        if (!TextUtils.isEmpty(s)) {
            title.setVisibility(View.VISIBLE);
            title.setText(s);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    public void setLeftIcon(int viewId, int id) {
        ImageView leftImg = findViewById(viewId);
        // 1 acts as a hide marker; 0 shows the view but keeps the image from the layout; any other
        // value, e.g. a drawable id, is set as the image.
        if (id == 1) {
            leftImg.setVisibility(View.GONE);
            return;
        }
        leftImg.setVisibility(View.VISIBLE);
        if (id != 0) {
            leftImg.setImageResource(id);
        }
    }

    public void setRightIcon(int viewId, int id) {
        ImageView rightImg = findViewById(viewId);
        // 0 hides the icon; any other value is treated as a drawable resource and shown.
        if (id != 0) {
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(id);
        } else {
            rightImg.setVisibility(View.GONE);
        }
    }


    public void setRightIcon2(int viewId, int id) {
        ImageView rightImg = findViewById(viewId);
        if (id != 0) {
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(id);
        } else {
            rightImg.setVisibility(View.GONE);
        }
    }


    public void setBackground(int viewId, int id) {
        RelativeLayout parentView = findViewById(viewId);
        if (id != 0) {
            try {
                // Here id is a raw colour value, not a resource id. 0 leaves the background
                // untouched, and the view must be a RelativeLayout for the cast.
                parentView.setBackgroundColor(id);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    public void setStatusBarBackground(int viewId, int id) {
        View view = findViewById(viewId);
        // The view becomes visible even when id is 0; only the colour change is skipped.
        view.setVisibility(View.VISIBLE);
        if (id != 0) {
            try {
                view.setBackgroundColor(id);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public void setBackground(int viewId, Drawable id) {
        View view = findViewById(viewId);
        if (id != null) {
            try {
                view.setBackground(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setTextColor(int viewId, int id) {
        TextView tv = findViewById(viewId);
        if (id != 0) {
            try {
                // Unlike the background setters, id here is a colour resource id, resolved to a
                // colour through the context's resources.
                tv.setTextColor(mParams.mContext.getResources().getColor(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为我们指定的view设置点击事件
     *
     * @param viewId
     * @param onClickListener
     */
    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = findViewById(viewId);
        // Unlike the other helpers, a missing view is skipped silently.
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) mNavigationView.findViewById(id);
    }

    private void createAndBingView() {
        // With no parent given, mContext must be an Activity; the first child of its decor view
        // becomes the parent.
        if (mParams.mParent == null) {
            //获取activity根布局
            ViewGroup activityRoot = (ViewGroup) ((Activity) mParams.mContext).getWindow().getDecorView();
            mParams.mParent = (ViewGroup) activityRoot.getChildAt(0);
        }

        // If no parent can be found, nothing is inflated and applyView is not called.
        if (mParams.mParent == null) {
            return;
        }

        // attachToRoot is false so the view can be added at index 0, placing it first among the
        // parent's children.
        mNavigationView = LayoutInflater.from(mParams.mContext).inflate(bindLayoutId(), mParams.mParent, false);
        mParams.mParent.addView(mNavigationView, 0);
        applyView();
    }

    /***************************抽象代码***********************************/
    public static abstract class Builder {
        /**
         * The arguments are not stored here; concrete builders keep their own params object.
         */
        public Builder(Context context, ViewGroup parent) {
        }

        /**
         * Creates the bar; the view is inflated and attached as part of that call.
         */
        public abstract AbsNavigationBar builder();

        public static class AbsNavigationParams {
            public Context mContext;
            public ViewGroup mParent;

            public AbsNavigationParams(Context context, ViewGroup parent) {
                this.mContext = context;
                this.mParent = parent;
            }
        }
    }

}
