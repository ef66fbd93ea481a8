/*
 * Receives Getui push callbacks and turns pass-through messages into system notifications; the
 * other callbacks only log. onReceiveMessageData parses the JSON payload into the pushModel field.
 * showNotification and the dispatch methods then read that field to choose what a tap opens: a
 * plain dialog, the app's launch screen, the inner browser or the login screen. The choice depends
 * on message fields, foreground state and login state. Some paths also store the message details
 * in AppPreferences under notification keys. A static counter gives each notification and its
 * PendingIntent their own id.
 */
package com.torderel.platform.getuipush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torderel.platform.R;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.ui.PushMsgDialog;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.log.LogUtil2;

import java.util.List;

import app.util.AppPreferences;

public class GetuiIntentService extends GTIntentService {

    /**
     * Incremented once per notification built, and used as both the notification id and the
     * PendingIntent request code. Because of this, a new notification neither replaces an earlier
     * one nor overwrites its PendingIntent extras through FLAG_UPDATE_CURRENT. It starts at zero
     * in each process, so the first notification gets id 1.
     */
    private static int notificationId;
    private ComponentName topComponent;

    /**
     * Set by onReceiveMessageData right before showNotification reads it; it is null when the
     * payload failed to parse.
     */
    private PushModel pushModel;

    private void setupNotificationChannel(NotificationManager manager, NotificationCompat.Builder builder) {
        // Android O and later drop notifications that have no channel, so the high-importance
        // channel is created on every post. Creating an existing id again does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            String channelId = "hqk_getui_id";
            String channelName = "环球客";

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
    }

    /**
     * 发送普通推送消息
     */
    private void showNotification(Context context, String title, String msg) {
        // The title coming from onReceiveMessageData falls back to the app name, so this check
        // mainly skips messages whose text is empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(msg)) {
            return;
        }

        notificationId++;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(getSmallIconRes())
                .setContentTitle(title)
                .setContentText(msg)
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(context.getResources().getColor(R.color.orange));
        builder.setAutoCancel(true);

        // An unparsed payload still produces a notification: the raw text is shown, and a tap
        // opens PushMsgDialog with it.
        if (pushModel == null) {
            showPushDialogNotification(context, title, msg, builder);
            return;
        }

        // Only module type 01 goes on to dispatch. A parsed message of any other module type shows
        // no notification, though the counter has already advanced.
        if ("01".equals(pushModel.getModuleType())) {
            dispatchNotification(context, builder);
        }
    }

    private int getSmallIconRes() {
        return R.drawable.icon;
    }

    private boolean isLoggedIn() {
        String isLogin = AppPreferences.getString2(IApplication.getContext(), "is_login");
        // Any stored value except exactly FALSE counts as logged in.
        return !"FALSE".equals(isLogin);
    }

    private void postLaunchNotification(Context context, NotificationCompat.Builder builder) {
        if (!"01".equals(pushModel.getModuleType())) {
            AppPreferences.putString2(IApplication.getContext(), "notificationSystemId", pushModel.getUniqueId());
            AppPreferences.putString2(IApplication.getContext(), "notificationUrl", pushModel.getUrl());
            AppPreferences.putString2(IApplication.getContext(), "notificationType", "0");
        } else {
            AppPreferences.putString2(IApplication.getContext(), "notificationMsgType", pushModel.getMessageType());
            AppPreferences.putString2(IApplication.getContext(), "notificationUrl", pushModel.getUrl());
            AppPreferences.putString2(IApplication.getContext(), "notificationMsg", pushModel.getDialogContent());
            AppPreferences.putString2(IApplication.getContext(), "notificationTitle", pushModel.getTitle());
        }
        // The tap only relaunches the app through its launch intent, which carries none of the
        // message fields; they are kept only in the AppPreferences entries written above.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            setupNotificationChannel(manager, builder);
            manager.notify(notificationId, builder.build());
        }
    }

    private void dispatchNotification(Context context, NotificationCompat.Builder builder) {
        // If the app is in the background, a launcher notification is posted. If it is in the
        // foreground and logged in, message type 02 opens the inner browser, 03 opens a dialog,
        // and other types show nothing. If it is in the foreground but logged out, the fields are
        // saved and a tap opens the login screen.
        if (!isAppInForeground(context)) {
            postLaunchNotification(context, builder);
        } else if (isLoggedIn()) {
            switch (pushModel.getMessageType()) {
                case "02":
                    Intent intent = new Intent(context, InnerBrowserActivity.class);
                    intent.putExtra("URL", pushModel.getUrl());
                    intent.putExtra("show_action_bar", true).putExtra("is_back_enable", true);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context,
                            notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);


                    NotificationManager manager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        setupNotificationChannel(manager, builder);
                        manager.notify(notificationId, builder.build());
                    }
                    break;
                case "03":
                    // The dialog gets an empty title and the message's dialog content, not its
                    // text.
                    showPushDialogNotification(context, "", pushModel.getDialogContent(), builder);
                    break;
                default:
                    break;
            }
        } else {
            AppPreferences.putString2(IApplication.getContext(), "notificationMsgType", pushModel.getMessageType());
            AppPreferences.putString2(IApplication.getContext(), "notificationUrl", pushModel.getUrl());
            AppPreferences.putString2(IApplication.getContext(), "notificationMsg", pushModel.getDialogContent());
            AppPreferences.putString2(IApplication.getContext(), "notificationTitle", pushModel.getTitle());

            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("logout", true);

            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                setupNotificationChannel(manager, builder);
                manager.notify(notificationId, builder.build());
            }
        }
    }

    private boolean isAppInForeground(Context context) {
        ActivityManager activityManger = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The app counts as in the foreground when the top activity of any returned task, up to
        // 100, belongs to this package; the front task is checked first.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManger.getRunningTasks(100);

        if (!tasksInfo.isEmpty()) {
            // A match on the front task returns early and leaves topComponent unchanged; only the
            // loop records it.
            if (tasksInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        for (ActivityManager.RunningTaskInfo info : tasksInfo) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                topComponent = info.topActivity;
                return true;
            }
        }

        return false;
    }

    private void showPushDialogNotification(Context context, String title, String msg, NotificationCompat.Builder builder) {
        // Title and message go to PushMsgDialog as extras under the same keys that the other paths
        // use in AppPreferences.
        Intent intent = new Intent(context, PushMsgDialog.class);
        intent.putExtra("notificationTitle", title).putExtra("notificationMsg", msg);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);


        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            setupNotificationChannel(manager, builder);
            manager.notify(notificationId, builder.build());
        }
    }

    /**
     * 接收Cid
     *
     * @param context 当前上下文环境
     * @param cid     从个推服务器获取的clientid
     */
    @Override
    public void onReceiveClientId(Context context, String cid) {
        LogUtil2.info("GetuiIntentService", "onReceiveClientId -> clientid = " + cid);
    }

    /**
     * 处理个推通道的透传消息
     *
     * @param context         当前上下文环境
     * @param gtTransmitMessage 个推下发消息
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();

        LogUtil2.debug("GetuiIntentService", "onReceiveMessageData -> " + "appid = " + appid +
                "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " +
                pkg + "\ncid = " + cid);
        // A message with no payload is logged and shows no notification; pushModel keeps its
        // previous value.
        if (payload == null) {
            LogUtil2.info("GetuiIntentService", "receiver payload = null");
            return;
        }
        // Decoded with the platform default charset, which is UTF-8 on Android.
        String data = new String(payload);
        LogUtil2.info("GetuiIntentService", "接收到的推送消息->" + data);

        try {
            pushModel = new Gson().fromJson(data, PushModel.class);

        } catch (JsonSyntaxException e) {
            pushModel = null;
            Log.e("Exception", "error", e);
        } finally {
            // The finally block also runs after a parse failure, so malformed JSON still yields a
            // notification with the raw payload as text under the app name.
            String notificationTitle = pushModel == null || TextUtils.isEmpty(pushModel.getTitle()) ?
                    context.getString(R.string.app_name) : pushModel.getTitle();
            // A parsed message uses its text field as the body; an unparsed one uses the whole raw
            // string.
            String context1 = pushModel == null ? data : pushModel.getText();

            showNotification(context, notificationTitle, context1);

        }
    }

    /**
     * 接收个推通道的在线状态通知
     *
     * @param context         当前上下文环境
     * @param online 当前在线状态 true 在线 false 离线
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil2.debug("GetuiIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtil2.debug("GetuiIntentService", "onReceiveServicePid -> " + i);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtil2.debug("GetuiIntentService", "onReceiveCommandResult -> " + gtCmdMessage.getAction());
    }

    /**
     * 接收个推通道消息
     *
     * @param context            当前上下文环境
     * @param gtNotificationMessage 消息内容 里面有标题(title)
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // The arrival and click of Getui's own notifications are only logged; neither changes
        // state or shows anything.
        Log.i("GetuiIntentService", "onNotificationMessageArrived");
        String title = gtNotificationMessage.getTitle();
        String msg = gtNotificationMessage.getContent();
        String messageId = gtNotificationMessage.getMessageId();

        LogUtil2.debug("GetuiIntentService", "onNotificationMessageArrived -> " + "title = " + title +
                "\ncontext = " + msg + "\nmessageid = " + messageId);

    }

    /**
     * 点击消息时回调该方法
     *
     * @param context            当前上下文环境
     * @param gtNotificationMessage 消息内容 里面有标题(title)
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.i("GetuiIntentService", "onNotificationMessageClicked");

        String title = gtNotificationMessage.getTitle();
        String msg = gtNotificationMessage.getContent();
        String messageId = gtNotificationMessage.getMessageId();
        LogUtil2.debug("GetuiIntentService","onNotificationMessageArrived -> " + "title = " + title +
                "\ncontext = " + msg + "\nmessageid = " + messageId);
    }
}
