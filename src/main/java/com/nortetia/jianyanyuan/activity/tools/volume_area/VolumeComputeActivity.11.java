package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.DeviceAndToolsRes;
import com.nortetia.jianyanyuan.util.StringUtil;

/**
 * Sets up the formula image and the labels of up to six input rows for the solid named by
 * res.getTitle(). The title must match one of the Chinese names below exactly; any other title
 * leaves rows 3 to 6 hidden and changes nothing else.
 */
public class VolumeComputeActivity extends BaseActivity {
    /**
     * Only rows rl3 to rl6 are shown or hidden here. Rows 1 and 2 are never touched, so every mode
     * uses at least tvTxt1 and tvTxt2.
     */
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.iv_volume_formula)
    ImageView ivFormula;
    @BindView(R.id.tv_volume_compute_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_volume_compute_txt2)
    TextView tvTxt2;
    @BindView(R.id.tv_volume_compute_txt3)
    TextView tvTxt3;
    @BindView(R.id.tv_volume_compute_txt4)
    TextView tvTxt4;
    @BindView(R.id.tv_volume_compute_txt5)
    TextView tvTxt5;
    @BindView(R.id.tv_volume_compute_txt6)
    TextView tvTxt6;
    /**
     * While this is null, initType returns at once and the screen keeps whatever it showed before.
     */
    DeviceAndToolsRes res = null;
    /**
     * The flags of initType map to fixed values for every solid: volumeMode 0, modeOne 1, modeTwo
     * 2, modeThree 3, modeFour 4.
     */
    int type = 0;//所选计算方式 0-4

    /**
     * 根据所选图形与计算类型配置公式与输入框
     */
    private void initType(boolean volumeMode, boolean modeOne, boolean modeTwo, boolean modeThree, boolean modeFour) {
        // Without a selected solid there is no title to match. Type, image, labels and row
        // visibility all stay as they were.
        if (res == null) return;
        // Rows 3 to 6 are hidden first, so each branch only shows the rows it needs. Otherwise a
        // row left visible by the previous solid or mode would keep its old label.
        rl3.setVisibility(View.GONE);
        rl4.setVisibility(View.GONE);
        rl5.setVisibility(View.GONE);
        rl6.setVisibility(View.GONE);
        //立体图形
        if (StringUtil.equals(res.getTitle(), "正方体")) {
            // The cube takes one input and shows one result in rows 1 and 2. The edge label is
            // shared by all its modes, so it is set before the flags are checked.
            tvTxt1.setText("菱长a");
            // The flags are tested in a fixed order, volumeMode first, so if several are true the
            // earliest wins. The cube has no branch for modeTwo or modeThree. With only those set,
            // type and the formula image keep their previous values and clearEdt is not called.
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
            // A cuboid always takes length, width and height. So rows 3 and 4 and the first three
            // labels are set before the flags are checked, and each mode changes only the image
            // and the row 4 label.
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
            // Each triangular-prism mode sets its own rows, because the modes use three, six and
            // five rows.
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
                tvTxt5.setText("底面积F");
                tvTxt6.setText("侧面积S");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "棱锥")) {
            // Row 3 is shown in every pyramid mode; only the modeOne layout adds row 4.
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
            // Every frustum mode uses at least four rows; only modeOne adds rows 5 and 6.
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
            // Every hollow-cylinder mode uses four rows; modeOne adds row 5 for the thickness
            // label.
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
                tvTxt2.setText("内半径r'");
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
            // Every oblique-cylinder mode uses four rows; modeOne adds row 5 for the angle label.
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
            // The right cone has a branch for every flag, so type can take all five values here.
            // All its modes use three rows.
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
            // Every frustum-of-cone mode uses four rows. There is no modeThree branch, so that
            // flag alone changes neither type nor image.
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
            // The sphere uses only rows 1 and 2 in every mode. The radius and diameter forms of
            // the same quantity are separate modes: 0 and 1 for volume, 2 and 4 for surface area.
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
            // The spherical sector handles only volumeMode and modeFour. modeFour adds row 4 for a
            // fourth label.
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
            // The spherical segment has a branch for every flag, and each uses three rows.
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

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_qq_d);
                tvTxt1.setText("半径r");
                tvTxt2.setText("球缺高h");
                tvTxt3.setText("直径d");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "圆环体")) {
            // The torus has a branch for every flag, and each uses three rows. Modes 0, 2 and 4
            // take radii, while modes 1 and 3 take diameters.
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

            } else if (modeFour) {
                type = 4;
                ivFormula.setImageResource(R.mipmap.ic_tiji_yht_s3);
                tvTxt1.setText("半径R");
                tvTxt2.setText("半径r");
                tvTxt3.setText("表面积");
                clearEdt();
            }
        } else if (StringUtil.equals(res.getTitle(), "球带体")) {
            // Row 3 is shown for both branches here. volumeMode adds rows 4 and 5, which gives
            // five labels.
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
            // The barrel handles only volumeMode and modeFour. Both set the same four labels and
            // differ only in the formula image.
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
            // The ellipsoid volume mode takes three semi-axes and uses four rows. modeFour takes
            // two semi-axes and uses three rows.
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
            // All six rows are shown before the flag is checked, so they stay visible even when
            // volumeMode is false and type is left unchanged.
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl5.setVisibility(View.VISIBLE);
            rl6.setVisibility(View.VISIBLE);

            // This solid has only a volume mode: five inputs plus the result label in row 6.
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
            // Rows 3 and 4 are shown before the flag is checked. Only volumeMode is handled, with
            // three inputs and the result label in row 4.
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
}
