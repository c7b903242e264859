/*
 * A concrete title bar using the app_title_bar layout, set up through a fluent Builder that fills
 * a DefaultNavigationParams. builder() constructs the bar, and the superclass constructor inflates
 * the layout and calls applyView. applyView then copies each param onto its view: centre title,
 * right text or icons with listeners, left text or back image, colours and backgrounds. Zero ints
 * and empty strings mostly mean the layout is left as it is. By default the left button finishes
 * the Activity that was passed as the context.
 */
package function.utils.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qcdl.foundation.R;

public class NavigationBar extends AbsNavigationBar<NavigationBar.Builder.DefaultNavigationParams> {


    /**
     * The Builder is created with no parent, so the bar attaches to the first child of the
     * Activity's decor view.
     */
    public static Builder getInstance(Activity context) {
        return new Builder(context);
    }


    /**
     * Private, so bars are only made through Builder.builder().
     */
    private NavigationBar(NavigationBar.Builder.DefaultNavigationParams p) {
        super(p);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.app_title_bar;
    }



    @Override
    public void applyView() {
        // A null or empty title hides the centre title view.
        setText(R.id.center_title, getParams().mCenterTitle);
        setBarLineVisible(getParams().isVisible);
        if (getParams().mTitleTextColor != 0){
            // mTitleTextColor is a colour resource id, which setTextColor resolves.
            setTextColor(R.id.center_title,getParams().mTitleTextColor);
        }
        // Right text, right icons, the right text colour and the second icon are applied only when
        // a right click listener is set.
        if (getParams().mRightClickListener != null) {
            // Text takes priority over the icon: if both are set, only the text is shown and the
            // listener goes on the text.
            if (!TextUtils.isEmpty(getParams().mRightText)) {
                setText(R.id.right_title, getParams().mRightText);
                setOnClickListener(R.id.right_title, getParams().mRightClickListener);
            } else if (getParams().mRightIcon != 0) {
                setRightIcon(R.id.right_img, getParams().mRightIcon);
                setOnClickListener(R.id.right_img, getParams().mRightClickListener);
            }
            if (getParams().mRightTextColor != 0){
                setTextColor(R.id.right_title,getParams().mRightTextColor);
            }

            if (getParams().mRightIcon2 != 0) {
                setRightIcon2(R.id.right_2img, getParams().mRightIcon2);
                // The second icon gets its own listener, which stays null unless
                // setRight2ClickListener was called.
                setOnClickListener(R.id.right_2img, getParams().mRight2ClickListener);
            }
        }

        // Left text replaces the back image: the image is hidden and the text gets the left
        // listener. Otherwise the listener goes on the image, and by default it finishes the
        // Activity.
        if (!TextUtils.isEmpty(getParams().mLeftText)){
            setVisible(R.id.left_image, View.GONE);
            setText(R.id.left_title,getParams().mLeftText);
            setOnClickListener(R.id.left_title, getParams().mLeftClickListener);
        }else {
            setOnClickListener(R.id.left_image, getParams().mLeftClickListener);
        }

        // Any non-zero value goes to setLeftIcon, where 1 hides the image and any other value sets
        // it as a drawable.
        if (getParams().mLeftIcon != 0) {
            setLeftIcon(R.id.left_image, getParams().mLeftIcon);
        } else if (getParams().mLeftIcon == 1) {
            setLeftIcon(R.id.left_image, 1);
        }

        if (getParams().mBackgroundColor != 0) {
            // mBackgroundColor is a raw colour value, not a resource id.
            setBackground(R.id.relative_bar, getParams().mBackgroundColor);
        }

        if (getParams().mStatusBarColor != 0) {
            // The iv_space view is made visible and coloured only when a non-zero colour was set.
            setStatusBarBackground(R.id.iv_space, getParams().mStatusBarColor);
        }
        // Runs after the left icon step, so hiding wins even when setLeftIcon made the image
        // visible.
        if (getParams().hideLeftContent) {
            setVisible(R.id.left_image, View.GONE);
        }
        // The drawable background is applied to the right text view whether or not that text is
        // shown.
        if (getParams().mRightTextBg!=null){
            setBackground(R.id.right_title,getParams().mRightTextBg);
        }
    }

    private void setBarLineVisible(Boolean visible) {
    }


    public static class Builder extends AbsNavigationBar.Builder {

        /**
         * builder() passes this same object, so bars built twice from one Builder share their
         * params.
         */
        DefaultNavigationParams P;

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
            // parent may be null, in which case the bar attaches to the Activity's decor view.
            P = new DefaultNavigationParams(context, parent);
        }

        public Builder(Context context) {
            super(context, null);
            P = new DefaultNavigationParams(context, null);
        }

        @Override
        public NavigationBar builder() {
            return new NavigationBar(P);
        }

        public NavigationBar.Builder setTitle(String title) {
            P.mCenterTitle = title;
            return this;
        }

        public NavigationBar.Builder hideLeftContent() {
            P.hideLeftContent = true;
            return this;
        }

        public NavigationBar.Builder setRightText(String rightText) {
            P.mRightText = rightText;
            return this;
        }

        public NavigationBar.Builder setRightTextBg(Drawable drawable) {
            P.mRightTextBg = drawable;
            return this;
        }



        public NavigationBar.Builder setLefText(String leftText) {
            P.mLeftText = leftText;
            return this;
        }



        public NavigationBar.Builder setBackgroundColor(int backgroundColor) {
            P.mBackgroundColor = backgroundColor;
            return this;
        }

        public NavigationBar.Builder setRightIcon(int rightIcon) {
            P.mRightIcon = rightIcon;
            return this;
        }

        public NavigationBar.Builder setRightIcon2(int rightIcon) {
            P.mRightIcon2 = rightIcon;
            return this;
        }

        public NavigationBar.Builder setTitleTextColor(int color) {
            P.mTitleTextColor = color;
            return this;
        }

        public NavigationBar.Builder setRightTextColor(int color) {
            P.mRightTextColor = color;
            return this;
        }

        public NavigationBar.Builder setStatusBarColor(int statusBarColor) {
            P.mStatusBarColor = statusBarColor;
            return this;
        }

        public NavigationBar.Builder setLeftIcon(int leftIcon) {
            P.mLeftIcon = leftIcon;
            return this;
        }

        public NavigationBar.Builder setRightClickListener(View.OnClickListener rightClickListener) {
            P.mRightClickListener = rightClickListener;
            return this;
        }
        public NavigationBar.Builder setRight2ClickListener(View.OnClickListener right2ClickListener) {
            P.mRight2ClickListener = right2ClickListener;
            return this;
        }

        public NavigationBar.Builder setBottomBtClickListener(View.OnClickListener bottomBtClickListener) {
            P.mBottomBtClickListener = bottomBtClickListener;
            return this;
        }
        public NavigationBar.Builder setBarLineVisible(Boolean isvisible) {
            P.isVisible = isvisible;
            return this;
        }

        public NavigationBar.Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            P.mLeftClickListener = leftClickListener;
            return this;
        }


        public static class DefaultNavigationParams extends AbsNavigationBar.Builder.AbsNavigationParams {

            /**
             * 0 keeps the layout's image, 1 hides it, and any other value is a drawable resource
             * id.
             */
            public int mLeftIcon;



            public int mRightIcon;

            public int mRightIcon2;
            public int mTitleTextColor;
            public int mRightTextColor;

            public int mStatusBarColor;


            public String mCenterTitle;
            public Boolean isVisible;

            public String mRightText;


            public String mLeftText;

            public Drawable mRightTextBg;


            public int mBackgroundColor;
            public View.OnClickListener mRightClickListener;
            public View.OnClickListener mRight2ClickListener;
            public View.OnClickListener mBottomBtClickListener;

            /**
             * Casts the context to Activity on click, so a non-Activity context fails with
             * ClassCastException when this default is left in place.
             */
            public View.OnClickListener mLeftClickListener = v -> ((Activity)mContext).finish();

            public boolean hideLeftContent;

            public DefaultNavigationParams(Context context, ViewGroup parent) {
                super(context, parent);
                // The bar line flag defaults to false rather than null.
                isVisible = false;
            }
        }
    }
}
