package com.meltevel.intellectualproperty.base.event;

/**
 * Event kinds carried by BaseEvent. Renaming a constant changes name(), and reordering changes
 * ordinal(); both matter wherever events are stored or matched by name or index.
 */
public enum Event {
    NET_CHANGE, //网络可用
    RE_LOGIN,//重新登录
    MAC,//设定当前设备mac
    TIME,//网络标准时间
    WIFI,//登录Wifi列表
    SEND_WIFI_OK,//连接wifi ,并发送MAC(终端设备)
    NET_STATUS,//wi-fi已经连接,网络通信成功
    SEND_PHONE_OK,
    NO_LINK_EASE,//未登录环信
    NO_PHONE,//未获取到手机号
    NO_DEVICE,//未获取到设备编码 GUID
    NO_LINK,//未连接到服务器
    HEARH,
    RE_HEART,
    PHONE,
    BLE_OPEN_DOOR,
    BLE_CANCEL_OPEN_DOOR,
    PRESS_START_UNIT, //启动物业

    COLSE_DIALOG,//关闭弹窗
    TRANSFER_BLOCK,//转发业务
    BOLOCK_OK,//转发业务成功
    BLOCK_FAIL,//转发业务失败

    DHCP_IP,//动态IP
    STATIC_IP,//静态IP
    IP_OK,//IP设置完成

    PATROL,
    PATROL_OK,
    PATROL_FAIL,
    PATROL_ADD,
    PATROL_ADD_MAC,
    PATROL_ADD_FAIL,
    MAC_ADRESS,
    STOP_AUTO_PATROL,

    CALL,//表示外呼
    RE_PATROL, //重试
    VISITOR_TIME,  //更新来访通行时间

    WIFI_MAC,//wifi mac 地址
    WIFI_CONNECTING,//连接中
    WIFI_CONNECT_OK,//连接成功
    WIFI_CONNECT_FAIL,//连接失败
    WIFI_SETING,//设置中
    WIFI_SET_OK,//设置成功
    WIFI_SET_FAIL,//设置失败

    WORK_TIME,//上班
    WORK_STAFF,

    FILTARETE,//房间标准公摊费
    PATROL_CHOICE,//巡更选择
    DOOR_LIST,//门禁使用记录列表
    DOOR_CHOICE,//门禁设备选择
    GUARD_MAC,//门禁选择到mac


    ATTENTION,//关注回调事件

    GET_MEMBER_GPS,//人员定位获取事件
    SCREEN_SET,//解锁屏幕设定

    UPDATE_UNIT,//更新社会面

    YZX_LOGIN,   //易载信，登陆云之讯

    STATION_CONTENT,  //保安通知
    STATION_LIST,//保安通知
    DOOR_DATA,     //门禁数据
    GUARD_TYPE,//访客常用设备类型
    GUARD_MODEL,//访客常用设备型号

    FIND_PS_OK,
    JOB_STATE,        //维修状态更新
    ARTICLE_STATE,             //发布状态更新
    ARTICLE_STATE_RELEASE,
    ACTIVITY_FINISH,
    JOB_DETAIL,
    JOB_PAY,
    PATROL_POINT_LIST_REFRESH,
    PATROL_SN_REFRESH,

    PATROL_CLOSE_SIGN_DIALOG,
    PATROL_CLOSE_FACILITY_SIGN_DIALOG,
    PATROL_CLOSE_OFFLINE_SIGN_DIALOG,
    FINISH_PATROL_CHECK_ITEM,
    MANAGE_MEMBER_REFRESH, //刷新管理成员列表
    MEMBER_REG_APPLY_REFRESH,   //刷新住户登记申请列表
    PATROL_PLAN_LIST_REFRESH,      //刷新巡更计划列表
    CHOOSE_FACE_SUCCESS,        //选择人员成功
    EXTENSION_LIST_REFRESH,  //挂机设备列表刷新
    DOOR_LIST_REFRESH,       //门禁设备列表
    PARKING_LIST_REFRESH,       //停车场设备列表
    METER_LIST_REFRESH,
    DEVICE_AUTH_LIST_REFRESH,  //设备授权列表
    SWITCH_PUNIT,  //切换物业
    PERSON_FACE_UPDATE,              //修改人脸
    REFRESH_DOOR_CHANNEL,//修改门禁通道
    PATROL_LABEL_LIST_REFRESH, //巡更标签列表刷新
    PATROL_LABEL_CLEAR_EDIT,//巡更签标列表处于编辑标签状态
    DEVICE_METER_RECEIVE_IMAGE,//使用OCR识别图片
    DEVICE_METER_RECEIVE_NUM, //输入电量或者水量
    MESSAGE_COUNT_REQUEST,    //首页消息计数
    MESSAGE_COUNT_UPDATE,
    REQUEST_AUTH,
    AUTH_CHANGE,
    VISITOR_RESERVATION_LIST_REFRESH,
    VISITOR_LIST_REFRESH,

    /**
     * A trailing comma before the closing brace is legal in Java.
     */
    ROOM_SEARCH_RESULT,
}
