// Stand-in for the evranix framework's com.evranix.business.update.UpdateService: version check and update dialog.
package com.evranix.business.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evranix.business.BusinessConfig;
import com.evranix.extension.network.AsyncResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class UpdateService {

    /**
     * Sends the installed versionCode to the update gateway (BusinessConfig.setAppUpdateAsyncConfig).
     * The gateway answers null when nothing newer exists; a newer version is posted on EventBus.
     */
    public static void CheckUpdate(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        AsyncResponseHandler<UpdateResultDo> handler = new AsyncResponseHandler<UpdateResultDo>() {
            @Override
            public void execute(Boolean success, UpdateResultDo result, ResponseError error) {
                if (result != null) {
                    EventBus.getDefault().post(result);
                }
            }
        };
        handler.setReturnClass(UpdateResultDo.class);
        new AsyncHttpClient().post(BusinessConfig.getAppUpdateAsyncConfig().getGatewayURL(),
                new RequestParams("method", "app.version.check", "versionCode", versionCode), handler);
    }

    /**
     * Offers the newer version; "下载" opens its download url.
     */
    public static void updateNotifiy(final Context context, final UpdateResultDo update) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getDescription())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getDownloadUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
