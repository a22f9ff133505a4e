/*
 * Builds one PhotoView page per entry and keeps the title in step with the current page through
 * the page listener. Deleting does not change the list here: the activity finishes with the
 * current index and leaves removal to the caller. The extras are read once in initData; the shown
 * code never changes urls or deletable afterwards.
 */
package com.meltevel.intellectualproperty.module.photoview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.weiget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：extra "image_urls"（本地路径或网址列表）从 "image_index" 页开始左右翻看，标题显示
 * 当前页/总页数。"isDelete" 为 1 时标题右侧可删除当前图片：以结果码 88 返回，extra "data" 为
 * 被删图片的下标，由打开者从自己的列表中移除。
 */
public class ImagePagerActivity extends AppActivity<BaseEvent> {

    /** Result code of a deletion. */
    public static final int RESULT_DELETE = 88;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<String> urls;
    private boolean deletable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Object extra = getIntent().getSerializableExtra("image_urls");
        // Anything other than a List under "image_urls" gives an empty list, so the pager has no
        // pages and the title reads 0/0.
        urls = extra instanceof List ? (List<String>) extra : new ArrayList<String>();
        int index = getIntent().getIntExtra("image_index", 0);
        // Only the value 1 enables deletion; any other or missing value leaves the title's right
        // text unset.
        deletable = getIntent().getIntExtra("isDelete", 0) == 1;
        if (deletable) {
            setTitleRightText(getString(R.string.delete));
        }
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range index falls back to the first page, e.g. index 3 with three images opens
        // page 0 and shows 1/3.
        int start = index >= 0 && index < urls.size() ? index : 0;
        mViewPager.setCurrentItem(start);
        showIndex(start);
    }

    @Override
    public void initListener() {
    }

    private void showIndex(int position) {
        setTitleText(urls.isEmpty() ? "0/0" : (position + 1) + "/" + urls.size());
    }

    @Override
    public void onTitleRightTextClick() {
        // Without delete mode or images the click is ignored and the screen stays open.
        if (!deletable || urls.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // Pages follow list order, so the current page is the deleted image's index in the
        // caller's list.
        data.putExtra("data", mViewPager.getCurrentItem());
        setResult(RESULT_DELETE, data);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(ImagePagerActivity.this);
            // Glide is given the string itself, so an entry may be a local path or a web address.
            Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
