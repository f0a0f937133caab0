package com.nortetia.jianyanyuan.activity.tools.volume_area;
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
import com.nortetia.jianyanyuan.util.StringUtil;

/**
 * 体积(容积)计算工具
 */
public class VolumeComputeActivity extends BaseActivity {

    /**
     * Description of the tool this screen shows, taken from the launching intent. It stays null
     * when the intent carries no such extra, and then nothing beyond the back button is set up.
     */
    DeviceAndToolsRes res = null;

    int type = 0;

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
    @BindView(R.id.btn_compute)
    Button btnCompute;

    @Override
    protected void initData() {
        // The key "obj_value" must match the key the sender used. A missing extra or one of
        // another type leaves res null.
        res = getIntent().getParcelableExtra("obj_value");
    }

    /**
     * Relies on initData having filled res first. Every shape-specific setup below reads it.
     */
    @Override
    protected void initView() {
        // Wired before the null check, so the screen can still be closed when res is null.
        rlToolbarLeftClick.setOnClickListener(v -> finish());

        // The clear and compute buttons and the type listener are attached only inside this
        // branch. compute therefore never runs with a null res, even though it does not check it.
        if (res != null) {
            tvToolbarTitle.setText(res.getTitle());
            ivImg.setImageResource(res.getImgRes());

            // Each title literal here must match the one in compute exactly. A title found in only
            // one of the two chains either shows the wrong choices or computes nothing. An unknown
            // title keeps the layout's default buttons and texts.
            if (StringUtil.equals(res.getTitle(), "正方体")) {
                tvParams.setText("a-菱    d-对角线 \nS-表面积    S1-侧面积");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                // Slots keep their fixed radio ids even when hidden. A shape uses a subset of
                // type1 to type5, and the listener's mapping from id to slot stays the same for
                // every shape.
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
                tvParams.setText("R - 外半径 \nr - 内半径 \nn - 柱壁厚度 \nS1 = 内外侧面积");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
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
                tvParams.setText("r - 底面半径 \nh - 高 \nl - 母线长");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.VISIBLE);
                rbType3.setVisibility(View.VISIBLE);
                // Only 直圆锥, 球缺 and 圆环体 show all five choices. Every other shape hides type4.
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
                tvParams.setText("r - 球半径 \nd - 弓形底圆直径 \nh - 弓形高");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType5.setText("表面积");
            } else if (StringUtil.equals(res.getTitle(), "球缺")) {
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
                tvParams.setText("R - 圆球的平均半径    h - 腰高 \nr1,r2 - 底面半径 \nh1 - 球心O至带底圆心O1的距离");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("表面积");
                rbType5.setText("侧面积");
            } else if (StringUtil.equals(res.getTitle(), "桶形")) {
                tvParams.setText("D - 中间断面直径 \nd - 底直径 \nl - 桶高");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("抛物线桶形");
                rbType5.setText("圆形桶形");
            } else if (StringUtil.equals(res.getTitle(), "椭圆体")) {
                tvParams.setText("a,b,c - 半轴");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.VISIBLE);
                rbType1.setText("体积");
                rbType5.setText("面积");
            } else if (StringUtil.equals(res.getTitle(), "梯形体")) {
                tvParams.setText("a,b - 下底边长 \na1,b1 - 上底边长 \nh - 上下距离");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                // 梯形体 and 交叉圆柱体 show only type1, so the default selection below is the only
                // option.
                rbType5.setVisibility(View.GONE);
                rbType1.setText("体积");
            } else if (StringUtil.equals(res.getTitle(), "交叉圆柱体")) {
                tvParams.setText("r - 圆柱半径 \nl1,l - 圆柱长");
                rbType1.setVisibility(View.VISIBLE);
                rbType2.setVisibility(View.GONE);
                rbType3.setVisibility(View.GONE);
                rbType4.setVisibility(View.GONE);
                rbType5.setVisibility(View.GONE);
                rbType1.setText("体积");
            }

            // Selects the first slot after the labels are set. type1 is visible for every shape,
            // so this default always points at a shown button.
            initType(true, false, false, false, false);

            // Attached after the default has been applied directly through initType. The initial
            // state therefore does not depend on the group firing a change event.
            rgType.setOnCheckedChangeListener(onCheckedChangeListener);
            btnClear.setOnClickListener(v -> clearEdt());
            btnCompute.setOnClickListener(v -> compute());
        }
    }

    /**
     * Reads all six inputs and passes each shape only as many as it takes, in field order. For
     * example, 正方体 gets fields 1 and 2, and 三棱柱 gets all six.
     */
    private void compute() {
        // Trimmed text is passed on as is. An empty field arrives as an empty string, and any
        // parsing or checking is left to each shape's method.
        String ts1 = edtValue1.getText().toString().trim();
        String ts2 = edtValue2.getText().toString().trim();
        String ts3 = edtValue3.getText().toString().trim();
        String ts4 = edtValue4.getText().toString().trim();
        String ts5 = edtValue5.getText().toString().trim();
        String ts6 = edtValue6.getText().toString().trim();

        // Same title chain as in initView. A title not listed here makes the compute button do
        // nothing.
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
     * Turns the checked button into a flag set with exactly one true entry, in slot order type1 to
     * type5.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (radioGroup, i) -> {
        // Ids other than the five slots fall through with no change. This includes -1, which the
        // group reports when its check is cleared.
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
}
