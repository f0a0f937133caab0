/*
 * Resets the password using a phone number and an SMS code. getSmsCode checks the phone number,
 * asks the server for a code and, on success, starts a countdown that locks the "get code" button.
 * resetPassword first calls verifyData, which reads and validates every input into the string
 * fields, and then sends a signed request with the MD5 of the new password. When a user saved by
 * LoginActivity is found under "user", both requests add that user's checkerId and set flag to 1.
 * onDestroy stops any running countdown.
 */
package com.nortetia.jianyanyuan.activity.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.MD5;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_reset_password_phone)
    EditText edtPhone;
    @BindView(R.id.edt_reset_password_sms_code)
    EditText edtSmsCode;
    @BindView(R.id.tv_reset_password_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.edt_reset_password_new)
    EditText edtPasswordNew;
    @BindView(R.id.edt_reset_password_again)
    EditText edtPasswordAgain;
    @BindView(R.id.btn_reset)
    Button btnReset;

    /**
     * Number of countdown ticks and the first number shown. With 59, the button reads "59s" down
     * to "1s".
     */
    long end = 59;
    /**
     * Subscription of the running countdown, kept so that onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Null when nothing is stored under "user". In that case the requests carry flag 0 and no
     * checkerId.
     */
    User.DataBean user;
    /**
     * Starts at 0 and is set to 1 by either request when a user is present. It is never set back
     * to 0 during the activity's life.
     */
    int flag = 0;
    String phone;
    /**
     * phone, smsCode, newPassword and passwordAgain are filled only by verifyData, so they are
     * stale or null until it has run.
     */
    String smsCode;
    String newPassword;
    String passwordAgain;

    @Override
    protected int setLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改密码");
        rlToolbarLeftClick.setOnClickListener(v -> finish());

        tvSmsCode.setOnClickListener(v -> getSmsCode());
        btnReset.setOnClickListener(v -> resetPassword());

    }

    @Override
    protected void initData() {
        user = (User.DataBean) SharedPreferencesUtil.getObject(this, "user");
    }

    private void resetPassword() {
        // verifyData must run first: besides validating, it fills the fields read below.
        if (verifyData()) {

            Map<String, String> map = new HashMap<>();
            if (user != null) {
                map.put("checkerId", user.getCheckId() + "");
                flag = 1;
            }
            map.put("flag", flag + "");
            map.put("phone", phone);
            map.put("smsCode", smsCode);
            map.put("password", MD5.MD5(newPassword));
            map.put("secretKey", "SECRET_KEY_PLACEHOLDER");
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // Signed last, over all the parameters put in above, including flag and the optional
            // checkerId.
            map.put("sign", SignUtil.getSignStr(map));

            Api.getInstance().resetPassword(map, new ActionExt<Response<BaseBean>>() {
                // No loading indicator here; these callbacks only pass on to ActionExt.
                @Override
                public void onBegin(Disposable d) {
                    super.onBegin(d);
                }

                @Override
                public void onOver() {
                    super.onOver();
                }

                @Override
                public void onSuccess(Response<BaseBean> response) {
                    super.onSuccess(response);

                    // Code 200 closes the screen with a confirmation toast. Any other code shows
                    // the server's reason and keeps the inputs.
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShort(ResetPasswordActivity.this, "密码已更改，请使用新密码登录");
                        finish();
                    } else {
                        ToastUtil.showShort(ResetPasswordActivity.this, response.body().getReason());
                    }
                }
            });
        }
    }

    private void getSmsCode() {

        // Reads the phone number into a local variable rather than the field, so checking it here
        // does not change what resetPassword later sends.
        String phone = edtPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入手机号码");
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtil.showShort(this, "请输入正确的手机号码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("checkerId", user.getCheckId() + "");
            flag = 1;
        }
        map.put("flag", flag + "");
        map.put("phone", phone);
        map.put("secretKey", "SECRET_KEY_PLACEHOLDER");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().getSmsCode(map, new ActionExt<Response<BaseBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading();
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                // The countdown starts only after the server accepts the request. A failure shows
                // the reason and leaves the button enabled.
                if (response.body().getCode() == 200) {
                    showTime();
                } else {
                    ToastUtil.showShort(ResetPasswordActivity.this, response.body().getReason());
                }
            }
        });
    }

    private void showTime() {
        // Disabled for the whole countdown so that a second code cannot be requested until
        // onComplete enables it again.
        tvSmsCode.setEnabled(false);
        // interval emits 0, 1, 2 … once a second, starting at once. take(end) keeps 59 values (0
        // to 58) and then completes. observeOn moves every callback to the main thread, since
        // interval ticks on a background scheduler.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(end)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long elapsed) {
                        // Shows end minus the ticks already counted. For example, elapsed 0 gives
                        // "59s" and elapsed 58 gives "1s", about 58 seconds after the start.
                        tvSmsCode.setText((end - elapsed) + "s");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last tick: it makes the button clickable again and
                        // restores its label.
                        tvSmsCode.setEnabled(true);
                        tvSmsCode.setText("获取验证码");
                    }
                });
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns
     * false. The new password must be 6 to 18 characters long after trimming, so 5 is rejected and
     * both 6 and 18 pass. The confirmation is read without trimming, and the two must then match
     * exactly.
     */
    private boolean verifyData() {
        phone = edtPhone.getText().toString().trim();
        smsCode = edtSmsCode.getText().toString().trim();
        newPassword = edtPasswordNew.getText().toString().trim();
        passwordAgain = edtPasswordAgain.getText().toString();

        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入手机号码");
            return false;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtil.showShort(this, "请输入正确的手机号码");
            return false;
        }
        if (StringUtil.isEmpty(smsCode)) {
            ToastUtil.showShort(this, "请输入验证码");
            return false;
        }

        if (StringUtil.isEmpty(newPassword)) {
            ToastUtil.showShort(this, "请输入新密码");
            return false;
        }
        if (newPassword.length() < 6 || newPassword.length() > 18) {
            ToastUtil.showShort(this, "请输入6~18位的密码");
            return false;
        }
        if (StringUtil.isEmpty(passwordAgain)) {
            ToastUtil.showShort(this, "请确认新密码");
            return false;
        }
        if (passwordAgain.length() < 6 || passwordAgain.length() > 18) {
            ToastUtil.showShort(this, "请输入6~18位的密码");
            return false;
        }
        if (!StringUtil.equals(newPassword, passwordAgain)) {
            ToastUtil.showShort(this, "两次密码不一致");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the countdown here stops ticks from updating tvSmsCode after the activity is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
