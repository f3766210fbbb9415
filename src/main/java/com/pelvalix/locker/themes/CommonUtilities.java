package com.pelvalix.locker.themes;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
    /**
     * Ends with "?" so query parameters can be appended straight after it.
     */
    public static String SettingUrl="http://settings.example/AllApps/AppServices/getData.php?";
    
    // give your server registration url here
    static final String SERVER_URL = "http://push.example/ExtraApps/ScreenLock/PushService/push3/register.php"; 

    // push sender id
    public static final String SENDER_ID = "YOUR_SENDER_ID"; 

    /**
     * Tag used on log messages.
     */
    static final String TAG = "Screen Locker Themes";

    public static final String DISPLAY_MESSAGE_ACTION =
            "com.pelvalix.locker.themes.DISPLAY_MESSAGE";
    /**
     * Bound as the DAID filter in DatabaseAdapter.getAppdata. It is a string because rawQuery
     * takes string arguments.
     */
    public static String DAID="7";

    public static final String EXTRA_MESSAGE = "message";
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Reaches any receiver registered for DISPLAY_MESSAGE_ACTION. The text travels under
        // EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
