/*
 * Looks up contact details for a phone number, checks the phone and contacts permissions, and
 * answers or ends the ringing call through whichever mechanism the running Android version allows.
 * answerCall and endCall each pick a path by SDK level. They fall back from public TelecomManager
 * calls to hidden telephony binder methods reached by reflection, then to headset-hook key events
 * or a shell command. Both return a boolean instead of throwing: failures are printed and give
 * false, but answerCall reports true as soon as a chosen path runs without an exception.
 */
package app.call.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v4.content.PermissionChecker;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.android.internal.telephony.ITelephony;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.KeyValueItem;
import com.video.light.best.callflash.service.keep.MyNotificationListenerService;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CallUtils {

    /**
     * Returns an item whose key is the number and whose label and value are the display name and
     * photo URI of the first PhoneLookup row. Both stay null when nothing matches or the query
     * throws.
     */
    public static KeyValueItem queryContactInfo(Context context, String phoneNumber) {
        KeyValueItem obj = new KeyValueItem();
        obj.setKey(phoneNumber);
        ContentResolver cr = context.getContentResolver();
        String name = null;
        String photoUri = null;
        try {
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI };
            Cursor cursor = cr.query(lookupUri, mPhoneNumberProjection, null, null, null);
            if (cursor == null) {
                // Returns before label and value are set, so they keep whatever a new KeyValueItem
                // holds.
                return obj;
            }
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI));

            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        // Any exception in the lookup is swallowed, which leaves name and photoUri null here.
        obj.setLabel(name);
        obj.setValue(photoUri);
        return obj;
    }

    /**
     * Fetches the telephony binder from the hidden ServiceManager.getService by reflection and
     * wraps it as ITelephony. Reflection errors are thrown to the caller, and answerCall catches
     * them.
     */
    public static ITelephony getTelephonyService() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException{
        Class<?> clazz = Class.forName("android.os.ServiceManager");
        // 直接通过反射获取ServiceManager中的getService方法
        Method method = clazz.getMethod("getService", String.class);
        // 调用获取到的方法 传递服务名
        IBinder iBinder = (IBinder) method.invoke(null, Context.TELEPHONY_SERVICE);
        return ITelephony.Stub.asInterface(iBinder);
    }
    /**
     * Sends a headset-hook press and release through AudioManager. answerCall uses this for API 19
     * and 20.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static void sendMediaKeyEvents(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);



        long eventtime = SystemClock.uptimeMillis();

        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);

        audioManager.dispatchMediaKeyEvent(downEvent);
        audioManager.dispatchMediaKeyEvent(upEvent);

    }

    /**
     * Calls TelecomManager.acceptRingingCall by reflection. Any failure, including one raised
     * inside the call and wrapped in InvocationTargetException, propagates to answerCall.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void acceptRingingCallViaTelecom(Context context) throws ClassNotFoundException,IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        Class clazz = Class.forName("android.telecom.TelecomManager");
        Method method = clazz.getMethod("acceptRingingCall");
        method.invoke(telecomManager);
    }

    /**
     * Sends a headset-hook press and release to the first active media session owned by the
     * telecom package. getActiveSessions is queried with this app's notification listener
     * component, so that listener has to be enabled (see
     * PermissionUtils.isNotificationListenerEnabled). If no telecom session is active, nothing is
     * sent and no error is raised.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void answerCallViaMediaSession(Context ctx) {
        MediaSessionManager msm = (MediaSessionManager)(ctx.getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE));

        List<MediaController> mediaControllers = msm.getActiveSessions(new ComponentName(ctx.getApplicationContext(),
                MyNotificationListenerService.class));
        for (MediaController mediaController : mediaControllers) {
            String packageName = mediaController.getPackageName();
            if ("com.android.server.telecom".equals(packageName)) {
                mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                break;
            }
        }
    }
    /**
     * Returns the ITelephony that TelephonyManager exposes through its private getITelephony
     * method, or null when any reflective step fails.
     */
    private static ITelephony getTelephonyInterface(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        try {
            Class clazz = Class.forName(tm.getClass().getName());
            Method method = clazz.getDeclaredMethod("getITelephony");
            method.setAccessible(true);
            return (ITelephony) method.invoke(tm);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Calls getITelephony and then endCall on the returned object's own class, both by reflection.
     * It returns true whenever no exception is thrown, whatever endCall itself returned.
     */
    private static boolean endCallViaReflection(Context context) throws ClassNotFoundException,IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Class clazz = Class.forName(tm.getClass().getName());
        Method method = clazz.getDeclaredMethod("getITelephony");
        method.setAccessible(true);
        Object telephonyService = method.invoke(tm);
        Class c = Class.forName(telephonyService.getClass().getName());
        Method m = c.getDeclaredMethod("endCall");
        m.invoke(telephonyService);
        return true;
    }

    /**
     * From P on, TelecomManager.endCall is tried first. Then ITelephony.endCall (looked up by
     * name, since the platform's ITelephony may not declare it), and if that is unavailable or
     * returns false, reflection on the object itself. Any exception leaves the result false.
     */
    public static boolean endCall(Context context) {
        boolean result = false;
        // On P and later the public TelecomManager.endCall is tried first. A false result or an
        // exception falls through to the older paths below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                result = ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (result) {
                return true;
            }
        }
        try {
            ITelephony telephonyService = getTelephonyInterface(context);
            if (telephonyService != null) {
                // endCall is not in every platform's ITelephony, so it is looked up at run time.
                result = (Boolean) ITelephony.class.getMethod("endCall").invoke(telephonyService);
            }
            // Also reached when getTelephonyInterface returned null, so reflection is tried even
            // without an interface.
            if(result == false)
                result = endCallViaReflection(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Starts the shell input command to inject a headset-hook key. exec returning only means the
     * process was started.
     */
    private static void sendKeyEventViaShell() throws IOException {
        Runtime.getRuntime().exec("input keyevent "+Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
    }

    /**
     * Picks a single path by SDK level. O and later call acceptRingingCall when the app targets M
     * or later, and use the media session otherwise. Lollipop through N use the media session,
     * KitKat uses AudioManager key events, and older versions call answerRingingCall with the
     * shell key event as fallback. For example, SDK 26 with targetSdkVersion 28 goes to
     * acceptRingingCallViaTelecom. True means only that the path returned.
     */
    public static boolean answerCall(Context context) {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    acceptRingingCallViaTelecom(context);
                } else {
                    answerCallViaMediaSession(context);
                }
                result = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                answerCallViaMediaSession(context);
                result = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                sendMediaKeyEvents(context);
                result = true;
            } else {
                try{
                    ITelephony telephonyService = getTelephonyService();
                    ITelephony.class.getMethod("answerRingingCall").invoke(telephonyService);
                    result = true;
                }catch (Exception e){
                    // If the shell command also throws, the outer catch leaves result false.
                    sendKeyEventViaShell();
                    result = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * True only when both READ_PHONE_STATE and READ_CONTACTS are granted to the application
     * context. The contacts check is skipped once the first check fails.
     */
    public static boolean hasCallPermissions() {
        int flag = PermissionChecker.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE);
        if (flag != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        flag = PermissionChecker.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_CONTACTS);
        return flag == PackageManager.PERMISSION_GRANTED;
    }
}
