/*
 * Runs one-to-one audio and video call signalling over IM messages and drives the matching RTC
 * room, all through one shared instance. Each incoming message passes through receiveListener,
 * which classifies it, uses a handler to read its call status, and moves callState between idle
 * (0), ringing (1) and in call (2), replying Busy to a second caller. Ringing starts a one-second
 * TimeoutTask on the handler; answering joins the room, publishes local streams, subscribes the
 * peer's streams and starts a one-second DurationTask. Hang-ups, rejections, both timers, the peer
 * going offline and RTC failures end in resetCall, which cancels both tasks, leaves the room and
 * clears the call fields. init must run first so the message and connection listeners are
 * registered and the handler is bound to the main looper.
 */
package com.meltevel.call.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.call.rtc2.bean.CallInfo;
import com.meltevel.call.rtc2.constant.MessageType;
import com.meltevel.call.rtc2.constant.ReceiveHandleMessageStatus;
import com.meltevel.call.rtc2.constant.SendHandleMessageStatus;
import com.meltevel.call.rtc2.callback.CallListener;
import com.meltevel.call.rtc2.callback.MessageFilter;
import com.meltevel.call.rtc2.callback.RtcEventListener;
import com.meltevel.call.rtc2.handler.InviteMessageHandler;
import com.meltevel.call.rtc2.handler.MessageHandler;
import com.meltevel.call.rtc2.handler.TextMessageHandler;
import com.meltevel.call.rtc2.f.ThreadHelper;
import com.meltevel.call.rtc2.message.CallInviteMessage;

import io.rong.common.RLog;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 音视频通话信令管理类
 */
public class RtcCallManager extends IRCRTCRoomEventsListener implements RongIMClient.ConnectionStatusListener {

    private static final String TAG = "";

    /**
     * Created lazily by getInstance; every caller shares this object and its call state.
     */
    private static RtcCallManager instance = null;

    /**
     * Bound to the main looper by init; getHandler creates one on the calling thread's looper if
     * init has not run yet.
     */
    private Handler handler;

    //视频容器内的View
    private FrameLayout videoContainer;
    //上下文
    private Context context;

    //呼叫等待超时Runnable
    private TimeoutTask timeoutTask;
    //呼叫等待秒数
    private long timeoutSeconds;
    //通话时长Runnable
    private DurationTask durationTask;
    //通话时长
    private long durationSeconds;

    //执行UI事件的操作接口
    private RtcEventListener uiListener;

    //通话状态：0 空闲，1 呼叫中，2 通话中
    private int callState;
    //离线消息中是否有待处理的来电
    private boolean hasPendingCall;
    /**
     * Sent time of the pending offline invite; a later offline HangUp or TimeOut cancels that
     * invite only if it was sent after this time.
     */
    private long callSentTime;
    //是否只订阅对方通话用户的资源
    private boolean autoAnswer;

    /**
     * Taken from the joined room; subscribeRemoteStreams needs it to subscribe to the peer's
     * streams.
     */
    private RCRTCLocalUser localUser;
    //当前房间
    private RCRTCRoom rcRoom;

    //来电事件回调
    private CallListener eventListener;
    //通话类型：1 视频，2 音频
    private int callType;

    //通话呼叫的内容类
    private CallInfo callInfo;

    //上次消息类型
    private MessageType lastMessageType;

    //信令过滤器
    private MessageFilter messageListener;

    /**
     * Called for each received IM message; left is how many messages of the current batch are
     * still to come, which matters for offline batches.
     */
    private RongIMClient.OnReceiveMessageWrapperListener receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean b, boolean isOffline) {
            RtcConfig.log(TAG, "onReceived unReadCount: " + left);
            RtcConfig.log(TAG, "onReceived " + message.getObjectName() + " sentTime: " + message.getSentTime());
            //过滤器等消息额外处理
            if (messageListener != null) {
                // The filter sees every message, including ones that are not call signalling,
                // before any classification.
                messageListener.filter(message, left);
            }
            // A null type means the message is not call signalling, so it is passed on without
            // touching call state or lastMessageType.
            MessageType type = resolveMessageType(message);
            if (type == null) {
                //非指定类型消息处理
                return false;
            }
            MessageHandler handler = null;
            if (type == MessageType.DLYMessage) {
                handler = new InviteMessageHandler(message);
            } else if (type == MessageType.TextMessage) {
                handler = new TextMessageHandler(message);
            }
            // A handler that cannot read a receive status means the message carries no recognised
            // call action.
            if (handler.getReceiveStatus() == null) {
                return false;
            }
            long sentTime = message.getSentTime();
            RtcConfig.log(TAG, "" + (isOffline ? "" : "") + "");
            // Offline messages are replayed as a batch after reconnecting, so the invite is only
            // recorded here and the ringing decision waits for the end of the batch.
            if (isOffline) {
                // Replayed signalling is ignored while a call is already ringing or active.
                if (callState != 0) {
                    RtcConfig.log(TAG, "当前通话状态不在闲置中，不处理该消息");
                    return true;
                }
                switch (handler.getReceiveStatus()) {
                    case Call:
                        // Invites older than 45 seconds are dropped; an invite sent 50 s ago gives
                        // a delay of 50, so isRecent is false and the message is consumed.
                        if (isRecent(sentTime)) {
                            hasPendingCall = true;
                            callSentTime = message.getSentTime();
                            callInfo = handler.getCallInfo();
                            callInfo.setRemoteUserId(message.getSenderUserId());
                        } else {
                            return true;
                        }
                        break;
                    case HangUp:
                    case TimeOut:
                        // Cancels the pending invite only for the same sender (or with no
                        // callInfo) and only if the hang-up is newer; with the invite at 1000 ms,
                        // a hang-up at 2000 ms cancels it but one at 500 ms, from an earlier call,
                        // does not.
                        if ((callInfo == null || callInfo.getRemoteUserId().equals(message.getSenderUserId()))
                                && hasPendingCall && sentTime > callSentTime) {
                            hasPendingCall = false;
                            callInfo = null;
                        }
                        break;
                    default:
                        break;
                }
                // Only once the last message of the batch (left == 0) has been seen does a
                // still-pending invite start ringing, so a later hang-up in the same batch can
                // cancel it first.
                if (left == 0 && hasPendingCall) {
                    callState = 1;
                    RtcConfig.log(TAG, "是否已经设置接听回调事件：" + (eventListener != null));
                    if (callInfo == null) {
                        //异常处理
                        resetCall();
                        notifyError(RTCErrorCode.UnknownError, "");
                        return true;
                    }
                    if (eventListener != null) {
                        eventListener.onCallInvited(callInfo, handler.getExtra());
                    }
                    // The ring timeout counts from now, not from the invite's sent time.
                    startTimeoutCheck();
                }
            } else {
                // Live messages act on the current state right away.
                switch (handler.getReceiveStatus()) {
                    case Call:
                        //已经在呼叫或通话中时，回复忙碌状态
                        RtcConfig.log(TAG, "当前通话状态码：" + callState);
                        // A non-idle state without callInfo is treated as stale and reset to idle
                        // so this invite can ring.
                        if (callState != 0 && callInfo == null) {
                            callState = 0;
                        }
                        if (callState == 1 || callState == 2) {
                            //已经在通话中
                            CallInfo tempCallInfo = handler.getCallInfo();
                            tempCallInfo.setRemoteUserId(message.getSenderUserId());
                            // The Busy reply is built from lastMessageType, which still holds the
                            // previous message's type because this branch returns before that
                            // field is updated.
                            sendMessageToUser(tempCallInfo.getRemoteUserId(), SendHandleMessageStatus.Busy, null);
                            if (eventListener != null) {
                                // The last argument is true when the local side is already in a
                                // call and false when it is only ringing.
                                eventListener.onCallRejected(tempCallInfo, handler.getExtra(),
                                        callState == 2);
                            }
                            return true;
                        }
                        // The new invite becomes the current call and the state moves to ringing.
                        callInfo = handler.getCallInfo();
                        callInfo.setRemoteUserId(message.getSenderUserId());
                        callState = 1;
                        RtcConfig.log(TAG, "CallInfo：" + callInfo.toString());
                        RtcConfig.log(TAG, "是否已经设置接听回调事件：" + (eventListener != null));
                        if (eventListener != null) {
                            eventListener.onCallInvited(callInfo, handler.getExtra());
                        }
                        startTimeoutCheck();
                        break;
                    case HangUp:
                    case TimeOut:
                        // Only a hang-up or timeout from the current peer, or one arriving with no
                        // current call, ends things; the TimeOut case is passed on as the timeout
                        // flag.
                        if (callInfo == null || callInfo.getRemoteUserId().equals(message.getSenderUserId())) {
                            resetCall();
                            notifyCallFinished(handler.getReceiveStatus() == ReceiveHandleMessageStatus.TimeOut);
                            if (eventListener != null) {
                                eventListener.onCallCancelled();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // Remembered so sendMessageToUser replies in the same message format the peer last
            // used.
            lastMessageType = type;
            return false;
        }
    };

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static RtcCallManager getInstance() {
        if (instance == null) {
            synchronized (RtcCallManager.class) {
                if (instance == null) {
                    instance = new RtcCallManager();
                }
            }
        }
        return instance;
    }

    private RtcCallManager() {
    }

    /**
     * Tells the UI that mute is off, matching the microphone unmute done after joining the room.
     */
    private void notifyUiReset() {
        if (uiListener == null) {
            return;
        }
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                uiListener.onMuteChanged(false);
            }
        });
    }

    /**
     * Posts onCallEnded through ThreadHelper; this does nothing when no UI listener is set.
     */
    private void notifyCallFinished(final boolean timeout) {
        if (uiListener == null) {
            return;
        }
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                uiListener.onCallEnded();
            }
        });
    }

    /**
     * Posts each elapsed-seconds value to the UI through ThreadHelper.
     */
    private void notifyDuration(final long duration) {
        if (uiListener == null) {
            return;
        }
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                uiListener.onDurationChanged(duration);
            }
        });
    }

    /**
     * Lazily creates the handler that both timer tasks and delayed hang-ups are posted to.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Ticks once per second while ringing. The first run, posted with no delay, sets the count to
     * 1, so the 45th run at about 44 s ends the call, reports it as a timeout and tells the event
     * listener the call was cancelled.
     */
    private class TimeoutTask implements Runnable {

        @Override
        public void run() {
            timeoutSeconds++;
            if (timeoutSeconds >= 45L) {
                resetCall();

                notifyCallFinished(true);

                if (eventListener != null) {
                    eventListener.onCallCancelled();
                }
            } else {
                getHandler().postDelayed(this, 1000);
            }
        }
    }

    /**
     * Registers this manager for IM messages and connection changes and starts from idle with no
     * call.
     */
    public void init() {
        RongIMClient.setOnReceiveMessageListener(receiveListener);
        RongIMClient.setConnectionStatusListener(this);

        // Replaces any handler made earlier by getHandler, so later tasks run on the main thread.
        handler = new Handler(Looper.getMainLooper());
        callState = 0;
        callInfo = null;
    }

    /**
     * Counts call seconds and reports each one. The first run sets 1, and the 185th run at about
     * 184 s resets the call and reports it as finished by timeout.
     */
    private class DurationTask implements Runnable {

        @Override
        public void run() {
            durationSeconds++;
            notifyDuration(durationSeconds);
            if (durationSeconds >= 185L) {
                resetCall();
                notifyCallFinished(true);
            } else {
                getHandler().postDelayed(this, 1000);
            }
        }
    }

    /**
     * Tells whether a stored message is a call invite. A text message counts only if its content
     * parses as JSON with a "status" key equal to 0, so a status of 2, a missing key or a parse
     * error gives false. Other types count only if their tag equals CallInviteMessage's MessageTag
     * value.
     */
    public static boolean isCallStatusMessage(String type, String content) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(content)) {
            return false;
        }
        // Both sides compare against the MessageTag annotation value declared on the message
        // class.
        if (type.equals(TextMessage.class.getAnnotation(MessageTag.class).value())) {
            try {
                JSONObject json = JSON.parseObject(content);
                if (json != null && json.containsKey("status")) {
                    int status = json.getIntValue("status");
                    return status == 0;
                }
            } catch (JSONException e) {
            }
        } else {
            return type.equals(CallInviteMessage.class.getAnnotation(MessageTag.class).value());
        }
        return false;
    }

    /**
     * Integer division truncates, so 44.9 s gives 44 and is recent, while 45.0 s gives 45 and is
     * not; a sentTime in the future gives a negative delay and counts as recent.
     */
    public static boolean isRecent(long sentTime) {
        long timeDiff = System.currentTimeMillis() - sentTime;
        long delay = timeDiff / 1000L;
        return delay < 45L;
    }

    /**
     * Stops both timers first so no tick runs against a cleared call. The room is left only if one
     * was joined. Fields are cleared at once, without waiting for the leave result.
     */
    private void resetCall() {
        RtcConfig.log(TAG, "");
        if (durationTask != null) {
            getHandler().removeCallbacks(durationTask);
            durationTask = null;
        }
        if (timeoutTask != null) {
            getHandler().removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (rcRoom != null) {
            // The room listener is removed before leaving, so room events no longer reach this
            // manager.
            rcRoom.unregisterRoomListener();
            RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    RtcConfig.log(TAG, "退出房间成功");
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    String msg = errorCode + "";
                    RtcConfig.log(TAG, msg);
                    resetCall();
                    notifyError(errorCode, msg);
                }
            });
        }
        callState = 0;
        callInfo = null;
        rcRoom = null;
        durationSeconds = 0;
        timeoutSeconds = 0;
        callType = 0;
    }

    /**
     * Text content is checked first; any other message is classified by its object name.
     */
    private MessageType resolveMessageType(Message message) {
        if (message.getContent() instanceof TextMessage) {
            return MessageType.TextMessage;
        } else if (message.getObjectName().indexOf("") != -1) {
            return MessageType.DLYMessage;
        }
        return null;
    }

    /**
     * Reuses one task and runs the first tick right away; it relies on resetCall having already
     * set timeoutSeconds back to zero.
     */
    private void startTimeoutCheck() {
        if (timeoutTask == null) {
            timeoutTask = new TimeoutTask();
        }
        getHandler().postDelayed(timeoutTask, 0);
    }

    /**
     * Ends the call on this side only and reports a non-timeout finish.
     */
    private void endCallLocally() {
        resetCall();
        notifyCallFinished(false);
    }

    /**
     * Posts the error to the UI through ThreadHelper; this does nothing when no UI listener is
     * set.
     */
    private void notifyError(final RTCErrorCode errorCode, final String msg) {
        if (uiListener == null) {
            return;
        }
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                uiListener.onError(errorCode, msg);
            }
        });
    }

    public void sendStatus(SendHandleMessageStatus status) {
        sendStatusWithMessage(status, null);
    }

    /**
     * Sends nothing once callInfo has been cleared, which is why callers send their status before
     * ending the call locally.
     */
    public void sendStatusWithMessage(SendHandleMessageStatus status, String message) {
        if (callInfo == null) {
            return;
        }
        sendMessageToUser(callInfo.getRemoteUserId(), status, message);
    }

    /**
     * Builds the content with the handler matching lastMessageType and sends it as a private
     * message; a null result from buildMessage sends nothing, and the send outcome is only logged.
     */
    public void sendMessageToUser(String remoteUserId, SendHandleMessageStatus sendStatus, String message) {
        MessageHandler handler = null;
        if (lastMessageType == MessageType.DLYMessage) {
            handler = new InviteMessageHandler();
        } else if (lastMessageType == MessageType.TextMessage) {
            handler = new TextMessageHandler();
        }
        MessageContent content = handler.buildMessage(sendStatus, message);
        if (content == null) {
            return;
        }
        Message msg = Message.obtain(remoteUserId, Conversation.ConversationType.PRIVATE, content);
        RongIMClient.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                RtcConfig.log(TAG, "消息已存储，待发送");
            }

            @Override
            public void onSuccess(Message message) {
                RtcConfig.log(TAG, "发送消息成功");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                RtcConfig.log(TAG, "发送消息失败, RTCErrorCode：" + errorCode);
            }
        });
    }

    public void setUiListener(RtcEventListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Turns on hardware encoding and decoding, then sets the default video stream to 480x640 at 15
     * fps with a bitrate range of 200 to 900.
     */
    public void initRtcEngine(Context context) {
        RCRTCConfig.Builder builder = RCRTCConfig.Builder.create();
        builder.enableHardwareDecoder(true);
        builder.enableHardwareEncoder(true);
        RCRTCEngine.getInstance().init(context, builder.build());

        RCRTCVideoStreamConfig.Builder builderVideo = RCRTCVideoStreamConfig.Builder.create();
        builderVideo.setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640);
        //设置视频帧率
        builderVideo.setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_15);
        //设置最小码率
        builderVideo.setMinRate(200);
        //设置最大码率
        builderVideo.setMaxRate(900);
        //获取默认视频流并设置配置信息
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoConfig(builderVideo.build());
    }

    /**
     * 发送接收到邀请确认的消息
     */
    public void sendInviteConfirm() {
        sendStatus(SendHandleMessageStatus.InviteConfirm);
    }

    /**
     * Ringing means callState 1, whether the invite arrived live or offline.
     */
    public boolean isRinging() {
        return callState == 1;
    }

    public boolean isAudioCall() {
        return callType == 2;
    }

    public boolean isVideoCall() {
        return callType == 1;
    }

    public boolean isInCall() {
        return callState == 2;
    }

    public boolean isConnected() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIMClient.getInstance().getCurrentConnectionStatus();
        return status != null && status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public boolean isIdle() {
        return callState == 0;
    }

    /**
     * The UI and message listeners are cleared before the reset, so an error from leaving the room
     * never reaches the UI; the event listener is kept.
     */
    public void release() {
        uiListener = null;
        messageListener = null;
        resetCall();
    }

    /**
     * The reject status goes out before endCallLocally clears callInfo, since sending needs the
     * peer's ID.
     */
    public void rejectCall() {
        sendStatus(SendHandleMessageStatus.Reject);
        endCallLocally();
    }

    /**
     * A zero delay or missing call sends the hang-up now; otherwise the peer's ID is saved first
     * because endCallLocally clears callInfo right away, and the hang-up is sent later from the
     * handler.
     */
    public void hangUpDelayed(long delay) {
        if (delay == 0 || callInfo == null) {
            sendStatus(SendHandleMessageStatus.HangUp);
        } else {
            final String remoteUserId = callInfo.getRemoteUserId();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMessageToUser(remoteUserId, SendHandleMessageStatus.HangUp, null);
                }
            }, delay);
        }
        endCallLocally();
    }

    /**
     * 加入房间接受通话，发布默认音视频流，并且订阅对方的音视频流
     *
     * @param callType
     */
    public void answerCall(final Context context, final int callType) {
        // Auto-answer limits later stream subscriptions to the call peer.
        joinAnsweredRoom(context, callType, true);
    }

    /**
     * Stops the ring timeout first, then checks that a call is still ringing with its info;
     * otherwise everything is reset and an error is reported.
     */
    public void joinAnsweredRoom(Context context, int callType, boolean autoAnswer) {
        if (timeoutTask != null) {
            getHandler().removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        //判断呼叫状态以及呼叫状态信息，如果信息不正常。就重制呼叫对象
        if (callState != 1 || callInfo == null) {
            RtcConfig.log(TAG, "点击接听不是呼叫状态或CallInfo为空，status: " + callState + ", callInfo data: "
                    + (callInfo != null ? callInfo.toString() : ""));
            resetCall();
            notifyError(RTCErrorCode.UnknownError, "");
            return;
        }
        // Read by onRemoteUserPublishResource to ignore streams from anyone but the peer.
        this.autoAnswer = autoAnswer;

        this.context = context;
        //呼叫从等待转向通话
        callState = 2;
        this.callType = callType;

        // callType 2 answers as audio; any other value answers as video.
        sendStatus(callType == 2 ? SendHandleMessageStatus.AnswerOfAudio : SendHandleMessageStatus.AnswerOfVideo);

        // 加入房间接受通话
        RCRTCEngine.getInstance().joinRoom(callInfo.getRoomId(), new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom room) {
                // No callInfo after joining means the call was reset while joining; rcRoom is set
                // first so resetCall leaves the room just joined.
                if (callInfo == null) {
                    rcRoom = room;
                    resetCall();
                    notifyError(RTCErrorCode.UnknownError, "加入房间成功，但获取不到对方通话的数据");
                    return;
                }
                if (room == null) {
                    RtcConfig.log(TAG, "加入房间成功，但获取不到房间数据");
                    resetCall();
                    notifyError(RTCErrorCode.UnknownError, "加入房间成功，但获取不到房间数据");
                    return;
                }
                RtcConfig.log(TAG, "加入房间成功，RoomId：" + (callInfo != null ? callInfo.getRoomId() : "") + ", LocalUserId: " + room.getLocalUser().getUserId());
                rcRoom = room;
                localUser = rcRoom.getLocalUser();
                callInfo.setLocalUserId(localUser.getUserId());
                //关闭摄像头采集，并且取消麦克风静音
                RCRTCEngine.getInstance().getDefaultVideoStream().stopCamera();
                RCRTCEngine.getInstance().getDefaultAudioStream().mute(false);
                // Registered before the peer's streams are read, so streams published after this
                // point arrive through onRemoteUserPublishResource.
                rcRoom.registerRoomListener(RtcCallManager.this);
                RCRTCRemoteUser remoteUser = rcRoom.getRemoteUser(callInfo.getRemoteUserId());
                // The peer may not be in the room yet; its streams are then picked up when it
                // publishes.
                if (remoteUser != null) {
                    subscribeRemoteStreams(remoteUser);
                }
                // 发布默认音视频资源
                localUser.publishDefaultStreams(new IRCRTCResultCallback() {
                    /**
                     * 调用失败的回调
                     * @param errorCode 错误码
                     */
                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        String msg = "发布资源失败，RoomId：" + (callInfo != null ? callInfo.getRoomId() : "")
                                + ", RTCErrorCode：" + errorCode;
                        RtcConfig.log(TAG, msg);
                        resetCall();
                        notifyError(errorCode, msg);
                    }

                    /**
                     * 调用成功的回调
                     */
                    @Override
                    public void onSuccess() {
                        RtcConfig.log(TAG, "发布资源成功");
                    }
                });
                // The UI reset and the call timer start right away, without waiting for the
                // publish result.
                notifyUiReset();
                //开始通话时间记录
                if (durationTask == null) {
                    durationTask = new DurationTask();
                }
                getHandler().postDelayed(durationTask, 0);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                String msg = (callInfo != null ? callInfo.getRoomId() : "") + ", RTCErrorCode：" + errorCode;
                RtcConfig.log(TAG, msg);
                resetCall();
                notifyError(errorCode, msg);
            }
        });
    }

    /**
     * 视频通话时为对方的视频流设置显示View，然后订阅对方的资源流
     *
     * @param remoteUser
     */
    private void subscribeRemoteStreams(final RCRTCRemoteUser remoteUser) {
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                for (RCRTCInputStream stream : remoteUser.getStreams()) {
                    if (callType == 1 && stream.getMediaType() == RCRTCMediaType.VIDEO
                            && remoteUser.getUserId().equals(callInfo.getRemoteUserId())) {
                        RCRTCVideoView videoView = new RCRTCVideoView(context);
                        if (videoContainer != null) {
                            if (videoContainer.getChildCount() > 0) {
                                videoContainer.removeViewAt(0);
                            }
                            videoContainer.addView(videoView, new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        }

                        RCRTCVideoInputStream videoInputStream = (RCRTCVideoInputStream) stream;
                        videoInputStream.setVideoView(videoView);
                        videoInputStream.setStreamType(RCRTCStreamType.NORMAL);
                    }
                }
                // 订阅对端资源
                localUser.subscribeStreams(remoteUser.getStreams(), new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        RtcConfig.log(TAG, "订阅资源成功");
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        String msg = (callInfo != null ? callInfo.getRoomId() : "") + ", RemoteUserId："
                                + remoteUser.getUserId() + ", RTCErrorCode：" + errorCode;
                        RtcConfig.log(TAG, msg);
                        resetCall();
                        notifyError(errorCode, msg);
                    }
                });
            }
        });
    }


    public CallInfo getCallInfo() {
        return callInfo;
    }


    @Override
    public void onReceiveMessage(Message message) {

    }

    @Override
    public void onUserJoined(RCRTCRemoteUser remoteUser) {

    }

    /**
     * The call ends only when the peer goes offline; other users in the room are ignored.
     */
    @Override
    public void onUserOffline(RCRTCRemoteUser remoteUser) {
        if (callInfo == null) {
            return;
        }
        if (remoteUser != null && remoteUser.getUserId().equals(callInfo.getRemoteUserId())) {
            resetCall();
            notifyCallFinished(false);
        }
    }

    @Override
    public void onUserLeft(RCRTCRemoteUser remoteUser) {
        if (callInfo == null) {
            return;
        }
        if (remoteUser != null && remoteUser.getUserId().equals(callInfo.getRemoteUserId())) {
        }
    }

    @Override
    public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {

    }

    @Override
    public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {

    }

    /**
     * Needs a current call and a user. With auto-answer only the peer's streams are subscribed;
     * otherwise any publisher's streams are subscribed, though video views are attached only for
     * the peer.
     */
    @Override
    public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
        if (callInfo == null) {
            return;
        }
        if (remoteUser == null) {
            return;
        }
        if (autoAnswer && !remoteUser.getUserId().equals(callInfo.getRemoteUserId())) {
            return;
        }
        subscribeRemoteStreams(remoteUser);
    }

    @Override
    public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {

    }

    @Override
    public void onLeaveRoom(int i) {

    }

    @Override
    public void onVideoTrackAdd(String s, String i1) {

    }


    /**
     * Being kicked offline by another client only tells the event listener the call was cancelled;
     * call state is not reset here.
     */
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        RLog.i(TAG, status + "");
        switch (status) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                if (eventListener != null) {
                    eventListener.onCallCancelled();
                }
                break;
            default:
                break;
        }
    }

    public void setMessageListener(MessageFilter messageListener) {
        this.messageListener = messageListener;
    }

    public void setEventListener(CallListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Must be set before the peer's video is subscribed for that video to appear.
     */
    public void setVideoContainer(FrameLayout videoContainer) {
        this.videoContainer = videoContainer;
    }
}
