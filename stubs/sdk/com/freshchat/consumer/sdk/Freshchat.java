// Stand-in for the Freshchat SDK (in-app support chat service; not served, can't run here).
// The conversation screen is not shown: each request to open it is counted instead.
package com.freshchat.consumer.sdk;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static Freshchat instance;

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
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0);
    }

    public static void showConversations(Context context, ConversationOptions options) {
        conversationsShown++;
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
