/*
 * Collects a project name and floor for an LED module screen, labelled either for electrical
 * measurement or for vibration results. The toolbar's right button runs verify(), which both
 * stores and checks the two fields, then opens LEDConnectActivity for a result. When that screen
 * returns OK, this activity passes a formatted module string back to its own caller and closes. A
 * WifiManager is fetched in initView for an access-point check that calls a method found by
 * reflection.
 */
package com.nortetia.jianyanyuan.activity.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortetia.jianyanyuan.R
import com.nortetia.jianyanyuan.activity.base.BaseActivity
import com.nortetia.jianyanyuan.config.Constant
import com.nortetia.jianyanyuan.util.LogUtil
import com.nortetia.jianyanyuan.util.StringUtil
import com.nortetia.jianyanyuan.util.ToastUtil
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ELEAndVibratingModuleActivity : BaseActivity() {

    /**
     * Set by verify() and read in onActivityResult to build the returned module text.
     */
    lateinit var sFloor: String //楼层
    lateinit var sProject: String //项目名称
    /**
     * Assigned in initView and read by isWifiApEnable.
     */
    lateinit var mWifiManager: WifiManager
    lateinit var from: String

    override fun setLayout(): Int {
        return R.layout.activity_ele_module
    }

    override fun initData() {
        from = intent.getStringExtra("from")
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = "LED模板设置"
        findViewById<ImageView>(R.id.iv_toolbar_right_img1).setImageResource(R.mipmap.ic_wifi_ap)
        findViewById<RelativeLayout>(R.id.rl_toolbar_left_click).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rl_toolbar_right_click1).setOnClickListener {
            if (verify()) {
                val intent = Intent(this, LEDConnectActivity::class.java)
                intent.putExtra("int_value", Constant.FROME_ELE_MODULE)
                // 105 must match the request code checked in onActivityResult. The connect screen
                // opens only after verify() passes, so sProject and sFloor are set by then.
                startActivityForResult(intent, 105)
            }
        }
        // Only the exact value "ele" gives the single measurement label; any other value gives the
        // three vibration labels.
        if (StringUtil.equals(from, "ele")) {
            findViewById<TextView>(R.id.tvModuleData1).text = "测量数据："
            findViewById<TextView>(R.id.tvModuleData2).text = ""
            findViewById<TextView>(R.id.tvModuleData3).text = ""
        } else {
            findViewById<TextView>(R.id.tvModuleData1).text = "漏震：："
            findViewById<TextView>(R.id.tvModuleData2).text = "超震："
            findViewById<TextView>(R.id.tvModuleData3).text = "合格率："
        }
        mWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * 返回值处理
     * 105：LED连接跳转的返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK){
                val intent = Intent(this, ELEMeasureActivity::class.java)
                // With project "A" and floor "3" this yields "项目名称：A-楼层：3". The intent only
                // carries result data back to the caller; ELEMeasureActivity is not started from
                // here.
                intent.putExtra("module", "项目名称：$sProject-楼层：$sFloor")
                // Any result other than RESULT_OK leaves this screen open so the user can retry.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    //wifi是否为AP模式
    private fun isWifiApEnable(): Boolean {
        var enabled: Boolean
        try {
            // The method is looked up by name at runtime, so a missing method lands in the
            // NoSuchMethodException branch.
            val method: Method = mWifiManager.javaClass.getMethod("isWifiApEnabled")
            method.isAccessible = true
            enabled = method.invoke(mWifiManager) as Boolean
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            enabled = false
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            enabled = false
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            enabled = false
        }
        // Each of the three caught exceptions ends here with enabled set to false.
        LogUtil.d("wifi is enable = $enabled")
        return enabled
    }

    /**
     * 检验是否填写项目名和楼层
     *
     * @return boolean
     */
    fun verify(): Boolean {
        // Both fields are overwritten before any check, even on a failing call. The project is
        // checked first, so at most one toast appears per call.
        sProject = findViewById<EditText>(R.id.edtProject).text.toString()
        sFloor = findViewById<EditText>(R.id.edtFlow).text.toString()
        return if (StringUtil.isEmpty(sProject)) {
            ToastUtil.showShort(this, "请填写项目名")
            false
        } else if (StringUtil.isEmpty(sFloor)) {
            ToastUtil.showShort(this, "请填写楼层")
            false
        } else {
            true
        }
    }
}
