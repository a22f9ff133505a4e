// Stand-in for RongCloud's IM client (io.rong.imlib.RongIMClient): no IM server is reached. The server's side is handed in:
// setAccounts gives the tokens it accepts (token -> user id; with none handed in there is no server and connect fails as
// without a network), receiveMessage delivers a message to this client, getSentMessages lists what the client sent.
// Answers come on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The connect time limit, init's push flag and a send's push content and data are ignored, and
 * registered message types are kept but never read to decode anything.
 */
public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static final List<Message> sentMessages = new ArrayList<>();

    private static Context context;
    private static String appKey;
    private static Map<String, String> accounts;
    private static OnReceiveMessageWrapperListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private static volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private static volatile String currentUserId;

    public static void init(Context context, String appKey, boolean enablePush) {
        RongIMClient.context = context.getApplicationContext();
        RongIMClient.appKey = appKey;
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** The IM server's accounts: token -> user id; null for no server. */
    public static synchronized void setAccounts(Map<String, String> tokensToUserIds) {
        accounts = tokensToUserIds == null ? null : new HashMap<>(tokensToUserIds);
    }

    public static void connect(final String token, int timeLimit, final ConnectCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String userId;
                synchronized (RongIMClient.class) {
                    if (accounts == null) {
                        callback.onError(ConnectionErrorCode.RC_SOCKET_NOT_CREATED);
                        return;
                    }
                    userId = token == null ? null : accounts.get(token);
                }
                if (userId == null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                currentUserId = userId;
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                // Goes straight to CONNECTED, with no CONNECTING status before it as the library
                // reports.
                changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(userId);
            }
        });
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) throws AnnotationNotFoundException {
        for (Class<? extends MessageContent> type : types) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag == null) {
                throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
            }
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** The IM server delivers a message to this client; left is how many more follow in the same batch. */
    public static void receiveMessage(final Message message, final int left, final boolean offline) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (receiveListener != null) {
                    // hasPackage is always false here, as if no further packages waited on the
                    // server.
                    receiveListener.onReceived(message, left, false, offline);
                }
            }
        });
    }

    /** The messages this client has sent, oldest first. */
    public static List<Message> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    private static void changeStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                }
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (callback != null) {
                        callback.onError(message, ErrorCode.RC_SOCKET_NOT_CREATED);
                    }
                    return;
                }
                message.setSenderUserId(currentUserId);
                // The sent time is this device's clock at the send, not a time the server sets.
                message.setSentTime(System.currentTimeMillis());
                synchronized (sentMessages) {
                    sentMessages.add(message);
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Closes the connection; push delivery would go on. */
    public void disconnect() {
        changeStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Closes the connection and stops push delivery. */
    public void logout() {
        currentUserId = null;
        changeStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum ConnectionErrorCode {
        RC_SOCKET_NOT_CREATED(30010),
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ErrorCode {
        RC_SOCKET_NOT_CREATED(30010),
        RC_CONN_REDIRECTED(31006);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** Returns whether the message was handled. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED,
            UNCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
