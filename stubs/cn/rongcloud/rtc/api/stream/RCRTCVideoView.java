// Stand-in for RongCloud RTC's video render view (cn.rongcloud.rtc.api.stream.RCRTCVideoView): a plain Android view.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.View;

public class RCRTCVideoView extends View {

    public RCRTCVideoView(Context context) {
        super(context);
    }
}
