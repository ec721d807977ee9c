/*
 * Launch screen that lets the user into BaseActivity only once runtime permissions are granted and
 * location is on. onCreate calls checkPermissionsAndStart. If any permission is missing, it
 * requests all five; otherwise it checks location, launching after a delay when location is on and
 * asking the Play services settings client when it is off. Permission results come back in
 * onRequestPermissionsResult, and a location-settings resolution comes back in onActivityResult
 * under request code 2. handler and launchRunnable are shared with onDestroy so a pending launch
 * can be cancelled.
 */
package com.pelvenix.zambiancityguide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvenix.zambiancityguide.ActivityUtil.BaseActivity;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class Splash extends AppCompatActivity {
    /**
     * Log tag used by the settings-failure handling.
     */
    private String tag = Splash.class.getName();
    private Handler handler;
    private Runnable launchRunnable;

    /**
     * Builds the request that the settings check compares against; in this class it is never used
     * to receive location updates.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // The update interval is 10 s, with 5 s as the fastest accepted interval.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        // 102: balanced power accuracy
        locationRequest.setPriority(102);
        return locationRequest;
    }

    private void checkPermissionsAndStart() {
        // Ads are initialized each time this runs, before any permission check.
        MobileAds.initialize(this, AppConfig.AdConstants.APP_ID);
        // Below Android 6 permissions are granted at install, so only the location state is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any one of the five denied triggers a request for all five; the answer arrives in
            // onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, AppConfig.RequestCodes.PERMISSIONS);
            } else if (AppLog.isLocationEnabled(this, true)) {
                handler = new Handler();
                launchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getApplicationContext(), BaseActivity.class));
                        finish();
                    }
                };
                // Keeps the splash visible for 1.5 s before opening the main screen.
                handler.postDelayed(launchRunnable, 1500);
            } else
                requestLocationSettings();
        } else {
            if (AppLog.isLocationEnabled(this, true)) {
                handler = new Handler();
                launchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getApplicationContext(), BaseActivity.class));
                        finish();
                    }
                };
                handler.postDelayed(launchRunnable, 1500);
            } else
                requestLocationSettings();
        }
    }

    private void requestLocationSettings() {

        AppLog.log("Working", "Alert Working");

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(createLocationRequest());

        // The check runs asynchronously; the listeners below run on this activity's thread and are
        // tied to its lifecycle.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                AppLog.log("OnSuccess", locationSettingsResponse.getLocationSettingsStates().isLocationPresent() + " " + locationSettingsResponse.getLocationSettingsStates().isLocationUsable());
                // Any usable source is enough to continue. If none is usable, nothing happens and
                // the splash stays open.
                if (locationSettingsResponse.getLocationSettingsStates().isGpsUsable() || locationSettingsResponse.getLocationSettingsStates().isNetworkLocationUsable() || locationSettingsResponse.getLocationSettingsStates().isLocationUsable()) {
                    startActivity(new Intent(getApplicationContext(), BaseActivity.class));
                    finish();
                }
            }
        });

        // Registered but does nothing; the success and failure listeners decide the outcome.
        task.addOnCompleteListener(this, new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onFailure(Exception e) {
                // Requires the failure to be an ApiException that carries a status code.
                switch (((ApiException) e).getStatusCode()) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        // Resolution required: the settings can be fixed by showing the user a dialog.
                        AppLog.log(tag, "Location settings are not satisfied. Attempting to upgrade " +
                                "location settings ");
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // The request code 2 matches the case handled in onActivityResult.
                            resolvable.startResolutionForResult(Splash.this,
                                    2);
                        } catch (IntentSender.SendIntentException ek) {
                            ek.printStackTrace();
                        }
                        break;
                    case 8502:
                        // Settings change unavailable.
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        AppLog.log(tag, errorMessage);
                        // Usually not resolvable; only a resolvable failure is resolved, with
                        // the same request code 2 as the resolution-required case.
                        if (!(e instanceof ResolvableApiException))
                            break;
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(Splash.this,
                                    2);
                        } catch (IntentSender.SendIntentException ek) {
                            ek.printStackTrace();
                        }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay opens nothing.
        if (handler != null)
            handler.removeCallbacks(launchRunnable);
    }

    @Override
    public void onActivityResult(int Request, int Result, Intent data) {
        // Only the resolution dialog's code 2 is handled. A cancel is just logged, and the splash
        // stays with no retry.
        switch (Request) {
            case 2:
                if (Result == Activity.RESULT_OK) {
                    AppLog.log("Permission", "Success");
                    startActivity(new Intent(getApplicationContext(), BaseActivity.class));
                    finish();
                } else if (Result == Activity.RESULT_CANCELED) {
                    AppLog.log("Permission", "Failure");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkPermissionsAndStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK check is needed because checkSelfPermission exists only from Android 6.
        if (requestCode == AppConfig.RequestCodes.PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String check;
            // Denials are checked in the order camera, storage, then location, and only the first
            // denied group gets a toast. The splash then stays put without asking again.
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                check = AppConfig.PermissionMessages.CAMERA_DENIED;
            else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                check = AppConfig.PermissionMessages.STORAGE_DENIED;
            else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED)
                check = AppConfig.PermissionMessages.LOCATION_DENIED;
            else {
                // With everything granted, location is checked again as at startup, but the main
                // screen opens without the 1.5 s delay.
                if (AppLog.isLocationEnabled(this, true)) {
                    startActivity(new Intent(this, BaseActivity.class));
                    finish();
                } else
                    requestLocationSettings();
                // Returning here skips the toast, which is only for a denial.
                return;
            }
            AppLog.showToast(getApplicationContext(), check, Toast.LENGTH_SHORT);
        }
    }
}
