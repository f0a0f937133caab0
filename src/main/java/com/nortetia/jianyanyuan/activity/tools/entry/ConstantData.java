/*
 * Supplies two fixed catalogs of shape entries, one for volume and one for area. Each entry is a
 * DeviceAndToolsRes that pairs a mipmap icon id with a Chinese shape title. The titles are public
 * constants, so code holding a list item can match its title against them rather than rely on its
 * position. Both builders are static and keep no state. Each call allocates a new ArrayList, so a
 * caller may sort or remove entries without changing what the next caller gets.
 */
package com.nortetia.jianyanyuan.activity.tools.entry;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.bean.DeviceAndToolsRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members are declared. The title constants are compile-time strings, so Java inlines
 * them into the classes that read them, and changing a value means recompiling those classes too.
 */
public class ConstantData {

    /**
     * Titles of solid shapes. Each one is used in exactly one entry of getVolumeList, so a changed
     * value changes both that entry's title and any comparison made against the constant.
     */
    public static final String VOLUME_TITLE_ZFT = "正方体";
    public static final String VOLUME_TITLE_CFT = "长方体";
    public static final String VOLUME_TITLE_SLZ = "三棱柱";
    public static final String VOLUME_TITLE_LZ = "棱锥";
    public static final String VOLUME_TITLE_LT = "棱台";
    public static final String VOLUME_TITLE_KXYZ = "空心圆柱";
    public static final String VOLUME_TITLE_XZYZ = "斜直圆柱";
    public static final String VOLUME_TITLE_ZYZ = "直圆锥";
    public static final String VOLUME_TITLE_YT = "圆台";
    public static final String VOLUME_TITLE_QIU = "球";
    public static final String VOLUME_TITLE_QSX = "球扇形";
    public static final String VOLUME_TITLE_QQ = "球缺";
    public static final String VOLUME_TITLE_YHT = "圆环体";
    public static final String VOLUME_TITLE_QDT = "球带体";
    public static final String VOLUME_TITLE_TX = "桶形";
    public static final String VOLUME_TITLE_TYT = "椭圆体";
    public static final String VOLUME_TITLE_TXT = "梯形体";
    public static final String VOLUME_TITLE_JXYZT = "交叉圆柱体";

    /**
     * Returns 18 entries in the order of the add calls below, which follows the order the
     * constants are declared in. To add a shape, declare its title constant above and add one
     * entry with its icon here.
     */
    public static List<DeviceAndToolsRes> getVolumeList() {
        List<DeviceAndToolsRes> tmp = new ArrayList<>();
        // Each entry binds one icon id to one title constant, and the list keeps no other key.
        // Moving a line changes that shape's index for every caller.
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_zft, VOLUME_TITLE_ZFT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_cft, VOLUME_TITLE_CFT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_slz, VOLUME_TITLE_SLZ));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_lz, VOLUME_TITLE_LZ));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_lt, VOLUME_TITLE_LT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_kxyz, VOLUME_TITLE_KXYZ));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_xzyz, VOLUME_TITLE_XZYZ));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_zyz, VOLUME_TITLE_ZYZ));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_yt, VOLUME_TITLE_YT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_qiu, VOLUME_TITLE_QIU));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_qsx, VOLUME_TITLE_QSX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_qq, VOLUME_TITLE_QQ));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_yht, VOLUME_TITLE_YHT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_qdt, VOLUME_TITLE_QDT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_tx, VOLUME_TITLE_TX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_tyt, VOLUME_TITLE_TYT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_txt, VOLUME_TITLE_TXT));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_tiji_jxyzt, VOLUME_TITLE_JXYZT));
        return tmp;
    }


    /**
     * Titles of plane shapes, used only by getAreaList below, where each of the 16 is added once.
     */
    public static final String AREA_TITLE_ZFX = "正方形";
    public static final String AREA_TITLE_CFX = "长方形";
    public static final String AREA_TITLE_SJX = "三角形";
    public static final String AREA_TITLE_PXSBX = "平行四边形";
    public static final String AREA_TITLE_RYDBX = "任意四边形";
    public static final String AREA_TITLE_ZDBX = "正多边形";
    public static final String AREA_TITLE_LX = "菱形";
    public static final String AREA_TITLE_TX = "梯形";
    public static final String AREA_TITLE_YX = "圆形";
    public static final String AREA_TITLE_TYX = "椭圆形";
    public static final String AREA_TITLE_SX = "扇形";
    public static final String AREA_TITLE_GX = "弓形";
    public static final String AREA_TITLE_YH = "圆环";
    public static final String AREA_TITLE_BFYH = "部分圆环";
    public static final String AREA_TITLE_HSX = "弧扇形";
    public static final String AREA_TITLE_PWXX = "抛物线形";

    /**
     * Returns 16 entries in the order of the add calls. That order differs from the declaration
     * order above: the AREA_TITLE_HSX entry comes first, ahead of AREA_TITLE_ZFX.
     */
    public static List<DeviceAndToolsRes> getAreaList() {
        List<DeviceAndToolsRes> tmp = new ArrayList<>();
        // This is the only place the list departs from declaration order, so a caller indexing the
        // list finds this entry at index 0 and every later shape one place further on.
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_hsx, AREA_TITLE_HSX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_zft, AREA_TITLE_ZFX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_cft, AREA_TITLE_CFX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_sjx, AREA_TITLE_SJX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_pxsbx, AREA_TITLE_PXSBX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_rxsbx, AREA_TITLE_RYDBX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_dbx, AREA_TITLE_ZDBX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_lx, AREA_TITLE_LX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_tx, AREA_TITLE_TX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_yx, AREA_TITLE_YX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_tyx, AREA_TITLE_TYX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_sx, AREA_TITLE_SX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_gx, AREA_TITLE_GX));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_yh, AREA_TITLE_YH));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_bfyh, AREA_TITLE_BFYH));
        tmp.add(new DeviceAndToolsRes(R.mipmap.ic_mianji_pwx, AREA_TITLE_PWXX));
        return tmp;
    }
}
