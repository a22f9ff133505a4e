/*
 * Shows a swipeable, full-screen gallery of images and closes when any image is tapped. initData
 * reads the image list, the start page and a flag saying whether entries are local file paths or
 * URLs from the launching Intent. It then wires a ViewPager to the inner adapter and a circle
 * indicator. The adapter makes one zoomable view per page and has Glide load the image into it.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.weiget.circleindicator.CircleIndicator;
import com.meltevel.intellectualproperty.weiget.photoview.PhotoView;
import com.meltevel.intellectualproperty.weiget.photoview.PhotoViewTapListener;

import java.io.File;
import java.util.List;

public class PhotoPreviewActivity extends AppActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    private List<String> urls;
    private int position;
    private boolean fileModel;

    @Override
    public void initData() {
        // The "url" extra must hold a serializable List of strings; if it is absent, urls stays
        // null and the pager shows zero pages.
        urls = (List<String>) getIntent().getSerializableExtra("url");
        position = getIntent().getIntExtra("position", 0);
        fileModel = getIntent().getBooleanExtra("fileModel", false);

        PagerAdapter pagerAdapter = new PhotoPagerAdapter(this, urls);
        mViewPager.setAdapter(pagerAdapter);

        mIndicator.setViewPager(mViewPager);
        // Registering the indicator's observer keeps its dots in step if the adapter's data set
        // later reports a change.
        pagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());

        // Out-of-range start positions fall back to the first page. For example, with 3 URLs and
        // position 5, page 0 is shown.
        if (urls != null && urls.size() > position) {
            mViewPager.setCurrentItem(position);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.applyStatusBarDefault(this);
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    /**
     * Builds each page on demand from the shared paths list. It reads the outer fileModel flag at
     * build time, so that flag must be set before pages are created.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        private Activity activity;
        private List<String> paths;

        public PhotoPagerAdapter(Activity activity, List<String> paths) {
            this.activity = activity;
            this.paths = paths;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String path = paths.get(position);
            PhotoView photoView = new PhotoView(activity);

            // In file mode the string is wrapped in a File so Glide loads it from local storage;
            // otherwise Glide gets the raw string, such as a URL.
            if (fileModel) {
                Glide.with(activity).load(new File(path)).into(photoView);
            } else {
                Glide.with(activity).load(path).into(photoView);
            }

            container.addView(photoView);
            photoView.setOnViewTapListener(new PhotoViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A single tap on a photo closes the whole preview screen.
                    activity.finish();
                }
            });
            return photoView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page on a data-set change,
            // instead of keeping stale views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The object returned by instantiateItem is the view itself, so identity comparison is
            // enough.
            return view == o;
        }
    }
}
