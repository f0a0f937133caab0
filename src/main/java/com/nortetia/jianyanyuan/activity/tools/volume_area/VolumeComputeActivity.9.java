package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

/**
 * Each calculator fills in one EditText from the others. The field computed is the one whose input
 * set matches first, and results are written with three decimals.
 */
public class VolumeComputeActivity extends BaseActivity {

    @BindView(R.id.edt_volume_compute_value1)
    EditText edtValue1;
    @BindView(R.id.edt_volume_compute_value2)
    EditText edtValue2;
    @BindView(R.id.edt_volume_compute_value3)
    EditText edtValue3;
    @BindView(R.id.edt_volume_compute_value4)
    EditText edtValue4;
    @BindView(R.id.edt_volume_compute_value5)
    EditText edtValue5;

    /**
     * Selects the formula inside qdt, tx and tyt. Only 0 and 4 have cases, so any other value
     * leaves the fields untouched and shows no message.
     */
    int type = 0;

    /**
     * Branch order sets priority. With all five fields filled, the first branch wins and edtValue5
     * is overwritten with a freshly computed area. If the fields are not all empty but no
     * four-field set is complete, nothing happens and no toast appears.
     */
    private void qdt(String value1, String value2, String value3, String value4, String value5) {
        switch (type) {
            case 0:
                if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4) && StringUtil.isEmpty(value5)) {
                    ToastUtil.showShort(this, "请输入值");
                    return;
                }
                // Every parseDouble in these methods throws NumberFormatException for text that is
                // not a number, and nothing here catches it.
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    // S = 2πRh + π(r1² + r2²). For R=1, h=1, r1=r2=0 this gives 2π, shown as
                    // "6.283".
                    double ans = 2 * Math.PI * dValue1 * dValue2 + Math.PI * (dValue3 * dValue3 + dValue4 * dValue4);
                    String str = String.format("%.3f", ans);
                    edtValue5.setText(String.valueOf(str));
                    // The result is written to its field before insert. The record uses the
                    // formatted text for the computed value and the raw input text for the others.
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + value2 + "，半径r1：" + value3 + "，半径r2：" + value4 + "，表面积S：" + str);
                } else if (!StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    // Inverse of the area formula for R. An h of 0 makes a double division by
                    // zero, which yields Infinity or NaN rather than an exception, so the field
                    // shows that text.
                    double ans = (dValue5 - (Math.PI * (dValue3 * dValue3 + dValue4 * dValue4))) / (2 * Math.PI * dValue2);
                    String str = String.format("%.3f", ans);
                    edtValue1.setText(String.valueOf(str));
                    insert("球带体-表面积  ", "半径R：" + str + "，高h：" + value2 + "，半径r1：" + value3 + "，半径r2：" + value4 + "，表面积S：" + value5);
                } else if (!StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    double ans = (dValue5 - (Math.PI * (dValue3 * dValue3 + dValue4 * dValue4))) / (2 * Math.PI * dValue1);
                    String str = String.format("%.3f", ans);
                    edtValue2.setText(String.valueOf(str));
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + str + "，半径r1：" + value3 + "，半径r2：" + value4 + "，表面积S：" + value5);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value5) && !StringUtil.isEmpty(value4)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue4 = Double.parseDouble(value4);//半径r2
                    // Solves for r1. When the area is smaller than 2πRh + πr2², the root argument
                    // is negative and Math.sqrt returns NaN, which is formatted and shown as
                    // "NaN".
                    double ans = Math.sqrt(((dValue5 - dValue2 * (2 * Math.PI * dValue1)) / Math.PI) - dValue4 * dValue4);//半径r1
                    String str = String.format("%.3f", ans);
                    edtValue3.setText(String.valueOf(str));
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + value2 + "，半径r1：" + str + "，半径r2：" + value4 + "，表面积S：" + value5);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value5)) {
                    double dValue5 = Double.parseDouble(value5);//表面积
                    double dValue1 = Double.parseDouble(value1);//半径R
                    double dValue2 = Double.parseDouble(value2);//高h
                    double dValue3 = Double.parseDouble(value3);//半径r1
                    double ans = Math.sqrt(((dValue5 - dValue2 * (2 * Math.PI * dValue1)) / Math.PI) - dValue3 * dValue3);//半径r2
                    String str = String.format("%.3f", ans);
                    edtValue4.setText(String.valueOf(str));
                    insert("球带体-表面积  ", "半径R：" + value1 + "，高h：" + value2 + "，半径r1：" + value3 + "，半径r2：" + str + "，表面积S：" + value5);

                }
                break;

            // Only the first three fields are read in this case. value4 and value5 are ignored
            // even if filled.
            case 4:
                if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                    ToastUtil.showShort(this, "请输入值");
                    return;
                }
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                    double dValue1 = Double.parseDouble(value1);
                    double dValue2 = Double.parseDouble(value2);
                    // S1 = 2πRh. For R=1, h=0.5 it gives π, shown as "3.142".
                    double ans = 2 * Math.PI * dValue1 * dValue2;
                    String str = String.format("%.3f", ans);
                    edtValue3.setText(String.valueOf(str));
                    insert("球带体-侧面积  ", "半径R：" + value1 + "，高h：" + value2 + "，侧面积S1：" + str);
                } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                    double dValue3 = Double.parseDouble(value3);
                    double dValue2 = Double.parseDouble(value2);
                    double ans = dValue3 / (2 * dValue2 * Math.PI);
                    String str = String.format("%.3f", ans);
                    edtValue1.setText(String.valueOf(str));
                    insert("球带体-侧面积  ", "半径R：" + str + "，高h：" + value2 + "，侧面积S1：" + value3);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                    double dValue3 = Double.parseDouble(value3);
                    double dValue1 = Double.parseDouble(value1);
                    double ans = dValue3 / (2 * dValue1 * Math.PI);
                    String str = String.format("%.3f", ans);
                    edtValue2.setText(String.valueOf(str));
                    insert("球带体-侧面积  ", "半径R：" + value1 + "，高h：" + str + "，侧面积S1：" + value3);
                }
                break;
        }
    }

    private void tx(String value1, String value2, String value3, String value4) {
        // Unlike qdt and tyt, the all-empty check runs before the switch, so it covers both cases
        // at once.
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
                    // V = πl(2D² + Dd + 3d²/4)/15. For l=15, D=2, d=0: π·15·8/15 = 8π, shown as
                    // "25.133".
                    double ans = (dValue1 * Math.PI * (2 * dValue2 * dValue2 + dValue2 * dValue3 + dValue3 * 3 * dValue3 / 4)) / 15;
                    String str = String.format("%.3f", ans);
                    edtValue4.setText(String.valueOf(str));
                    insert("抛物线桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + str);
                } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue2 = Double.parseDouble(value2);//直径D
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    // Uses the same bracket as the forward formula, so l = 15V / (π·bracket). D
                    // and d both 0 make the divisor 0.
                    double ans = (dValue4 * 15) / (Math.PI * (2 * dValue2 * dValue2 + dValue2 * dValue3 + dValue3 * 3 * dValue3 / 4));
                    String str = String.format("%.3f", ans);
                    edtValue1.setText(String.valueOf(str));
                    insert("抛物线桶形-体积  ", "桶高l：" + str + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + value4);
                }
                break;

            case 4:
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue1 = Double.parseDouble(value1);//桶高l
                    double dValue2 = Double.parseDouble(value2);//直径D
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    // V = πl(2D² + d²)/12. For l=12, D=1, d=0 this is 2π, shown as "6.283".
                    double ans = (dValue1 * Math.PI * (dValue2 * (2 * dValue2) + dValue3 * dValue3)) / 12;
                    String str = String.format("%.3f", ans);
                    edtValue4.setText(String.valueOf(str));
                    insert("圆形桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + str);
                } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue2 = Double.parseDouble(value2);//直径D
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    double ans = (dValue4 * 12) / (Math.PI * (dValue2 * (2 * dValue2) + dValue3 * dValue3));
                    String str = String.format("%.3f", ans);
                    edtValue1.setText(String.valueOf(str));
                    insert("圆形桶形-体积  ", "桶高l：" + str + "， 直径D：" + value2 + "， 底直径d：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//桶高l
                    double dValue3 = Double.parseDouble(value3);//底直径d
                    // Solves 2D² + d² = 12V/(πl) for D: subtract d², halve, then take the square
                    // root. A negative remainder gives NaN.
                    double ans = Math.sqrt(((dValue4 * 12) / (dValue1 * Math.PI) - dValue3 * dValue3) / 2);
                    String str = String.format("%.3f", ans);
                    edtValue2.setText(String.valueOf(str));
                    insert("圆形桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + str + "， 底直径d：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//桶高l
                    double dValue2 = Double.parseDouble(value2);//直径D
                    // Here the whole 2D² term is subtracted before the square root, which gives
                    // NaN when it exceeds 12V/(πl).
                    double ans = Math.sqrt((dValue4 * 12) / (dValue1 * Math.PI) - dValue2 * (2 * dValue2));
                    String str = String.format("%.3f", ans);
                    edtValue3.setText(String.valueOf(str));
                    insert("圆形桶形-体积  ", "桶高l：" + value1 + "， 直径D：" + value2 + "， 底直径d：" + str + "，体积V：" + value4);
                }
                break;
        }
    }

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
                    // V = 4πabc/3. For a=b=c=1 it gives "4.189".
                    double ans = (dValue3 * (4 * Math.PI * dValue1 * dValue2)) / 3;
                    String str = String.format("%.3f", ans);
                    edtValue4.setText(String.valueOf(str));
                    insert("椭圆体-体积  ", "半轴a：" + value1 + "， 半轴b：" + value2 + "， 半轴c：" + value3 + "，体积V：" + str);
                } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    double dValue3 = Double.parseDouble(value3);//半轴c
                    // The three inverse branches share one shape: the unknown half axis is 3V
                    // divided by 4π times the other two.
                    double ans = (3 * dValue4) / (dValue3 * (4 * dValue2) * Math.PI);
                    String str = String.format("%.3f", ans);
                    edtValue1.setText(String.valueOf(str));
                    insert("椭圆体-体积  ", "半轴a：" + str + "， 半轴b：" + value2 + "， 半轴c：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value3)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//半轴a
                    double dValue3 = Double.parseDouble(value3);//半轴c
                    double ans = (3 * dValue4) / (dValue3 * (4 * dValue1) * Math.PI);
                    String str = String.format("%.3f", ans);
                    edtValue2.setText(String.valueOf(str));
                    insert("椭圆体-体积  ", "半轴a：" + value1 + "， 半轴b：" + str + "， 半轴c：" + value3 + "，体积V：" + value4);
                } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double dValue4 = Double.parseDouble(value4);//体积
                    double dValue1 = Double.parseDouble(value1);//半轴a
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    double ans = (3 * dValue4) / (dValue1 * (4 * dValue2) * Math.PI);
                    String str = String.format("%.3f", ans);
                    edtValue3.setText(String.valueOf(str));
                    insert("椭圆体-体积  ", "半轴a：" + value1 + "， 半轴b：" + value2 + "， 半轴c：" + str + "，体积V：" + value4);
                }
                break;

            case 4:
                if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                    ToastUtil.showShort(this, "请输入值");
                    return;
                }
                if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                    double dValue1 = Double.parseDouble(value1);//半轴a
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    // s = 2√2·b·√(a² + b²). For a=b=1 that is 2√2·√2 = 4, shown as "4.000".
                    double ans = Math.sqrt(2) * 2 * dValue2 * Math.sqrt(dValue1 * dValue1 + dValue2 * dValue2);
                    String str = String.format("%.3f", ans);
                    edtValue3.setText(String.valueOf(str));
                    insert("椭圆体-面积  ", "半轴a：" + value1 + "， 半轴b：" + value2 + "，面积s：" + str);
                } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                    double dValue2 = Double.parseDouble(value2);//半轴b
                    // 面积除以 2√2·b，得到 √(a²+b²)
                    double root = Double.parseDouble(value3) / (dValue2 * 2 * Math.sqrt(2));
                    // a = √(root² − b²). A root smaller than b gives NaN.
                    double ans = Math.sqrt(root * root - dValue2 * dValue2);
                    String str = String.format("%.3f", ans);
                    edtValue1.setText(String.valueOf(str));
                    insert("椭圆体-面积  ", "半轴a：" + str + "， 半轴b：" + value2 + "，面积s：" + value3);
                }
                break;
        }
    }

}
