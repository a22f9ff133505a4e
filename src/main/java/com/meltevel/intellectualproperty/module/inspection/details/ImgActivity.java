/*
 * Full-screen image viewer: reads an array of image paths and a start index from the intent, shows
 * them in a manually swiped banner loaded through Glide, and closes when any page is tapped.
 * Banner playback starts in onStart and stops in onStop, following the activity's visibility.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class ImgActivity extends AppActivity {

    @BindView(R.id.article_img)
    Banner banner;

    private String[] imagePaths;
    private List<String> imageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_img;
    }

    @Override
    public void initData() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Any tap on a page closes the viewer as if back were pressed.
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);

        // The PIC extra is required, because the loop below iterates imagePaths directly.
        if (getIntent() != null && getIntent().hasExtra("PIC")) {
            imagePaths = getIntent().getStringArrayExtra("PIC");
        }
        int startPosition = 0;
        if (getIntent() != null && getIntent().hasExtra("position")) {
            startPosition = getIntent().getIntExtra("position", 0);
        }
        for (String data : imagePaths) {
            imageList.add(data);
        }
        banner.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        final DefaultBannerImageLoader imageLoader = new DefaultBannerImageLoader(ImageView.ScaleType.CENTER);
        // In infinite-loop mode the banner's page index runs one ahead of the list index, so start
        // index 2 becomes page 3; otherwise it is used as is.
        banner.setStartPosition(banner.isInfiniteLoop() ? startPosition + 1 : startPosition);
        banner.setAdapter(new BannerImageAdapter<String>(imageList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Each page loads its path through DefaultBannerImageLoader using the holder's
                    // own context.
                    imageLoader.displayImage(holder.itemView.getContext(), data, holder.imageView);
                }
            })
            .isAutoLoop(false)
            .start();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        banner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stop();
    }

    /**
     * Loads any Glide-supported path into an ImageView, caching both source and decoded images on
     * disk with DiskCacheStrategy.ALL and showing load_fail on error.
     */
    class DefaultBannerImageLoader {
        public DefaultBannerImageLoader(ImageView.ScaleType type) {
        }
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(context).load(path);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.error(R.mipmap.load_fail);
            requestBuilder.into(imageView);
        }
    }
}
