/*
 * Shows one acceptance record passed in through the intent and, when opened with from equal to 1,
 * lets the user submit it to the server. setLayout reads the intent extras into fields. initView
 * then fills the header rows, an image grid and a column of LED text lines whose count depends on
 * the record type, and calls initTable to build an 18-slot measurement table. initTable parses the
 * record's data list into eleMeasureValues, and add later sends that same array together with the
 * record's ids, fields and a signed timestamp. On a 200 response the screen moves on to
 * SubmitActivity, and the server's reason is shown as a toast.
 */
package com.nortetia.jianyanyuan.activity.work;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.GlideApp;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.add.SubmitActivity;
import com.nortetia.jianyanyuan.activity.base.ImageSelectActivity;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.CheckList;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.net.NetWorkConfig;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.nortetia.jianyanyuan.view.SpacesItemDecoration;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验收项详情
 */
public class AcceptanceActivity extends ImageSelectActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.stv_acceptance_project_name)
    SuperTextView stvProjectName;
    @BindView(R.id.stv_acceptance_project_branch)
    SuperTextView stvProjectBranch;
    @BindView(R.id.stv_acceptance_project_subitem)
    SuperTextView stvProjectSubitem;
    @BindView(R.id.stv_acceptance_time)
    SuperTextView stvTime;
    @BindView(R.id.rv_measure_data)
    RecyclerView rvMeasureData;
    @BindView(R.id.ly_led_preview)
    LinearLayout lyLedPreview;
    @BindView(R.id.btn_acceptance_submit)
    Button btnSubmit;
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.rv_preview_pic)
    RecyclerView rvPic;
    @BindView(R.id.tbl_ele_datas)
    TableLayout tblDatas;

    //测量数据
    List<String> datas = new ArrayList<>();

    /**
     * Renders each string of datas into item_measure_txt, laid out in the four-column grid set up
     * in initView.
     */
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Stays null when there is no record or when the image list yields no array, since it is only
     * built inside those checks.
     */
    BaseQuickAdapter<String, BaseViewHolder> picAdapter;

    //验收项数据
    CheckList.DataBean checkData;

    /**
     * Mode flag from the intent, 0 when the extra is absent; only the value 1 shows the submit
     * button.
     */
    int from;

    /**
     * Sent unchanged as checkAddress in add; it is null when the extra is absent.
     */
    private String address;

    @Override
    protected int setLayout() {
        // Extras are read here so that initView and add can use the fields; a missing "from" extra
        // gives 0, which is the read-only mode.
        from = getIntent().getIntExtra("from", 0);
        address = getIntent().getStringExtra("address");

        // A missing extra leaves checkData null; initView then skips every record section, and add
        // does nothing.
        this.checkData = (CheckList.DataBean) getIntent().getSerializableExtra("obj_value");

        return R.layout.activity_acceptance;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("验收项");

        if (checkData != null) {
            stvProjectName.setRightString(checkData.getProjectName());
            stvProjectBranch.setRightString(checkData.getBranchName());
            stvProjectSubitem.setRightString(checkData.getSubitemName());

            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The millisecond value is wrapped in a Date and formatted to the second; the text
            // stays in stvTime, and add reads it back from there.
            Date date = new Date(checkData.getCheckTime().getTime());
            stvTime.setRightString(timeFormat.format(date));

            //图片数据
            List<String> images = JSON.parseArray(checkData.getImageList(), String.class);
            // The image grid is only set up when the image list parses to a list.
            if (images != null) {
                GridLayoutManager picManager = new GridLayoutManager(this, 3);
                rvPic.setLayoutManager(picManager);

                picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_pic, images) {

                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ImageView ivPic = helper.getView(R.id.iv_add_pic);
                        ImageView ivDelete = helper.getView(R.id.iv_add_delete);

                        // Each image entry is itself JSON object text whose "src" value is a path
                        // appended to NetWorkConfig.DOWNLOAD_IMAGE.
                        JSONObject object = JSONObject.parseObject(item);
                        String path = object.getString("src");

                        // The delete badge from the shared item layout is hidden, which makes this
                        // grid a preview only.
                        ivDelete.setVisibility(View.GONE);

                        GlideApp.with(AcceptanceActivity.this)
                                .load(NetWorkConfig.DOWNLOAD_IMAGE + path)
                                .into(ivPic);
                    }
                };
                rvPic.setAdapter(picAdapter);
            }
            //led数据
            int eleCount = 0;
            // The type chooses how many LED lines to show: 1 gives 6, 2 gives 8 and 3 gives 10;
            // any other type leaves 0, so the preview stays empty.
            if (checkData.getType() == 1) {
                eleCount = 6;
            }else if (checkData.getType() == 2){
                eleCount = 8;
            }else if (checkData.getType() == 3){
                eleCount = 10;
            }
            // Old lines are cleared first, so a repeated pass does not stack a second set of text
            // views.
            lyLedPreview.removeAllViews();
            for (int i = 0; i < eleCount; i ++) {
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.color_txt_red));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Line i shows field i+1; for example, type 2 shows field1 through field8.
                if (i == 0) {
                    textView.setText(checkData.getField1());
                }else if (i == 1) {
                    textView.setText(checkData.getField2());
                }else if (i == 2) {
                    textView.setText(checkData.getField3());
                }else if (i == 3) {
                    textView.setText(checkData.getField4());
                }else if (i == 4) {
                    textView.setText(checkData.getField5());
                }else if (i == 5) {
                    textView.setText(checkData.getField6());
                }else if (i == 6) {
                    textView.setText(checkData.getField7());
                }else if (i == 7) {
                    textView.setText(checkData.getField8());
                }else if (i == 8) {
                    textView.setText(checkData.getField9());
                }else if (i == 9) {
                    textView.setText(checkData.getField10());
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first line has no top margin. With 6 lines, the fifth (i == 4) gets 40dp,
                // which splits them into a group of 4 and a group of 2, and the others get 10dp.
                // With 8 lines each gap is 6dp, and 10 lines get no margin.
                if (i != 0) {
                    if (eleCount == 6) {
                        if (i == 4) {
                            params.topMargin = UIUtil.dp2px(40);
                        } else
                            params.topMargin = UIUtil.dp2px(10);
                    }else if (eleCount == 8){
                        params.topMargin = UIUtil.dp2px(6);
                    }
                }
                textView.setLayoutParams(params);
                lyLedPreview.addView(textView);
            }

            // Called only inside the null check because initTable reads checkData without checking
            // it.
            initTable();
        }

        // from == 1 is the submit mode; in every other case the record is view-only.
        if (from == 1) {
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setOnClickListener(v -> add());
        }else
            btnSubmit.setVisibility(View.GONE);

        // Four columns with 12dp spacing between the measurement items.
        GridLayoutManager measureManager = new GridLayoutManager(this, 4);
        rvMeasureData.setLayoutManager(measureManager);
        rvMeasureData.addItemDecoration(new SpacesItemDecoration(UIUtil.dp2px(12), true));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_meause_data, datas) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_measure_txt, item);
            }
        };
        rvMeasureData.setAdapter(adapter);

        //左上角返回
        rlToolbarLeftClick.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    /**
     * Holds 18 slots that initTable fills and displays and that add sends. Slots not reached by
     * the data list keep 0.0, so the table shows 0.0 there and add sends zeros.
     */
    double[] eleMeasureValues = new double[18];
    private void initTable() {
        String json = checkData.getDataList();

        if (!StringUtil.isEmpty(json)) {
            // Expects a flat bracketed list such as "[1.2, 3.4]". After brackets are stripped and
            // the text is split on commas, 1.2 and 3.4 land in slots 0 and 1. parseDouble trims
            // surrounding spaces, but a non-numeric entry throws NumberFormatException. An empty
            // list "[]" fills nothing, and entries past the 18th are left out.
            String listText = json.replaceAll("\\[", "").replaceAll("\\]", "").trim();
            String[] items = listText.isEmpty() ? new String[0] : listText.split(",");
            for (int i = 0; i < items.length && i < eleMeasureValues.length; i++) {
                eleMeasureValues[i] = Double.parseDouble(items[i]);
            }
        }

        if (eleMeasureValues != null) {
            // Rows 0 and 2 hold numbers and rows 1 and 3 hold values. Column 0 holds the row
            // label, which leaves 9 data columns per pair of rows, 18 cells in all, matching the
            // array.
            int rows = 4;
            int cols = 10;
            // Existing rows are cleared before the rebuild, so calling this again does not add a
            // second table.
            tblDatas.removeAllViewsInLayout();
            for (int i = 0; i < rows; i++) {
                TableRow tableRow = new TableRow(this);
                TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                tableRow.setLayoutParams(layoutParams);
                for (int j = 0; j < cols; j++) {
                    TextView textView = new TextView(this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(getResources().getColor(R.color.color_txt_content));
                    textView.setBackgroundResource(R.color.color_base_white);
                    textView.setPadding(0, UIUtil.dp2px(6), 0, UIUtil.dp2px(6));
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    // A width of 0 with weight 1 gives all ten columns the same width.
                    TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                    // The 1dp margins leave 1dp gaps around the white cells. The top margin
                    // applies only to the first row and the right margin only to the last column,
                    // so each outer edge gets one gap rather than two.
                    params.bottomMargin = UIUtil.dp2px(1);
                    if (i == 0)
                        params.topMargin = UIUtil.dp2px(1);
                    params.leftMargin = UIUtil.dp2px(1);
                    if (j == 9)
                        params.rightMargin = UIUtil.dp2px(1);
                    textView.setLayoutParams(params);
                    // Row 0 numbers the columns 1 to 9 (j), and row 2 numbers them 10 to 18 (j +
                    // 9).
                    if (i == 0 || i == 2) {
                        if (j == 0)
                            textView.setText("编号");
                        else if (i == 0)
                            textView.setText(j + "");
                        else
                            textView.setText((j + 9) + "");
                    }
                    // Row 1 shows slots j - 1 (0 to 8) and row 3 shows slots j + 8 (9 to 17). For
                    // example, column 2 of row 3 shows slot 10 under the number 11 in row 2, so
                    // each number is the slot plus one.
                    if (i == 1 || i == 3) {
                        if (j == 0)
                            textView.setText("数据");
                        else if (i == 1) {
                            textView.setText(eleMeasureValues[j - 1] + "");
                        } else
                            textView.setText(eleMeasureValues[j + 8] + "");
                    }

                    tableRow.addView(textView, j);
                }
                tblDatas.addView(tableRow, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Does nothing, because this screen only previews images and never picks them.
     */
    @Override
    protected void getImagePath(int requestCode, String imagePath) {

    }

    /**
     * Builds the request map, signs it, saves the current selection to preferences and posts the
     * record; it does nothing without a record.
     */
    private void add() {
        if (checkData != null) {
            User.DataBean user = (User.DataBean) SharedPreferencesUtil.getObject(this, "user");

            Map<String, String> params = new HashMap<>();
            params.put("projectId", "" + checkData.getProjectId());
            params.put("unitId", "" + checkData.getUnitId());
            params.put("branchId", "" + checkData.getBranchId());
            params.put("subitemId", "" + checkData.getSubitemId());
            // The user object is read from preferences under "user", and its check id is sent as
            // the checker.
            params.put("checkerId", "" + user.getCheckId());
            // Sends the displayed time text, which already carries the seconds.
            params.put("checkTime", stvTime.getRightString());
            // getImageList() is already the JSON array text, so it is sent as it is.
            params.put("imageList", checkData.getImageList());
            params.put("checkAddress", address);
            if (checkData != null) {
                params.put("type", "" + checkData.getType());
                params.put("field1", checkData.getField1());
                params.put("field2", checkData.getField2());
                params.put("field3", checkData.getField3());
                params.put("field4", checkData.getField4());
                params.put("field5", checkData.getField5());
                params.put("field6", checkData.getField6());
                params.put("field7", checkData.getField7());
                params.put("field8", checkData.getField8());
                params.put("field9", checkData.getField9());
                params.put("field10", checkData.getField10());
            }
            if (eleMeasureValues != null) {
                // All 18 values are sent as one JSON array, including the slots still at zero.
                params.put("dataList", JSON.toJSONString(eleMeasureValues));
                // dataNum is in seconds, while timestamp below is in milliseconds.
                params.put("dataNum", "" + System.currentTimeMillis() / 1000);
                params.put("mac", checkData.getDeviceMac());
            }
            params.put("secretKey", "YOUR_SECRET_KEY");
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // The signature is computed last, over every entry already in the map, including
            // secretKey and timestamp; an entry added after this line would not be signed.
            params.put("sign", SignUtil.getSignStr(params));
            //本地保存
            SharedPreferencesUtil.put(this, "project_name", checkData.getProjectName());
            SharedPreferencesUtil.put(this, "branch_name", checkData.getBranchName());
            SharedPreferencesUtil.put(this, "submit_name", checkData.getSubitemName());

            SharedPreferencesUtil.put(this, "project_id", checkData.getProjectId());
            SharedPreferencesUtil.put(this, "branch_id", checkData.getBranchId());
            SharedPreferencesUtil.put(this, "unit_id", checkData.getUnitId());
            SharedPreferencesUtil.put(this, "submit_id", checkData.getSubitemId());

            Api.getInstance().addAcceptance(params, new ActionExt<Response<BaseBean>>() {
                @Override
                public void onBegin(Disposable d) {
                    super.onBegin(d);
                    // The loading dialog stays up from onBegin until onOver.
                    showLoading("保存中...");
                }

                @Override
                public void onOver() {
                    super.onOver();
                    disLoading();
                }

                @Override
                public void onSuccess(Response<BaseBean> response) {
                    super.onSuccess(response);

                    // Only HTTP code 200 moves on to SubmitActivity; the toast shows the body's
                    // reason for every response that reaches onSuccess.
                    if (response.code() == 200) {
                        goActivity(SubmitActivity.class);
                    }
                    ToastUtil.showShort(AcceptanceActivity.this, response.body().getReason());
                }
            });
        }
    }
}
