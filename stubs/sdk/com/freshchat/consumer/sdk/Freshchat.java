// Stand-in for the Freshchat SDK (in-app support chat service; not served, can't run here).
// The conversation screen is not shown: each request to open it is counted instead, and it reads
// the unread messages (the count drops to 0 and the change is broadcast, as the SDK does).
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    /** Local broadcast the SDK sends when the unread message count changes. */
    public static final String FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED = "com.freshchat.consumer.sdk.actions.UnreadCountChanged";

    private static Freshchat instance;

    /** Support messages the user has not read yet: 0 unless a test's own call sets it. */
    public static int unreadCount;

    /** Times the conversation screen was asked for. */
    public static int conversationsShown;

    public final Map<String, String> userProperties = new HashMap<>();
    private FreshchatConfig config;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, unreadCount);
    }

    public static void showConversations(Context context, ConversationOptions options) {
        conversationsShown++;
        if (unreadCount > 0) {
            unreadCount = 0;
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED));
        }
    }

    public static void resetUser(Context context) {
        if (instance != null) {
            instance.userProperties.clear();
        }
    }

    public static boolean isFreshchatNotification(Object remoteMessage) {
        return false;
    }

    public static void handleFcmMessage(Context context, Object remoteMessage) {
    }
}
