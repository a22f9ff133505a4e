/*
 * Shares text, an image or a web page to a chosen platform through ShareSDK, and shows a bottom
 * sheet grid of platforms to choose from. The static init starts MobSDK, registers each platform's
 * credentials and keeps the site name and image resource that later shares read, so it must
 * precede any share. Instances come only from Builder. show builds the dialog, fills the grid and,
 * on a tap, dispatches to shareText, shareImage or shareWeb by the content type fixed at build
 * time.
 */
package com.meltevel.community.common.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mob.MobSDK;
import com.meltevel.community.R;
import com.meltevel.community.common.adapter.share.ShareAdapter;
import com.meltevel.community.common.util.BitmapUtils;
import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.Utils;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogBuilder;
import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.dialog.holder.ViewDialogHolder;
import com.meltevel.community.ui.listener.OnReadyListener;
import com.meltevel.community.ui.listener.OnShowListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShareManager {

    /**
     * These are static because init sets them before any instance exists. shareWeb decodes
     * shareImageRes as its image data, and every share sends siteName as the site.
     */
    private static int shareImageRes;
    private static String siteName;

    public static
    final void init(Context context, int shareImageRes, String siteName, String shareKey, String shareSecret, Platform... platforms) {
        ShareManager.shareImageRes = shareImageRes;
        ShareManager.siteName = siteName;

        MobSDK.init(context, shareKey, shareSecret);
        // MobSDK is started even when no platforms are passed, and only registration is skipped.
        if (platforms == null || platforms.length == 0) return;
        for (Platform p : platforms) {
            HashMap<String, Object> devInfoMap = new HashMap<>();
            // Id and SortId both reuse the enum id.
            devInfoMap.put("Id", p.getId());
            devInfoMap.put("SortId", p.getId());
            // AppId is whatever setAppId stored, or null if it was never called.
            devInfoMap.put("AppId", p.getAppId());
            // Only the two WeChat entries add an app secret and BypassApproval false.
            if (p.getId() == Platform.WeChat.getId() || p.getId() == Platform.WeChatMoments.getId()) {
                devInfoMap.put("AppSecret", p.getAppSecret());
                devInfoMap.put("BypassApproval", "false");
            }

            // Only QQ adds an app key, with ShareByAppClient true.
            if (p.getId() == Platform.QQ.getId()) {
                devInfoMap.put("AppKey", p.getAppKey());
                devInfoMap.put("ShareByAppClient", "true");
            }
            // Every platform is enabled and registered under its ShareSDK name, and ShortMessage
            // carries only the common keys.
            devInfoMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(p.getSdkName(), devInfoMap);
        }
    }

    /**
     * Per-share state copied from Builder; address is used only for ShortMessage.
     */
    private Context context;
    private Platform[] platforms;
    private OnShowListener dialogConfig;
    private ContentType contentType;
    private String title;
    private String shareText;
    private File imageFile;
    private String shareUrl;
    private String address;

    /**
     * This constructor is private, so Builder.build is the only way to get an instance.
     */
    private ShareManager(Context context, Platform[] platforms, OnShowListener dialogConfig, ContentType contentType, String title) {
        this.context = context;
        this.platforms = platforms;
        this.dialogConfig = dialogConfig;
        this.contentType = contentType;
        this.title = title;
    }

    /**
     * withText is the only Builder method that sets the content type, so build returns null unless
     * withText was called.
     */
    public static class Builder {
        private Context context;
        private Platform[] platforms;
        private OnShowListener dialogConfig;
        private ContentType contentType;
        private String title;
        private String text;
        private File imageFile;
        private String url;
        private String address;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder withPlatforms(Platform... platforms) {
            this.platforms = platforms;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withText(String text) {
            this.contentType = ContentType.TEXT;
            this.text = text;
            return this;
        }

        public ShareManager build() {
            // The manager is created before the content type check, and build returns null when no
            // type was set, so callers must check the result before calling show.
            ShareManager manager = new ShareManager(this.context, this.platforms, this.dialogConfig, this.contentType, this.title);
            if (contentType == null) {
                LogUtils.log("Please Set ContentType!!!");
                return null;
            }

            manager.setText(text);
            manager.setImageFile(imageFile);
            manager.setUrl(url);
            manager.setAddress(address);
            return manager;

        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setText(String text) {
        this.shareText = text;
    }

    public void setUrl(String url) {
        this.shareUrl = url;
    }

    /**
     * Shares a local file as an image. An unknown platform id, or a null or missing file, is only
     * logged and nothing is sent.
     */
    public void shareImage(int platformId, File file) {

        Platform p = Platform.fromId(platformId);
        if (p == null) {
            LogUtils.log(Utils.getApp().getString(R.string.share_platform_not_found));
            return;
        }

        if (file == null || !file.exists()) {
            LogUtils.log(Utils.getApp().getString(R.string.share_image_not_found));
            return;
        }

        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
        // A recipient address is attached only for ShortMessage, and only when one was set.
        if (p == Platform.ShortMessage && !StringUtils.isEmpty(address)) {
            sp.setAddress(address);
        }
        sp.setTitle(title);
        sp.setSite(siteName);
        sp.setImagePath(file.getAbsolutePath());

        // Looks up the SDK platform that init registered under this name.
        cn.sharesdk.framework.Platform plat = ShareSDK.getPlatform(p.getSdkName());
        plat.share(sp);
    }

    /**
     * Same flow as shareImage with a text payload. The text itself is not checked, so null or
     * empty text is passed to the SDK unchanged.
     */
    public void shareText(int platformId, String text) {
        Platform p = Platform.fromId(platformId);
        if (p == null) {
            LogUtils.log(Utils.getApp().getString(R.string.share_platform_not_found));
            return;
        }

        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_TEXT);
        if (p == Platform.ShortMessage && !StringUtils.isEmpty(address)) {
            sp.setAddress(address);
        }
        sp.setTitle(title);
        sp.setSite(siteName);
        sp.setText(text);

        cn.sharesdk.framework.Platform plat = ShareSDK.getPlatform(p.getSdkName());
        plat.share(sp);
    }


    /**
     * Web shares carry the url plus the image decoded from the resource given to init, so init
     * must run before this.
     */
    public void shareWeb(int platformId, String shareUrl) {
        Platform p = Platform.fromId(platformId);
        if (p == null) {
            LogUtils.log(Utils.getApp().getString(R.string.share_platform_not_found));
            return;
        }

        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        if (p == Platform.ShortMessage && !StringUtils.isEmpty(address)) {
            sp.setAddress(address);
        }
        sp.setTitle(title);
        sp.setSite(siteName);
        sp.setImageData(BitmapUtils.decodeResource(shareImageRes));
        sp.setUrl(shareUrl);

        cn.sharesdk.framework.Platform plat = ShareSDK.getPlatform(p.getSdkName());
        plat.share(sp);
    }


    public void show() {
        // ViewDialogHolder wraps the share layout whose recyclerView receives the platform grid.
        final ViewDialogHolder holder = new ViewDialogHolder(R.layout.layout_share);

        DialogBuilder builder = Dialog2.newDialog(context);
        builder.setContentHolder(holder);
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        // The dialog is cancelable, but not by a touch outside the content.
        builder.setCanceledOnTouchOutside(false);
        builder.setOnShowListener(dialogConfig);
        builder.setContentHeight(FrameLayout.LayoutParams.WRAP_CONTENT);

        Dialog2 dialog = builder.create();

        // The listener is created and invoked at once on the holder, before dialog.show. Its
        // parameter shadows the outer holder but refers to the same object.
        new OnReadyListener() {
            @Override
            public void onReady(DialogHolder holder) {
                List<Platform> platformList = Arrays.asList(platforms);
                RecyclerView listView = holder.getView().findViewById(R.id.recyclerView);
                // With no platforms the grid is hidden.
                if (platformList.isEmpty()) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    // The grid has at most three columns: 2 platforms give 2 columns, and 4 give 3
                    // columns over two rows.
                    int spanCount = platformList.size() <= 3 ? platformList.size() : 3;
                    listView.setLayoutManager(new GridLayoutManager(context, spanCount));
                    BaseQuickAdapter<Platform, BaseViewHolder> adapter = new ShareAdapter(R.layout.item_share, platformList);
                    listView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The dialog closes first, so it is gone even when a check below stops
                            // the share.
                            dialog.dismiss();
                            Platform p = (Platform) adapter.getItem(position);

                            cn.sharesdk.framework.Platform platform = ShareSDK.getPlatform(p.getSdkName());
                            // A platform unknown to the SDK ends the tap silently.
                            if (platform == null) return;

                            // WeChat targets are only shared to when the client is usable
                            if (p.ordinal() == Platform.WeChat.ordinal()
                                    || p.ordinal() == Platform.WeChatMoments.ordinal()) {
                                if (!platform.isClientValid()) return;
                            }

                            // contentType is never null here, because build does not return a
                            // manager without one.
                            switch (contentType) {
                                case TEXT:
                                    shareText(p.getId(), shareText);
                                    break;
                                case IMAGE:
                                    shareImage(p.getId(), imageFile);
                                    break;
                                case WEB:
                                    shareWeb(p.getId(), shareUrl);
                                    break;
                            }
                        }
                    });
                }
            }
        }.onReady(holder);


        dialog.show();
    }

}
