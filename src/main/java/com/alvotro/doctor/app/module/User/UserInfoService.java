/*
 * Wraps two logged-in remote calls built with the Async request builder. getUserBaseInfo fetches
 * the user's basic info, stores it in the shared UserInfoManager and announces the user's role on
 * the default EventBus. getUserMenu fetches the level-one menu list and passes the result straight
 * to the caller's handler. Neither method returns a value; results arrive only through the
 * handlers.
 */
package com.alvotro.doctor.app.module.User;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evranix.extension.ExtensionConfig;
import com.alvotro.doctor.app.rtspVideo.Async;
import com.evranix.extension.network.AsyncResponseHandler;
import com.alvotro.doctor.app.event.UserEvent;
import com.alvotro.doctor.app.module.Menu.model.MenuResultDo;
import com.alvotro.doctor.app.module.User.model.UserBaseInfoResultDo;
import com.alvotro.doctor.app.module.User.model.UserType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoService {

    public static void getUserBaseInfo(final Context mContext){
        Async.get(ExtensionConfig.getAppAsyncConfig())
                .method("get.user.basic.info")
                .needLogin(true)
                .needTimeStamp(false)
                .setContext(mContext)
                .returnClassIs(UserBaseInfoResultDo.class)
                .execute(new AsyncResponseHandler<UserBaseInfoResultDo>() {
                    @Override
                    public void execute(Boolean isSuccess, UserBaseInfoResultDo userBaseInfoResultDo, ResponseError responseError) {
                        System.out.println("get user base info : " + isSuccess);
                        // A failed or empty response leaves the previously stored record untouched
                        // and posts no event.
                        if(isSuccess && null != userBaseInfoResultDo) {
                            UserInfoManager.getInstance().setBaseInfo(userBaseInfoResultDo);
                            int code = userBaseInfoResultDo.getFrontRoleType();
                            UserType userType = UserType.getUserTypeByCode(code);
                            // The record is already stored above, but subscribers get a UserEvent
                            // only when the role code maps to a known UserType.
                            if(null != userType) {// 修改角色
                                EventBus.getDefault().post(new UserEvent(userType.getType(),userType.getDescription()));
                            }

                        }
                    }
                });
    }


    public static void getUserMenu(Context mContext, AsyncResponseHandler<List<MenuResultDo>> callback) {
        // A class literal cannot express List<MenuResultDo>, so the generic list type is captured
        // with TypeToken and set on the handler before execute sends the request.
        callback.setType(new TypeToken<List<MenuResultDo>>(){}.getType());
        Async.get(ExtensionConfig.getAppAsyncConfig())
                .method("get.user.level.one.menu")
                .needLogin(true)
                .needTimeStamp(false)
                .setContext(mContext)
                .execute(callback);
    }
}
