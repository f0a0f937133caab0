package com.nortetia.jianyanyuan.activity.tools.volume_area;
import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

/**
 * Solves pyramid and frustum formulas for the one field left blank. It writes the result back into
 * that field and passes a title and a summary line to insert.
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
    @BindView(R.id.edt_volume_compute_value6)
    EditText edtValue6;
    // 0: 体积, 1: 表面积, 4: 侧面积
    int type = 0;

    /**
     * 棱锥
     */
    private void lz(String value1, String value2, String value3, String value4) {
        // A type other than 0, 1 or 4 matches no branch and leaves every field unchanged.
        if (type == 0) {
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // Branches are tried in order and the first with its inputs filled wins. When all
            // three fields hold values, field 3 is recomputed from fields 1 and 2 and overwritten.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                // V = F·h/3. For example, F=6, h=4 gives 8.000.
                double result3 = Double.parseDouble(value1) * Double.parseDouble(value2) / 3;
                String re = String.valueOf(String.format("%.3f", result3));
                edtValue3.setText(re);
                // The history entry holds the three-decimal text written to the field, not the
                // full double.
                insert("棱锥-体积  ", "底面积F：" + value1 + "，高h：" + value2 + "，体积V：" + re);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                // F = 3V/h. Double division does not throw on zero; a zero h gives Infinity or
                // NaN, which is formatted as that text.
                double result1 = Double.parseDouble(value3) * 3 / Double.parseDouble(value2);
                String re = String.valueOf(String.format("%.3f", result1));
                edtValue1.setText(re);
                insert("棱锥-体积  ", "底面积F：" + re + "，高h：" + value2 + "，体积V：" + value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double result2 = Double.parseDouble(value3) * 3 / Double.parseDouble(value1);
                String re = String.valueOf(String.format("%.3f", result2));
                edtValue2.setText(re);
                insert("棱锥-体积  ", "底面积F：" + value1 + "，高h：" + re + "，体积V：" + value3);
            }
        } else if (type == 1) {
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)&& StringUtil.isEmpty(value3)&&StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value3)) {
                // S = n·f + F, that is n faces of area f plus the base. For example, n=4, f=5, F=9
                // gives 29.000.
                double result2 = Double.parseDouble(value1) * Double.parseDouble(value2)+ Double.parseDouble(value3);
                String result = String.valueOf(String.format("%.3f", result2));
                edtValue4.setText(result);
                insert("棱锥-表面积  ","个数n："+value1+"，面积f："+value2+"， 底面积F："+value3+"，表面积S："+result);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value3)) {
                // n = (S − F)/f. The count is not rounded, so inputs can yield a fractional n such
                // as 2.500.
                double result2 = (Double.parseDouble(value4) - Double.parseDouble(value3)) / Double.parseDouble(value2);
                String result = String.valueOf(String.format("%.3f", result2));
                edtValue1.setText(result);
                insert("棱锥-表面积  ","个数n："+result+"，面积f："+value2+"， 底面积F："+value3+"，表面积S："+value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4)&& !StringUtil.isEmpty(value3)) {
                double result2 = (Double.parseDouble(value4) - Double.parseDouble(value3)) / Double.parseDouble(value1);
                String result = String.valueOf(String.format("%.3f", result2));
                edtValue2.setText(result);
                insert("棱锥-表面积  ","个数n："+value1+"，面积f："+result+"， 底面积F："+value3+"，表面积S："+value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value4)) {
                double result2 = Double.parseDouble(value1) * Double.parseDouble(value2);
                // Only n·f is computed above. The subtraction from S happens inside the format
                // call.
                String result = String.valueOf(String.format("%.3f", Double.parseDouble(value4)-result2));
                edtValue3.setText(result);
                insert("棱锥-表面积  ","个数n："+value1+"，面积f："+value2+"， 底面积F："+result+"，表面积S："+value4);
            }
        } else if (type == 4) {
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)&& StringUtil.isEmpty(value3)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)) {
                // Lateral area S1 = n·f. For example, n=4, f=5 gives 20.000.
                double result3 = Double.parseDouble(value1) * Double.parseDouble(value2);
                String re = String.valueOf(String.format("%.3f", result3));
                edtValue3.setText(re);
                insert("棱锥-侧面积  ", "个数n："+value1+"，面积f："+value2+"，侧面积S1："+re);
            } else if (!StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value2)) {
                double result1 = Double.parseDouble(value3) / Double.parseDouble(value2);
                String re = String.valueOf(String.format("%.3f", result1));
                edtValue1.setText(re);
                insert("棱锥-侧面积  ", "个数n："+re+"，面积f："+value2+"，侧面积S1："+value3);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3)) {
                double result2 = Double.parseDouble(value3) / Double.parseDouble(value1);
                String re = String.valueOf(String.format("%.3f", result2));
                edtValue2.setText(re);
                insert("棱锥-侧面积  ", "个数n："+value1+"，面积f："+re+"，侧面积S1："+value3);
            }
        }
    }

    /**
     * 棱台
     */
    private void lt(String value1, String value2, String value3, String value4, String value5, String value6) {
        if (type == 0) {
            // Only the two base areas are checked here. With both bases filled but neither height
            // nor volume, no branch below matches and the method returns without a message.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // Frustum volume V = h/3·(S + S' + √(S·S')). For example, S=4, S'=9, h=3 gives
                // 4+9+6 = 19, times 3/3, so 19.000.
                double result4 = Double.parseDouble(value1) + Double.parseDouble(value2) + Math.sqrt(Double.parseDouble(value1) * Double.parseDouble(value2));
                double result5 = 1 / 3.0 * result4 * Double.parseDouble(value3);
                String result = String.valueOf(String.format("%.3f", result5));
                edtValue4.setText(result);
                insert("棱台-体积  ", " 上底面积S：" + value1 + "，下底面积S'：" + value2 + "， 高h：" + value3 + "，体积V：" + result);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                double result2 = Double.parseDouble(value1) + Double.parseDouble(value2) + Math.sqrt(Double.parseDouble(value1) * Double.parseDouble(value2));
                // Inverts the same formula: h = 3V/(S + S' + √(S·S')). V=19, S=4, S'=9 gives back
                // 3.000.
                double result3 = Double.parseDouble(value4) * 3 / result2;
                String result = String.valueOf(String.format("%.3f", result3));
                edtValue3.setText(result);
                insert("棱台-体积  ", " 上底面积S：" + value1 + "，下底面积S'：" + value2 + "， 高h：" + result + "，体积V：" + value4);
            }
        } else if (type == 1) {
            // The guard passes if any one of the six fields is filled, but every branch below
            // needs five, so partial input can fall through with nothing written.
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)&& StringUtil.isEmpty(value5)&& StringUtil.isEmpty(value6)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            // S = (C + C')/2·h + dS + dS'. For example, C=4, C'=8, h=2, dS=1, dS'=4 gives 12+1+4 =
            // 17.000.
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                double result5 = ((Double.parseDouble(value1) + Double.parseDouble(value2)) * 0.5 * Double.parseDouble(value3) + Double.parseDouble(value4) + Double.parseDouble(value5));
                String result = String.valueOf(String.format("%.3f", result5));
                edtValue6.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + result);
            } else if (!StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                // C = 2(S − dS − dS')/h − C'. With S=17, dS=1, dS'=4, h=2, C'=8 this gives 4.000,
                // matching the forward example.
                double result1 = ((Double.parseDouble(value6) - Double.parseDouble(value4) - Double.parseDouble(value5)) * 2 / Double.parseDouble(value3) - Double.parseDouble(value2));
                String result = String.valueOf(String.format("%.3f", result1));
                edtValue1.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + result + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                double result2 = ((Double.parseDouble(value6) - Double.parseDouble(value4) - Double.parseDouble(value5)) * 2 / Double.parseDouble(value3) - Double.parseDouble(value1));
                String result = String.valueOf(String.format("%.3f", result2));
                edtValue2.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + result + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value5)) {
                // h = 2(S − dS − dS')/(C + C'), the same relation solved for h.
                double result3 = ((Double.parseDouble(value6) - Double.parseDouble(value4) - Double.parseDouble(value5)) *2) / (Double.parseDouble(value1)+Double.parseDouble(value2));
                String result = String.valueOf(String.format("%.3f", result3));
                edtValue3.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + result + "， 上底面积dS：" + value4 + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value6) && !StringUtil.isEmpty(value5)) {
                // Parentheses group the lateral part with dS': dS = S − ((C + C')/2·h + dS').
                double result4 = (Double.parseDouble(value6)-(0.5*(Double.parseDouble(value1)+Double.parseDouble(value2))*Double.parseDouble(value3)+Double.parseDouble(value5)));
                String result = String.valueOf(String.format("%.3f", result4));
                edtValue4.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + result + "，下底面积dS'：" + value5 + "，表面积S：" + value6);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value6)) {
                double result5 = (Double.parseDouble(value6)-(0.5*(Double.parseDouble(value1)+Double.parseDouble(value2))*Double.parseDouble(value3)+Double.parseDouble(value4)));
                String result = String.valueOf(String.format("%.3f", result5));
                edtValue5.setText(result);
                insert("棱台-表面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "， 上底面积dS：" + value4 + "，下底面积dS'：" + result + "，表面积S：" + value6);
            }
        } else if (type == 4) {
            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)) {
                ToastUtil.showShort(this, "请输入值");
                return;
            }
            if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // Lateral area S1 = (C + C')/2·h. For example, C=4, C'=8, h=2 gives 12.000.
                double result =  0.5*(Double.parseDouble(value1) + Double.parseDouble(value2))*Double.parseDouble(value3);
                String result4 = String.valueOf(String.format("%.3f", result));
                edtValue4.setText(result4);
                insert("棱台-侧面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "，侧面积S1：" + result4);
            } else if (!StringUtil.isEmpty(value4) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)) {
                // C = 2·S1/h − C'. With S1=12, h=2, C'=8 this gives 4.000.
                double result1 = (Double.parseDouble(value4)*2 / Double.parseDouble(value3) - Double.parseDouble(value2));
                String result = String.valueOf(String.format("%.3f", result1));
                edtValue1.setText(result);
                insert("棱台-侧面积  ", "上底周长C：" + result + "，"+" 下底周长C'：" + value2 + "， 高h：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value4)&& !StringUtil.isEmpty(value3)) {
                double result2 = (Double.parseDouble(value4)*2 / Double.parseDouble(value3) - Double.parseDouble(value1));
                String result = String.valueOf(String.format("%.3f", result2));
                edtValue2.setText(result);
                insert("棱台-侧面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + result + "， 高h：" + value3 + "，侧面积S1：" + value4);
            } else if (!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2)&& !StringUtil.isEmpty(value4)) {
                // h = 2·S1/(C + C').
                double result3 = (Double.parseDouble(value4)*2 / (Double.parseDouble(value1) + Double.parseDouble(value2)));
                String result = String.valueOf(String.format("%.3f", result3));
                edtValue3.setText(result);
                insert("棱台-侧面积  ", "上底周长C：" + value1 + "，"+" 下底周长C'：" + value2 + "， 高h：" + result + "，侧面积S1：" + value4);
            }
        }
    }

}
