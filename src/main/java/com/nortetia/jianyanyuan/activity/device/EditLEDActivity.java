/*
 * Edits the text for an LED screen as 6, 8 or 10 single-line rows, or as one free-text field, with
 * a live red preview, then saves it as a template on the server or passes the rows on. setLayout
 * reads the intent extras, so module, status and form are set before initView builds the first
 * rows. addRows rebuilds edtList and tvList in step, and initListener links each row input to its
 * preview line. The radio group swaps the row count and calls initButton to relabel the buttons.
 * Saving runs showPicker, then showModuleTitleDialog, then addOrEditModule, and needs the
 * categories loaded by getCategory; submitting branches on form.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.add.AddAcceptanceActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.CategoryList;
import com.nortetia.jianyanyuan.bean.CheckList;
import com.nortetia.jianyanyuan.bean.LEDModule;
import com.nortetia.jianyanyuan.config.Constant;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑LED屏模块
 */
public class EditLEDActivity extends BaseActivity {
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.iv_toolbar_right_img1)
    ImageView ivToolbarRightImg1;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.rg_led_rows)
    RadioGroup rgRows;
    @BindView(R.id.rb_led_row6)
    RadioButton rbRow6;
    @BindView(R.id.rb_led_row8)
    RadioButton rbRow8;
    @BindView(R.id.rb_led_row10)
    RadioButton rbRow10;
    @BindView(R.id.rb_led_rowx)
    RadioButton rbRowx;
    @BindView(R.id.edt_led_x)
    EditText edtX;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.ly_led_rows)
    LinearLayout lyRows;
    @BindView(R.id.ly_led_preview)
    LinearLayout lyPreview;
    @BindView(R.id.btn_save_module)
    Button btnSaveModule;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_edit_led_center_line)
    View centerLine;
    @BindView(R.id.ly_quick_data)
    LinearLayout lyInputData;
    /**
     * Preview label used only in free-text mode; addXpreview creates it when lyPreview has no
     * children.
     */
    private TextView txt;
    EditText edtFocus;
    /**
     * edtList and tvList are parallel by index: row i's input is mirrored into tvList[i]. After
     * addRows, tvList holds one more entry than edtList, the trailing timestamp line.
     */
    List<EditText> edtList = new ArrayList<>();
    List<TextView> tvList = new ArrayList<>();
    /**
     * Replaced wholesale by getCategory's response and may be null, which showPicker checks for.
     */
    List<CategoryList.DataBean> categorys = new ArrayList<>();
    /**
     * Template being edited, or null when a new one is created. It decides whether rows are
     * prefilled and whether addOrEditModule sends an "id".
     */
    LEDModule.DataBean module;
    /**
     * 0 means no category chosen yet; showPicker preselects a matching entry only when this is
     * non-zero.
     */
    private int categoryId;
    private String status;
    private String eleMeasure;//电测测量参数
    /**
     * Compared against the Constant.FROME_* values; defaults to FROME_ADD_MODULE when the extra is
     * absent.
     */
    private int form; //1创建模板，2编辑模板，3编辑单条数据，4新建单条数据

    /**
     * data may be null to start a blank template. The extra keys here must match the ones read
     * back in setLayout. eleMeasureData is the text the quick-data strip pastes into the focused
     * row.
     */
    public static void actionActivity(Context context, LEDModule.DataBean data, String status, int form, String eleMeasureData) {
        Intent intent = new Intent(context, EditLEDActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("status", status);
        intent.putExtra("form", form);
        intent.putExtra("ele_measure_data", eleMeasureData);
        context.startActivity(intent);
    }

    /**
     * Reads the extras here, not in initView, so every field is set before any view is built; a
     * missing "data" extra leaves module null.
     */
    @Override
    protected int setLayout() {
        module = (LEDModule.DataBean) getIntent().getSerializableExtra("data");
        status = getIntent().getStringExtra("status");
        form = getIntent().getIntExtra("form", Constant.FROME_ADD_MODULE);
        eleMeasure = getIntent().getStringExtra("ele_measure_data");
        return R.layout.activity_edit_led;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("编辑LED屏");
        ivToolbarRightImg1.setImageResource(R.mipmap.ic_clear);
        // Runs before addRows hides edtX, so its branch follows edtX's visibility as declared in
        // the layout.
        initButton();
        // Type code 1 gives 6 rows, 2 gives 8, and any other value gives 10, matching the codes
        // addOrEditModule writes. The radio button is checked before the listener is attached, so
        // only the explicit addRows call builds the rows, not the listener as well.
        if (module != null) {
            categoryId = module.getCategoryId();
            if (module.getType() == 1) {
                rbRow6.setChecked(true);
                addRows(6);
            } else if (module.getType() == 2) {
                rbRow8.setChecked(true);
                addRows(8);
            } else {
                rbRow10.setChecked(true);
                addRows(10);
            }
        } else {
            rbRow6.setChecked(true);
            addRows(6);
        }

        rgRows.setOnCheckedChangeListener(checkedChangeListener);
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        // Emptying each row fires its watcher, which blanks the matching preview line; the
        // timestamp line stays. In free-text mode edtList is empty, so this does nothing.
        rlToolbarRightClick1.setOnClickListener(view -> {
            if (edtList.size() > 0) {
                for (EditText edt : edtList) {
                    edt.setText("");
                }
            }
        });

        btnSaveModule.setOnClickListener(view -> save());
        btnSubmit.setOnClickListener(view -> submit());

        //判断键盘显隐
        final View decorView = getWindow().getDecorView();
        // The keyboard counts as shown when the visible frame is under 80% of the decor height.
        // Example: decor 2000 px and frame 1400 px gives 0.7, so the strip appears; a 1700 px
        // frame gives 0.85, so it is hidden. This runs on every layout pass, so visibility is
        // changed only when it differs.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int displayHeight = rect.bottom - rect.top;
            int height = decorView.getHeight();
            boolean visible = (double) displayHeight / height < 0.8;
            if (visible) {//键盘显示
                if (lyInputData.getVisibility() == View.INVISIBLE) {
                    lyInputData.setVisibility(View.VISIBLE);
                }
            } else {//隐藏
                if (lyInputData.getVisibility() == View.VISIBLE) {
                    lyInputData.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Replaces the focused row's whole text with eleMeasure; that row's LengthFilter still
        // applies, so a longer value is cut to the row's limit.
        lyInputData.setOnClickListener(view -> {
            if (StringUtil.isEmpty(eleMeasure)) {
                ToastUtil.showShort(this, "暂无数据");
            } else {
                // edtFocus is the last row that gained focus (its listener is set in initListener).
                if (edtFocus != null) {
                    edtFocus.setText(eleMeasure);
                }
            }
        });

        // Every edit re-wraps the full string into the preview, not just the changed part.
        edtX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                addXpreview(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData() {
        // Only categories are loaded; until this request succeeds, both save paths stop at the "no
        // category" toast in showPicker.
        getCategory();
    }

    private void initButton() {
        // In free-text mode only the submit button shows, whatever form is. Otherwise the labels
        // follow form; an unrecognised form keeps the labels already set.
        if (edtX.getVisibility() == View.VISIBLE) {
            centerLine.setVisibility(View.GONE);
            btnSaveModule.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setText("提交");
        } else {
            btnSaveModule.setVisibility(View.VISIBLE);
            if (form == Constant.FROME_ADD_MODULE) { //创建模块
                centerLine.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                btnSaveModule.setText("保存为模板");
                tvToolbarTitle.setText("新建LED模板");
            } else if (form == Constant.FROME_EDIT_MODULE) { //编辑模块
                centerLine.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSaveModule.setText("保存");
                btnSubmit.setText("存为新模板");
            } else if (form == Constant.FROME_EDIT_LED) { //编辑单条数据
                centerLine.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSaveModule.setText("保存为模板");
                btnSubmit.setText("保存并提交");
            } else if (form == Constant.FROME_ADD_LED) { //新建单条数据
                centerLine.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSaveModule.setText("保存为模板");
                btnSubmit.setText("提交");
            }
        }
    }

    /*获取项目类别*/
    private void getCategory() {
        // getSignStr is computed over the entries already in the map, so every request parameter
        // must be added before it and "sign" after it.
        Map<String, String> map = new HashMap<>();
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String signStr = SignUtil.getSignStr(map);
        map.put("sign", signStr);
        Api.getInstance().getCategoryList(map, new ActionExt<Response<CategoryList>>() {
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
            public void onSuccess(Response<CategoryList> response) {
                super.onSuccess(response);
                // Only onSuccess assigns the list, so a failed request leaves categorys as it was.
                categorys = response.body().getData();
            }
        });
    }

    /*保存*/
    private void save() {
        // module is kept, so an existing template is updated with its id and a missing one is
        // created.
        showPicker();
    }

    /*提交*/
    private void submit() {
        if (form == Constant.FROME_EDIT_MODULE) { //编辑模块
            // With module cleared, addOrEditModule sends no "id", so a new template is created
            // instead of overwriting. The name dialog also opens empty, and later addRows calls no
            // longer prefill.
            module = null;
            showPicker();
        } else if (form == Constant.FROME_EDIT_LED) { //编辑单条数据
            CheckList.DataBean data = new CheckList.DataBean();
            // Same row-count-to-type mapping as addOrEditModule; free-text mode has no rows, so
            // the type stays unset.
            if (edtList.size() == 6) {
                data.setType(1);
            } else if (edtList.size() == 8) {
                data.setType(2);
            } else if (edtList.size() == 10) {
                data.setType(3);
            }
            // Row i (1-based) goes to field i. Six rows fill field1 to field6 and leave the rest
            // unset.
            for (int i = 1; i <= edtList.size(); i++) {
                if (i == 1) {
                    data.setField1(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 2) {
                    data.setField2(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 3) {
                    data.setField3(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 4) {
                    data.setField4(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 5) {
                    data.setField5(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 6) {
                    data.setField6(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 7) {
                    data.setField7(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 8) {
                    data.setField8(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 9) {
                    data.setField9(edtList.get(i - 1).getText().toString().trim());
                } else if (i == 10) {
                    data.setField10(edtList.get(i - 1).getText().toString().trim());
                }
            }
            // Relies on module having been passed in the intent for this form.
            data.setModuleName(module.getTemplateName());
            Intent intent = new Intent(this, AddAcceptanceActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("from", "led_data");
            startActivity(intent);
            // Finishing after the hand-off means going back from the acceptance screen skips this
            // editor.
            finish();
        } else if (form == Constant.FROME_ADD_LED) {  //新建单条数据
            submitLED();
        }
    }

    private void submitLED() {
        // Joins every preview line, timestamp included, with "-". Leading empty rows are skipped
        // with no dash, because data stays empty until a non-empty one; after that, each line adds
        // "-" and its text untrimmed. Example: rows "A","B" and four empty rows with timestamp T
        // give "A-B-----T". In free-text mode tvList is empty, so the raw edtX text is posted if
        // non-empty. Either way the event is a plain String.
        String xData = edtX.getText().toString();
        if (tvList != null && tvList.size() > 0) {
            String data = "";
            for (TextView tv : tvList) {
                if (StringUtil.isEmpty(data)) {
                    data = tv.getText().toString().trim();
                } else {
                    data = data + "-" + tv.getText().toString();
                }
            }
            EventBus.getDefault().post(data);
        } else {
            if (!StringUtil.isEmpty(xData)) {
                EventBus.getDefault().post(xData);
            }
        }
    }

    /*选择类目*/
    private void showPicker() {
        // Saving needs at least one category, since the chosen category's id is sent as
        // categoryId.
        if (categorys == null || categorys.size() <= 0) {
            ToastUtil.showShort(this, "暂无类目");
            return;
        }
        List<String> data = new ArrayList<>();
        // Preselects the entry whose id matches categoryId, else the first one.
        int selectedValue = 0;
        for (int i = 0; i < categorys.size(); i++) {
            data.add(categorys.get(i).getName());
            if (categoryId != 0 && categoryId == categorys.get(i).getId()) {
                selectedValue = i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // categoryId is overwritten before the name dialog, so addOrEditModule sends the newly
            // picked category.
            categoryId = categorys.get(options1).getId();
            showModuleTitleDialog();
        }).setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择类目")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2)
                .setSelectOptions(selectedValue)
                .build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /*输入模块标题*/
    private void showModuleTitleDialog() {
        EditText edt = new EditText(this);
        edt.setTextColor(getResources().getColor(R.color.color_base_black));
        edt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        edt.setHint("输入模板名称");
        edt.setSingleLine();
        edt.setPadding(UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12));
        // When editing, the current template name is prefilled so it can be kept or changed.
        if (module != null) {
            edt.setText(module.getTemplateName());
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请输入模板名称")
                .setView(edt)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    String title = edt.getText().toString().trim();
                    // The positive button has already closed the dialog, so an empty name means
                    // starting over from the category picker.
                    if (StringUtil.isEmpty(title)) {
                        ToastUtil.showShort(this, "请输入模板名称");
                        return;
                    }
                    addOrEditModule(title);
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void addOrEditModule(String title) {
        // The template is saved from the current rows and the category and name just chosen.
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", "" + categoryId);
        map.put("status", status);
        map.put("templateName", title);
        // Sending "id" makes this an edit of that template; without it a new one is created.
        if (module != null) {
            map.put("id", "" + module.getId());
        }
        // In free-text mode edtList is empty, so neither "type" nor any field is sent.
        if (edtList.size() == 6) {
            map.put("type", "1");
        } else if (edtList.size() == 8) {
            map.put("type", "2");
        } else if (edtList.size() == 10) {
            map.put("type", "3");
        }
        for (int i = 1; i <= edtList.size(); i++) {
            map.put("field" + i, edtList.get(i - 1).getText().toString().trim());
        }
        // Same signing order as getCategory: "sign" must be the last entry added.
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String signStr = SignUtil.getSignStr(map);
        map.put("sign", signStr);
        Api.getInstance().addOrEditModule(map, new ActionExt<Response<BaseBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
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
                // Success only shows a toast; the screen stays open for further edits.
                ToastUtil.showShort(EditLEDActivity.this, "模板保存成功");
            }
        });
    }

    private void addXpreview(String x) {
        // The label is created only when lyPreview is empty, which happens after the free-text
        // option clears it.
        if (lyPreview.getChildCount() == 0) {
            txt = new TextView(this);
            txt.setTextColor(getResources().getColor(R.color.color_txt_red));
            LinearLayout.LayoutParams xParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txt.setLayoutParams(xParam);
            lyPreview.addView(txt);
        }
        if (txt != null) {
            // Wraps every 10 characters. A 23-character string becomes three lines of 10, 10 and
            // 3; exactly 20 becomes two lines of 10, because the loop stops once 10 or fewer
            // remain.
            if (x.length() <= 10) {
                txt.setText(x);
            } else {
                String data = "";
                while (x.length() > 10) {
                    data = data + x.substring(0, 10) + "\n";
                    x = x.substring(10);
                }
                txt.setText(data + x);
            }
        }
    }

    private void addRows(int count) {
        // This may fire the edtX watcher and add a free-text label to lyPreview. The
        // removeAllViews below clears it, so that call must stay after this line.
        edtX.setText("");
        edtX.setVisibility(View.GONE);
        if (lyRows.getVisibility() == View.GONE) {
            lyRows.setVisibility(View.VISIBLE);
        }
        // Both lists and both containers are rebuilt from scratch, so the listeners from
        // initListener attach only to new views and never pile up.
        edtList.clear();
        tvList.clear();
        lyRows.removeAllViews();
        lyPreview.removeAllViews();
        for (int i = 0; i < count; i++) {
            final EditText edt = new EditText(this);
            edt.setBackgroundResource(R.drawable.bg_stoke_gray);
            edt.setTextColor(getResources().getColor(R.color.color_base_black));
            edt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            edt.setHint("单行输入");
            edt.setSingleLine();
            edt.setPadding(UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12));
            // Per-row character limits: 8 for 6 rows, 10 for 8 rows, 12 for 10 rows. Any other
            // count gets no limit.
            if (count == 6) {
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else if (count == 8) {
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            } else if (count == 10) {
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = UIUtil.dp2px(10);
            edt.setLayoutParams(param);
            edtList.add(edt);
            lyRows.addView(edt);

            final TextView tv = new TextView(this);
            tv.setTextColor(getResources().getColor(R.color.color_txt_red));
            tv.setSingleLine();
            // Prefills row i from the template's field i+1. Watchers are attached only later in
            // initListener, so the preview line is set directly here.
            if (module != null) {
                if (i == 0) {
                    tv.setText(module.getField1());
                    edt.setText(module.getField1());
                } else if (i == 1) {
                    tv.setText(module.getField2());
                    edt.setText(module.getField2());
                } else if (i == 2) {
                    tv.setText(module.getField3());
                    edt.setText(module.getField3());
                } else if (i == 3) {
                    tv.setText(module.getField4());
                    edt.setText(module.getField4());
                } else if (i == 4) {
                    tv.setText(module.getField5());
                    edt.setText(module.getField5());
                } else if (i == 5) {
                    tv.setText(module.getField6());
                    edt.setText(module.getField6());
                } else if (i == 6) {
                    tv.setText(module.getField7());
                    edt.setText(module.getField7());
                } else if (i == 7) {
                    tv.setText(module.getField8());
                    edt.setText(module.getField8());
                } else if (i == 8) {
                    tv.setText(module.getField9());
                    edt.setText(module.getField9());
                } else if (i == 9) {
                    tv.setText(module.getField10());
                    edt.setText(module.getField10());
                }
            }
            LinearLayout.LayoutParams paramTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Preview font shrinks as rows increase: 21, 16 and 13 sp for 6, 8 and 10 rows.
            if (count == 6) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            } else if (count == 8) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (count == 10) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            tv.setLayoutParams(paramTv);
            tvList.add(tv);
            lyPreview.addView(tv);
        }

        // Trailing timestamp line, formatted once when the rows are built and not refreshed. No
        // input feeds it, but submitLED joins it with the rows.
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.color_txt_red));
        tv.setSingleLine();
        tv.setText(DateUtils.getDataTime("yyyy/MM/dd HH:mm"));
        if (count == 6) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (count == 8) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (count == 10) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        tvList.add(tv);
        lyPreview.addView(tv);

        // Must run after both lists are filled, because it reads tvList by the same index as
        // edtList.
        initListener();
    }

    /**
     * Each input mirrors into the preview at the same index, and records itself as edtFocus when
     * it gains focus. The extra timestamp entry at the end of tvList is never bound.
     */
    private void initListener() {
        // Each row's preview line is reached by tvList.get(i), so both lists must stay parallel.
        if (edtList != null && edtList.size() > 0) {
            for (int i = 0; i < edtList.size(); i++) {
                EditText edt = edtList.get(i);
                TextView tv = tvList.get(i);
                edt.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        edtFocus = edt;
                    }
                });
                edt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Copies the whole text after each edit, so the preview always matches the
                        // input exactly.
                        tv.setText(editable.toString());
                    }
                });
            }
        }
    }

    /**
     * Row options rebuild the rows; because prefill reads module, a template cleared by submit no
     * longer fills them.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = (radioGroup, checkedId) -> {
        switch (checkedId) {
            case R.id.rb_led_row6:
                addRows(6);
                break;
            case R.id.rb_led_row8:
                addRows(8);
                break;
            case R.id.rb_led_row10:
                addRows(10);
                break;
            case R.id.rb_led_rowx:
                // Free-text mode empties both lists, so later saves send no fields and submitLED
                // posts edtX's text. The preview stays blank until edtX next changes.
                edtList.clear();
                tvList.clear();
                lyRows.removeAllViews();
                lyPreview.removeAllViews();
                lyRows.setVisibility(View.GONE);
                edtX.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after every switch because edtX's visibility has just changed, and that picks which
        // buttons and labels show.
        initButton();
    };
}
