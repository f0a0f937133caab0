package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

/**
 * Geometry calculator for cubes (zft) and cuboids (cft). Each method fills in the one unknown
 * field from the others, writes it back into that field, and passes the same figures to insert.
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

    /**
     * Both methods handle only 0, 1, 2 and 4. Any other value matches no branch, so nothing is
     * shown and nothing is inserted. In zft, 1 means surface area.
     */
    int type = 0; // 长方体：0 体积V、1 对角线d、2 表面积S、4 侧面积S1

    // 立方体：由棱长a求结果，或由结果反求棱长a
    private void zft(String value1, String value2) {
        // Only the case where both fields are empty gets a toast. If value1 is filled, it always
        // wins and value2 is recomputed, even when value2 was also filled.
        if(StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2)){
            ToastUtil.showShort(this,"请输入值");
            return;
        }else{
            if(type == 0){ // 0 体积
                if(!StringUtil.isEmpty(value1)){ // V
                    double v1 = Double.parseDouble(value1);
                    // With a = 2 this gives V = 8.000. The inverse uses Math.cbrt, so V = 8 gives
                    // a = 2.000.
                    String vv = String.format("%.3f",v1*v1*v1);
                    edtValue2.setText(vv);
                    insert("立方体-体积  ", "菱长a：" + value1 + "，体积V：" + vv);
                }else if(!StringUtil.isEmpty(value2)){ // a
                    String aa = String.format("%.3f",Math.cbrt(Double.parseDouble(value2)));
                    edtValue1.setText(aa);
                    insert("立方体-体积  ", "菱长a：" + aa + "，体积V：" + value2);
                }
            }else if(type == 1){ // 1 表面积
                if(!StringUtil.isEmpty(value1)){ // S
                    double d1 = Double.parseDouble(value1);
                    // Cube surface area is S = 6a². With a = 2 this gives 24.000, and the inverse
                    // sqrt(24/6) gives 2.000.
                    String dd = String.valueOf(String.format("%.3f",d1*(6.0*d1)));
                    edtValue2.setText(dd);
                    insert("立方体-表面积  ", "菱长a：" + value1 + "，表面积S：" + dd);
                }else if(!StringUtil.isEmpty(value2)){ // a
                    // A negative S makes the square root NaN, and it is formatted as "NaN".
                    String dd1 = String.valueOf(String.format("%.3f",Math.sqrt(Double.parseDouble(value2)/6.0)));
                    edtValue1.setText(dd1);
                    insert("立方体-表面积  ", "菱长a：" + dd1 + "，表面积S：" + value2);
                }
            }else if(type == 4){ // 4 侧面积
                if(!StringUtil.isEmpty(value1)){ // S1
                    double s1 = Double.parseDouble(value1);
                    // Cube lateral area is S1 = 4a². With a = 2 this gives 16.000, and the inverse
                    // sqrt(16/4) gives 2.000.
                    String ss = String.valueOf(String.format("%.3f",s1*(4.0*s1)));
                    edtValue2.setText(ss);
                    insert("立方体-侧面积  ", "菱长a：" + value1 + "，侧面积S1：" + ss);
                }else if(!StringUtil.isEmpty(value2)){ // a
                    String ss1 = String.valueOf(String.format("%.3f",Math.sqrt(Double.parseDouble(value2)/4.0)));
                    edtValue1.setText(ss1);
                    insert("立方体-侧面积  ", "菱长a：" + ss1 + "，侧面积S1：" + value2);
                }
            }
        }
    }

    // 长方体：已知任意三个值，求第四个
    private void cft(String value1, String value2, String value3, String value4) {
        // This toast only fires when all four fields are empty. With one or two fields filled, no
        // branch matches and nothing happens.
        if(StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3) && StringUtil.isEmpty(value4)){
            ToastUtil.showShort(this,"请输入值");
            return;
        }else{
            if(type == 0){ // 0 体积
                // The branch order sets which field is recomputed. When all four are filled, this
                // first branch wins and value4 is overwritten. The written-back result fills every
                // field, so running again takes this branch too.
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    String s4 = String.valueOf(String.format("%.3f",a*b*h));
                    edtValue4.setText(s4);
                    insert("长方体-体积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，体积V：" + s4);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double v = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // These are double divisions, so a zero b or h gives Infinity or NaN instead
                    // of throwing.
                    String s1 = String.valueOf(String.format("%.3f",v/(b*h)));
                    edtValue1.setText(s1);
                    insert("长方体-体积  ", "长a：" + s1+ "， 宽b：" + value2+ "，高h：" + value3 + "，体积V：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double v = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String s2 = String.valueOf(String.format("%.3f",v/(a*h)));
                    edtValue2.setText(s2);
                    insert("长方体-体积  ", "长a：" + value1+ "， 宽b：" + s2+ "，高h：" + value3 + "，体积V：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double v = Double.parseDouble(value4);
                    String s3 = String.valueOf(String.format("%.3f",v/(a*b)));
                    edtValue3.setText(s3);
                    insert("长方体-体积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + s3 + "，体积V：" + value4);
                }
            }else if(type == 1){ // 1 对角线
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // With a = 3, b = 4 and h = 12, the diagonal d is 13.000.
                    String d4 = String.valueOf(String.format("%.3f",Math.sqrt(a*a + b*b + h*h)));
                    edtValue4.setText(d4);
                    insert("长方体-对角线  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，对角线d：" + d4);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double d = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // With d = 13, b = 4 and h = 12, this gives sqrt(169 − 16 − 144) = 3.000. If
                    // d² is smaller than the sum of the other squares, the result is NaN.
                    String d1 = String.valueOf(String.format("%.3f",Math.sqrt(d*d - b*b - h*h)));
                    edtValue1.setText(d1);
                    insert("长方体-对角线  ", "长a：" + d1+ "， 宽b：" + value2+ "，高h：" + value3 + "，对角线d：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double d = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String d2 = String.valueOf(String.format("%.3f",Math.sqrt(d*d - a*a - h*h)));
                    edtValue2.setText(d2);
                    insert("长方体-对角线  ", "长a：" + value1+ "， 宽b：" + d2+ "，高h：" + value3 + "，对角线d：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double d = Double.parseDouble(value4);
                    String d3 = String.valueOf(String.format("%.3f",Math.sqrt(d*d - b*b - a*a)));
                    edtValue3.setText(d3);
                    insert("长方体-对角线  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + d3 + "，对角线d：" + value4);
                }
            }else if(type == 2){ // 2 表面积
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // S = 2(ab + ah + bh). With a = 2, b = 3 and h = 4 this gives 2 × 26 = 52.000.
                    String s4 = String.valueOf(String.format("%.3f",(a*b + a*h + b*h) * 2));
                    edtValue4.setText(s4);
                    insert("长方体-表面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，表面积S：" + s4);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double s = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // This solves S = 2(ab + ah + bh) for a. With S = 52, b = 3 and h = 4: (26 −
                    // 12) / 7 = 2.000. A large enough bh makes the result negative.
                    String s1 = String.valueOf(String.format("%.3f",(s/2 - b*h)/(b + h)));
                    edtValue1.setText(s1);
                    insert("长方体-表面积  ", "长a：" + s1+ "， 宽b：" + value2+ "，高h：" + value3 + "，表面积S：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double s = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String s2 = String.valueOf(String.format("%.3f",(s/2 - a*h)/(a + h)));
                    edtValue2.setText(s2);
                    insert("长方体-表面积  ", "长a：" + value1+ "， 宽b：" + s2+ "，高h：" + value3 + "，表面积S：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double s = Double.parseDouble(value4);
                    String s3 = String.valueOf(String.format("%.3f",(s/2 - a*b)/(a + b)));
                    edtValue3.setText(s3);
                    insert("长方体-表面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + s3 + "，表面积S：" + value4);
                }
            }else if(type == 4){ // 4 侧面积
                if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3)){
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // Lateral area S1 = 2h(a + b). With a = 2, b = 3 and h = 4 this gives 40.000.
                    String s1 = String.valueOf(String.format("%.3f",h * 2 *(a + b)));
                    edtValue4.setText(s1);
                    insert("长方体-侧面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + value3 + "，侧面积S1：" + s1);
                }else if(!StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double s = Double.parseDouble(value4);
                    double b = Double.parseDouble(value2);
                    double h = Double.parseDouble(value3);
                    // This solves S1 = 2h(a + b) for a. With S1 = 40, h = 4 and b = 3: 40 / 8 − 3
                    // = 2.000.
                    String s2 = String.valueOf(String.format("%.3f",s/(h * 2) - b));
                    edtValue1.setText(s2);
                    insert("长方体-侧面积  ", "长a：" + s2+ "， 宽b：" + value2+ "，高h：" + value3 + "，侧面积S1：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value3) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double s = Double.parseDouble(value4);
                    double h = Double.parseDouble(value3);
                    String s3 = String.valueOf(String.format("%.3f",s/(h * 2) - a));
                    edtValue2.setText(s3);
                    insert("长方体-侧面积  ", "长a：" + value1+ "， 宽b：" + s3+ "，高h：" + value3 + "，侧面积S1：" + value4);
                }else if(!StringUtil.isEmpty(value1) && !StringUtil.isEmpty(value2) && !StringUtil.isEmpty(value4)) {
                    double a = Double.parseDouble(value1);
                    double b = Double.parseDouble(value2);
                    double s = Double.parseDouble(value4);
                    // This is evaluated left to right as (S1 / (a + b)) / 2. With S1 = 40, a = 2
                    // and b = 3: 40 / 5 / 2 = 4.000.
                    String s4 = String.valueOf(String.format("%.3f",s/(a + b)/2));
                    edtValue3.setText(s4);
                    insert("长方体-侧面积  ", "长a：" + value1+ "， 宽b：" + value2+ "，高h：" + s4 + "，侧面积S1：" + value4);
                }
            }
        }
    }

}
