/*
 * Mirrors BaseActivity for fragments. onAttach stores the host as a BaseActivity. onCreateView
 * inflates, binds and initialises the root view once and returns the same view on later calls. The
 * navigation, loading and empty-view helpers work like the activity's but use the host as context.
 * Its showAlert takes a single right-button listener, and the left button only dismisses.
 */
package com.nortetia.jianyanyuan.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.view.LoadingDialog;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {

    private AlertDialog dialog;


    /**
     * Cast from the attaching context, so a host that is not a BaseActivity subclass makes
     * onAttach throw ClassCastException.
     */
    protected BaseActivity mContext;
    /**
     * Root view kept across onCreateView calls, so initData and initView run once per fragment
     * instance.
     */
    private View mView;

    LoadingDialog loadingDialog=null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext =(BaseActivity)context;
        LogUtil.d("attach === "+this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call, such as a return from the back stack, the cached view is first
        // detached from its old parent, since a view can have only one parent.
        if(mView!=null){
            ViewGroup parent = (ViewGroup)mView.getParent();
            if(parent!=null){
                parent.removeView(mView);
            }
        }else{
            // First call: inflate without attaching, bind ButterKnife against this view, then
            // initData before initView as in BaseActivity.
            mView=inflater.inflate(setLayout(),container,false);
            ButterKnife.bind(this,mView);
            initData();
            initView();
            LogUtil.d("初始化 === "+this);
        }
        return mView;
    }




    protected abstract void initData();
    protected abstract void initView();
    protected abstract int setLayout();

    /**
     * 跳转activity
     */
    public void goActivity(@NonNull Class<?> targetClass) {
        // Uses the stored host as the Intent context; the extra keys match BaseActivity's
        // goActivity overloads.
        startActivity(new Intent(mContext, targetClass));
    }

    /**
     * 跳转activity
     */
    public void goActivity(@NonNull Class<?> targetClass, int value) {
        Intent intent = new Intent(mContext, targetClass);
        intent.putExtra("int_value", value);
        startActivity(intent);
    }

    /**
     * 跳转activity
     */
    public void goActivity(@NonNull Class<?> targetClass, String value) {
        Intent intent = new Intent(mContext, targetClass);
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
        Intent intent = new Intent(mContext, targetClass);
        intent.putExtra("boolean_value", value);
        startActivity(intent);
    }
    /**
     * 跳转指定的activity
     * @param targetClass 目标Class
     * @param serializable 对象
     */
    public void goActivity(@NonNull Class<?> targetClass, Serializable serializable) {
        Intent intent = new Intent(mContext, targetClass);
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
        Intent intent = new Intent(mContext, targetClass);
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
            // Built on the host activity; as in BaseActivity, disLoading drops it so the next show
            // makes a new dialog.
            loadingDialog=new LoadingDialog(mContext);
        }
        showLoading("");
    }

    /**
     * 显示进度条dialog
     */
    public void showLoading(String message){
        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(mContext);
        }
        loadingDialog.show(message);
    }

    /**
     * 取消进度条dialog
     */
    public void disLoading(){
        if(loadingDialog!=null){
            loadingDialog.cancel();
            loadingDialog=null;
        }
    }

    /**
     * 创建空view
     */
    public View getEmptyView(ViewGroup parent){
        // Inflated through the host's LayoutInflater and sized to the parent's current width and
        // height, as in BaseActivity.
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_no_data, parent, false);

        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.width= parent.getWidth();
        layoutParams.height= parent.getHeight();

        view.setLayoutParams(layoutParams);

        return view;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void showAlert(String content,String leftText,String rightText,
                          View.OnClickListener rightOnListener){
        View view= View.inflate(mContext,R.layout.dialog_common_alert,null);
        TextView tvContent=view.findViewById(R.id.tv_dialog_content);
        TextView tvLeft=view.findViewById(R.id.tv_dialog_left);
        TextView tvRight=view.findViewById(R.id.tv_dialog_right);
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setView(view);
        // Replaces any earlier dialog in the field without dismissing it.
        dialog=builder.create();
        // The left button dismisses this alert, even after a later call has replaced the field.
        AlertDialog alert=dialog;
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if(!StringUtil.isEmpty(content)){
            tvContent.setText(content);
        }
        if(!StringUtil.isEmpty(leftText)){
            tvLeft.setText(leftText);
        }
        if(!StringUtil.isEmpty(rightText)){
            tvRight.setText(rightText);
        }
        // Only the left button closes the alert itself. A given right listener replaces that
        // button's click handling entirely, so the alert stays open unless that listener closes
        // it, for instance through getDialog(). With a null listener no handler is set here.
        tvLeft.setOnClickListener(v->alert.dismiss());
        if(rightOnListener !=null){
            tvRight.setOnClickListener(rightOnListener);
        }


    }
}
