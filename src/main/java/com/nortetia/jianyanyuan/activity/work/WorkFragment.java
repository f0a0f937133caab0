/*
 * Hosts two tabs, today's acceptance items and all acceptance items, in a ViewPager; each page is
 * a WorkItemFragment built for its tab position and the current project. initData loads the stored
 * user and requests that checker's projects, and the first project returned becomes the current
 * one. Tapping the header opens a picker over the loaded projects to switch to another. Either
 * change sets both entries of fragmentUpFlag and calls notifyDataSetChanged; because
 * getItemPosition returns POSITION_NONE, the pager re-instantiates each page, and instantiateItem
 * swaps in a fresh fragment for every position whose flag is set.
 */
package com.nortetia.jianyanyuan.activity.work;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.bean.ProjectList;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作界面
 */
public class WorkFragment extends BaseFragment {


    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tbl_device)
    TabLayout tblDevice;
    @BindView(R.id.vp_device)
    ViewPager vpDevice;
    @BindView(R.id.ly_device_top)
    LinearLayout lyDeviceTop;

    private TabFragmentAdapter tabFragmentAdapter;
    /**
     * One flag per tab, indexed by page position, so its length must match COUNT.
     */
    boolean[] fragmentUpFlag = {false, false};//作用是选择项目后都改为true，新数据重新获取
    private List<String> titles = new ArrayList<>();

    private User.DataBean user;
    //项目列表
    List<ProjectList.Projects> projects = new ArrayList<>();

    /**
     * Stays null (and projectId stays 0) until a non-empty project list arrives; pages created
     * before then receive these values.
     */
    private String projectName ;
    private int projectId;

    public interface OnProjectChangedListener {
        //项目变化时回调
        void onProjectChanged(String projectName, int projectId, int from);
    }

    OnProjectChangedListener onProjectChangedListener;


    @Override
    protected int setLayout() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initData() {
        titles.add("今日验收项");
        titles.add("全部验收项");

        // Without a stored user no request is made, so no project is chosen and the picker reports
        // that there are no projects.
        user = (User.DataBean) SharedPreferencesUtil.getObject(mContext,"user");
        if (user != null)
            getProjectList(user.getCheckId() + "");
    }

    @Override
    protected void initView() {
        // titles.get needs initData to have filled titles before initView runs.
        tblDevice.addTab(tblDevice.newTab().setText(titles.get(0)));
        tblDevice.addTab(tblDevice.newTab().setText(titles.get(1)));

        FragmentManager fragmentManager = getChildFragmentManager();
        tabFragmentAdapter = new TabFragmentAdapter(fragmentManager);
        vpDevice.setAdapter(tabFragmentAdapter);
        tblDevice.setupWithViewPager(vpDevice);
        // Tab texts come from getPageTitle, which reads the same titles list.
        tblDevice.setTabsFromPagerAdapter(tabFragmentAdapter);

        lyDeviceTop.setOnClickListener(view -> {
            //选择项目
            showSelectProject();
        });
    }

    //项目列表
    private void getProjectList(String checkId) {
        Map<String, String> params = new HashMap<>();
        params.put("checkId", checkId);
        params.put("secretKey", "YOUR_SECRET_KEY");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The signature is computed once checkId, secretKey and timestamp are in the map, so it
        // covers all three.
        params.put("sign", SignUtil.getSignStr(params));

        Api.getInstance().getProjectList(params, new ActionExt<Response<ProjectList>>() {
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
            public void onSuccess(Response<ProjectList> response) {
                super.onSuccess(response);

                projects = response.body().getData();
                // A missing list is kept as an empty one, so the picker shows "暂无项目".
                if (projects == null) {
                    projects = new ArrayList<>();
                }

                // Only a non-empty list changes the selection; an empty one leaves the current
                // project and pages as they were.
                if (projects != null && projects.size() > 0) {
                    projectName = projects.get(0).getProjectName();
                    projectId = projects.get(0).getId();
                    // Both flags are set so that both tabs are rebuilt for the new project.
                    fragmentUpFlag[0] = true;
                    fragmentUpFlag[1] = true;
                    tabFragmentAdapter.notifyDataSetChanged();
                    tvToolbarTitle.setText(projects.get(0).getProjectName());
                }
            }
        });
    }

    //选择项目
    private void showSelectProject() {

        // With nothing to choose from, a toast is shown and no picker is built.
        if (projects.size() == 0) {
            ToastUtil.showShort(mContext, "暂无项目");
            return;
        }

        List<String> selectProjects = new ArrayList<>();
        for (ProjectList.Projects data : projects) {
            selectProjects.add(data.getProjectName());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            tvToolbarTitle.setText(selectProjects.get(options1));

            // options1 indexes projects directly because selectProjects was built from projects in
            // the same order.
            projectName = projects.get(options1).getProjectName();
            projectId = projects.get(options1).getId();
            fragmentUpFlag[0] = true;
            fragmentUpFlag[1] = true;
            tabFragmentAdapter.notifyDataSetChanged();
        }).setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择项目")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2)
                .build();

        pvOptions.setPicker(selectProjects);
        pvOptions.show();
    }

    public void setOnProjectChangedListener(OnProjectChangedListener listener) {
        this.onProjectChangedListener = listener;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectId() {
        return projectId;
    }

    class TabFragmentAdapter extends FragmentPagerAdapter {

        final int COUNT = 2;
        FragmentManager fragmentManager;

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {

            // Builds the page when the fragment manager does not yet hold a fragment for this
            // position.
            return WorkItemFragment.newInstance(position, projectName, projectId);
        }

        //tab标题
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //判断是否更新fragment
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            //获取fragment标签，父类源码是根据ID和container构造生成
            String fragmentTag = fragment.getTag();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // When the flag is set, the existing fragment is removed and a new one is created for
            // the current project. It is added under the old tag, or the class name plus the
            // position when there is none, so later lookups find the replacement. The flag is then
            // reset, so the rebuild happens once per change.
            if (fragmentUpFlag[position]) {
                ft.remove(fragment);
                fragment = WorkItemFragment.newInstance(position, projectName, projectId);
                ft.add(container.getId(), fragment, fragmentTag == null ? fragment.getClass().getName() + position : fragmentTag);
                ft.attach(fragment);
                ft.commit();
                //更新过后置位false
                fragmentUpFlag[position] = false;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two titles and the two flags.
            return COUNT;
        }

        //返回POSITION_NONE，使notifyDataSetChanged时重新加载页面
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
