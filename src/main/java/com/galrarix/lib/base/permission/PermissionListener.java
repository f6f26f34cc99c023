/*
 * Outcome of a runtime permission request: granted, or the denied permissions.
 */
package com.galrarix.lib.base.permission;

import java.util.List;

/**
 * Result of RCPermissionUtil.getPremission.
 */
public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
