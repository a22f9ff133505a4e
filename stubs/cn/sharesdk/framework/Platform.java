// Stand-in for ShareSDK's share target (cn.sharesdk.framework.Platform): no client app or share service here, so sharing is not supported.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    HashMap<String, Object> devInfo;

    public abstract String getName();

    /** No client app of any platform is installed here. */
    public boolean isClientValid() {
        return false;
    }

    public void share(ShareParams params) {
        // Only logs here; ShareSDK's share sends the content to the platform and reports the
        // result to its action listener.
        Log.w("ShareSDK", getName() + ": sharing is not supported here (type " + (params == null ? 0 : params.getShareType()) + ")");
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String site;
        private String address;
        private String imagePath;
        private Bitmap imageData;
        private String url;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
