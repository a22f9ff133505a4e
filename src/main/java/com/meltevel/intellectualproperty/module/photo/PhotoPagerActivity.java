/*
 * Pages through local image files, one PhotoView per page, and lets the user drop the current one.
 * The list from the intent is held in photos and is both the adapter's data and the returned
 * result, so removals made here are what the caller receives. Page changes and removals both
 * refresh the n/total title; leaving by the title's left button, the back key or removing the last
 * photo always returns RESULT_OK with whatever remains.
 */
package com.meltevel.intellectualproperty.module.photo;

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

import java.io.File;
import java.util.ArrayList;

/**
 * 预览已选照片（extra "photos"，从 "current_item" 页开始）；标题右侧可把当前照片移出选择。
 * 返回时把留下的照片以 RESULT_OK 和 "SELECTED_PHOTOS" 交回。
 */
public class PhotoPagerActivity extends AppActivity<BaseEvent> {

    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_CURRENT_ITEM = "current_item";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<String> photos;
    private PagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        setTitleRightText(getString(R.string.image_delete));
    }

    @Override
    public void initData() {
        photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        // A missing extra gives an empty list, so getCount and the title (0/0) still work.
        if (photos == null) photos = new ArrayList<>();
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PhotoPagerActivity.this);
                // Entries are wrapped in File, so they must be local file paths.
                Glide.with(PhotoPagerActivity.this).load(new File(photos.get(position))).into(photoView);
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

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged; without it, pages kept after a removal could still show
                // the removed image.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        // An out-of-range start index falls back to the first page, e.g. 4 with three photos opens
        // page 0.
        mViewPager.setCurrentItem(current >= 0 && current < photos.size() ? current : 0);
        showIndex();
    }

    @Override
    public void initListener() {
    }

    private void showIndex() {
        setTitleText(photos.isEmpty() ? "0/0" : (mViewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    @Override
    public void onTitleRightTextClick() {
        if (photos.isEmpty()) return;
        // Removes by the pager's current index; the next line then rebuilds the pages around the
        // shorter list.
        photos.remove(mViewPager.getCurrentItem());
        adapter.notifyDataSetChanged();
        // Removing the last photo ends the preview at once and hands back an empty list.
        if (photos.isEmpty()) {
            onTitleLeftClick();
        } else {
            showIndex();
        }
    }

    @Override
    public void onTitleLeftClick() {
        Intent data = new Intent();
        // The result carries the same photos list after any removals; the picker replaces its
        // selection with it.
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        onTitleLeftClick();
    }
}
