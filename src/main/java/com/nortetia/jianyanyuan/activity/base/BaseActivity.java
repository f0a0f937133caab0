/*
 * Gives screens a shared lifecycle and helper layer. onCreate registers the activity with
 * CActivityManager, inflates the subclass layout, binds views with ButterKnife, then runs initData
 * and initView in that order; onDestroy hands the activity back to CActivityManager. Subclasses
 * supply only the three abstract hooks. The other methods are helpers: start activities with one
 * typed extra, show or hide one lazily built LoadingDialog, build an empty-state view, copy field
 * values between two objects, and show a two-button alert whose latest dialog stays reachable
 * through getDialog.
 */
package com.nortetia.jianyanyuan.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.util.CActivityManager;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.StatusBarUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.view.LoadingDialog;

import java.io.Serializable;
import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Latest alert built by showAlert; each call overwrites it, so getDialog returns only the
     * newest one, or null before the first call.
     */
    private AlertDialog dialog;


    /**
     * Built on first showLoading and set back to null by disLoading, so at most one loading dialog
     * is held and a show after a dismiss builds a fresh one.
     */
    LoadingDialog loadingDialog=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("启动activity："+this);
        // Registered before any layout work; onDestroy passes this same instance to
        // CActivityManager.finishActivity to balance it.
        CActivityManager.getInstance().addActivity(this);

        // setLayout must return a layout resource id, and the content view must exist before
        // ButterKnife.bind looks up the annotated views in it.
        setContentView(setLayout());
        addStatusBar();

        // Binding comes after setContentView and before the init hooks, so both hooks can already
        // use bound views.
        ButterKnife.bind(this);

        // initData runs before initView, so view setup can rely on data prepared here.
        initData();
        LogUtil.d("初始化数据");

        initView();
        LogUtil.d("初始化view");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only logged; setIntent is not called, so getIntent() still returns the
        // intent that first started the activity.
        LogUtil.d("on newInstance :" + this.getClass().getSimpleName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("onStart："+this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d("onRestart："+this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("onResume："+this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("finish activity == "+this);
        // Called after super.onDestroy, pairing with addActivity in onCreate.
        CActivityManager.getInstance().finishActivity(this);
    }

    /**
     * 设置状态栏颜色
     */
    protected void addStatusBar() {
        // Runs right after setContentView in onCreate; subclasses can override it to use another
        // colour or to skip the tint.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_base_color),0);
    }


    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 布局文件
     */
    protected abstract int setLayout();

    /**
     * 跳转activity
     */
    public void goActivity(@NonNull Class<?> targetClass) {
        startActivity(new Intent(this, targetClass));
    }

    /**
     * 跳转activity
     */
    public void goActivity(@NonNull Class<?> targetClass, int value) {
        Intent intent = new Intent(this, targetClass);
        // The target reads this under the key int_value, and 0 is still put, unlike the String
        // overload which skips empty text.
        intent.putExtra("int_value", value);
        startActivity(intent);
    }

    /**
     * 跳转activity
     */
    public void goActivity(@NonNull Class<?> targetClass, String value) {
        Intent intent = new Intent(this, targetClass);
        // A String argument picks this overload over the Serializable one, so text always travels
        // under str_value; when StringUtil.isEmpty reports it empty no extra is put at all.
        if (!StringUtil.isEmpty(value)) {
            intent.putExtra("str_value", value);
        }
        startActivity(intent);
    }

    /**
     * 跳转指定的activity
     * @param targetClass 目标Class
     * @param value 布尔值
     */
    public void goActivity(@NonNull Class<?> targetClass, boolean value) {
        Intent intent = new Intent(this, targetClass);
        // Read by the target under boolean_value.
        intent.putExtra("boolean_value", value);
        startActivity(intent);
    }
    /**
     * 跳转指定的activity
     * @param targetClass 目标Class
     * @param serializable 对象
     */
    public void goActivity(@NonNull Class<?> targetClass, Serializable serializable) {
        Intent intent = new Intent(this, targetClass);
        // Serializable and Parcelable objects share the key obj_value, so the target must know
        // which kind was sent; null starts the activity with no extra.
        if (serializable != null) {
            intent.putExtra("obj_value", serializable);
        }
        startActivity(intent);
    }
    /**
     * 跳转指定的activity
     * @param targetClass 目标Class
     * @param parcelable 对象
     */
    public void goActivity(@NonNull Class<?> targetClass, Parcelable parcelable) {
        Intent intent = new Intent(this, targetClass);
        if (parcelable != null) {
            intent.putExtra("obj_value", parcelable);
        }
        startActivity(intent);
    }


    /**
     * 显示进度条dialog
     */
    public void showLoading(){
        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(this);
        }
        // The null check is repeated in showLoading(String), so this call ends up showing the
        // dialog with an empty message.
        showLoading("");
    }

    /**
     * 显示进度条dialog
     */
    public void showLoading(String message){
        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(this);
        }
        loadingDialog.show(message);
    }

    /**
     * 取消进度条dialog
     */
    public void disLoading(){
        if(loadingDialog!=null){
            loadingDialog.cancel();
            // Dropping the reference after cancel makes the next showLoading build a new dialog
            // rather than reuse this one.
            loadingDialog=null;
        }
    }


    /**
     * Copies values from src into target by pairing fields on their position in each class's
     * getDeclaredFields array, not by name, then returns target itself. Only fields declared in
     * the two runtime classes are read, so inherited fields are not touched.
     */
    public Object combineObj(Object src,Object target) {
        Class srcClass = src.getClass();
        Class targetClass = target.getClass();

        Field[] srcFields = srcClass.getDeclaredFields();
        Field[] targetFields = targetClass.getDeclaredFields();
        for (int i = 0; i < srcFields.length; i++) {
            Field srcField = srcFields[i];
            Field targetField = targetFields[i];
            srcField.setAccessible(true);
            targetField.setAccessible(true);
            try {
                // Primitive fields come back boxed and are never null, so they are always copied;
                // a null object field leaves target's own value in place.
                if(srcField.get(src)!=null){
                    targetField.set(target, srcField.get(src));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    /**
     * 创建空view
     */
    public View getEmptyView(ViewGroup parent){
        // Inflating against parent with attachToRoot false gives the view layout params of the
        // parent's type without adding it; the caller attaches it.
        View view= getLayoutInflater().inflate(R.layout.view_no_data, parent, false);

        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The MATCH_PARENT values are replaced by the parent's current pixel size; for example, a
        // 1080 by 1600 parent gives a 1080 by 1600 view.
        layoutParams.width= parent.getWidth();
        layoutParams.height= parent.getHeight();

        view.setLayoutParams(layoutParams);

        return view;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void showAlert(String content,String leftText,String rightText,
                          View.OnClickListener leftOnListener,View.OnClickListener rightOnListener){
        View view= View.inflate(this,R.layout.dialog_common_alert,null);
        TextView tvContent=view.findViewById(R.id.tv_dialog_content);
        TextView tvLeft=view.findViewById(R.id.tv_dialog_left);
        TextView tvRight=view.findViewById(R.id.tv_dialog_right);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(view);
        // Each call builds a new dialog and overwrites the field without dismissing the one it
        // replaces.
        dialog=builder.create();
        // The buttons dismiss this alert, even after a later call has replaced the field.
        AlertDialog alert=dialog;
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before texts and listeners are set; the views are already part of
        // its content, so later changes still appear.
        dialog.show();
        // Empty texts leave the layout's own wording on each view.
        if(!StringUtil.isEmpty(content)){
            tvContent.setText(content);
        }
        if(!StringUtil.isEmpty(leftText)){
            tvLeft.setText(leftText);
        }
        if(!StringUtil.isEmpty(rightText)){
            tvRight.setText(rightText);
        }
        if(leftOnListener!=null){
            // The caller's listener runs first, then the alert closes; with no listener the button
            // only closes it.
            tvLeft.setOnClickListener(v->{
                leftOnListener.onClick(v);
                alert.dismiss();
            });
        }else{
            tvLeft.setOnClickListener(v->alert.dismiss());
        }
        if(rightOnListener!=null){
            tvRight.setOnClickListener(v->{
                rightOnListener.onClick(v);
                alert.dismiss();
            });
        }else{
            tvRight.setOnClickListener(v->alert.dismiss());
        }


    }
}
