/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice): the notification style the app
 * hands to the push service, kept as given.
 */
package com.baidu.android.pushservice;

public class CustomPushNotificationBuilder {
    public final int layoutId, iconId, titleId, textId;
    public int flags, defaults, statusbarIcon, layoutDrawable;

    public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }

    public void setNotificationFlags(int flags) {
        this.flags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        this.statusbarIcon = icon;
    }

    public void setLayoutDrawable(int drawable) {
        this.layoutDrawable = drawable;
    }
}
