// Stand-in for the evranix framework's com.evranix.business.login.NativeLogin.LoginActivity: a plain sign-in screen.
package com.evranix.business.login.NativeLogin;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evranix.business.BusinessConfig;
import com.evranix.extension.ExtensionConfig;
import com.evranix.extension.network.AsyncPersistence;
import com.evranix.extension.network.AsyncResponseHandler;
import com.evranix.extension.network.event.LoginEvent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Login id (hint from BusinessConfig.setLoginIdInputHint), password and a "登录" button, built in
 * code. The views carry the tags "loginId", "password", "message" and "login".
 */
public class LoginActivity extends Activity {
    private EditText loginIdEdit;
    private EditText passwordEdit;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        loginIdEdit = new EditText(this);
        loginIdEdit.setTag("loginId");
        loginIdEdit.setHint(BusinessConfig.getLoginIdInputHint());
        loginIdEdit.setSingleLine(true);
        layout.addView(loginIdEdit);

        passwordEdit = new EditText(this);
        passwordEdit.setTag("password");
        passwordEdit.setHint("请输入密码");
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(passwordEdit);

        messageText = new TextView(this);
        messageText.setTag("message");
        layout.addView(messageText);

        Button loginButton = new Button(this);
        loginButton.setTag("login");
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        layout.addView(loginButton);

        setContentView(layout);
    }

    private void login() {
        String loginId = loginIdEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (loginId.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        AsyncResponseHandler<String> handler = new AsyncResponseHandler<String>() {
            @Override
            public void execute(Boolean success, String sessionId, ResponseError error) {
                if (success) {
                    AsyncPersistence.setSessionId(LoginActivity.this, sessionId);
                    EventBus.getDefault().post(new LoginEvent("user.login.success", "登录成功"));
                    finish();
                } else {
                    messageText.setText(error.errorMessage);
                }
            }
        };
        handler.setReturnClass(String.class);
        new AsyncHttpClient().post(ExtensionConfig.getAppAsyncConfig().getGatewayURL(),
                new RequestParams("method", "user.login", "loginId", loginId, "password", password), handler);
    }
}
