package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.yunshanfu.activity.YunShanFuEditActivity;
import com.meltevel.intellectualproperty.module.yunshanfu.activity.YunShanFuRecordActivity;
import com.meltevel.intellectualproperty.module.yunshanfu.activity.YunShanFuResultActivity;

import java.util.Map;

/**
 * 说明: 云闪付路由表
 */
public class YunShanFuRoutes {
    /**
     * Edit, record and result screens are keyed by their simple class names. A clash with another
     * table's key goes to whichever put runs last.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://YunShanFuEditActivity", YunShanFuEditActivity.class);
        routes.put("activity://YunShanFuRecordActivity", YunShanFuRecordActivity.class);
        routes.put("activity://YunShanFuResultActivity", YunShanFuResultActivity.class);
    }
}
