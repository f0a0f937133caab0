/*
 * Geometry calculator screen for one solid, chosen by the caller. The user fills some input fields
 * and the screen fills in the missing one. initData takes a DeviceAndToolsRes from the intent.
 * initView uses its title to set the symbol legend and the visible mode buttons, then calls
 * initType. initType picks the field labels, the formula image, the visible rows and the shared
 * type field (0 to 4, one per radio button), and everything later depends on these. On the compute
 * button, compute reads the six fields and passes them to one solver per title; each solver
 * branches on type and on which fields are filled, writes a result rounded to three decimals into
 * the empty field, and records the inputs through insert.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;
import android.content.ContentValues;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.DeviceAndToolsRes;
import com.nortetia.jianyanyuan.db.TijijisuanDB;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 体积(容积)计算工具
 */
public class VolumeComputeActivity extends BaseActivity {

    /**
     * Shape descriptor from the launching intent; its title selects the branch in initView,
     * compute and initType alike. It stays null when the extra is absent. In that case initView
     * attaches no radio, clear or compute listener, and initType returns at once, so compute,
     * which reads res without a null check, can only run when res is set.
     */
    DeviceAndToolsRes res = null;

    /**
     * Current calculation mode, 0 to 4, written only by initType: 0 for rbType1, 1 for rbType2, 2
     * for rbType3, 3 for rbType4 and 4 for rbType5. Every solver branches on it. A solver has
     * branches only for the modes whose buttons initView shows for that shape; any other value
     * computes nothing and shows no message.
     */
    int type = 0;

    /**
     * Toolbar back area; initView makes it finish the activity even when res is null, so the
     * screen can always be left.
     */
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView tvToolbarRightText;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;

    // 展示图像
    @BindView(R.id.iv_volume_img)
    ImageView ivImg;
    // 备注参数
    @BindView(R.id.tv_volume_params)
    TextView tvParams;
    // 展示公式
    @BindView(R.id.iv_volume_formula)
    ImageView ivFormula;

    /** 计算类型选择 **/
    @BindView(R.id.rg_volume_compute_type)
    RadioGroup rgType;
    /**
     * The five mode buttons. initView shows, hides and relabels them per shape, while
     * onCheckedChangeListener maps them by position to type 0 to 4. Hiding a button does not
     * renumber the others, so the fifth button maps to type 4 even when the third and fourth are
     * gone.
     */
    @BindView(R.id.rb_volume_compute_type1)
    RadioButton rbType1;
    @BindView(R.id.rb_volume_compute_type2)
    RadioButton rbType2;
    @BindView(R.id.rb_volume_compute_type3)
    RadioButton rbType3;
    @BindView(R.id.rb_volume_compute_type4)
    RadioButton rbType4;
    @BindView(R.id.rb_volume_compute_type5)
    RadioButton rbType5;

    // 默认1
    @BindView(R.id.edt_volume_compute_value1)
    EditText edtValue1;
    /**
     * Labels for each input row are rewritten by initType for every shape and mode. The EditTexts
     * have no fixed meaning: edtValue1 holds an edge, a radius, an area or a count depending on
     * the mode, and only these labels tell the user which.
     */
    @BindView(R.id.tv_volume_compute_txt1)
    TextView tvTxt1;

    // 默认2
    @BindView(R.id.edt_volume_compute_value2)
    EditText edtValue2;
    @BindView(R.id.tv_volume_compute_txt2)
    TextView tvTxt2;

    // 默认3
    @BindView(R.id.edt_volume_compute_value3)
    EditText edtValue3;
    /**
     * Rows 3 to 6 sit in rl3..rl6 so initType can hide them; rows 1 and 2 have no such container
     * and are always shown. clearEdt reads these containers' visibility to decide which of fields
     * 3 to 6 to clear.
     */
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tv_volume_compute_txt3)
    TextView tvTxt3;

    // 默认4
    @BindView(R.id.edt_volume_compute_value4)
    EditText edtValue4;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.tv_volume_compute_txt4)
    TextView tvTxt4;

    // 默认5
    @BindView(R.id.edt_volume_compute_value5)
    EditText edtValue5;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.tv_volume_compute_txt5)
    TextView tvTxt5;

    // 默认6
    @BindView(R.id.edt_volume_compute_value6)
    EditText edtValue6;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.tv_volume_compute_txt6)
    TextView tvTxt6;

    // 底部按钮区
    @BindView(R.id.btn_clear)
    Button btnClear;
    /**
     * The compute button is the only path into compute; the clear button only empties fields and
     * does not change type or labels.
     */
    @BindView(R.id.btn_compute)
    Button btnCompute;

    /**
     * Runs before the view setup needs res; it only stores the extra and does no validation.
     */
    @Override
    protected void initData() {
        // getParcelableExtra returns null when no extra is stored under "obj_value", which leaves
        // res null and the calculator without listeners.
        res = getIntent().getParcelableExtra("obj_value");
    }

    /**
     * Configures the screen from res: toolbar title and picture, symbol legend, which mode buttons
     * show and their text, then mode 0 through initType, then the three listeners.
     */
    @Override
    protected void initView() {
        // The back click is attached before the null check, so it works even when no shape was
        // passed.
        rlToolbarLeftClick.setOnClickListener(v -> finish());

        // Without a shape only the back button works; labels, modes and the compute and clear
        // listeners are all set inside this block.
        if (res != null) {
            tvToolbarTitle.setText(res.getTitle());
            // Shows the shape picture once. The formula image (ivFormula) is a separate view that
            // initType changes on every mode switch.
            ivImg.setImageResource(res.getImgRes());

            // Each title branch sets the symbol legend and which buttons show. Button positions
            // keep their type numbers, so a shape with buttons 1, 2 and 5 uses types 0, 1 and 4. A
            // title that matches no branch leaves the layout's own button text and visibility, and
            // the compute and initType chains then match nothing either.
            if (StringUtil.equals(res.getTitle(), "正方体")) {
                // The legend is set only here and does not change when the mode changes; initType
                // changes only labels, formula image and rows.
                tvParams.setText("a-菱    d-对角线 \nS-表面积    S1-侧面积");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "长方体")) {
                tvParams.setText("a,b,h - 边长 \nO - 底边对角线焦点");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("对角线");
                rbType3.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "三棱柱")) {
                tvParams.setText("a,b,c - 边长 \nh - 高 F - 底面积 \nO - 地面中线的交点");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "棱锥")) {
                tvParams.setText("f - 一个组合三角形的面积 \nn - 组合三角形的个数 \nO - 锥底对角线的交点");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "棱台")) {
                tvParams.setText("O - 锥底对角线的交点");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "空心圆柱")) {
                // 空心圆柱 shows four buttons, giving types 0, 1, 2 and 4. 体积1 and 体积2 are two
                // separate input sets: type 0 reads h, R, r and type 1 reads R, p, t, h and a
                // volume, as initType labels them, and kxyz reads the same parameters by position.
                tvParams.setText("R - 外半径 \nr - 内半径 \nn - 柱壁厚度 \nS1 = 内外侧面积");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                // The two volume buttons differ only in the inputs they take; each has its own
                // formula image and branch in kxyz.
                rbType1.setText("体积1");
                rbType2.setText("体积2");
                rbType3.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "斜直圆柱")) {
                tvParams.setText("h1 - 最小半径 \nh2 - 最大半径 \nr - 底面半径");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "直圆锥")) {
                // 直圆锥 shows all five buttons, so types 0 to 4 are all reachable, and zyz has one
                // branch for each; the fifth button here computes the slant length, not an area.
                tvParams.setText("r - 底面半径 \nh - 高 \nl - 母线长");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.VISIBLE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType3.setText("侧面积1");
                rbType4.setText("侧面积2");
                rbType5.setText("母线长");
            } else if (StringUtil.equals(res.getTitle(), "圆台")) {
                tvParams.setText("R,r - 底面半径 \nh - 高 \nl - 母线");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType3.setText("侧面积");
                rbType5.setText("母线长");
            } else if (StringUtil.equals(res.getTitle(), "球")) {
                // 球 uses types 0, 1, 2 and 4. qiu reads field 1 as a radius in types 0 and 2 and
                // as a diameter in types 1 and 4, matching the labels initType sets.
                tvParams.setText("r - 半径 \nd - 直径");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积1");
                rbType2.setText("体积2");
                rbType3.setText("表面积1");
                rbType5.setText("表面积2");
            } else if (StringUtil.equals(res.getTitle(), "球扇形")) {
                // Only the first and fifth buttons show, so qsx handles type 0 and type 4 and has
                // no branch for the others.
                tvParams.setText("r - 球半径 \nd - 弓形底圆直径 \nh - 弓形高");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType5.setText("表面积");
            } else if (StringUtil.equals(res.getTitle(), "球缺")) {
                // 球缺 shows all five buttons; qq has one branch per type, and the third and fourth
                // compute two forms of the curved area from different inputs.
                tvParams.setText("h - 球缺高 \nr - 球缺半径 \nd - 平切圆直径 \nS曲 = 曲面面积 \ns - 球缺表面积");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.VISIBLE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType2.setText("表面积");
                rbType3.setText("曲面积1");
                rbType4.setText("曲面积2");
                rbType5.setText("直径D");
            } else if (StringUtil.equals(res.getTitle(), "圆环体")) {
                // 圆环体 shows all five buttons: two volume forms (types 0 and 1) and three surface
                // forms (types 2, 3 and 4), each handled by yht.
                tvParams.setText("R - 圆球的平均半径 \nD - 圆环平均直径 \nd - 圆环体截面直径 \nr - 圆环体截面半径");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.VISIBLE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积1");
                rbType2.setText("体积2");
                rbType3.setText("表面积1");
                rbType4.setText("表面积2");
                rbType5.setText("表面积3");
            } else if (StringUtil.equals(res.getTitle(), "球带体")) {
                // Only buttons 1 and 5 show. The first is relabelled 表面积, so type 0 for this shape
                // is a surface computation in qdt, and type 4 is the lateral area.
                tvParams.setText("R - 圆球的平均半径    h - 腰高 \nr1,r2 - 底面半径 \nh1 - 球心O至带底圆心O1的距离");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "桶形")) {
                // The two visible buttons pick two barrel volume formulas, type 0 and type 4 in
                // tx, both with the same four fields.
                tvParams.setText("D - 中间断面直径 \nd - 底直径 \nl - 桶高");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("抛物线桶形");
                rbType5.setText("圆形桶形");
            } else if (StringUtil.equals(res.getTitle(), "椭圆体")) {
                // Types 0 and 4 only: volume from three semi-axes, and the area form that tyt
                // computes from a and b.
                tvParams.setText("a,b,c - 半轴");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType5.setText("面积");
            } else if (StringUtil.equals(res.getTitle(), "梯形体")) {
                // A single button, so type stays 0; txt has only that branch and the radio
                // listener never selects another mode.
                tvParams.setText("a,b - 下底边长 \na1,b1 - 上底边长 \nh - 上下距离");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.GONE);
                rbType1.setText("体积");
            } else if (StringUtil.equals(res.getTitle(), "交叉圆柱体")) {
                // Also a single volume mode; jxyzt handles only type 0.
                tvParams.setText("r - 圆柱半径 \nl1,l - 圆柱长");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.GONE);
                rbType1.setText("体积");
            }

            // Applies mode 0 before the listener is attached, so labels, formula image and type
            // are set even if the user never touches the group. It does not check rbType1 in the
            // RadioGroup; the checked state comes from the layout.
            initType(true, false, false, false, false);

            // Every later selection reruns initType, which resets type, labels, row visibility and
            // the visible fields.
            rgType.setOnCheckedChangeListener(onCheckedChangeListener);
            // Clear empties fields only; type and labels stay as they are.
            btnClear.setOnClickListener(v -> clearEdt());
            // A NumberFormatException from Double.parseDouble in any solver, for text such as "."
            // or "-", ends up here. Every branch parses before it calls setText or insert, so a
            // failed parse leaves all fields as they were and records nothing.
            btnCompute.setOnClickListener(v -> {
                try {
                    compute();
                } catch (NumberFormatException e) {
                    // The same toast text as the solvers' empty-input check, so the user sees one
                    // message for empty and for unparsable input.
                    ToastUtil.showShort(this, "请输入值");
                }
            });
        }
    }

    /**
     * Reads all six fields and hands them by position to the solver for the current title. Fields
     * are read whatever their row's visibility, so a hidden row still supplies its text. With an
     * unknown title no branch matches and nothing happens.
     */
    private void compute() {
        // trim() removes surrounding spaces, so " 2 " parses as 2 and a field of only spaces
        // becomes the empty string.
        String ts1 = edtValue1.getText().toString().trim();
        String ts2 = edtValue2.getText().toString().trim();
        String ts3 = edtValue3.getText().toString().trim();
        String ts4 = edtValue4.getText().toString().trim();
        String ts5 = edtValue5.getText().toString().trim();
        String ts6 = edtValue6.getText().toString().trim();

        // These title strings must match those in initView and initType exactly; a shape added to
        // one chain needs the same string in the other two, or it gets labels but no computation,
        // or the reverse.
        if (StringUtil.equals(res.getTitle(), "正方体")) {
            zft(ts1, ts2);
        } else if (StringUtil.equals(res.getTitle(), "长方体")) {
            cft(ts1, ts2, ts3, ts4);
        } else if (StringUtil.equals(res.getTitle(), "三棱柱")) {
            slz(ts1, ts2, ts3, ts4, ts5, ts6);
        } else if (StringUtil.equals(res.getTitle(), "棱锥")) {
            lz(ts1, ts2, ts3, ts4);
        } else if (StringUtil.equals(res.getTitle(), "棱台")) {
            lt(ts1, ts2, ts3, ts4, ts5, ts6);
        } else if (StringUtil.equals(res.getTitle(), "空心圆柱")) {
            kxyz(ts1, ts2, ts3, ts4, ts5);
        } else if (StringUtil.equals(res.getTitle(), "斜直圆柱")) {
            xzyz(ts1, ts2, ts3, ts4, ts5);
        } else if (StringUtil.equals(res.getTitle(), "直圆锥")) {
            zyz(ts1, ts2, ts3);
        } else if (StringUtil.equals(res.getTitle(), "圆台")) {
            yt(ts1, ts2, ts3, ts4);
        } else if (StringUtil.equals(res.getTitle(), "球")) {
            qiu(ts1, ts2);
        } else if (StringUtil.equals(res.getTitle(), "球扇形")) {
            qsx(ts1, ts2, ts3, ts4);
        } else if (StringUtil.equals(res.getTitle(), "球缺")) {
            qq(ts1, ts2, ts3);
        } else if (StringUtil.equals(res.getTitle(), "圆环体")) {
            yht(ts1, ts2, ts3);
        } else if (StringUtil.equals(res.getTitle(), "球带体")) {
            qdt(ts1, ts2, ts3, ts4, ts5);
        } else if (StringUtil.equals(res.getTitle(), "桶形")) {
            tx(ts1, ts2, ts3, ts4);
        } else if (StringUtil.equals(res.getTitle(), "椭圆体")) {
            tyt(ts1, ts2, ts3, ts4);
        } else if (StringUtil.equals(res.getTitle(), "梯形体")) {
            txt(ts1, ts2, ts3, ts4, ts5, ts6);
        } else if (StringUtil.equals(res.getTitle(), "交叉圆柱体")) {
            jxyzt(ts1, ts2, ts3, ts4);
        }
    }

    /**
     * Maps the checked button ID to a single true flag in initType's argument list; the flag's
     * position, not the button's text, fixes the type number. IDs outside the five cases are
     * ignored, leaving type unchanged.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (radioGroup, i) -> {
        // Switching on R.id constants requires them to be compile-time constants in this module.
        switch (i) {
            case R.id.rb_volume_compute_type1:
                initType(true, false, false, false, false);
                break;
            case R.id.rb_volume_compute_type2:
                initType(false, true, false, false, false);
                break;
            case R.id.rb_volume_compute_type3:
                initType(false, false, true, false, false);
                break;
            case R.id.rb_volume_compute_type4:
                initType(false, false, false, true, false);
                break;
            case R.id.rb_volume_compute_type5:
                initType(false, false, false, false, true);
                break;
        }
    };

    // 立方体：由棱长a求结果，或由结果反求棱长a
    private void zft(String value1, String value2) {
        // Field 1 is the edge a and field 2 the result. When both are filled, the edge wins and
        // field 2 is overwritten, because each mode tests field 1 first. Types 2 and 3 have no
        // branch here, since initView hides those buttons for this shape.
        if(StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)){
            ToastUtil.showShort(this,"请输入值");
            return;
        }else{
            // Example for type 0: a = 2 gives V = "8.000", and V = 27 gives a = "3.000". Math.cbrt
            // also returns a real root for a negative volume, so no NaN appears in this mode.
            if(type == 0){ // 0 体积
                if(!StringUtil.isEmpty(value1)){ // V
                    // The value entered is used as is, while the value written back is rounded to
                    // three decimals, so an inverse computed from a rounded result can differ in
                    // the last digit.
                    double v1 = Double.parseDouble(value1);
                    String vv = String.format(Locale.ROOT, "%.3f",v1*v1*v1);
                    edtValue2.setText(vv);
                    insert("立方体-体积  ", "菱长a：" + value1 + "，体积V：" + vv);
                }else if(!StringUtil.isEmpty(value2)){ // a
                    // a = ∛V, written to field 1; the user's volume text is recorded unchanged.
                    String aa = String.format(Locale.ROOT, "%.3f",Math.cbrt(Double.parseDouble(value2)));
                    edtValue1.setText(aa);
                    insert("立方体-体积  ", "菱长a：" + aa + "，体积V：" + value2);
                }
            }else if(type == 1){ // 1 表面积
                // Type 1 uses S = 6a², written as a·(6a), and the inverse is a = √(S/6). Example:
                // a = 2 gives "24.000"; S = 54 gives "3.000". A negative S makes the square root
                // NaN, and the field shows "NaN".
                if(!StringUtil.isEmpty(value1)){ // S
                    double d1 = Double.parseDouble(value1);
                    String dd = String.format(Locale.ROOT, "%.3f",d1*(6.0*d1));
                    edtValue2.setText(dd);
                    insert("立方体-表面积  ", "菱长a：" + value1 + "，表面积S：" + dd);
                }else if(!StringUtil.isEmpty(value2)){ // a
                    String dd1 = String.format(Locale.ROOT, "%.3f",Math.sqrt(Double.parseDouble(value2)/6.0));
                    edtValue1.setText(dd1);
                    insert("立方体-表面积  ", "菱长a：" + dd1 + "，表面积S：" + value2);
                }
            }else if(type == 4){ // 4 侧面积
                // Type 4 uses S1 = 4a², the four side faces, and the inverse is a = √(S1/4).
                // Example: a = 3 gives "36.000"; S1 = 36 gives "3.000".
                if(!StringUtil.isEmpty(value1)){ // S1
                    double s1 = Double.parseDouble(value1);
                    String ss = String.format(Locale.ROOT, "%.3f",s1*(4.0*s1));
                    edtValue2.setText(ss);
                    insert("立方体-侧面积  ", "菱长a：" + value1 + "，侧面积S1：" + ss);
                }else if(!StringUtil.isEmpty(value2)){ // a
                    String ss1 = String.format(Locale.ROOT, "%.3f",Math.sqrt(Double.parseDouble(value2)/4.0));
                    edtValue1.setText(ss1);
                    insert("立方体-侧面积  ", "菱长a：" + ss1 + "，侧面积S1：" + value2);
                }
            }
        }
    }

    // 长方体：已知任意三个值，求第四个
    private void cft(String value1, String value2, String value3, String value4) {
        // Fields 1 to 4 are a, b, h and the result. In every mode the branches try, in order, to
        // derive field 4 from fields 1 to 3, then field 1, then field 2, then field 3. The first
        // branch with all three inputs filled wins, so with all four filled field 4 is recomputed.
        // With only one or two values filled no branch matches and nothing happens.
        if(StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)){
            ToastUtil.showShort(this,"请输入值");
            return;
        }else{
            // V = abh. Example: a = 2, b = 3, h = 4 gives "24.000". The inverse branches divide V
            // by the product of the other two sides, so a zero side gives "Infinity" (or "NaN"
            // when V is also 0) instead of an exception.
            if(type == 0){ // 0 体积
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    String s4 = String.format(Locale.ROOT, "%.3f",a*b*h);
                    edtValue4.setText(s4);
                    insert("长方体-体积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，体积V：" + s4);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double v = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // a = V / (b·h). Example: V = 24, b = 3, h = 4 gives "2.000"; the next two
                    // branches do the same for b and h.
                    String s1 = String.format(Locale.ROOT, "%.3f",v/(b*h));
                    edtValue1.setText(s1);
                    insert("长方体-体积  ", "长a：" + s1+ "， 宽b：" + value2+ "，高h：" + value3 + "，体积V：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double v = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String s2 = String.format(Locale.ROOT, "%.3f",v/(a*h));
                    edtValue2.setText(s2);
                    insert("长方体-体积  ", "长a：" + value1+ "， 宽b：" + s2+ "，高h：" + value3 + "，体积V：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double v = Double.parseDouble(value4);
                    String s3 = String.format(Locale.ROOT, "%.3f",v/(a*b));
                    edtValue3.setText(s3);
                    insert("长方体-体积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + s3 + "，体积V：" + value4);
                }
            }else if(type == 1){ // 1 对角线
                // The diagonal is d = √(a² + b² + h²). Each inverse takes the square root of d²
                // minus the other two squares. Example: a = 2, b = 3, h = 6 gives "7.000"; d = 7,
                // b = 3, h = 6 gives a = "2.000".
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    String d4 = String.format(Locale.ROOT, "%.3f",Math.sqrt(a*a + b*b + h*h));
                    edtValue4.setText(d4);
                    insert("长方体-对角线  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，对角线d：" + d4);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double d = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // When d is shorter than the two known sides allow, the radicand is negative,
                    // Math.sqrt returns NaN, and the field shows "NaN".
                    String d1 = String.format(Locale.ROOT, "%.3f",Math.sqrt(d*d - b*b - h*h));
                    edtValue1.setText(d1);
                    insert("长方体-对角线  ", "长a：" + d1+ "， 宽b：" + value2+ "，高h：" + value3 + "，对角线d：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double d = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String d2 = String.format(Locale.ROOT, "%.3f",Math.sqrt(d*d - a*a - h*h));
                    edtValue2.setText(d2);
                    insert("长方体-对角线  ", "长a：" + value1+ "， 宽b：" + d2+ "，高h：" + value3 + "，对角线d：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double d = Double.parseDouble(value4);
                    String d3 = String.format(Locale.ROOT, "%.3f",Math.sqrt(d*d - b*b - a*a));
                    edtValue3.setText(d3);
                    insert("长方体-对角线  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + d3 + "，对角线d：" + value4);
                }
            }else if(type == 2){ // 2 表面积
                // S = 2(ab + ah + bh). Solving for one side gives S/2 minus the product of the
                // other two, divided by their sum. Example: a = 2, b = 3, h = 4 gives "52.000".
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    String s4 = String.format(Locale.ROOT, "%.3f",(a*b + a*h + b*h) * 2);
                    edtValue4.setText(s4);
                    insert("长方体-表面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，表面积S：" + s4);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double s = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // Example: S = 52, b = 3, h = 4 gives (26 − 12) / 7 = "2.000". A result below
                    // zero means the surface is too small for the two given sides.
                    String s1 = String.format(Locale.ROOT, "%.3f",(s/2 - b*h)/(b + h));
                    edtValue1.setText(s1);
                    insert("长方体-表面积  ", "长a：" + s1+ "， 宽b：" + value2+ "，高h：" + value3 + "，表面积S：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double s = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String s2 = String.format(Locale.ROOT, "%.3f",(s/2 - a*h)/(a + h));
                    edtValue2.setText(s2);
                    insert("长方体-表面积  ", "长a：" + value1+ "， 宽b：" + s2+ "，高h：" + value3 + "，表面积S：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double s = Double.parseDouble(value4);
                    String s3 = String.format(Locale.ROOT, "%.3f",(s/2 - a*b)/(a + b));
                    edtValue3.setText(s3);
                    insert("长方体-表面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + s3 + "，表面积S：" + value4);
                }
            }else if(type == 4){ // 4 侧面积
                // Type 4 counts the four side faces only: S1 = 2h(a + b). Example: a = 2, b = 3, h
                // = 4 gives "40.000".
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    String s1 = String.format(Locale.ROOT, "%.3f",h * 2 *(a + b));
                    edtValue4.setText(s1);
                    insert("长方体-侧面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，侧面积S1：" + s1);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double s = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // a = S1/(2h) − b; with S1 = 40, b = 3, h = 4 this is 5 − 3 = "2.000". The
                    // next branch gives b the same way.
                    String s2 = String.format(Locale.ROOT, "%.3f",s/(h * 2) - b);
                    edtValue1.setText(s2);
                    insert("长方体-侧面积  ", "长a：" + s2+ "， 宽b：" + value2+ "，高h：" + value3 + "，侧面积S1：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double s = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String s3 = String.format(Locale.ROOT, "%.3f",s/(h * 2) - a);
                    edtValue2.setText(s3);
                    insert("长方体-侧面积  ", "长a：" + value1+ "， 宽b：" + s3+ "，高h：" + value3 + "，侧面积S1：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double s = Double.parseDouble(value4);
                    // h = S1/(a + b)/2; with S1 = 40, a = 2, b = 3 this is "4.000".
                    String s4 = String.format(Locale.ROOT, "%.3f",s/(a + b)/2);
                    edtValue3.setText(s4);
                    insert("长方体-侧面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + s4 + "，侧面积S1：" + value4);
                }
            }
        }
    }

    /**
     * Triangular prism solver, with field use set by mode: type 0 uses F, h, V in fields 1 to 3,
     * type 1 uses a, b, c, h, F, S in fields 1 to 6, and type 4 uses a, b, c, h, S1 in fields 1 to
     * 5. Each mode has its own empty check, and when no complete set of inputs is filled nothing
     * happens.
     */
    private void slz(String value1, String value2, String value3, String value4, String value5, String value6) {

        // Unlike the other solvers, the branches here are nested negatives: each test is true when
        // an input is missing, and the else part computes.
        if (type == 0) {
            //三棱柱-体积

            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }

            // Read from the outside in: if F and h are both filled, V is computed; otherwise, if h
            // and V are filled, F is derived; otherwise, if F and V are filled, h is derived. When
            // no pair is complete, the innermost empty block runs and nothing happens, with no
            // message.
            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2)) {
                if (StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3)) {
                    if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value3)) {

                    } else {
                        // h = V / F, written to field 2. Example: F = 6, V = 30 gives "5.000"; F =
                        // 0 gives "Infinity" or "NaN".
                        String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value3) / (Double.parseDouble(value1)));
                        edtValue2.setText(value);
                        insert("三棱柱-体积  ", "，底面积F：" + value1 + "，高h：" + value + "，体积V：" + value3);
                    }
                } else {
                    // F = V / h, written to field 1. Example: V = 30, h = 5 gives "6.000".
                    String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value3) / (Double.parseDouble(value2)));
                    edtValue1.setText(value);
                    insert("三棱柱-体积  ", "，底面积F：" + value + "，高h：" + value2 + "，体积V：" + value3);
                }
            } else {
                // V = F·h. Example: F = 6, h = 5 gives "30.000". Reached whenever both F and h are
                // filled, so a filled V is overwritten.
                String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value1) * Double.parseDouble(value2));
                edtValue3.setText(value);
                insert("三棱柱-体积  ", "，底面积F：" + value1 + "，高h：" + value2 + "，体积V：" + value);
            }


        } else if (type == 1) {
            //三棱柱-表面积
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) &&
                    StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5) && StringUtil.isEmpty(value6)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }

            // Each nested test asks whether the five values for one unknown are all present;
            // falling through means at least one is missing. The order is S (field 6) from a, b,
            // c, h, F, then a, b, c, h and F in turn. With all six filled, S is recomputed.
            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) ||
                    StringUtil.isEmpty(value4) || StringUtil.isEmpty(value5)) {
                // If b, c, h, F and S are present, field 1 gets a = (S − 2F)/h − (b + c).
                if (StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4) ||
                        StringUtil.isEmpty(value5) || StringUtil.isEmpty(value6)) {
                    // If a, c, h, F and S are present, field 2 gets b = (S − 2F)/h − (a + c).
                    if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value6) || StringUtil.isEmpty(value3) ||
                            StringUtil.isEmpty(value4) || StringUtil.isEmpty(value5)) {
                        // If a, b, h, F and S are present, field 3 gets c = (S − 2F)/h − (a + b).
                        // Example: a = 3, b = 4, h = 10, F = 6, S = 132 gives 12 − 7 = "5.000".
                        if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value6) ||
                                StringUtil.isEmpty(value4) || StringUtil.isEmpty(value5)) {
                            // If a, b, c, F and S are present, field 4 gets h = (S − 2F)/(a + b +
                            // c). Example: S = 132, F = 6, sides 3, 4, 5 gives 120 / 12 =
                            // "10.000".
                            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) ||
                                    StringUtil.isEmpty(value6) || StringUtil.isEmpty(value5)) {
                                // The last test: if a, b, c, h and S are present, field 5 gets F =
                                // (S − h(a + b + c))/2. Example: sides 3, 4, 5, h = 10, S = 132
                                // gives (132 − 120) / 2 = "6.000". Otherwise the empty block ends
                                // the method.
                                if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) ||
                                        StringUtil.isEmpty(value4) || StringUtil.isEmpty(value6)) {

                                } else {
                                    //已知a，b，c，h，s
                                    String value = String.format(Locale.ROOT, "%.3f", (Double.parseDouble(value6) -
                                            Double.parseDouble(value4) * (
                                                    Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2)))) / 2.0);
                                    edtValue5.setText(value);
                                    insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，底面积F：" + value + "，表面积S：" + value6);
                                }
                            } else {
                                //已知a，b，c，f，s
                                String value = String.format(Locale.ROOT, "%.3f", (Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0)
                                        / (Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2))));
                                edtValue4.setText(value);
                                insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value + "，底面积F：" + value5 + "，表面积S：" + value6);
                            }
                        } else {
                            //已知a，b，h，f，s
                            String value = String.format(Locale.ROOT, "%.3f", (((Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0) / Double.parseDouble(value4)) -
                                    (Double.parseDouble(value1) + Double.parseDouble(value2))));
                            edtValue3.setText(value);
                            insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value + "，高h：" + value4 + "，底面积F：" + value5 + "，表面积S：" + value6);
                        }
                    } else {
                        //已知a,c,h,f,s
                        String value = String.format(Locale.ROOT, "%.3f", (((Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0) / Double.parseDouble(value4)) -
                                (Double.parseDouble(value1) + Double.parseDouble(value3))));
                        edtValue2.setText(value);
                        insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value + "，边长c：" + value3 + "，高h：" + value4 + "，底面积F：" + value5 + "，表面积S：" + value6);
                    }
                } else {
                    //已知b，c，h，f，s
                    String value = String.format(Locale.ROOT, "%.3f", ((Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0) / Double.parseDouble(value4)) -
                            (Double.parseDouble(value2) + Double.parseDouble(value3)));
                    edtValue1.setText(value);
                    insert("三棱柱-表面积  ", "边长a：" + value + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，底面积F：" + value5 + "，表面积S：" + value6);
                }
            } else {
                //已知a,b,c,f,h
                String value = String.format(Locale.ROOT, "%.3f", (
                        Double.parseDouble(value4) * (Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2))) +
                        Double.parseDouble(value5) * 2.0));
                // S = h(a + b + c) + 2F, the side faces plus both triangles. Example: sides 3, 4,
                // 5, h = 10, F = 6 gives "132.000".
                edtValue6.setText(value);
                insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，底面积F：" + value5 + "，表面积S：" + value);
            }


        } else if (type == 4) {
            //三棱柱-侧面积S1
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) &&
                    StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }

            // Same nested scheme with four inputs per unknown. S1 (field 5) comes from a, b, c, h
            // first, then a, b, c and h are tried in turn, each from S1 and the other three. A
            // side is S1/h minus the other two sides; no complete set means nothing happens.
            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4)) {
                if (StringUtil.isEmpty(value5) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4)) {
                    if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value5) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4)) {
                        if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value5) || StringUtil.isEmpty(value4)) {
                            // If a, b, c and S1 are present, field 4 gets h = S1/(a + b + c).
                            // Example: S1 = 120 with sides 3, 4, 5 gives "10.000".
                            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value5)) {

                            } else {
                                //已知a,b,c,s1
                                String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value5) /
                                        (Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2))));
                                edtValue4.setText(value);
                                insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value + "，侧面积S1：" + value5);
                            }
                        } else {
                            //已知a,b,h,s1
                            String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value5) / Double.parseDouble(value4) -
                                    Double.parseDouble(value1) - Double.parseDouble(value2));
                            edtValue3.setText(value);
                            insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value + "，高h：" + value4 + "，侧面积S1：" + value5);
                        }
                    } else {
                        //已知a,c,h,s1
                        String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value5) / Double.parseDouble(value4) -
                                Double.parseDouble(value1) - Double.parseDouble(value3));
                        edtValue2.setText(value);
                        insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value + "，边长c：" + value3 + "，高h：" + value4 + "，侧面积S1：" + value5);
                    }
                } else {
                    //已知b,c,h,s1
                    String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value5) / Double.parseDouble(value4) -
                            Double.parseDouble(value2) - Double.parseDouble(value3));
                    edtValue1.setText(value);
                    insert("三棱柱-侧面积  ", "边长a：" + value + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，侧面积S1：" + value5);
                }
            } else {
                //已知a,b,c,h
                String value = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value4) * (
                        Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2))));
                // S1 = h(a + b + c). Example: sides 3, 4, 5 and h = 10 give "120.000".
                edtValue5.setText(value);
                insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，侧面积S1：" + value);
            }
        }
    }

    /**
     * 棱锥
     */
    private void lz(String value1, String value2, String value3, String value4) {
        // Type 0 uses fields F, h, V. The first filled pair decides: F and h give V, then V and h
        // give F, then F and V give h. With all three filled, V is recomputed.
        if (type == 0) {
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                // V = F·h/3. Example: F = 9, h = 4 gives "12.000"; the inverses 3V/h and 3V/F give
                // F = "9.000" and h = "4.000" from V = 12.
                double result3 = Double.parseDouble(value1) * Double.parseDouble(value2) / 3;
                String re = String.format(Locale.ROOT, "%.3f", result3);
                edtValue3.setText(re);
                insert("棱锥-体积  ", "底面积F：" + value1 + "，高h：" + value2 + "，体积V：" + re);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double result1 = Double.parseDouble(value3) * 3 / Double.parseDouble(value2);
                String re = String.format(Locale.ROOT, "%.3f", result1);
                edtValue1.setText(re);
                insert("棱锥-体积  ", "底面积F：" + re + "，高h：" + value2 + "，体积V：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double result2 = Double.parseDouble(value3) * 3 / Double.parseDouble(value1);
                String re = String.format(Locale.ROOT, "%.3f", result2);
                edtValue2.setText(re);
                insert("棱锥-体积  ", "底面积F：" + value1 + "，高h：" + re + "，体积V：" + value3);
            }
        } else if (type == 1) {
            // Type 1 uses fields n, f, F, S with S = n·f + F. The branches derive S, then n, f and
            // F. Example: n = 4, f = 6, F = 9 gives "33.000".
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)&& StringUtil.isEmpty(value3)&&StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value3)) {
                double result2 = Double.parseDouble(value1) * Double.parseDouble(value2)+ Double.parseDouble(value3);
                String result = String.format(Locale.ROOT, "%.3f", result2);
                edtValue4.setText(result);
                insert("棱锥-表面积  ","个数n："+value1+"，面积f："+value2+"， 底面积F："+value3+"，表面积S："+result);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value3)) {
                // n = (S − F)/f. Example: S = 33, F = 9, f = 6 gives "4.000"; n comes out with a
                // fraction when S − F is not a multiple of f.
                double result2 = (Double.parseDouble(value4) - Double.parseDouble(value3)) / Double.parseDouble(value2);
                String result = String.format(Locale.ROOT, "%.3f", result2);
                edtValue1.setText(result);
                insert("棱锥-表面积  ","个数n："+result+"，面积f："+value2+"， 底面积F："+value3+"，表面积S："+value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4)&& !StringUtil.isEmpty(value3)) {
                double result2 = (Double.parseDouble(value4) - Double.parseDouble(value3)) / Double.parseDouble(value1);
                String result = String.format(Locale.ROOT, "%.3f", result2);
                edtValue2.setText(result);
                insert("棱锥-表面积  ","个数n："+value1+"，面积f："+result+"， 底面积F："+value3+"，表面积S："+value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value4)) {
                double result2 = Double.parseDouble(value1) * Double.parseDouble(value2);
                // F = S − n·f; with n = 4, f = 6, S = 33 this gives "9.000".
                String result = String.format(Locale.ROOT, "%.3f", Double.parseDouble(value4)-result2);
                edtValue3.setText(result);
                insert("棱锥-表面积  ","个数n："+value1+"，面积f："+value2+"， 底面积F："+result+"，表面积S："+value4);
            }
        } else if (type == 4) {
            // Type 4 uses fields n, f, S1 with S1 = n·f; the inverses are plain divisions, so a
            // zero divisor gives "Infinity" or "NaN". Example: n = 4, f = 6 gives "24.000"; S1 =
            // 24, f = 6 gives n = "4.000".
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)&& StringUtil.isEmpty(value3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double result3 = Double.parseDouble(value1) * Double.parseDouble(value2);
                String re = String.format(Locale.ROOT, "%.3f", result3);
                edtValue3.setText(re);
                insert("棱锥-侧面积  ", "个数n："+value1+"，面积f："+value2+"，侧面积S1："+re);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double result1 = Double.parseDouble(value3) / Double.parseDouble(value2);
                String re = String.format(Locale.ROOT, "%.3f", result1);
                edtValue1.setText(re);
                insert("棱锥-侧面积  ", "个数n："+re+"，面积f："+value2+"，侧面积S1："+value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double result2 = Double.parseDouble(value3) / Double.parseDouble(value1);
                String re = String.format(Locale.ROOT, "%.3f", result2);
                edtValue2.setText(re);
                insert("棱锥-侧面积  ", "个数n："+value1+"，面积f："+re+"，侧面积S1："+value3);
            }
        }
    }

    /**
     * 棱台
     */
    private void lt(String value1, String value2, String value3, String value4, String value5, String value6) {
        // Type 0 uses fields S, S′, h, V. The empty check looks only at the two areas, and only V
        // or h can be derived. With either area missing, nothing happens and no message is shown.
        if (type == 0) {
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // V = h(S + S′ + √(S·S′))/3. Example: S = 4, S′ = 16, h = 3 gives (4 + 16 + 8)·3/3
                // = "28.000". A negative product makes the square root NaN.
                double result4 = Double.parseDouble(value1) + Double.parseDouble(value2) + Math.sqrt(Double.parseDouble(value1) * Double.parseDouble(value2));
                double result5 = 1 / 3.0 * result4 * Double.parseDouble(value3);
                String result = String.format(Locale.ROOT, "%.3f", result5);
                edtValue4.setText(result);
                insert("棱台-体积  ", " 上底面积S：" + value1 + "，下底面积S'：" + value2 + "， 高h：" + value3 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                double result2 = Double.parseDouble(value1) + Double.parseDouble(value2) + Math.sqrt(Double.parseDouble(value1) * Double.parseDouble(value2));
                // h = 3V over the same area sum; V = 28 with S = 4, S′ = 16 gives "3.000".
                double result3 = Double.parseDouble(value4) * 3 / result2;
                String result = String.format(Locale.ROOT, "%.3f", result3);
                edtValue3.setText(result);
                insert("棱台-体积  ", " 上底面积S：" + value1 + "，下底面积S'：" + value2 + "， 高h：" + result + "，体积V：" + value4);
            }
        } else if (type == 1) {
            // Type 1 uses fields C, C′, h, dS, dS′, S with S = (C + C′)h/2 + dS + dS′. Each
            // unknown needs the other five filled. The order is S, then C, C′, h, dS and dS′.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)&& StringUtil.isEmpty(value5)&& StringUtil.isEmpty(value6)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                // Example: C = 8, C′ = 16, h = 5, dS = 4, dS′ = 16 gives 60 + 20 = "80.000".
                double result5 = ((Double.parseDouble(value1) + Double.parseDouble(value2)) * 0.5 * Double.parseDouble(value3) + Double.parseDouble(value4) + Double.parseDouble(value5));
                String result = String.format(Locale.ROOT, "%.3f", result5);
                edtValue6.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + result);
            } else if (!StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                // C = 2(S − dS − dS′)/h − C′. With S = 80, C′ = 16, h = 5 and areas 4 and 16: 24 −
                // 16 = "8.000". The next branch gives C′ the same way.
                double result1 = ((Double.parseDouble(value6) - Double.parseDouble(value4) - Double.parseDouble(value5)) * 2 / Double.parseDouble(value3) - Double.parseDouble(value2));
                String result = String.format(Locale.ROOT, "%.3f", result1);
                edtValue1.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + result + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                double result2 = ((Double.parseDouble(value6) - Double.parseDouble(value4) - Double.parseDouble(value5)) * 2 / Double.parseDouble(value3) - Double.parseDouble(value1));
                String result = String.format(Locale.ROOT, "%.3f", result2);
                edtValue2.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + result + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                // h = 2(S − dS − dS′)/(C + C′); the numbers above give 120 / 24 = "5.000".
                double result3 = ((Double.parseDouble(value6) - Double.parseDouble(value4) - Double.parseDouble(value5)) *2) / (Double.parseDouble(value1)+Double.parseDouble(value2));
                String result = String.format(Locale.ROOT, "%.3f", result3);
                edtValue3.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + result + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value5)) {
                // dS = S − ((C + C′)h/2 + dS′); the numbers above give 80 − 76 = "4.000". The next
                // branch gives dS′ the same way.
                double result4 = (Double.parseDouble(value6)-(0.5*(Double.parseDouble(value1)+Double.parseDouble(value2))*Double.parseDouble(value3)+Double.parseDouble(value5)));
                String result = String.format(Locale.ROOT, "%.3f", result4);
                edtValue4.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + result + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value6)) {
                double result5 = (Double.parseDouble(value6)-(0.5*(Double.parseDouble(value1)+Double.parseDouble(value2))*Double.parseDouble(value3)+Double.parseDouble(value4)));
                String result = String.format(Locale.ROOT, "%.3f", result5);
                edtValue5.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + result + "，表面积S：" + value6);
            }
        } else if (type == 4) {
            // Type 4 uses fields C, C′, h, S1 with S1 = (C + C′)h/2. Example: C = 8, C′ = 16, h =
            // 5 gives "60.000". The order is S1, then C, C′ and h.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                double result =  0.5*(Double.parseDouble(value1) + Double.parseDouble(value2))*Double.parseDouble(value3);
                String result4 = String.format(Locale.ROOT, "%.3f", result);
                edtValue4.setText(result4);
                insert("棱台-侧面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "，侧面积S1：" + result4);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // C = 2·S1/h − C′; S1 = 60, h = 5, C′ = 16 gives 24 − 16 = "8.000". The last
                // branch gives h = 2·S1/(C + C′).
                double result1 = (Double.parseDouble(value4)*2 / Double.parseDouble(value3) - Double.parseDouble(value2));
                String result = String.format(Locale.ROOT, "%.3f", result1);
                edtValue1.setText(result);
                insert("棱台-侧面积  ", "上底周长C：" + result + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4)&& !StringUtil.isEmpty(value3)) {
                double result2 = (Double.parseDouble(value4)*2 / Double.parseDouble(value3) - Double.parseDouble(value1));
                String result = String.format(Locale.ROOT, "%.3f", result2);
                edtValue2.setText(result);
                insert("棱台-侧面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + result + "， 高h：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value4)) {
                double result3 = (Double.parseDouble(value4)*2 / (Double.parseDouble(value1) + Double.parseDouble(value2)));
                String result = String.format(Locale.ROOT, "%.3f", result3);
                edtValue3.setText(result);
                insert("棱台-侧面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + result + "，侧面积S1：" + value4);
            }
        }
    }

    // 空心圆柱
    private void kxyz(String h, String R, String r, String V, String p) {
        // The parameter names follow the type 0 and type 4 layout (h, R, r, result). In types 1
        // and 2, initType relabels the fields, so the same parameters carry other quantities and
        // are read by position. Unlike most solvers, the empty check here is the first arm of the
        // else-if chain instead of a return.
        if (type == 0) {
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V)) {
                ToastUtil.showShort(this, "请输入值");
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                // V = πh(R² − r²). Example: h = 10, R = 3, r = 2 gives 50π ≈ "157.080".
                double v = hh * Math.PI * (RR * RR - rr * rr);
                String resultDb = String.format(Locale.ROOT, "%.3f", v);
                edtValue4.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + r + "，体积V：" + resultDb);
            } else if (!StringUtil.isEmpty(V) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                double vv = Double.parseDouble(V);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                // h = V/(π(R² − r²)); when R equals r the divisor is zero and the field shows
                // "Infinity" or "NaN".
                double hh = vv / ((RR * RR - rr * rr) * Math.PI);
                String resultDb = String.format(Locale.ROOT, "%.3f", hh);
                edtValue1.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + resultDb + "，外半径R：" + R + "，内半径r：" + r + "，体积V：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(V) && !StringUtil.isEmpty(r)) {
                double vv = Double.parseDouble(V);
                double hh = Double.parseDouble(h);
                double rr = Double.parseDouble(r);
                // R = √(V/(πh) + r²). Example: V = 157.080, h = 10, r = 2 gives √(5 + 4) =
                // "3.000".
                double RR = Math.sqrt(vv / (hh * Math.PI) + rr * rr);
                String resultDb = String.format(Locale.ROOT, "%.3f", RR);
                edtValue2.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + h + "，外半径R：" + resultDb + "，内半径r：" + r + "，体积V：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(V)) {
                double vv = Double.parseDouble(V);
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                // r = √(R² − V/(πh)); the field shows NaN when V is larger than πhR².
                double rr = Math.sqrt(RR * RR - vv / (hh * Math.PI));
                String resultDb = String.format(Locale.ROOT, "%.3f", rr);
                edtValue3.setText(resultDb);
                insert("空心圆柱-体积1  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + resultDb + "，体积V：" + V);
            }
        } else if (type == 1) {
            // Type 1 fields by position: 1 outer radius R, 2 mean radius p, 3 thickness t, 4
            // height h, 5 volume. The branches derive the volume first, then R, p, t and h, each
            // needing the other four filled.
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V) && StringUtil.isEmpty(p)) {
                ToastUtil.showShort(this, "请输入值");
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(V)) {
                // Example: p = 5, t = 2, h = 10 gives 2π·5·2·10 = 200π ≈ "628.319".
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                // V = 2π·p·t·h, fields 2 to 4. The outer radius R (field 1) is no factor of it.
                double pp = Double.parseDouble(V) * (rr * (RR * (2 * Math.PI)));
                String resultDb = String.format(Locale.ROOT, "%.3f", pp);
                edtValue5.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + R + "，厚度t" + r + "，高h：" + V + "，体积V：" + resultDb);
            } else if (!StringUtil.isEmpty(p) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(V)) {
                double pp = Double.parseDouble(p);
                double RR = Double.parseDouble(R);
                double rr = Double.parseDouble(r);
                // R = p + t/2
                double hh = RR + rr / 2;
                // Example: p = 5, t = 2 gives R = "6.000". Only p and t enter the result; h and
                // the volume must be filled to reach this branch but do not change it.
                String resultDb = String.format(Locale.ROOT, "%.3f", hh);
                edtValue1.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + resultDb + "，均半径p：" + R + "，厚度t" + r + "，高h：" + V + "，体积V：" + p);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(p) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(V)) {
                double pp = Double.parseDouble(p);
                double hh = Double.parseDouble(h);
                double rr = Double.parseDouble(r);
                // p = volume/(2π·t·h). The volume comes from field 5 and h from field 4, the
                // parameter named V. Example: volume 628.319, t = 2, h = 10 gives "5.000".
                double RR = pp / (Double.parseDouble(V) * (rr * (2 * Math.PI)));
                String resultDb = String.format(Locale.ROOT, "%.3f", RR);
                edtValue2.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + resultDb + "，厚度t" + r + "，高h：" + V + "，体积V：" + p);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(p) && !StringUtil.isEmpty(V)) {
                double pp = Double.parseDouble(p);
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                // t = volume/(2π·p·h), taking field 5 over fields 2 and 4.
                double rr = pp / (Double.parseDouble(V) * (RR * (2 * Math.PI)));
                String resultDb = String.format(Locale.ROOT, "%.3f", rr);
                edtValue3.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + R + "，厚度t" + resultDb + "，高h：" + V + "，体积V：" + p);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r) && !StringUtil.isEmpty(p)) {
                double pp = Double.parseDouble(p);
                double hh = Double.parseDouble(h);
                double rr = Double.parseDouble(r);
                // h = volume/(2π·p·t), taking field 5 over fields 2 and 3 and written to field 4.
                double vv = pp / (Double.parseDouble(R) * (rr * (2 * Math.PI)));
                String resultDb = String.format(Locale.ROOT, "%.3f", vv);
                edtValue4.setText(resultDb);
                insert("空心圆柱-体积2  ", " 外半径R：" + h + "，均半径p：" + R + "，厚度t" + r + "，高h：" + resultDb + "，体积V：" + p);
            }
        } else if (type == 2) {
            // Type 2 fields: 1 outer radius R, 2 inner radius r, 3 height h, 4 surface S. The
            // locals hh and RR hold R and r. Only S and h can be derived; the empty check ignores
            // field 5.
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V)) {
                ToastUtil.showShort(this, "请输入值");

            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                double hh = Double.parseDouble(h);
                double RR = Double.parseDouble(R);
                // S = 2πh(R + r) + 2π(R² − r²): both walls plus both ring ends. Example: R = 3, r
                // = 2, h = 10 gives 100π + 10π ≈ "345.575".
                double v = Double.parseDouble(r) * ((RR + hh) * (2 * Math.PI)) + (hh * hh - RR * RR) * (2 * Math.PI);
                String resultDb = String.format(Locale.ROOT, "%.3f", v);
                edtValue4.setText(resultDb);
                insert("空心圆柱-表面积  ", "外半径R：" + h + "，内半径r：" + R + "， 高h：" + r + "，表面积S：" + resultDb);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(V)) {
                double vv = Double.parseDouble(V);
                double RR = Double.parseDouble(h);
                double rr = Double.parseDouble(R);
                // h = (S − 2π(R² − r²))/(2π(R + r)); S = 345.575, R = 3, r = 2 gives "10.000".
                double hh = (vv - 2 * Math.PI * (RR * RR - rr * rr)) / (2 * Math.PI * (RR + rr));
                String resultDb = String.format(Locale.ROOT, "%.3f", hh);
                edtValue3.setText(resultDb);
                insert("空心圆柱-表面积  ", "外半径R：" + h + "，内半径r：" + R + "， 高h：" + resultDb + "，表面积S：" + V);
            }
        } else if (type == 4) {
            // Type 4 uses fields h, R, r, S1 with S1 = 2πh(R + r), the inner and outer walls
            // together. The order is S1, then h, R and r.
            if (StringUtil.isEmpty(h) && StringUtil.isEmpty(R) && StringUtil.isEmpty(r) && StringUtil.isEmpty(V)) {
                ToastUtil.showShort(this, "请输入值");

            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                // Example: h = 10, R = 3, r = 2 gives 100π ≈ "314.159".
                String v = String.format(Locale.ROOT, "%.3f", (2 * Math.PI) * (Double.parseDouble(h)) * (Double.parseDouble(R) + Double.parseDouble(r)));
                edtValue4.setText(v);
                insert("空心圆柱-侧面积  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + r + "，侧面积S1：" + v);
            } else if (!StringUtil.isEmpty(V) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(r)) {
                String v = String.format(Locale.ROOT, "%.3f", (Double.parseDouble(V)) / (2 * Math.PI * (Double.parseDouble(R) + Double.parseDouble(r))));
                edtValue1.setText(v);
                insert("空心圆柱-侧面积  ", " 高h：" + v + "，外半径R：" + R + "，内半径r：" + r + "，侧面积S1：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(V) && !StringUtil.isEmpty(r)) {
                // R = S1/(2πh) − r; the next branch gives r = S1/(2πh) − R the same way.
                String R1 = String.format(Locale.ROOT, "%.3f", (Double.parseDouble(V) / (2 * Math.PI * (Double.parseDouble(h)))) - Double.parseDouble(r));
                edtValue2.setText(R1);
                insert("空心圆柱-侧面积  ", " 高h：" + h + "，外半径R：" + R1 + "，内半径r：" + r + "，侧面积S1：" + V);
            } else if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(R) && !StringUtil.isEmpty(V)) {
                String r1 = String.format(Locale.ROOT, "%.3f", (Double.parseDouble(V) / (2 * Math.PI * (Double.parseDouble(h)))) - Double.parseDouble(R));
                edtValue3.setText(r1);
                insert("空心圆柱-侧面积  ", " 高h：" + h + "，外半径R：" + R + "，内半径r：" + r1 + "，侧面积S1：" + V);

            }
        }
    }

    // 斜线直圆柱：由已填的值推算空缺的一项，写回输入框并记录
    private void xzyz(String value1, String value2, String value3, String value4, String value5) {


        if (type == 0) { // 斜线圆柱-体积 V=1/2πr2(H1+H2)
            // Type 0 uses fields r, h1, h2, V. The order is V, then r, h1 and h2, and the first
            // complete set of three wins.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                double value = 0; // 体积 = 1/2πr2(H1+H2)
                // Example: r = 2, h1 = 3, h2 = 5 gives π·4·8/2 = 16π ≈ "50.265".
                value = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1)
                        * (Double.parseDouble(value2) + Double.parseDouble(value3)) / 2;

                String result = String.format(Locale.ROOT, "%.3f", value);
                edtValue4.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // r = √(2V/(π(h1 + h2))); V = 50.265, h1 = 3, h2 = 5 gives √4 = "2.000".
                double value = Double.parseDouble(value4) * 2 / ((Math.PI * (Double.parseDouble(value2) + Double.parseDouble(value3))));
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(value));
                edtValue1.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + result + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，体积V：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                // h1 = 2V/(πr²) − h2. Example: V = 50.265, r = 2, h2 = 5 gives 8 − 5 = "3.000";
                // the next branch gives h2 the same way.
                double value = Double.parseDouble(value4) * 2 / ((Math.PI * (Double.parseDouble(value1) * Double.parseDouble(value1))))
                        - Double.parseDouble(value3);
                String result = String.format(Locale.ROOT, "%.3f", value);
                edtValue2.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + value1 + "，最小高h1：" + result + "， 最大高h2：" + value3 + "，体积V：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                double value = Double.parseDouble(value4) * 2 / ((Math.PI * (Double.parseDouble(value1) * Double.parseDouble(value1))))
                        - Double.parseDouble(value2);
                String result = String.format(Locale.ROOT, "%.3f", value);
                edtValue3.setText(result);
                insert("斜线直圆柱-体积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + result + "，体积V：" + value4);
            }

        } else if (type == 1) { // 斜线圆柱-表面积 S=πr(H1+H2)+πr2(1/cosα+1)

            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5)) {
                ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
                return;
            }
            // Type 1 fields: r, h1, h2, angle α in degrees, S. Only S, h1 and h2 can be derived; r
            // and α have no inverse branch, so other combinations do nothing.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                double value = 0;
                // Math.cos takes radians, hence ·π/180. Example: r = 1, h1 = 3, h2 = 5, α = 60
                // gives 8π + π·(2 + 1) = 11π ≈ "34.558".
                value = Double.parseDouble(value1) * Math.PI * (Double.parseDouble(value2) + Double.parseDouble(value3))
                        + Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * (1 / Math.cos(Double.parseDouble(value4) * Math.PI / 180) + 1);

                String result = String.format(Locale.ROOT, "%.3f", value);
                edtValue5.setText(result);
                insert("斜线直圆柱-表面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "， 角度a："
                        + value4 + "，表面积S：" + result);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                double value = Double.parseDouble(value5);
                // Removing the end term and dividing by πr leaves h1 + h2, from which the other
                // height is taken. At α = 90, Math.cos returns a tiny value, not 0, so the end
                // term becomes very large.
                double value_pt = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * (1 / Math.cos(Double.parseDouble(value4) * Math.PI / 180) + 1);
                String result = String.format(Locale.ROOT, "%.3f", (value - value_pt) / (Math.PI * Double.parseDouble(value1)) - Double.parseDouble(value3));
                edtValue2.setText(result);
                insert("斜线直圆柱-表面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + result + "， 最大高h2：" + value3 + "， 角度a："
                        + value4 + "，表面积S：" + value5);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value4)) {
                double value = Double.parseDouble(value5);
                double value_pt = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * (1 / Math.cos(Double.parseDouble(value4) * Math.PI / 180) + 1);
                String result = String.format(Locale.ROOT, "%.3f", (value - value_pt) / (Math.PI * Double.parseDouble(value1)) - Double.parseDouble(value2));
                edtValue3.setText(result);
                insert("斜线直圆柱-表面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + result + "， 角度a："
                        + value4 + "，表面积S：" + value5);
            }
        } else if (type == 4) { // 斜线圆柱-侧面积  S1 h1 h2

            // Type 4 uses fields r, h1, h2, S1 with S1 = πr(h1 + h2). The order is S1, then r, h1
            // and h2.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
                return;
            }
            double value = 0;
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // Example: r = 2, h1 = 3, h2 = 5 gives 16π ≈ "50.265"; S1 = 50.265 with the same
                // heights gives r = "2.000".
                value = Double.parseDouble(value1) * Math.PI * (Double.parseDouble(value2) + Double.parseDouble(value3));
                String result = String.format(Locale.ROOT, "%.3f", value);
                edtValue4.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，侧面积S1：" + result);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                value = Double.parseDouble(value4) / ((Double.parseDouble(value2) + Double.parseDouble(value3)) * Math.PI);
                String result = String.format(Locale.ROOT, "%.3f", value);
                edtValue1.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + result + "，最小高h1：" + value2 + "， 最大高h2：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                // h1 = S1/(πr) − h2; the last branch gives h2 the same way.
                double h1 = (Double.parseDouble(value4) / (Double.parseDouble(value1) * Math.PI)) - Double.parseDouble(value3);
                String result = String.format(Locale.ROOT, "%.3f", h1);
                edtValue2.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + result + "， 最大高h2：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                double h1 = (Double.parseDouble(value4) / (Double.parseDouble(value1) * Math.PI)) - Double.parseDouble(value2);
                String result = String.format(Locale.ROOT, "%.3f", h1);
                edtValue3.setText(result);
                insert("斜线直圆柱-侧面积  ", "底面半径r："
                        + value1 + "，最小高h1：" + value2 + "， 最大高h2：" + result + "，侧面积S1：" + value4);
            }


        }
    }

    // 直圆锥：由已填的两项推算第三项，写回输入框并记录
    private void zyz(String value1, String value2, String value3) {

        // All modes share fields 1 to 3, and the empty check runs once for every type. In each
        // mode the first filled pair decides what is derived, so with all three filled field 3 is
        // recomputed.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
            ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
            return;
        }
        double value = 0;
        // Type 0 uses fields r, h, V. Example: r = 3, h = 4 gives 12π ≈ "37.699".
        if (type == 0) { // V = πr2h/3
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                value = Double.parseDouble(value1) * Math.PI * Double.parseDouble(value1) * Double.parseDouble(value2) / 3;
                String result = String.format(Locale.ROOT, "%.3f", value);
                edtValue3.setText(result);
                insert("直圆锥-体积  ", "半径r："
                        + value1 + "，高h：" + value2 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                // r = √(3V/(πh)); V = 37.699, h = 4 gives √9 = "3.000". The next branch gives h =
                // 3V/(πr²).
                double tmp = 3 * Double.parseDouble(value3) / (Math.PI * Double.parseDouble(value2));
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(tmp));
                edtValue1.setText(result);
                insert("直圆锥-体积  ", "半径r："
                        + result + "，高h：" + value2 + "，体积V：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double tmp = 3 * Double.parseDouble(value3) / (Math.PI * (Double.parseDouble(value1) * Double.parseDouble(value1)));
                String result = String.format(Locale.ROOT, "%.3f", tmp);
                edtValue2.setText(result);
                insert("直圆锥-体积  ", "半径r："
                        + value1 + "，高h：" + result + "，体积V：" + value3);
            }
        } else if (type == 1) {

            // Type 1 puts the lateral area S1 in field 1 and the radius r in field 2, with S = S1
            // + πr². Example: S1 = 47.124, r = 3 gives 47.124 + 28.274 = "75.398".
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double s1 = Double.parseDouble(value1);
                double r = Double.parseDouble(value2);
                double srr = s1 + r * (Math.PI * r);
                String result = String.format(Locale.ROOT, "%.3f", srr);
                edtValue3.setText(result);
                insert("直圆锥-表面积  ", "侧面积S1："
                        + value1 + "，半径r：" + value2 + "，表面积S：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double sr = Double.parseDouble(value3);
                double r = Double.parseDouble(value2);
                double s1 = sr - r * (r * Math.PI);
                String result = String.format(Locale.ROOT, "%.3f", s1);
                edtValue1.setText(result);
                insert("直圆锥-表面积  ", "侧面积S1："
                        + result + "，半径r：" + value2 + "，表面积S：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double sr = Double.parseDouble(value3);
                double s1 = Double.parseDouble(value1);
                // r = √((S − S1)/π); the field shows NaN when S is smaller than S1.
                double r = Math.sqrt((sr - s1) / Math.PI);
                String result = String.format(Locale.ROOT, "%.3f", r);
                edtValue2.setText(result);
                insert("直圆锥-表面积  ", "侧面积S1："
                        + value1 + "，半径r：" + result + "，表面积S：" + value3);
            }
        } else if (type == 2) {

            // Type 2 uses fields r, h, S1 with S1 = πr√(r² + h²). Example: r = 3, h = 4 gives 15π
            // ≈ "47.124". Only S1 and h can be derived; there is no branch for r.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                double s1 = Math.PI * r * Math.sqrt(r * r + h * h);
                String result = String.format(Locale.ROOT, "%.3f", s1);
                edtValue3.setText(result);
                insert("直圆锥-侧面积1  ", "半径r："
                        + value1 + "，高h：" + value2 + "，侧面积S1：" + result);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double r = Double.parseDouble(value1);
                double s1 = Double.parseDouble(value3);
                // h = √((S1/(πr))² − r²), since S1/(πr) is the slant length. Example: S1 = 47.124,
                // r = 3 gives √(25 − 9) = "4.000".
                double h = Math.sqrt(s1 / (r * Math.PI) * s1 / (r * Math.PI) - r * r);
                String result = String.format(Locale.ROOT, "%.3f", h);
                edtValue2.setText(result);
                insert("直圆锥-侧面积1  ", "半径r："
                        + value1 + "，高h：" + result + "，侧面积S1：" + value3);
            }
        } else if (type == 3) {
            // Type 3 uses fields r, l, S1 with S1 = πrl. Example: r = 3, l = 5 gives 15π ≈
            // "47.124".
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double l = Double.parseDouble(value2);
                double s1 = (r * Math.PI) * l;
                String result = String.format(Locale.ROOT, "%.3f", s1);
                edtValue3.setText(result);
                insert("直圆锥-侧面积2  ", "半径r："
                        + value1 + "，母线l：" + value2 + "，侧面积S1：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double l = Double.parseDouble(value2);
                double s1 = Double.parseDouble(value3);
                // r = S1/(πl); the next branch gives l = S1/(πr). A zero divisor shows "Infinity"
                // or "NaN".
                String result = String.format(Locale.ROOT, "%.3f", s1 / (l * Math.PI));
                edtValue1.setText(result);
                insert("直圆锥-侧面积2  ", "半径r："
                        + result + "，母线l：" + value2 + "，侧面积S1：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double r = Double.parseDouble(value1);
                double s1 = Double.parseDouble(value3);
                double rPi = (r * Math.PI);
                String result = String.format(Locale.ROOT, "%.3f", s1 / rPi);
                edtValue2.setText(result);
                insert("直圆锥-侧面积2  ", "半径r："
                        + value1 + "，母线l：" + result + "，侧面积S1：" + value3);
            }
        } else if (type == 4) {
            // Type 4 uses fields r, h, l with l = √(r² + h²). Example: r = 3, h = 4 gives "5.000".
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                double l = Math.sqrt(r * r + h * h);
                String result = String.format(Locale.ROOT, "%.3f", l);
                edtValue3.setText(result);
                insert("直圆锥-母线长  ", "半径r："
                        + value1 + "，高h：" + value2 + "，母线长l：" + result);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                // The height comes from value2 and the slant length from value3. The result
                // √(l² − h²) is the radius, and it is written to field 1.
                double h = Double.parseDouble(value2);
                double l = Double.parseDouble(value3);
                double r = Math.sqrt(l * l - h * h);
                String result = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(result);
                insert("直圆锥-母线长  ", "半径r："
                        + result + "，高h：" + value2 + "，母线长l：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double r = Double.parseDouble(value1);
                double l = Double.parseDouble(value3);
                // h = √(l² − r²); l = 5, r = 3 gives "4.000". When l is shorter than the known
                // side, the radicand is negative and the field shows "NaN".
                double h = Math.sqrt(l * l - r * r);
                String result = String.format(Locale.ROOT, "%.3f", h);
                edtValue2.setText(result);
                insert("直圆锥-母线长  ", "半径r："
                        + value1 + "，高h：" + result + "，母线长l：" + value3);
            }

        }
    }

    /**
     * 圆台
     *
     * @param value1 r
     * @param value2 R
     * @param value3 h/S1/l
     * @param value4 V/S/S1/l
     */
    private void yt(String value1, String value2, String value3, String value4) {
        // Four fields in every mode. In each mode the first complete set of three wins, so with
        // all four filled field 4 is recomputed; with fewer than three filled nothing happens.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {//体积
            // Example: r = 1, R = 2, h = 3 gives π(4 + 1 + 2) = 7π ≈ "21.991". Only V and h can be
            // derived in this mode.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 v
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                double h = Double.parseDouble(value3);
                double v = h * Math.PI * (R * R + r * r + r * R) / 3;
                // %.3f uses Locale.ROOT, so the value written back keeps the "." that parseDouble
                // accepts on the next run.
                String computeValue = String.format(Locale.ROOT, "%.3f", v);
                edtValue4.setText(computeValue);
                insert("圆台-体积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + value3 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 h
                double v = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                // h = 3V/(π(R² + r² + Rr)); V = 21.991, r = 1, R = 2 gives "3.000".
                double h = v * 3 / ((R * R + r * r + r * R) * Math.PI);
                String computeValue = String.format(Locale.ROOT, "%.3f", h);
                edtValue3.setText(computeValue);
                insert("圆台-体积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + computeValue + "，体积V：" + value4);
            }
        } else if (type == 1) {//表面积
            // Type 1 uses fields r, R, S1, S with S = S1 + π(R² + r²). Example: r = 1, R = 2, S1 =
            // 10 gives 10 + 5π ≈ "25.708".
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 s
                double r1 = Double.parseDouble(value1);
                double r2 = Double.parseDouble(value2);
                double s1 = Double.parseDouble(value3);
                double s = s1 + (r2 * r2 + r1 * r1) * Math.PI;
                String computeValue = String.format(Locale.ROOT, "%.3f", s);
                edtValue4.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，侧面积S1：" + value3 + "，表面积S：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                double s = Double.parseDouble(value4);
                double r2 = Double.parseDouble(value2);
                double s1 = Double.parseDouble(value3);
                // r = √((S − S1)/π − R²); the field shows NaN when the radicand is negative. The
                // next branch does the same for R with r and R swapped.
                double r = Math.sqrt((s - s1) / Math.PI - r2 * r2);
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + computeValue + "， 半径R：" + value2 + "，侧面积S1：" + value3 + "，表面积S：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 R
                double s = Double.parseDouble(value4);
                double r1 = Double.parseDouble(value1);
                double s1 = Double.parseDouble(value3);
                double R = Math.sqrt((s - s1) / Math.PI - r1 * r1);
                String computeValue = String.format(Locale.ROOT, "%.3f", R);
                edtValue2.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + value1 + "， 半径R：" + computeValue + "，侧面积S1：" + value3 + "，表面积S：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 s1
                double s = Double.parseDouble(value4);
                double r2 = Double.parseDouble(value2);
                double r1 = Double.parseDouble(value1);
                double s1 = s - (r2 * r2 + r1 * r1) * Math.PI;
                String computeValue = String.format(Locale.ROOT, "%.3f", s1);
                edtValue3.setText(computeValue);
                insert("圆台-表面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，侧面积S1：" + computeValue + "，表面积S：" + value4);
            }
        } else if (type == 2) {//侧面积
            // Type 2 uses fields r, R, l, S1 with S1 = πl(R + r); the local R holds field 1, which
            // does not matter because only the sum is used. Example: r = 1, R = 2, l = 3 gives 9π
            // ≈ "28.274".
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 S1
                double R = Double.parseDouble(value1);
                double r = Double.parseDouble(value2);
                double l = Double.parseDouble(value3);
                double s1 = l * Math.PI * (r + R);
                String computeValue = String.format(Locale.ROOT, "%.3f", s1);
                edtValue4.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，母线l：" + value3 + "，侧面积S1：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                double l = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double l1 = Double.parseDouble(value3);
                // The locals l and l1 hold S1 and the slant length. r = S1/(πl) − R: S1 = 28.274,
                // l = 3, R = 2 gives 3 − 2 = "1.000".
                double r = l / (l1 * Math.PI) - R;
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + computeValue + "， 半径R：" + value2 + "，母线l：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 R
                double l = Double.parseDouble(value4);
                double r = Double.parseDouble(value1);
                double l1 = Double.parseDouble(value3);
                double R = l / (l1 * Math.PI) - r;
                String computeValue = String.format(Locale.ROOT, "%.3f", R);
                edtValue2.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + value1 + "， 半径R：" + computeValue + "，母线l：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 l
                double l1 = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                double l = l1 / ((R + r) * Math.PI);
                String computeValue = String.format(Locale.ROOT, "%.3f", l);
                edtValue3.setText(computeValue);
                insert("圆台-侧面积  ", "半径r：" + value1 + "， 半径R：" + value2 + "，母线l：" + computeValue + "，侧面积S1：" + value4);
            }
        } else if (type == 4) {//母线
            // Type 4 uses fields r, R, h, l with l = √((R − r)² + h²). Example: r = 1, R = 4, h =
            // 4 gives "5.000".
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 l
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                double h = Double.parseDouble(value3);
                double a = R - r;
                double l = Math.sqrt(a * a + h * h);
                String computeValue = String.format(Locale.ROOT, "%.3f", l);
                edtValue4.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + value3 + "，母线l：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                double l = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double h = Double.parseDouble(value3);
                // r = R − √(l² − h²), so the result is never above R; l = 5, R = 4, h = 4 gives 4
                // − 3 = "1.000". The R branch adds the root instead.
                double r = R - Math.sqrt(l * l - h * h);
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + computeValue + "， 半径R：" + value2 + "，高h：" + value3 + "，母线l：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 R
                double l = Double.parseDouble(value4);
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value3);
                double R = r + Math.sqrt(l * l - h * h);
                String computeValue = String.format(Locale.ROOT, "%.3f", R);
                edtValue2.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + value1 + "， 半径R：" + computeValue + "，高h：" + value3 + "，母线l：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 h
                double l = Double.parseDouble(value4);
                double R = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                // h = √(l² − (R − r)²); l = 5, r = 1, R = 4 gives "4.000".
                double h = Math.sqrt(l * l - (R - r) * (R - r));
                String computeValue = String.format(Locale.ROOT, "%.3f", h);
                edtValue3.setText(computeValue);
                insert("圆台-母线  ", "半径r：" + value1 + "， 半径R：" + value2 + "，高h：" + computeValue + "，母线l：" + value4);
            }
        }
    }

    /**
     * 球
     *
     * @param value1 r/d
     * @param value2 v/s
     */
    private void qiu(String value1, String value2) {
        // Two fields: field 1 is r or d depending on the mode, and field 2 is the result. If both
        // are filled, each mode recomputes field 2 from field 1.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        // Type 3 has no branch because initView hides the fourth button for this shape.
        if (type == 0) {//体积1
            if (!StringUtil.isEmpty(value1)) {//求 v
                double r = Double.parseDouble(value1);
                // V = 4πr³/3. Example: r = 3 gives 36π ≈ "113.097"; the inverse uses Math.cbrt, so
                // V = 113.097 gives "3.000".
                double v = r * (Math.PI * r * r) * 4 / 3;
                String computeValue = String.format(Locale.ROOT, "%.3f", v);
                edtValue2.setText(computeValue);
                insert("球-体积1  ", "半径r：" + value1 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 r
                double v = Double.parseDouble(value2);
                double r = Math.cbrt(v * 3 / 4 / Math.PI);
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("球-体积1  ", "半径r：" + computeValue + "，体积V：" + value2);
            }
        } else if (type == 1) {//体积2
            if (!StringUtil.isEmpty(value1)) {//求 v
                double r = Double.parseDouble(value1);
                // Field 1 holds a diameter in this mode, though the local is named r, and the
                // literal 0.5236 scales d³. Example: d = 2 gives 8·0.5236 = "4.189"; the inverse
                // divides by the same literal before the cube root.
                double v = 0.5236 * r * r * r;
                String computeValue = String.format(Locale.ROOT, "%.3f", v);
                edtValue2.setText(computeValue);
                insert("球-体积2  ", "直径d：" + value1 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 r
                double v = Double.parseDouble(value2);
                double r = Math.cbrt(v / 0.5236);
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("球-体积2  ", "直径d：" + computeValue + "，体积V：" + value2);
            }
        } else if (type == 2) {//表面积1
            if (!StringUtil.isEmpty(value1)) {//求 s
                double r = Double.parseDouble(value1);
                // S = 4πr². Example: r = 1 gives "12.566"; the inverse is r = √(S/(4π)).
                double s = 4 * Math.PI * r * r;
                String computeValue = String.format(Locale.ROOT, "%.3f", s);
                edtValue2.setText(computeValue);
                insert("球-表面积1  ", "半径r：" + value1 + "，表面积S：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 r
                double s = Double.parseDouble(value2);
                double r = Math.sqrt(s / 4 / Math.PI);
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("球-表面积1  ", "半径r：" + computeValue + "，表面积S：" + value2);
            }
        } else if (type == 4) {//表面积2
            if (!StringUtil.isEmpty(value1)) {//求 s
                double d = Double.parseDouble(value1);
                // S = πd², with field 1 holding a diameter. Example: d = 2 gives 4π ≈ "12.566";
                // the inverse is d = √(S/π).
                double s = Math.PI * d * d;
                String computeValue = String.format(Locale.ROOT, "%.3f", s);
                edtValue2.setText(computeValue);
                insert("球-表面积2  ", "直径d：" + value1 + "，表面积S：" + computeValue);
            } else if (!StringUtil.isEmpty(value2)) {//求 d
                double s = Double.parseDouble(value2);
                double d = Math.sqrt(s / Math.PI);
                String computeValue = String.format(Locale.ROOT, "%.3f", d);
                edtValue1.setText(computeValue);
                insert("球-表面积2  ", "直径d：" + computeValue + "，表面积S：" + value2);
            }
        }
    }

    /**
     * 球扇形
     *
     * @param value1 r
     * @param value2 h
     * @param value3 v/d
     * @param value4 s
     */
    private void qsx(String value1, String value2, String value3, String value4) {
        // Type 0 uses fields r, h, V, and the literal 2.0944 scales r²h. Example: r = 3, h = 1
        // gives 9·2.0944 = "18.850". The empty-input toast exists only in this mode.
        if (type == 0) {//体积
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                ToastUtil.showShort(this, "请输入值");
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {//求 v
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // The inverses are r = √(V/(2.0944·h)) and h = V/(2.0944·r²), chosen in that order
                // when V is filled.
                double v = 2.0944 * r * r * h;
                String computeValue = String.format(Locale.ROOT, "%.3f", v);
                edtValue3.setText(computeValue);
                insert("球扇形-体积  ", "半径r：" + value1 + "，高h：" + value2 + "，体积V：" + computeValue);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {//求 r
                double v = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                double r = Math.sqrt(v / (2.0944 * h));
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("球扇形-体积  ", "半径r：" + computeValue + "，高h：" + value2 + "，体积V：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {//求 h
                double v = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double h = v / (2.0944 * r * r);
                String computeValue = String.format(Locale.ROOT, "%.3f", h);
                edtValue2.setText(computeValue);
                insert("球扇形-体积  ", "半径r：" + value1 + "，高h：" + computeValue + "，体积V：" + value3);
            }
        } else if (type == 4) {//表面积
            // Type 4 uses fields r, h, d, S. The order is S, then r, h and d, each needing the
            // other three. With fewer filled, nothing happens and no message is shown.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 s
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                double d = Double.parseDouble(value3);
                // S = (π/2)·r·(d + 4h). Example: r = 2, h = 1, d = 4 gives π·8 ≈ "25.133".
                double s = r * (Math.PI / 2) * (d + 4 * h);
                String computeValue = String.format(Locale.ROOT, "%.3f", s);
                edtValue4.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + value1 + "，高h：" + value2 + "， 直径d：" + value3 + "，表面积s：" + computeValue);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {//求 r
                double s = Double.parseDouble(value4);
                double h = Double.parseDouble(value2);
                double d = Double.parseDouble(value3);
                double r = s / ((d + 4 * h) * (Math.PI / 2));
                String computeValue = String.format(Locale.ROOT, "%.3f", r);
                edtValue1.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + computeValue + "，高h：" + value2 + "， 直径d：" + value3 + "，表面积s：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {//求 h
                double s = Double.parseDouble(value4);
                double r = Double.parseDouble(value1);
                double d = Double.parseDouble(value3);
                // h = (S/(rπ/2) − d)/4. With S = 25.133, r = 2, d = 4: 8 − 4 = 4, then /4 gives
                // "1.000". The last branch gives d = S/(rπ/2) − 4h.
                double h = (s / (r * (Math.PI / 2)) - d) / 4;
                String computeValue = String.format(Locale.ROOT, "%.3f", h);
                edtValue2.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + value1 + "，高h：" + computeValue + "， 直径d：" + value3 + "，表面积s：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {//求 d
                double s = Double.parseDouble(value4);
                double h = Double.parseDouble(value2);
                double r = Double.parseDouble(value1);
                double d = s / (r * (Math.PI / 2)) - 4 * h;
                String computeValue = String.format(Locale.ROOT, "%.3f", d);
                edtValue3.setText(computeValue);
                insert("球扇形-表面积  ", "半径r：" + value1 + "，高h：" + value2 + "， 直径d：" + computeValue + "，表面积s：" + value4);
            }
        }
    }

    /**
     * 球缺的计算
     */
    private void qq(String value1, String value2, String value3) {
        // Field 3 is the result in every mode, and field 2 is always the cap height h. Field 1 is
        // r, except in type 3, where it is d. Types 0, 1 and 4 can derive r from field 3 and h but
        // have no branch for h.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //半径r和球缺高h->体积V
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // V = πh²(r − h/3). Example: r = 3, h = 1 gives π(3 − 1/3) ≈ "8.378".
                double data = Math.PI * h * h * (r - h / 3);
                // %.3f rounds to three decimals using Locale.ROOT, so the decimal separator is "." on
                // every device. Infinity and NaN print as words. A value written back into a field
                // is rounded, not exact.
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("球缺-体积  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，体积V：" + result);
            }
            //体积和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double V = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                // r = V/(πh²) + h/3; V = 8.378, h = 1 gives about "3.000", and a zero h gives
                // "Infinity" or "NaN".
                double data = V / (Math.PI * h * h) + (h / 3);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("球缺-体积  ", "半径r：" + result + "， 球缺高h：" + value2 + "，体积V：" + value3);
            }
        }
        //半径r和球缺高h->表面积S
        else if (type == 1) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // S = πh(4r − h). Example: r = 3, h = 1 gives 11π ≈ "34.558".
                double data = Math.PI * h * (r * 4 - h);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("球缺-表面积  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，表面积S：" + result);
            }
            //表面积S和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                // r = (h + S/(πh))/4; S = 34.558, h = 1 gives (1 + 11)/4 = "3.000".
                double data = (h + S / (Math.PI * h)) / 4;
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("球缺-表面积  ", "半径r：" + result + "， 球缺高h：" + value2 + "，表面积S：" + value3);
            }
        }
        //直径d和球缺高h->曲面积
        else if (type == 3) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double d = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // S曲 = π(d²/4 + h²), the same area as 2πrh. Example: d=4, h=2 gives 8π ≈ 25.133.
                double data = Math.PI * (d * d / 4 + h * h);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("球缺-曲面积2  ", "直径d：" + value1 + "， 球缺高h：" + value2 + "，曲面积：" + result);
            }
            //曲面积S和球缺高h->直径d
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                // d = 2√(S/π − h²); S = 25.133, h = 2 gives 2√4 = "4.000". The next branch gives h
                // = √(S/π − d²/4) the same way.
                double data = 2 * Math.sqrt(S / Math.PI - h * h);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("球缺-曲面积2  ", "直径d：" + result + "， 球缺高h：" + value2 + "，曲面积：" + value3);
            }
            //曲面积S和直径d->球缺高h
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double S = Double.parseDouble(value3);
                double d = Double.parseDouble(value1);
                double data = Math.sqrt(S / Math.PI - d * d / 4);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue2.setText(result);
                insert("球缺-曲面积2  ", "直径d：" + value1 + "， 球缺高h：" + result + "，曲面积：" + value3);
            }
        }
        //半径r和球缺高h->侧表面积
        else if (type == 2) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // Curved area 2πrh. Example: r = 3, h = 1 gives "18.850"; the two inverses divide
                // S by 2πh or by 2πr.
                double data = 2 * Math.PI * r * h;
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("球缺-曲面积1  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，曲面积：" + result);
            }
            //侧表面积S和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                double data = S / (2 * Math.PI * h);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("球缺-曲面积1  ", "半径r：" + result + "， 球缺高h：" + value2 + "，曲面积：" + value3);
            }
            //侧表面积S和半径r->球缺高h
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double S = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = S / (2 * Math.PI * r);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue2.setText(result);
                insert("球缺-曲面积1  ", "半径r：" + value1 + "， 球缺高h：" + result + "，曲面积：" + value3);
            }
        }
        //半径r和球缺高h->直径d
        else if (type == 4) {
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double h = Double.parseDouble(value2);
                // d = √(4h(2r − h)). Example: r = 5, h = 1 gives √36 = "6.000"; the field shows
                // NaN when h is larger than 2r.
                double data = Math.sqrt(4 * h * (r * 2 - h));
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("球缺-直径d  ", "半径r：" + value1 + "， 球缺高h：" + value2 + "，直径d：" + result);
            }
            //直径d和球缺高h->半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double d = Double.parseDouble(value3);
                double h = Double.parseDouble(value2);
                // r = (h + d²/(4h))/2; d = 6, h = 1 gives (1 + 9)/2 = "5.000". There is no branch
                // that derives h in this mode.
                double data = (h + d * d / (4 * h)) / 2;
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("球缺-直径d  ", "半径r：" + result + "， 球缺高h：" + value2 + "，直径d：" + value3);
            }
        }
    }

    /**
     * 圆环体的计算
     */
    private void yht(String value1, String value2, String value3) {
        // In every mode fields 1 and 2 are the inputs and field 3 the result, but which radius or
        // diameter sits in field 1 changes. In type 4, initType labels field 1 R and field 2 r,
        // the reverse of types 0 and 2.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }
        if (type == 0) {
            //环半径r和导圆环体中心半径R->体积V
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                // V is R·r² times the literal 19.739208802178716. Example: r = 1, R = 2 gives
                // "39.478". The inverses take √(V/(literal·R)) for r and V/(literal·r²) for R.
                double data = R * 19.739208802178716 * r * r;
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("圆环体-体积1  ", "半径r：" + value1 + "，半径R：" + value2 + "，体积V：" + result);
            }
            //体积V和导圆环体中心半径R==>环半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double V = Double.parseDouble(value3);
                double R = Double.parseDouble(value2);
                double data = Math.sqrt(V / (R * 19.739208802178716));
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("圆环体-体积1  ", "半径r：" + result + "，半径R：" + value2 + "，体积V：" + value3);
            }
            //环半径r和体积V==>导圆环体中心半径R
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double V = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = V / (19.739208802178716 * r * r);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue2.setText(result);
                insert("圆环体-体积1  ", "半径r：" + value1 + "，半径R：" + result + "，体积V：" + value3);
            }
        } else if (type == 1) {
            //直径D和直径d->体积V
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double D = Double.parseDouble(value1);
                double d = Double.parseDouble(value2);
                // V = D·d²·9.8696044/4. Example: D = 4, d = 1 gives "9.870". The d branch takes a
                // square root and the D branch does not, because only d enters squared.
                double data = d * (D * 9.8696044 * d) / 4;
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("圆环体-体积2  ", "直径D：" + value1 + "，直径d：" + value2 + "，体积V：" + result);
            }
            //直径d和体积V=>直径D
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double V = Double.parseDouble(value3);
                double d = Double.parseDouble(value2);
                // D = 4V/(9.8696044·d²); V = 9.870, d = 1 gives about "4.000".
                double data = V * 4 / (d * (9.8696044 * d));
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("圆环体-体积2  ", "直径D：" + result + "，直径d：" + value2 + "，体积V：" + value3);
            }
            //直径D和体积V=>直径d
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double V = Double.parseDouble(value3);
                double D = Double.parseDouble(value1);
                double data = V * 4 / (D * 9.8696044);
                //开平方
                String result = String.format(Locale.ROOT, "%.3f", Math.sqrt(data));
                edtValue2.setText(result);
                insert("圆环体-体积2  ", "直径D：" + value1 + "，直径d：" + result + "，体积V：" + value3);
            }
        } else if (type == 2) {
            //环半径r和导圆环体中心半径R->表面积S
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                // S = 4π²·R·r, computed with Math.PI, while the inverses divide by the literal
                // 39.47841760435743. Example: r = 1, R = 2 gives "78.957".
                double data = R * 4 * Math.PI * Math.PI * r;
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("圆环体-表面积1  ", "半径r：" + value1 + "， 半径R：" + value2 + "，表面积S：" + result);
            }
            //表面积S和导圆环体中心半径R->环半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double R = Double.parseDouble(value2);
                double data = S / (R * 39.47841760435743);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("圆环体-表面积1  ", "半径r：" + result + "， 半径R：" + value2 + "，表面积S：" + value3);
            }
            //环半径r和表面积S->导圆环体中心半径R
            else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double S = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = S / (r * 39.47841760435743);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue2.setText(result);
                insert("圆环体-表面积1  ", "半径r：" + value1 + "， 半径R：" + result + "，表面积S：" + value3);
            }
        } else if (type == 3) {
            //直径D和直径d->表面积S
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double D = Double.parseDouble(value1);
                double d = Double.parseDouble(value2);
                // S = D·d·9.8696044. Example: D = 4, d = 1 gives "39.478". Neither inverse takes a
                // root, because both diameters enter linearly.
                double data = d * (D * 9.8696044);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("圆环体-表面积2  ", "直径D：" + value1 + "，直径d：" + value2 + "，表面积S：" + result);
            }
            //直径d和表面积S=>直径D
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double d = Double.parseDouble(value2);
                double data = S / (d * 9.8696044);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("圆环体-表面积2  ", "直径D：" + result + "，直径d：" + value2 + "，表面积S：" + value3);
            }
            //直径D和表面积S=>直径d
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value1)) {
                double S = Double.parseDouble(value3);
                double D = Double.parseDouble(value1);
                double data = S / (D * 9.8696044);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue2.setText(result);
                insert("圆环体-表面积2  ", "直径D：" + value1 + "，直径d：" + result + "，表面积S：" + value3);
            }
        } else if (type == 4) {
            //环半径r和导圆环体中心半径R->环表面积S
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                double r = Double.parseDouble(value1);
                double R = Double.parseDouble(value2);
                // S = r·R·39.478, a three-decimal literal. Example: r = 1, R = 2 gives "78.956";
                // the inverses divide S by the other radius times the same literal.
                double data = r * (R * 39.478);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue3.setText(result);
                insert("圆环体-表面积3  ", "半径r：" + value1 + "，半径R：" + value2 + "，表面积S：" + result);
            }
            // 环表面积S和导圆环体中心半径R=>环半径r
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double S = Double.parseDouble(value3);
                double R = Double.parseDouble(value2);
                double data = S / (R * 39.478);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue1.setText(result);
                insert("圆环体-表面积3  ", "半径r：" + result + "，半径R：" + value2 + "，表面积S：" + value3);
            }
            // 环表面积S和环半径r=>导圆环体中心半径R
            else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value1)) {
                double S = Double.parseDouble(value3);
                double r = Double.parseDouble(value1);
                double data = S / (r * 39.478);
                String result = String.format(Locale.ROOT, "%.3f", data);
                edtValue2.setText(result);
                insert("圆环体-表面积3  ", "半径r：" + value1 + "，半径R：" + result + "，表面积S：" + value3);
            }
        }
    }

    /**
     * Two modes: type 0 uses R, h, r1, r2, S in fields 1 to 5, and type 4 uses R, h, S1 in fields
     * 1 to 3. Each case runs its own empty check before branching; other types fall out of the
     * switch without effect.
     */
    private void qdt(String value1, String value2, String value3, String value4, String value5) {
        // Both cases end in break, and the empty checks return from the method, so no case runs
        // into the next.
        switch (type) {
            case 0:
                if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5)) {
                    ToastUtil.showShort(this, "请输入值");
                    return;
                }
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    // S = 2πRh + π(r1² + r2²), the zone plus both end discs. Example: R = 5, h =
                    // 2, r1 = 3, r2 = 4 gives 20π + 25π = 45π ≈ "141.372".
                    double ans = 2 * Math.PI * dValue1 * dValue2 + Math.PI * (dValue3 * dValue3 + dValue4 * dValue4);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue5.setText(str);
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + value2 + "，半径r1：" + value3 + "，半径r2：" + value4 + "，表面积S：" + str);
                } else if (!StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    // R = (S − π(r1² + r2²))/(2πh); S = 141.372, h = 2, r1 = 3, r2 = 4 gives
                    // "5.000". The next branch gives h by dividing by 2πR instead.
                    double ans = (dValue5 - (Math.PI * (dValue3 * dValue3 + dValue4 * dValue4))) / (2 * Math.PI * dValue2);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue1.setText(str);
                    insert("球带体-表面积  ", "半径R：" + str + "，高h：" + value2 + "，半径r1：" + value3 + "，半径r2：" + value4 + "，表面积S：" + value5);
                } else if (!StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    double ans = (dValue5 - (Math.PI * (dValue3 * dValue3 + dValue4 * dValue4))) / (2 * Math.PI * dValue1);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue2.setText(str);
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + str + "，半径r1：" + value3 + "，半径r2：" + value4 + "，表面积S：" + value5);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value4)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    // r1 = √((S − 2πRh)/π − r2²). S = 141.372, R = 5, h = 2, r2 = 4 gives √(25 −
                    // 16) = "3.000"; the field shows NaN when the radicand is negative.
                    double ans = Math.sqrt(((dValue5 - dValue2 * (2 * Math.PI * dValue1)) / Math.PI) - dValue4 * dValue4);//半径r1
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue3.setText(str);
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + value2 + "，半径r1：" + str + "，半径r2：" + value4 + "，表面积S：" + value5);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value5)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double ans = Math.sqrt(((dValue5 - dValue2 * (2 * Math.PI * dValue1)) / Math.PI) - dValue3 * dValue3);//半径r2
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue4.setText(str);
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + value2 + "，半径r1：" + value3 + "，半径r2：" + str + "，表面积S：" + value5);

                }
                break;

            case 4:
                // In type 4 the check looks only at the three visible fields; fields 4 and 5 are
                // ignored.
                if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                    ToastUtil.showShort(this, "请输入值");
                    return;
                }
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                    double dValue1 = Double.parseDouble(value1);
                    double dValue2 = Double.parseDouble(value2);
                    // S1 = 2πRh. Example: R = 5, h = 2 gives 20π ≈ "62.832"; the inverses divide
                    // S1 by 2πh or by 2πR.
                    double ans = 2 * Math.PI * dValue1 * dValue2;
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue3.setText(str);
                    insert("球带体-侧面积  ", "半径R：" + value1 + "，高h：" + value2 + "，侧面积S1：" + str);
                } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                    double dValue3 = Double.parseDouble(value3);
                    double dValue2 = Double.parseDouble(value2);
                    double ans = dValue3 / (2 * dValue2 * Math.PI);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue1.setText(str);
                    insert("球带体-侧面积  ", "半径R：" + str + "，高h：" + value2 + "，侧面积S1：" + value3);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                    double dValue3 = Double.parseDouble(value3);
                    double dValue1 = Double.parseDouble(value1);
                    double ans = dValue3 / (2 * dValue1 * Math.PI);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue2.setText(str);
                    insert("球带体-侧面积  ", "半径R：" + value1 + "，高h：" + str + "，侧面积S1：" + value3);
                }
                break;
        }
    }

    /**
     * Both modes use the fields l, D, d, V in that order and share one empty check; types other
     * than 0 and 4 do nothing.
     */
    private void tx(String value1, String value2, String value3, String value4) {
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
            ToastUtil.showShort(this, "请输入值");
            return;
        }

        switch (type) {
            case 0:
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue1 = Double.parseDouble(value1);//桶高l
                    double dValue2 = Double.parseDouble(value2);//直径D
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    // V = πl(2D² + Dd + 3d²/4)/15. Example: l = 15, D = 2, d = 2 gives π(8 + 4 +
                    // 3) = 15π ≈ "47.124". Only V and l can be derived in this mode.
                    double ans = (dValue1 * Math.PI * (2 * dValue2 * dValue2 + dValue2 * dValue3 + dValue3 * 3 * dValue3 / 4)) / 15;
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue4.setText(str);
                    insert("抛物线桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + str);
                } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue2 = Double.parseDouble(value2);//直径D
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    // l = 15V/(π(2D² + Dd + 3d²/4)); V = 47.124 with D = d = 2 gives "15.000".
                    double ans = (dValue4 * 15) / (Math.PI * (2 * dValue2 * dValue2 + dValue2 * dValue3 + dValue3 * 3 * dValue3 / 4));
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue1.setText(str);
                    insert("抛物线桶形-体积  ", "桶高l：" + str + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + value4);
                }
                break;

            case 4:
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue1 = Double.parseDouble(value1);//桶高l
                    double dValue2 = Double.parseDouble(value2);//直径D
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    // V = πl(2D² + d²)/12. Example: l = 12, D = 2, d = 2 gives 12π ≈ "37.699".
                    // This mode can derive all four values.
                    double ans = (dValue1 * Math.PI * (dValue2 * (2 * dValue2) + dValue3 * dValue3)) / 12;
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue4.setText(str);
                    insert("圆形桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + str);
                } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue2 = Double.parseDouble(value2);//直径D
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    double ans = (dValue4 * 12) / (Math.PI * (dValue2 * (2 * dValue2) + dValue3 * dValue3));
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue1.setText(str);
                    insert("圆形桶形-体积  ", "桶高l：" + str + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//桶高l
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    // D = √((12V/(πl) − d²)/2); V = 37.699, l = 12, d = 2 gives √((12 − 4)/2) =
                    // "2.000".
                    double ans = Math.sqrt(((dValue4 * 12) / (dValue1 * Math.PI) - dValue3 * dValue3) / 2);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue2.setText(str);
                    insert("圆形桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + str + "， 底直径d：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//桶高l
                    double dValue2 = Double.parseDouble(value2);//直径D
                    // d = √(12V/(πl) − 2D²); the same numbers give √(12 − 8) = "2.000", and a
                    // negative radicand shows "NaN".
                    double ans = Math.sqrt((dValue4 * 12) / (dValue1 * Math.PI) - dValue2 * (2 * dValue2));
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue3.setText(str);
                    insert("圆形桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + value2 + "， 底直径d：" + str + "，体积V：" + value4);
                }
                break;
        }
    }

    /**
     * Type 0 uses a, b, c, V in fields 1 to 4, and type 4 uses a, b, s in fields 1 to 3. Each case
     * has its own empty check, and the first complete set of inputs wins.
     */
    private void tyt(String value1, String value2, String value3, String value4) {
        switch (type) {
            case 0:
                if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
                    ToastUtil.showShort(this, "请输入值");
                    return;
                }
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue1 = Double.parseDouble(value1);//半轴a
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    double dValue3 = Double.parseDouble(value3);//半轴c
                    // V = 4πabc/3. Example: a = 1, b = 2, c = 3 gives 8π ≈ "25.133". Each inverse
                    // is 3V divided by 4π times the other two semi-axes.
                    double ans = (dValue3 * (4 * Math.PI * dValue1 * dValue2)) / 3;
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue4.setText(str);
                    insert("椭圆体-体积  ", "半轴a：" + value1 + "， 半轴b：" + value2 + "， 半轴c：" + value3 + "，体积V：" + str);
                } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    double dValue3 = Double.parseDouble(value3);//半轴c
                    double ans = (3 * dValue4) / (dValue3 * (4 * dValue2) * Math.PI);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue1.setText(str);
                    insert("椭圆体-体积  ", "半轴a：" + str + "， 半轴b：" + value2 + "， 半轴c：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//半轴a
                    double dValue3 = Double.parseDouble(value3);//半轴c
                    double ans = (3 * dValue4) / (dValue3 * (4 * dValue1) * Math.PI);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue2.setText(str);
                    insert("椭圆体-体积  ", "半轴a：" + value1 + "， 半轴b：" + str + "， 半轴c：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//半轴a
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    double ans = (3 * dValue4) / (dValue1 * (4 * dValue2) * Math.PI);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue3.setText(str);
                    insert("椭圆体-体积  ", "半轴a：" + value1 + "， 半轴b：" + value2 + "， 半轴c：" + str + "，体积V：" + value4);
                }
                break;

            case 4:
                // This check ignores field 4, which is hidden in this mode.
                if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                    ToastUtil.showShort(this, "请输入值");
                    return;
                }
                // Only two directions are handled: s from a and b, and a from s and b. No branch
                // derives b.
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                    double dValue1 = Double.parseDouble(value1);//半轴a
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    // s = 2√2·π·b·√(a² + b²). For a=b=1 that is 4π, the sphere's, shown as "12.566".
                    double ans = Math.sqrt(2) * 2 * Math.PI * dValue2 * Math.sqrt(dValue1 * dValue1 + dValue2 * dValue2);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue3.setText(str);
                    insert("椭圆体-面积  ", "半轴a：" + value1 + "， 半轴b：" + value2 + "，面积s：" + str);
                } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    // 面积除以 2√2·π·b，得到 √(a²+b²)
                    double root = Double.parseDouble(value3) / (dValue2 * 2 * Math.sqrt(2) * Math.PI);
                    // a = √(root² − b²). Example: s = 12.566, b = 1 gives root ≈ 1.414 and a ≈
                    // "1.000"; the field shows NaN when root is smaller than b.
                    double ans = Math.sqrt(root * root - dValue2 * dValue2);
                    String str = String.format(Locale.ROOT, "%.3f", ans);
                    edtValue1.setText(str);
                    insert("椭圆体-面积  ", "半轴a：" + str + "， 半轴b：" + value2 + "，面积s：" + value3);
                }
                break;
        }
    }

    /**
     * 梯形体-求体积，由已填的五个值求出空缺的一个
     */
    private void txt(String value1, String value2, String value3, String value4, String value5, String value6) {
        // Six fields: h, a, a1, b, b1, V. Any five filled values give the sixth, tried in the
        // order V, h, a, a1, b, b1. With all six filled, V is recomputed.
        if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) &&
                StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5) && StringUtil.isEmpty(value6) ) {
            ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
            return;
        }
        // The locals reuse letters: a and b hold fields 2 and 3, and c1 and c2 hold fields 4 and
        // 5, so the formulas below use these names, not the labels.
        double a, b, h, c1, c2, V;

        if (type == 0) {//体积运算
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 体积V
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // V = h·((2a + b)c1 + (a + 2b)c2)/6 in the local names. Example: h = 6, a = 2, b =
                // 2, c1 = 3, c2 = 3 gives 6·(18 + 18)/6 = "36.000".
                V= (2*a+b)*c1+(a+2*b)*c2;
                V=h*V/6;
                String result = String.format(Locale.ROOT, "%.3f", V);
                edtValue6.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 高h
                V=Double.parseDouble(value6);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // h = 6V/((2a + b)c1 + (a + 2b)c2); V = 36 with the same sides gives "6.000".
                h= 6*V/((2*a+b)*c1+(a+2*b)*c2);
                String result = String.format(Locale.ROOT, "%.3f", h);
                edtValue1.setText(result);
                insert("梯形体-体积  ","高h：" + result + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 下底 边长a
                h =Double.parseDouble(value1);
                V=Double.parseDouble(value6);
                b =Double.parseDouble(value3);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // The volume is linear in each side, so collecting a gives a(2c1 + c2) = 6V/h −
                // b·c1 − 2b·c2. Example: h = 6, V = 36, b = 2, c1 = 3, c2 = 3 gives (36 − 6 −
                // 12)/9 = "2.000".
                a =(6*V/h-b*c1-2*b*c2)/(c2+2*c1);
                String result = String.format(Locale.ROOT, "%.3f", a);
                edtValue2.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + result + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value6)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                //求 上底 边长a1
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                V=Double.parseDouble(value6);
                c1 =Double.parseDouble(value4);
                c2 =Double.parseDouble(value5);
                // Collecting b gives b(c1 + 2c2) = 6V/h − a·c2 − 2a·c1; the same numbers give
                // "2.000".
                b =(6*V/h-a*c2-2*a*c1)/(c1+2*c2);
                String result = String.format(Locale.ROOT, "%.3f", b);
                edtValue3.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + result + "，上底 边长b：" + value4 + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value5)) {
                //求 上底 边长b
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                V=Double.parseDouble(value6);
                c2 =Double.parseDouble(value5);
                // c1(2a + b) = 6V/h − (a + 2b)c2; the example gives (36 − 18)/6 = "3.000".
                c1 =(6*V/h-2*b*c2-c2*a)/(b+2*a);
                String result = String.format(Locale.ROOT, "%.3f", c1);
                edtValue4.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + result + "，下底 边长b1：" + value5 + "，体积V：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)
                    && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value6)) {
                //求 下底 边长b1  c2
                h =Double.parseDouble(value1);
                a =Double.parseDouble(value2);
                b =Double.parseDouble(value3);
                V=Double.parseDouble(value6);
                c1 =Double.parseDouble(value4);
                // c2(a + 2b) = 6V/h − (2a + b)c1; the same numbers give "3.000".
                c2 =(6*V/h-2*a*c1-c1*b)/(a+2*b);
                String result = String.format(Locale.ROOT, "%.3f", c2);
                edtValue5.setText(result);
                insert("梯形体-体积  ","高h：" + value1 + "，下底 边长a：" + value2 + "，上底 边长a1：" + value3 + "，上底 边长b：" + value4 + "，下底 边长b1：" + result + "，体积V：" + value6);

            }
        }
    }

    /**
     * 交叉圆柱体-求体积，由已填的三个值求出空缺的一个
     */
    private void jxyzt(String r, String l, String l1, String v ) {
        // Fields r, l, l1, V. V = πr²(l + l1 − 2r/3). Each length inverse is V/(πr²) minus the
        // other length plus 2r/3. No branch derives r, and the first complete set of three wins.
        if (StringUtil.isEmpty(r) && StringUtil.isEmpty(l) && StringUtil.isEmpty(l1) && StringUtil.isEmpty(v) ) {
            ToastUtil.showShort(VolumeComputeActivity.this, "请输入值");
            return;
        }
        double R, L, L1, V;
        if (type == 0) {//体积运算
            if (!StringUtil.isEmpty(r) && !StringUtil.isEmpty(l) && !StringUtil.isEmpty(l1)) {
                //求 体积V
                R = Double.parseDouble(r);
                L = Double.parseDouble(l);
                L1 = Double.parseDouble(l1);
                // Example: r = 3, l = 10, l1 = 8 gives 9π·16 = 144π ≈ "452.389".
                V = Math.PI * R * R * (L + L1 - 2 * R / 3);
                String result = String.format(Locale.ROOT, "%.3f", V);
                edtValue4.setText(result);
                insert("交叉圆柱体-体积  ", "半径r：" + r + "， 柱长l：" + l + "， 柱长l1：" + l1 + "，体积V：" + result);


            } else if (!StringUtil.isEmpty(r) && !StringUtil.isEmpty(v) && !StringUtil.isEmpty(l1)) {
                //求 柱长l
                V = Double.parseDouble(v);
                R = Double.parseDouble(r);
                L1 = Double.parseDouble(l1);
                // With V = 452.389, r = 3, l1 = 8 this gives 16 − 8 + 2 = "10.000".
                L = V / (Math.PI * R * R) - L1 + 2 * R / 3;
                String result = String.format(Locale.ROOT, "%.3f", L);
                edtValue2.setText(result);
                insert("交叉圆柱体-体积  ", "半径r：" + r + "，" + " 柱长l：" + result + "， 柱长l1：" + l1 + "，体积V：" + v);


            } else if (!StringUtil.isEmpty(r) && !StringUtil.isEmpty(l) && !StringUtil.isEmpty(v)) {
                //求 柱长l1
                V = Double.parseDouble(v);
                R = Double.parseDouble(r);
                L = Double.parseDouble(l);
                // Same as the previous branch with l and l1 swapped, written to field 3.
                L1 = V / (Math.PI * R * R) - L + 2 * R / 3;
                String result = String.format(Locale.ROOT, "%.3f", L1);
                edtValue3.setText(result);
                insert("交叉圆柱体-体积  ", "半径r：" + r + "，" + " 柱长l：" + l + "， 柱长l1：" + result + "，体积V：" + v);


            }
        }
    }

    /**
     * 插入本地数据库数据
     *
     * @param name 记录名称，其后接上当前时间
     * @param bean 记录内容
     */
    public void insert(String name, String bean) {
        // Each call stores one row: the label plus a timestamp under "name", the readable inputs
        // and result under "beans", and "type_volume" under "type". Solvers call it only after a
        // result has been written to its field.
        ContentValues cv = new ContentValues();
        // A new formatter is built on each call and uses the default locale. Two saves of the same
        // label within one second get identical names.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        long time = System.currentTimeMillis();
        String date = format.format(time);
        // The label already ends in two spaces, which separate it from the timestamp in the stored
        // name.
        cv.put("name", name + date);
        cv.put("beans", bean);
        cv.put("type", "type_volume");
        // The table "tjjsls" is named here; the three column keys above must match that table.
        TijijisuanDB.insert(VolumeComputeActivity.this, "tjjsls", cv);
    }

    /**
     * 根据所选图形与计算类型配置公式与输入框
     */
    private void initType(boolean volumeMode, boolean modeOne, boolean modeTwo, boolean modeThree, boolean modeFour) {
        // Returns unchanged when res is null. Exactly one flag is expected to be true. Branches
        // test the flags in order, so with several true the first wins, and with none true type
        // keeps its old value.
        if (res == null) return;
        // Rows 3 to 6 are hidden first, and each branch shows only the rows it uses. clearEdt then
        // clears fields 1, 2 and the shown rows, so rows hidden here keep their text, which
        // compute still reads.
        rl3.setVisibility(View.GONE);
        rl4.setVisibility(View.GONE);
        rl5.setVisibility(View.GONE);
        rl6.setVisibility(View.GONE);
        //立体图形
        if (StringUtil.equals(res.getTitle(), "正方体")) {
            // The field 1 label is set before the mode test. For a flag with no branch here
            // (modeTwo, modeThree), only that label changes; initView hides those buttons for this
            // shape.
            tvTxt1.setText("菱长a");
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zft_v);
                tvTxt2.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zft_s);
                tvTxt2.setText("表面积S");
                clearEdt();
            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zft_s1);
                tvTxt2.setText("侧面积S");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "长方体")) {
            // 长方体 uses the labels a, b, h in every mode; only field 4's label and the formula
            // image change.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            tvTxt1.setText("长a");
            tvTxt2.setText("宽b");
            tvTxt3.setText("高h");
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_cft_v);
                tvTxt4.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_cft_d);
                tvTxt4.setText("对角线D");
                clearEdt();

            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_tiji_cft_s);
                tvTxt4.setText("表面积S");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_cft_s1);
                tvTxt4.setText("侧面积S1");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "三棱柱")) {
            // 三棱柱 changes rows per mode: type 0 shows three fields, type 1 six and type 4 five,
            // matching the positions slz reads.
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_slz_v);
                rl3.setVisibility(View.VISIBLE);
                tvTxt1.setText("底面积F");
                tvTxt2.setText("高h");
                tvTxt3.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_slz_s);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                tvTxt1.setText("边长a");
                tvTxt2.setText("边长b");
                tvTxt3.setText("边长c");
                tvTxt4.setText("高h");
                tvTxt5.setText("底面积F");
                tvTxt6.setText("表面积S");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_slz_f);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                tvTxt1.setText("边长a");
                tvTxt2.setText("边长b");
                tvTxt3.setText("边长c");
                tvTxt4.setText("高h");
                tvTxt5.setText("侧面积S1");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "棱锥")) {
            // 棱锥 always shows row 3, and type 1 adds row 4 for the total surface.
            rl3.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_lz_v);
                tvTxt1.setText("底面积F");
                tvTxt2.setText("高h");
                tvTxt3.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_lz_s);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("个数n");
                tvTxt2.setText("面积f");
                tvTxt3.setText("底面积F");
                tvTxt4.setText("表面积S");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_lz_s1);
                tvTxt1.setText("个数n");
                tvTxt2.setText("面积f");
                tvTxt3.setText("侧面积S1");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "棱台")) {
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_lt_v);
                tvTxt1.setText("上底面积S");
                tvTxt2.setText("下底面积S'");
                tvTxt3.setText("高h");
                tvTxt4.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_lt_s);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                tvTxt1.setText("上底周长C");
                tvTxt2.setText("下底周长C'");
                tvTxt3.setText("高h");
                tvTxt4.setText("上底面积dS");
                tvTxt5.setText("下底面积dS'");
                tvTxt6.setText("表面积S");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_lt_s1);
                tvTxt1.setText("上底周长C");
                tvTxt2.setText("下底周长C'");
                tvTxt3.setText("高h");
                tvTxt4.setText("侧面积S1");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "空心圆柱")) {
            // Field meaning changes between modes, matching kxyz's positional reads: h, R, r in
            // types 0 and 4; R, p, t, h, V in type 1; R, r, h in type 2.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_kxyz_v);
                tvTxt1.setText("高h");
                tvTxt2.setText("外半径R'");
                tvTxt3.setText("内半径r");
                tvTxt4.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_kxyz_v1);
                rl5.setVisibility(View.VISIBLE);
                tvTxt1.setText("外半径R");
                tvTxt2.setText("均半径p");
                tvTxt3.setText("厚度t");
                tvTxt4.setText("高h");
                tvTxt5.setText("体积V'");
                clearEdt();

            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_tiji_kxyz_s);
                tvTxt1.setText("外半径R");
                tvTxt2.setText("内半径r'");
                tvTxt3.setText("高h");
                tvTxt4.setText("表面积S");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_kxyz_s1);
                tvTxt1.setText("高h");
                tvTxt2.setText("外半径R'");
                tvTxt3.setText("内半径r");
                tvTxt4.setText("侧面积S1");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "斜直圆柱")) {
            // Type 1 also shows row 5 for the surface, because the angle takes field 4.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_xzyz_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h1");
                tvTxt3.setText("高h2");
                tvTxt4.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_xzyz_s);
                rl5.setVisibility(View.VISIBLE);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h1");
                tvTxt3.setText("高h2");
                tvTxt4.setText("角度a");
                tvTxt5.setText("表面积S'");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_xzyz_s1);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h1");
                tvTxt3.setText("高h2");
                tvTxt4.setText("侧面积S1");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "直圆锥")) {
            // 直圆锥 keeps three rows in every mode; only labels and formula change, and type 1 puts
            // S1 before r.
            rl3.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zyz_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h1");
                tvTxt3.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zyz_s);
                tvTxt1.setText("侧面积S1");
                tvTxt2.setText("半径r");
                tvTxt3.setText("表面积S");
                clearEdt();

            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zyz_s1);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h");
                tvTxt3.setText("侧面积S1");
                clearEdt();

            } else if (modeThree) {
                type = 3;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zyz_s11);
                tvTxt1.setText("半径r");
                tvTxt2.setText("母线l");
                tvTxt3.setText("侧面积S1");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_zyz_l);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h");
                tvTxt3.setText("母线长l");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "圆台")) {
            // 圆台 shows four rows in all four modes; field 3 is h, S1 or l and field 4 the result,
            // as yt expects.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yt_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("半径R");
                tvTxt3.setText("高h");
                tvTxt4.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yt_s);
                tvTxt1.setText("半径r");
                tvTxt2.setText("半径R");
                tvTxt3.setText("侧面积S1");
                tvTxt4.setText("表面积S");
                clearEdt();

            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yt_s1);
                tvTxt1.setText("半径r");
                tvTxt2.setText("半径R");
                tvTxt3.setText("母线l");
                tvTxt4.setText("侧面积S1");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yt_l);
                tvTxt1.setText("半径r");
                tvTxt2.setText("半径R");
                tvTxt3.setText("高h");
                tvTxt4.setText("母线l");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "球")) {
            // 球 shows only rows 1 and 2; field 1 alternates between radius and diameter by mode.
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qiu_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qiu_v2);
                tvTxt1.setText("直径d");
                tvTxt2.setText("体积V");
                clearEdt();

            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qiu_s1);
                tvTxt1.setText("半径r");
                tvTxt2.setText("表面积S");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qiu_s2);
                tvTxt1.setText("直径d");
                tvTxt2.setText("表面积S");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "球扇形")) {
            // 球扇形 type 4 adds row 4 for the surface, and field 3 becomes the diameter d.
            rl3.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qsx_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h");
                tvTxt3.setText("体积V");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qsx_s);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("半径r");
                tvTxt2.setText("高h");
                tvTxt3.setText("直径d");
                tvTxt4.setText("表面积S");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "球缺")) {
            // Every 球缺 mode uses three rows. Field 1 is r, except in type 3, where it is the
            // diameter d.
            rl3.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qq_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("球缺高h");
                tvTxt3.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qq_s);
                tvTxt1.setText("半径r");
                tvTxt2.setText("球缺高h");
                tvTxt3.setText("表面积S");
                clearEdt();

            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qq_s1);
                tvTxt1.setText("半径r");
                tvTxt2.setText("球缺高h");
                tvTxt3.setText("曲面积");
                clearEdt();

            } else if (modeThree) {
                type = 3;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qq_s2);
                tvTxt1.setText("直径d");
                tvTxt2.setText("球缺高h");
                tvTxt3.setText("曲面积");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qq_d);
                tvTxt1.setText("半径r");
                tvTxt2.setText("球缺高h");
                tvTxt3.setText("直径d");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "圆环体")) {
            // Three rows in every mode; field 3 always holds the result.
            rl3.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yht_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("半径R");
                tvTxt3.setText("体积V");
                clearEdt();

            } else if (modeOne) {
                type = 1;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yht_v2);
                tvTxt1.setText("直径D");
                tvTxt2.setText("直径d");
                tvTxt3.setText("体积V");
                clearEdt();

            } else if (modeTwo) {
                type = 2;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yht_s);
                tvTxt1.setText("半径r");
                tvTxt2.setText("半径R");
                tvTxt3.setText("表面积");
                clearEdt();

            } else if (modeThree) {
                type = 3;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yht_s1);
                tvTxt1.setText("直径D");
                tvTxt2.setText("直径d");
                tvTxt3.setText("表面积");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yht_s3);
                // In type 4 field 1 is labelled R and field 2 r, the reverse of types 0 and 2;
                // yht's product is the same either way.
                tvTxt1.setText("半径R");
                tvTxt2.setText("半径r");
                tvTxt3.setText("表面积");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "球带体")) {
            // Type 0 shows five rows for the full surface; type 4 uses three.
            rl3.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qdt_s);
                rl4.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                tvTxt1.setText("半径R");
                tvTxt2.setText("高h");
                tvTxt3.setText("半径r1");
                tvTxt4.setText("半径r2");
                tvTxt5.setText("表面积S");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qdt_s1);
                tvTxt1.setText("半径R");
                tvTxt2.setText("高h");
                tvTxt3.setText("侧面积S1");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "桶形")) {
            // Both barrel modes use the same four labels; only the formula image and tx's formula
            // differ.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_tx_v);
                tvTxt1.setText("桶高l");
                tvTxt2.setText("直径D");
                tvTxt3.setText("底直径d");
                tvTxt4.setText("体积V");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_tx_v2);
                tvTxt1.setText("桶高l");
                tvTxt2.setText("直径D");
                tvTxt3.setText("底直径d");
                tvTxt4.setText("体积V");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "椭圆体")) {
            // Type 0 shows four rows; type 4 leaves row 4 hidden, so the area sits in field 3.
            rl3.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_tyt_v);
                rl4.setVisibility(View.VISIBLE);
                tvTxt1.setText("半轴a");
                tvTxt2.setText("半轴b");
                tvTxt3.setText("半轴c");
                tvTxt4.setText("体积V");
                clearEdt();

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_tyt_s);
                tvTxt1.setText("半轴a");
                tvTxt2.setText("半轴b");
                tvTxt3.setText("面积s");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "梯形体")) {
            // All six rows are shown for the single mode.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl5.setVisibility(View.VISIBLE);
            rl6.setVisibility(View.VISIBLE);

            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_txt_v);
                tvTxt1.setText("高h");
                tvTxt2.setText("边长a");
                tvTxt3.setText("边长a1");
                tvTxt4.setText("边长b");
                tvTxt5.setText("边长b1");
                tvTxt6.setText("体积V");
                clearEdt();

            }
        } else if (StringUtil.equals(res.getTitle(), "交叉圆柱体")) {
            // Four rows for the single volume mode, read by jxyzt as r, l, l1, V.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            if (volumeMode) {
                type = 0;
                ivFormula.setImageResource(R.mipmap.ic_tiji_jxyzt_v);
                tvTxt1.setText("半径r");
                tvTxt2.setText("柱长l");
                tvTxt3.setText("柱长l1");
                tvTxt4.setText("体积V");
                clearEdt();

            }
        }
    }

    /**
     * Fields 1 and 2 are always cleared. Fields 3 to 6 are cleared only when their row is visible
     * at the time of the call, so callers set row visibility first, as initType does.
     */
    private void clearEdt() {
        edtValue1.setText("");
        edtValue2.setText("");
        // getVisibility is compared with VISIBLE only, so rows set to GONE keep their text.
        if (rl3.getVisibility() == View.VISIBLE) {
            edtValue3.setText("");
        }
        if (rl4.getVisibility() == View.VISIBLE) {
            edtValue4.setText("");
        }
        if (rl5.getVisibility() == View.VISIBLE) {
            edtValue5.setText("");
        }
        if (rl6.getVisibility() == View.VISIBLE) {
            edtValue6.setText("");
        }
    }

    /**
     * Supplies the layout that holds every view bound above.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_volume_or_area_comput;
    }
}
