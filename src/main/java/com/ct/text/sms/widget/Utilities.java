/*
 * Checks and requests Android runtime permissions for screens identified by integer request codes.
 * requestDangerousPermissions maps a code to the permissions that screen needs and asks the
 * is*Permitted helpers whether each is already granted. It issues at most one ActivityCompat
 * request per call. The request code passed in is handed back in the activity's permission-result
 * callback, so the caller can tell which flow asked. The class also holds shared constants for
 * camera capture and its image directory.
 */
package com.ct.text.sms.widget;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utilities
{
    private static final String TAG="Utilities.class";





    //request permission
    public static final int REQUEST_DANGEROURS_PERMISSIONS_GOOGLE_ACCOUNT=0;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_CAMERA_POST_CREATE=1;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_GALLERY_POST_CREATE=2;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_SELFIE=3;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_WHATS_ON_PLATE=4;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_SHARE_SOMETHING=6;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_START_MOVEMENT_CREATION=7;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_START_MOVEMENT_PICKIMAGE=8;
    public static final int REQUEST_DANGEROURS_PERMISSIONS_PROFILE_PICTURE=9;

    // Camera activity request codes
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    //camera directory name
    public static final String IMAGE_DIRECTORY_NAME = "Blessing";

    public static final String[] contact_accounts = {"contact@sample.example"};

    /** Requests the dangerous permissions needed for the given request code.
     * @return Whether a permission request was issued.
     * @param activity
     * @param request_code one of the REQUEST_DANGEROURS_PERMISSIONS_* codes.
     */
    public static boolean requestDangerousPermissions(Activity activity,int request_code)
    {

        // A null activity cannot host a request, so false means nothing was asked.
        if(activity==null)
        {
            return false;
        }

        // Below Android 6.0 (M), permissions are granted at install time, so no runtime request is
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            return false;
        }

        switch (request_code)
        {
            case REQUEST_DANGEROURS_PERMISSIONS_GALLERY_POST_CREATE:
            case REQUEST_DANGEROURS_PERMISSIONS_CAMERA_POST_CREATE:
            case REQUEST_DANGEROURS_PERMISSIONS_SELFIE:
            case REQUEST_DANGEROURS_PERMISSIONS_WHATS_ON_PLATE:
            case REQUEST_DANGEROURS_PERMISSIONS_SHARE_SOMETHING:
            case REQUEST_DANGEROURS_PERMISSIONS_START_MOVEMENT_CREATION:
            case REQUEST_DANGEROURS_PERMISSIONS_START_MOVEMENT_PICKIMAGE:
            case REQUEST_DANGEROURS_PERMISSIONS_PROFILE_PICTURE:
                // Storage is checked before camera, and only the first missing permission is
                // requested. With neither granted, the first call asks for storage only, and the
                // caller must call again after that result to get the camera prompt.
                if(!isGalleryPermitted(activity))
                {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},request_code);
                }
                else if(!isCameraPermitted(activity))
                {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},request_code);
                }
                else
                {
                    // Both permissions are already held, so no request is needed and false is
                    // returned.
                    return false;
                }
                break;
            default: break;
            // Java matches case labels regardless of their position, so this case is still reached
            // even though it follows default.
            case REQUEST_DANGEROURS_PERMISSIONS_GOOGLE_ACCOUNT:
                if(!isGoogleAccountPermitted(activity))
                {
                    // The fixed GOOGLE_ACCOUNT code equals request_code here, so the callback sees
                    // the same value the caller passed.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.GET_ACCOUNTS},REQUEST_DANGEROURS_PERMISSIONS_GOOGLE_ACCOUNT);
                }
                else
                {
                    return false;
                }
                break;
        }

        // True means a request was issued; the grant or denial arrives later through the
        // activity's permission-result callback.
        return true;

    }


    public static boolean isGoogleAccountPermitted(Activity activity)
    {
        if(activity==null)
        {
            return false;
        }
        // checkSelfPermission yields PERMISSION_GRANTED or PERMISSION_DENIED, so any value other
        // than granted counts as not permitted.
        int permission = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.GET_ACCOUNTS);
        return permission == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean isCameraPermitted(Activity activity)
    {
        int permission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        return permission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Gallery access is judged by whether WRITE_EXTERNAL_STORAGE is granted.
     */
    public static boolean isGalleryPermitted(Activity activity)
    {
        int permission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

}
