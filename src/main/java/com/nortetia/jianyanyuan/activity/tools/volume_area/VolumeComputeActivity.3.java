package com.nortetia.jianyanyuan.activity.tools.volume_area;
import android.widget.EditText;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

/**
 * Calculator screen for a triangular prism. Each run fills in whichever field is blank, using the
 * fields that are filled.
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

    /**
     * Selects the formula in slz: 0 is volume, 1 is total surface area, 4 is lateral area. Any
     * other value makes slz do nothing.
     */
    int type = 0;

    /**
     * Field roles depend on type. For type 0, fields 1 to 3 are F, h and V. Otherwise fields 1 to
     * 3 are a, b and c, field 4 is h, and field 5 is F, or S1 when type is 4. Field 6 is S. Every
     * result is rounded to three decimals and written back into its field, so a repeat run reads
     * the rounded number. Non-numeric text makes Double.parseDouble throw NumberFormatException. A
     * zero divisor gives Infinity or NaN text instead of an exception.
     */
    private void slz(String value1, String value2, String value3, String value4, String value5, String value6) {

        // V = F * h. The checks run in a fixed order, so when all three fields are filled, V is
        // recomputed and overwritten, not checked.
        if (type == 0) {
            //三棱柱-体积

            if (StringUtil.isEmpty(value1) && StringUtil.isEmpty(value2) && StringUtil.isEmpty(value3)) {
                // The message appears only when every field used by this shape is blank. Partly
                // filled input that completes no formula is dropped silently below.
                ToastUtil.showShort(this, "请输入值");
                return;
            }

            // Example: F=6 and h=2 give V 12.000. With only h=2 and V=12 filled, F becomes 6.000.
            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2)) {
                if (StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3)) {
                    if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value3)) {

                    } else {
                        String value = String.valueOf(String.format("%.3f", Double.parseDouble(value3) / (Double.parseDouble(value1))));
                        edtValue2.setText(value);
                        insert("三棱柱-体积  ", "，底面积F：" + value1 + "，高h：" + value + "，体积V：" + value3);
                    }
                } else {
                    String value = String.valueOf(String.format("%.3f", Double.parseDouble(value3) / (Double.parseDouble(value2))));
                    edtValue1.setText(value);
                    insert("三棱柱-体积  ", "，底面积F：" + value + "，高h：" + value2 + "，体积V：" + value3);
                }
            } else {
                String value = String.valueOf(String.format("%.3f", Double.parseDouble(value1) * Double.parseDouble(value2)));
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

            // S = h * (a + b + c) + 2F. The first complete set of five wins, in the order S, a, b,
            // c, h, F. When all six fields are filled, S is overwritten. Example: a=3, b=4, c=5,
            // h=2 and F=6 give S = 2*12 + 12 = 36.000.
            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) ||
                    StringUtil.isEmpty(value4) || StringUtil.isEmpty(value5)) {
                if (StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4) ||
                        StringUtil.isEmpty(value5) || StringUtil.isEmpty(value6)) {
                    if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value6) || StringUtil.isEmpty(value3) ||
                            StringUtil.isEmpty(value4) || StringUtil.isEmpty(value5)) {
                        if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value6) ||
                                StringUtil.isEmpty(value4) || StringUtil.isEmpty(value5)) {
                            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) ||
                                    StringUtil.isEmpty(value6) || StringUtil.isEmpty(value5)) {
                                // When no set of five is complete, nothing is computed and no
                                // message is shown.
                                if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) ||
                                        StringUtil.isEmpty(value4) || StringUtil.isEmpty(value6)) {

                                } else {
                                    //已知a，b，c，h，s
                                    String value = String.valueOf(String.format("%.3f", (Double.parseDouble(value6) -
                                            Double.parseDouble(value4) * (
                                                    Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2)))) / 2.0));
                                    // F = (S - h(a+b+c)) / 2. With the values above, F = (36 - 24)
                                    // / 2 = 6.000.
                                    edtValue5.setText(value);
                                    insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，底面积F：" + value + "，表面积S：" + value6);
                                }
                            } else {
                                //已知a，b，c，f，s
                                String value = String.valueOf(String.format("%.3f", (Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0)
                                        / (Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2)))));
                                edtValue4.setText(value);
                                insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value + "，底面积F：" + value5 + "，表面积S：" + value6);
                            }
                        } else {
                            //已知a，b，h，f，s
                            String value = String.valueOf(String.format("%.3f", (((Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0) / Double.parseDouble(value4)) -
                                    (Double.parseDouble(value1) + Double.parseDouble(value2)))));
                            edtValue3.setText(value);
                            insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value + "，高h：" + value4 + "，底面积F：" + value5 + "，表面积S：" + value6);
                        }
                    } else {
                        //已知a,c,h,f,s
                        String value = String.valueOf(String.format("%.3f", (((Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0) / Double.parseDouble(value4)) -
                                (Double.parseDouble(value1) + Double.parseDouble(value3)))));
                        edtValue2.setText(value);
                        insert("三棱柱-表面积  ", "边长a：" + value1 + "， 边长b：" + value + "，边长c：" + value3 + "，高h：" + value4 + "，底面积F：" + value5 + "，表面积S：" + value6);
                    }
                } else {
                    //已知b，c，h，f，s
                    String value = String.valueOf(String.format("%.3f", ((Double.parseDouble(value6) - Double.parseDouble(value5) * 2.0) / Double.parseDouble(value4)) -
                            (Double.parseDouble(value2) + Double.parseDouble(value3))));
                    edtValue1.setText(value);
                    insert("三棱柱-表面积  ", "边长a：" + value + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，底面积F：" + value5 + "，表面积S：" + value6);
                }
            } else {
                //已知a,b,c,f,h
                String value = String.valueOf(String.format("%.3f", (
                        Double.parseDouble(value4) * (Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2))) +
                        Double.parseDouble(value5) * 2.0)));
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

            // S1 = h * (a + b + c), which is the surface without the two bases. The first complete
            // set wins, in the order S1, a, b, c, h. When all five fields are filled, S1 is
            // overwritten. Example: a=3, b=4, c=5 and h=2 give 24.000. Going back the other way, c
            // = 24/2 - 3 - 4 = 5.000.
            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4)) {
                if (StringUtil.isEmpty(value5) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4)) {
                    if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value5) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value4)) {
                        if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value5) || StringUtil.isEmpty(value4)) {
                            // When no set of four is complete, nothing is computed and no message
                            // is shown.
                            if (StringUtil.isEmpty(value1) || StringUtil.isEmpty(value2) || StringUtil.isEmpty(value3) || StringUtil.isEmpty(value5)) {

                            } else {
                                //已知a,b,c,s1
                                String value = String.valueOf(String.format("%.3f", Double.parseDouble(value5) /
                                        (Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2)))));
                                edtValue4.setText(value);
                                insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value + "，侧面积S1：" + value5);
                            }
                        } else {
                            //已知a,b,h,s1
                            String value = String.valueOf(String.format("%.3f", Double.parseDouble(value5) / Double.parseDouble(value4) -
                                    Double.parseDouble(value1) - Double.parseDouble(value2)));
                            edtValue3.setText(value);
                            insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value + "，高h：" + value4 + "，侧面积S1：" + value5);
                        }
                    } else {
                        //已知a,c,h,s1
                        String value = String.valueOf(String.format("%.3f", Double.parseDouble(value5) / Double.parseDouble(value4) -
                                Double.parseDouble(value1) - Double.parseDouble(value3)));
                        edtValue2.setText(value);
                        insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value + "，边长c：" + value3 + "，高h：" + value4 + "，侧面积S1：" + value5);
                    }
                } else {
                    //已知b,c,h,s1
                    String value = String.valueOf(String.format("%.3f", Double.parseDouble(value5) / Double.parseDouble(value4) -
                            Double.parseDouble(value2) - Double.parseDouble(value3)));
                    edtValue1.setText(value);
                    insert("三棱柱-侧面积  ", "边长a：" + value + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，侧面积S1：" + value5);
                }
            } else {
                //已知a,b,c,h
                String value = String.valueOf(String.format("%.3f", Double.parseDouble(value4) * (
                        Double.parseDouble(value3) + (Double.parseDouble(value1) + Double.parseDouble(value2)))));
                edtValue5.setText(value);
                insert("三棱柱-侧面积  ", "边长a：" + value1 + "， 边长b：" + value2 + "，边长c：" + value3 + "，高h：" + value4 + "，侧面积S1：" + value);
            }
        }
    }
}
