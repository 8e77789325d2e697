/*
 * Runs the on-screen side of an app update: a background sender posts result codes to this
 * ResultReceiver, and it drives a non-cancelable dialog with a progress bar, a system notification
 * and the package installer. The constructor builds the dialog at once, so it exists before any
 * result arrives. Code 0 creates the notification and shows the dialog; code 3 moves the progress;
 * code 1 stores the APK path and starts installation; code 2 tears everything down. The shared
 * flags isForced and downloadComplete decide whether the dialog may be dismissed, what its single
 * button does and what the back key does. updateProgress and installApk use the notification
 * objects that showNotification creates, so code 0 must arrive before codes 3 and 1.
 */
package com.galvovex.changchunjiazhihui.updateVersion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseAppCompatActivity;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import app.cache.CacheManager;
import app.common.BitmapUtils;
import app.common.StringUtils2;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The service reads this object back from its intent as a ResultReceiver; the suppression silences
 * lint about this subclass declaring no CREATOR of its own.
 */
@SuppressLint("ParcelCreator")
public class DownloadNewVersionReceiver extends ResultReceiver {

    public static final String TAG = DownloadNewVersionReceiver.class.getSimpleName();

    public Context context;
    public Activity activity;

    public MaterialDialog dialog = null;
    public MaterialProgressBar progressBar;
    public ThemeData theme;
    /**
     * Last percentage pushed to the notification, used to throttle notification updates; the
     * dialog bar ignores it.
     */
    public int lastProgress = 0;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * One fixed id, so every notify replaces the same notification and a cancel with it removes
     * that notification.
     */
    public int notificationId = 10086;

    /**
     * Set only from a code 1 result; installApk and the forced-mode button both read it.
     */
    public String filePath;

    public String content;

    /**
     * When true, the dialog stays up after the download, the back key is consumed and the button
     * becomes an install trigger once downloadComplete is set.
     */
    public boolean isForced = false;
    public boolean downloadComplete = false;

    public TextView completeMsgView;
    public LinearLayout bottomLayout;

    /**
     * The handler given to super decides which thread runs onReceiveResult. The application object
     * must be a ThemeData, or the cast throws.
     */
    public DownloadNewVersionReceiver(Activity ctx, Handler handler, boolean isForced, String content) {
        super(handler);

        CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;

        this.activity = ctx;
        this.context = ctx;

        this.isForced = isForced;

        this.content = content;

        setupDialog();
    }

    // Result codes: 0 started, 3 progress, 1 finished, 2 failed
    @Override
    public void onReceiveResult(int resultCode, final Bundle resultData) {
        Logger2.debug(TAG, TAG + "-onReceiveResult-resultCode-" + resultCode);

        if (resultCode == 0) {
            showNotification();

            dialog.show();
        } else if (resultCode == 3) {
            // Throttles notification updates to jumps of more than 5: from 0, a progress of 5 is
            // skipped, 6 is pushed and becomes lastProgress, and the next push needs 12 or more.
            final int progress = resultData.getInt("download_new_version_progress");
            if ((progress - lastProgress)> 5){
                lastProgress = progress;
                updateProgress(progress);
            }
            // The dialog bar is updated for every progress value, through the UI thread because it
            // touches views.
            activity.runOnUiThread(new ProgressRunnable(progress));
        } else if (resultCode == 1) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), activity.getString(R.string.down_success));
            // Set before installApk so that, in forced mode, the button can start the install
            // again if the user backs out of the installer.
            downloadComplete = true;
            if (!isForced) {
                dialog.dismiss();
            }
            // In forced mode the dialog stays open, and this enables and relabels its button as
            // the way to install.
            completeMsgView.setEnabled(true);
            completeMsgView.setText(activity.getString(R.string.down_success_install));
            filePath = resultData.getString("download_new_version_path");
            installApk();
        } else if (resultCode == 2) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), activity.getString(R.string.download_new_version_fail));
            dialog.dismiss();
            // Clears the notification that code 0 created.
            notificationManager.cancel(notificationId);

            // A forced update that failed ends the whole application.
            if (isForced) {
                BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) activity;
                baseActivity.getBaseApplication().exitApp();
                System.exit(0);
            }
        }
    }


    /**
     * Builds the dialog without showing it; onReceiveResult shows it when code 0 arrives.
     */
    public final void setupDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.home_update_custom_view, false);
        builder.cancelable(false);

        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());

        dialog = builder.build();

        if(dialog.getWindow()!= null)
        dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.md_transparent));

        View view = dialog.getCustomView();
        if (view != null) {

            ImageView ivUpdate = ButterKnife.findById(view, R.id.iv_update);

            TextView tvUpdateVersion = ButterKnife.findById(view, R.id.tv_update_content);

            tvUpdateVersion.setMovementMethod(new ScrollingMovementMethod());

            // An empty or null content keeps the layout's own text.
            if (!StringUtils2.isEmpty(content)) {
                tvUpdateVersion.setText(content);
            }

            progressBar = (MaterialProgressBar) view.findViewById(R.id.md_progress_update);
            progressBar.setVisibility(View.VISIBLE);

            // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB", or
            // parseColor throws IllegalArgumentException.
            if (theme.themeGray == 1){
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.one_key_grey)));
            }else{
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            }

            bottomLayout = (LinearLayout) view.findViewById(R.id.ll_update_bottom_ok_cancel);
            // The ok/cancel row is hidden; the message view below serves as the dialog's only
            // button.
            bottomLayout.setVisibility(View.GONE);

            completeMsgView = (TextView) view.findViewById(R.id.tv_update_download_complete_msg);
            completeMsgView.setVisibility(View.VISIBLE);
            // Disabled while a forced download runs; code 1 enables it.
            completeMsgView.setText(activity.getString(isForced ? R.string.update_hold_on_text : R.string.update_background_text));
            completeMsgView.setEnabled(!isForced);
            completeMsgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Non-forced: the click only hides the dialog, and the download keeps going in
                    // the background.
                    if (!isForced) {
                        dialog.dismiss();
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getActivity(DownloadNewVersionReceiver.this).getResources()
                                .getString(R.string.new_downing_service));
                        return;
                    }

                    // Forced: installs only once the download has finished and a path is known;
                    // earlier clicks do nothing.
                    if (downloadComplete && !StringUtils2.isEmpty(filePath)) {
                        installApk();
                    }
                }
            });


            GradientDrawable shapeDrawable = new GradientDrawable();
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two bottom corners are rounded by 12 px.
            shapeDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 12, 12});

            // Gray mode removes all saturation from the image and uses the grey colour where the
            // normal theme uses themeColor.
            if (theme.themeGray == 1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                    ivUpdate.setColorFilter(colorMatrixColorFilter);
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(context.getResources().getColor(R.color.one_key_grey),
                        context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.white)));
                shapeDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal),
                        shapeDrawable, shapeDrawable, shapeDrawable));
            }else {
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(Color.parseColor(theme.themeColor),
                        context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.white)));
                shapeDrawable.setColor(Color.parseColor(theme.themeColor));
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal),
                        shapeDrawable, shapeDrawable, shapeDrawable));
            }
        }

        // Fires only on the first back press (repeat count 0). Returning true consumes the key, so
        // every other key is swallowed, and back is consumed only when the update is forced.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    Logger2.debug(TAG, TAG + "-onKeyDown-update-强制更新下载中-");
                    // A forced update whose APK is already downloaded exits the app on back,
                    // instead of leaving the user stuck in the dialog.
                    if (isForced && downloadComplete) {
                        BaseAppCompatActivity baseActivity = (BaseAppCompatActivity) getActivity(DownloadNewVersionReceiver.this);
                        baseActivity.getBaseApplication().exitApp();
                        System.exit(0);
                    }
                    return isForced;
                }
                return true;
            }
        });
    }

    /**
     * Static accessor that the anonymous listeners use to reach the activity.
     */
    public static Activity getActivity(DownloadNewVersionReceiver receiver) {
        return receiver.activity;
    }

    public final void showNotification(){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android O and later a notification needs a channel, here keyed by the app_name_en
        // string. Older versions use the builder without a channel, and only Lollipop and later
        // get the coloured small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = context.getResources().getString(R.string.app_name_en);
            NotificationChannel notificationChannel = new NotificationChannel(id,
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(context, id);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));

            }
            else {
                notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.drawable.ic_notifi);
            }
        }

        // Only the title and text are set here; updateProgress adds the bar later.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi));
        notificationBuilder.setContentTitle(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service1));
        notificationBuilder.setContentText(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service_progress));

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Cancels the notification first, so even an empty path still clears it before returning.
     */
    public final void installApk(){
        notificationManager.cancel(notificationId);

        if (StringUtils2.isEmpty(filePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Needed because the installer may be started from a non-activity context and should run
        // as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Uri fileUri = FileProvider.getUriForFile(context, "com.galvovex.changchunjiazhihui.fileprovider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

            // Installing from unknown sources needs the user's permission first
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager packageManager = context.getPackageManager();
                boolean isCanInstall = packageManager.canRequestPackageInstalls();
                // Without the permission, the install settings screen opens and nothing is
                // installed; installApk has to be called again after the user grants it.
                if (!isCanInstall) {
                    openInstallSettings();
                    return;
                }
            }

        } else {

            // Before N, a plain file Uri is accepted by the installer.
            intent.setDataAndType(
                    Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");

        }
        activity.startActivity(intent);
    }

    public final void openInstallSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result comes back with request code 10001 to the activity's onActivityResult.
        activity.startActivityForResult(intent, 10001);
    }

    public final void updateProgress(final int progress) {
        // Max 100 and determinate, matching the 0–100 percentages the service computes.
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Holds its own copy of the value, so each post to the UI thread shows the progress it was
     * created with.
     */
    public class ProgressRunnable implements Runnable {

        public int progress;

        public ProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            Logger2.debug(TAG, TAG + "-currentProgress-" + progress + " ,max progress:"
                    + dialog.getMaxProgress());
            progressBar.setProgress(progress);
        }
    }
}
