/*
 * Runs the login screen: it highlights the account and password fields while they have focus and
 * checks that both are filled in. It then sends a signed login request and, on success, stores the
 * returned user data and opens HomeActivity. The view fields are filled by
 * LoginActivity_ViewBinding before initView attaches the listeners. The user data is saved under
 * the key "user", which ResetPasswordActivity reads back later.
 */
package com.nortetia.jianyanyuan.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.CActivityManager;
import com.nortetia.jianyanyuan.util.MD5;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StatusBarUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;
    @BindView(R.id.iv_login_account)
    ImageView ivLoginAccount;
    @BindView(R.id.edit_login_phone)
    EditText editLoginPhone;
    @BindView(R.id.line_login_account)
    View lineLoginAccount;
    @BindView(R.id.iv_login_password)
    ImageView ivLoginPassword;
    @BindView(R.id.edit_login_password)
    EditText editLoginPassword;
    @BindView(R.id.line_login_password)
    View lineLoginPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayout() {
        // Asks CActivityManager to finish the other activities, passing this class, before the
        // layout id is returned. This runs as part of setting the layout, so it happens every time
        // the login screen is built.
        CActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // "Login" starts goLogin. The other link opens HomeActivity without signing in, passing
        // the extra argument 1 to goActivity.
        btnLogin.setOnClickListener(v -> goLogin());
        tvNoLogin.setOnClickListener(v -> goActivity(HomeActivity.class, 1));

        // On focus, the icon, hint colour and underline switch to app_base_color. On losing focus
        // they are reset only if the field is empty, so a field with text stays highlighted.
        editLoginPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ivLoginAccount.setImageResource(R.mipmap.ic_login_account_press);
                editLoginPhone.setHintTextColor(getResources().getColor(R.color.app_base_color));
                lineLoginAccount.setBackgroundColor(getResources().getColor(R.color.app_base_color));
            } else {
                if (StringUtil.isEmpty(editLoginPhone.getText().toString())) {
                    ivLoginAccount.setImageResource(R.mipmap.ic_login_account_unpress);
                    editLoginPhone.setHintTextColor(getResources().getColor(R.color.color_base_hint));
                    lineLoginAccount.setBackgroundColor(getResources().getColor(R.color.app_base_divider));
                }
            }
        });
        editLoginPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ivLoginPassword.setImageResource(R.mipmap.ic_login_password_press);
                editLoginPassword.setHintTextColor(getResources().getColor(R.color.app_base_color));
                lineLoginPassword.setBackgroundColor(getResources().getColor(R.color.app_base_color));
            } else {
                if (StringUtil.isEmpty(editLoginPassword.getText().toString())) {
                    ivLoginPassword.setImageResource(R.mipmap.ic_login_password_unpress);
                    editLoginPassword.setHintTextColor(getResources().getColor(R.color.color_base_hint));
                    lineLoginPassword.setBackgroundColor(getResources().getColor(R.color.app_base_divider));
                }
            }
        });

    }

    @Override
    protected void addStatusBar() {
        StatusBarUtil.setTransparent(LoginActivity.this);
    }

    /**
     * Both inputs are trimmed, so a field holding only spaces counts as empty and stops the
     * request with a toast before any network call.
     */
    private void goLogin() {
        String phone = editLoginPhone.getText().toString().trim();
        String password = editLoginPassword.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入用户名");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.showShort(this, "请输入密码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Only the MD5 digest of the password is sent, never the typed text.
        map.put("password", MD5.MD5(password));
        map.put("userName", phone);
        map.put("secretKey", "SECRET_KEY_PLACEHOLDER");
        // The timestamp is in milliseconds and goes into the map before signing, so it is covered
        // by the signature.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The sign must be computed last, after every other parameter is in the map, because
        // SignUtil.getSignStr reads the map as it stands at that moment.
        map.put("sign", SignUtil.getSignStr(map));

        Api.getInstance().userLogin(map, new ActionExt<Response<User>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                // The loading indicator is shown when the request begins and hidden in onOver.
                showLoading();
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<User> response) {
                super.onSuccess(response);

                // The server's reason text is shown as a toast for every response, whether it
                // succeeds or fails.
                ToastUtil.showShort(LoginActivity.this, response.body().getReason());
                // Only code 200 counts as success. Any other code leaves the user on this screen
                // with the fields unchanged.
                if (response.body().getCode() == 200) {
                    User.DataBean dataBean = response.body().getData();
                    // Stored under "user"; ResetPasswordActivity.initData reads the same key to
                    // decide whether to send a checkerId.
                    SharedPreferencesUtil.saveObject(LoginActivity.this, "user", dataBean);
                    goActivity(HomeActivity.class);
                    finish();
                }
            }
        });
    }
}
