package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceCameraActivity;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceResultActivity;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceStartActivity;

import java.util.Map;

/**
 * 说明: 人脸录入路由表
 */
public class IntoFaceRoutes {
    /**
     * Start, camera and result screens of face entry. The put order has no effect on lookup
     * because each key is distinct.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://IntoFaceStartActivity", IntoFaceStartActivity.class);
        routes.put("activity://IntoFaceCameraActivity", IntoFaceCameraActivity.class);
        routes.put("activity://IntoFaceResultActivity", IntoFaceResultActivity.class);
    }
}
