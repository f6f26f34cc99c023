/*
 * Checks a server for a newer release of the app and, when one exists, walks the user through
 * downloading and installing it. checkUpdate sends the request, and checkVersion compares the
 * remote dotted version, with its dots removed, against the local version code. showUpdateDialog
 * then offers the update, and its button checks install permission before startDownload shows a
 * progress dialog. Once storage permissions are granted, downloadFile fetches the APK through
 * FileDownloader and installApk hands it to the system installer. The activity and progressDialog
 * fields are shared across these steps, so startDownload must create progressDialog before
 * downloadFile's callbacks use it.
 */
package com.jaldezo.zsxuebang.support;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.permission.PermissionListener;
import com.galrarix.lib.base.unit.RCAndroid;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCPermissionUtil;
import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.BeanPostUpdata;
import com.jaldezo.zsxuebang.app.util.progress.ProgressInfo;
import com.jaldezo.zsxuebang.app.view.UpdateDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class AppUpdater {


    private UpdateDialog updateDialog;

    private Activity activity;
    private ProgressDialog progressDialog;
    private Future<?> downloadTask;

    /**
     * Read once at class load from the shared external storage root; getDownloadDir appends the
     * app's folder to it.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory()
            .getPath();

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }


    /**
     * Opens the system installer on the APK at path, and returns without doing anything if the
     * file does not exist.
     */
    private void installApk(Context context, String path) {
        File apkFile = new File(path);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // Up to API 23 a plain file URI works. Newer releases reject file URIs passed to other
        // apps, so the later branch uses a FileProvider content URI and grants the installer read
        // access to it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apkFile);
        } else {
            uri = FileProvider.getUriForFile(context, RCAndroid.getFileProviderName(activity), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Shows a non-cancelable horizontal progress dialog, then asks for storage and phone-state
     * permissions. If they are granted, the APK downloads to getDownloadDir() plus
     * "<package>.apk". If any is denied, the activity is finished and a toast is shown.
     */
    private void startDownload(final String url) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        // A maximum of 100 lets the percent from ProgressInfo go straight into setProgress.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
            }
        });
        progressDialog.show();
        // This path must match the directory and file name that downloadFile passes to
        // FileDownloader, because installApk opens this File and not the one FileDownloader
        // writes.
        final File apkFile = new File(AppUpdater.getDownloadDir(),
                activity.getPackageName() + ".apk");

        RCPermissionUtil.getPremission(activity, new PermissionListener() {
            @Override
            public void onGranted() {
                downloadFile(url, apkFile, true);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                activity.finish();
                RCToast.Center(activity, "您拒绝了权限");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The dialog's button goes ahead only when install permission is already held. Otherwise the
     * user is sent to settings, the dialog stays open, and the user must tap again.
     */
    private void showUpdateDialog(String updateMsg, final String downloadUrl,
                                  boolean forceUpdate) {
        RCLog.i("updateMsg:" + updateMsg);
        RCLog.i("downloadUrl:" + downloadUrl);
        RCLog.i("forceUpdate:" + forceUpdate);
        updateDialog = new UpdateDialog(activity, updateMsg, forceUpdate, downloadUrl,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (checkInstallPermission()) {
                            startDownload(downloadUrl);
                            updateDialog.dismiss();
                        }
                    }
                });
        updateDialog.show();

    }

    /**
     * The remote version has its dots stripped and is then compared as an integer with the local
     * version code. For example, "1.2.3" becomes 123, so a local code of 122 shows the dialog. A
     * version string that is not numeric after stripping throws NumberFormatException. Updates
     * found here are always shown with forceUpdate set to true.
     */
    private void checkVersion(JSONObject jsonObject, boolean isShowLoading) {
        int version = Integer.parseInt(jsonObject.optString("version").replace(".", ""));
        int localVersionCode = VersionUtil.getVersionCode(activity);
        if (localVersionCode < version) {
            //本地版本号小于远程版本号
            String message = jsonObject.optString("describe");
            String downloadUrl = jsonObject.optString("download_url");
            showUpdateDialog(message, downloadUrl, true);
        } else {
            onNoUpdate(isShowLoading);
        }
    }

    /**
     * On API 26 and above, when this app may not install packages, this opens the unknown-sources
     * settings page for the package and returns false. In every other case it returns true.
     */
    private boolean checkInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
            activity.startActivityForResult(intent, 10086);
            return false;
        }
        return true;
    }

    public static String getDownloadDir() {
        return externalStoragePath + "/zsxb/d/";
    }


    /**
     * Asks the release endpoint for the latest version, then passes the response's "data" object
     * to checkVersion.
     */
    private void requestLatestVersion(final boolean isShowLoading) {
        BeanPostUpdata updata = new BeanPostUpdata();
        updata.setActionName("/release/last");
        updata.setApp_id("10011");
        ApiClient.request(activity, updata, 1,
                new ApiCallback() {
                    @Override
                    public void onFailure(String msg, int status) {
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        checkVersion(json.optJSONObject("data"), isShowLoading);
                    }
                });


    }


    /**
     * The "no update" toast appears only when the caller asked for visible feedback. The directory
     * check only writes a log line.
     */
    private void onNoUpdate(boolean loading) {
        if (loading) {
            ToastUtil.show(activity, activity.getString(R.string.app_noupdate),
                    false);
        }
        File file = new File(getDownloadDir());
        if (file.isDirectory()) {
            RCLog.i("有安装包，执行删除");
        }
    }

    /**
     * FileDownloader always writes to getDownloadDir() with the package name as the file name. The
     * file argument is used only as the path given to installApk. isGotoInstall controls only the
     * success toast, so installApk runs after every successful download.
     */
    public void downloadFile(String url, final File file,
                             final boolean isGotoInstall) {

        FileDownloader.getInstance()
                .download(url, getDownloadDir(), activity.getPackageName() + ".apk",
                        new FileDownloader.DownloadCallback() {
                            @Override
                            public void onFailure() {
                                // The dialog has to be dismissed here, because the user cannot
                                // cancel it.
                                progressDialog.dismiss();
                                RCToast.Center(activity, "下载失败");
                            }

                            @Override
                            public void onSuccess() {
                                if (isGotoInstall) {
                                    ToastUtil.show(activity, activity.getString(
                                            R.string.app_updatesuccess),
                                            false);
                                }
                                installApk(activity, file.getAbsolutePath());
                            }

                            @Override
                            public void onProgress(ProgressInfo progressInfo) {
                                progressDialog.setProgress(progressInfo.getPercent());
                            }
                        });
    }

    /**
     * The public entry point. isShowLoading decides whether the "no update" toast appears.
     */
    public void checkUpdate(boolean isShowLoading) {
        requestLatestVersion(isShowLoading);
    }

}
