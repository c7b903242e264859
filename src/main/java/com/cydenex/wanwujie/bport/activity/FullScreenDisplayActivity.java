/*
 * Full-screen image viewer that lets the user swipe through a list of image URLs passed in the
 * intent, starting at a given index, with a current/total counter. If the launcher also passes the
 * tapped thumbnail's screen location and size, the starting page zooms in from that rectangle.
 * Tapping an image closes the viewer, and both opening and closing skip the window animation. The
 * pager's locked state is saved and restored across recreation under ISLOCKED_ARG.
 */
package com.cydenex.wanwujie.bport.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wb.base.custom.bigimg.HackyViewPager;
import com.wb.base.custom.bigimg.SmoothImageView;
import com.wb.base.custom.bigimg.SystemBarTintManager;
import com.cydenex.wanwujie.bport.R;

import java.util.ArrayList;

public class FullScreenDisplayActivity extends FragmentActivity {
    private ArrayList<String> image_urls;
    private int position;
    /**
     * Screen position and size of the source thumbnail, used only as the start rectangle of the
     * zoom-in.
     */
    private int mLocationX;
    private int mLocationY;
    private int mWidth;
    private int mHeight;
    private ViewPager mViewPager;
    private TextView mTv_point;
    private RelativeLayout mLayout_root;
    /**
     * Sets or clears only the translucent-status bit and leaves every other window flag as it was.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return image_urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            SmoothImageView smoothImageView = new SmoothImageView(container.getContext());
            // Photo taps and view taps both call finish, so a single tap on the image dismisses
            // the viewer.
            smoothImageView.setOnPhotoTapListener((view, x, y) -> finish());

            String url = image_urls.get(position);
            // Images load as they are, with no Glide crossfade or transformation, are cached on
            // disk in both source and decoded form, and fall back to the default image on failure.
            Glide.with(FullScreenDisplayActivity.this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().dontTransform().error(R.mipmap.icon_default_image).into(smoothImageView);

            // The zoom-in transition runs only on the tapped image's page, and only when the
            // launcher passed a non-zero width and height. Without them the image just appears,
            // because both default to 0.
            if (mWidth != 0 && mHeight != 0 && position == FullScreenDisplayActivity.this.position) {
                smoothImageView.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
                smoothImageView.transformIn();
            }
            // Each page fills the pager. destroyItem removes this same view, and isViewFromObject
            // matches it by identity.
            container.addView(smoothImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            smoothImageView.setOnViewTapListener((view, x, y) -> finish());
            return smoothImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title must be removed before any content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Turns off the opening animation; finish does the same for closing.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_display);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(Color.parseColor("#00000000"));
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mLayout_root = (RelativeLayout) findViewById(R.id.layout_root);
        mTv_point = (TextView) findViewById(R.id.tv_point);
        setContentView(mLayout_root);
        mViewPager.setBackgroundColor(Color.BLACK);
        // Unlike the location and size extras, the URL list and start index have no fallback, and
        // the index must lie within the list.
        image_urls = getIntent().getExtras().getStringArrayList("image_urls");
        position = getIntent().getExtras().getInt("position");
        mLocationX = getIntent().getIntExtra("locationX", 0);
        mLocationY = getIntent().getIntExtra("locationY", 0);
        mWidth = getIntent().getIntExtra("width", 0);
        mHeight = getIntent().getIntExtra("height", 0);


        mViewPager.setAdapter(new SamplePagerAdapter());

        mViewPager.setCurrentItem(position);
        // On recreation, restores the lock state saved in onSaveInstanceState; a first launch
        // keeps the pager's default.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            ((HackyViewPager) mViewPager).setLocked(isLocked);
        }
        // The counter is one-based: index 2 of five URLs shows "3/5".
        mTv_point.setText(String.format("%s/%s", position + 1, image_urls.size()));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes, using the newly selected index.
                mTv_point.setText(String.format("%s/%s", position + 1, image_urls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private static final String ISLOCKED_ARG = "isLocked";

    /**
     * Guards the cast to HackyViewPager used when saving state.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null && mViewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
