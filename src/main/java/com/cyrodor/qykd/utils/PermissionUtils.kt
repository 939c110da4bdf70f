/*
 * Checks the phone-state and external-storage-write permissions. It requests only those not yet
 * granted, in one request.
 */
package com.cyrodor.qykd.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

object PermissionUtils {

    private val PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * 权限都已授予返回true；否则申请缺少的权限（请求码1），返回false
     */
    fun checkPermissions(activity: Activity): Boolean {
        // If phone state is granted and storage is not, missing holds only the storage permission.
        val missing = PERMISSIONS.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        // The answer arrives later in the activity's onRequestPermissionsResult with code 1; false
        // here means only "asked", not "denied".
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 1)
        return false
    }
}
