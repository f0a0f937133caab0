/*
 * Drives the app's account screens end to end under Robolectric, with a StubServer started before
 * each test and stopped after it. Each test builds screens with build(), which keeps the newest
 * controller in last, then works them with click and type. It collects the activities they start
 * through next(), whose intents feed the next build(). Server replies come back asynchronously, so
 * checks wait first with waitFor or idle. Many tests also read the server's store to confirm what
 * a screen actually sent or deleted.
 */
package com.nortetia.jianyanyuan;

import static com.nortetia.jianyanyuan.TestSupport.idle;
import static com.nortetia.jianyanyuan.TestSupport.longPress;
import static com.nortetia.jianyanyuan.TestSupport.pull;
import static com.nortetia.jianyanyuan.TestSupport.right;
import static com.nortetia.jianyanyuan.TestSupport.row;
import static com.nortetia.jianyanyuan.TestSupport.toast;
import static com.nortetia.jianyanyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.add.AddAcceptanceActivity;
import com.nortetia.jianyanyuan.activity.data.DataFragment;
import com.nortetia.jianyanyuan.activity.device.DeviceFragment;
import com.nortetia.jianyanyuan.activity.login.LoginActivity;
import com.nortetia.jianyanyuan.activity.login.ResetPasswordActivity;
import com.nortetia.jianyanyuan.activity.mine.AboutUsActivity;
import com.nortetia.jianyanyuan.activity.mine.CategoryActivity;
import com.nortetia.jianyanyuan.activity.mine.FeedBackActivity;
import com.nortetia.jianyanyuan.activity.mine.MineFragment;
import com.nortetia.jianyanyuan.activity.mine.MineInfoActivity;
import com.nortetia.jianyanyuan.activity.mine.MineModuleActivity;
import com.nortetia.jianyanyuan.activity.mine.MoreFeedBackActivity;
import com.nortetia.jianyanyuan.activity.mine.SettingActivity;
import com.nortetia.jianyanyuan.activity.work.WorkFragment;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jianyan.server.StubServer;

/** The account jobs, through the screens against the backend's stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The store() of this server exposes saved rows, SMS codes sent and uploaded images, which the
     * tests read to check the app's requests.
     */
    private StubServer server;
    /** The controller of the screen built last. */
    private ActivityController<?> last;

    @Before
    public void startServer() {
        // The app's requests during this test reach this server; stopServer stops it after each
        // test.
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Login: empty fields toast, a wrong password shows the server's reason, the right one opens home on work. */
    @Test
    public void login() {
        // Built with no intent, like a fresh launch of the login screen.
        LoginActivity login = build(LoginActivity.class, null);
        // An empty username is refused without a reply from the server, since the toast is read at
        // once with no waiting.
        click(login, R.id.btn_login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_phone, "zhangwei");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_password, "wrong1");
        click(login, R.id.btn_login);
        // This message comes from the server's reply, so it is checked through the toast helper
        // rather than read from the latest toast immediately.
        toast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // A failed login must leave nothing stored under the "user" key.
        assertNull(SharedPreferencesUtil.getObject(login, "user"));

        // The right password goes through the login helper, which also asserts that the login
        // screen finished and that home was started.
        HomeActivity home = login("zhangwei", "123456");
        assertEquals("张伟", ((User.DataBean) SharedPreferencesUtil.getObject(home, "user")).getName());
        assertTrue(tab(home) instanceof WorkFragment);
    }

    /** Guest mode: skip login opens home on the device tab only; another tab or + sends to login. */
    @Test
    public void guestMode() {
        LoginActivity login = build(LoginActivity.class, null);
        // Skip starts home directly; its intent is kept so that home can be built from it twice
        // below.
        click(login, R.id.tv_no_login);
        Intent guest = next(HomeActivity.class);
        // Home is expected to receive 1 in int_value on this path, and when built from it, it
        // opens on the device tab.
        assertEquals(1, guest.getIntExtra("int_value", 0));
        HomeActivity home = build(HomeActivity.class, guest);
        idle();
        assertTrue(tab(home) instanceof DeviceFragment);
        click(home, R.id.rb_home_bottom_work);
        // Read straight after the click, so the refusal happens locally; it also starts login and
        // finishes home.
        assertEquals("请先登录在操作", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        assertTrue(home.isFinishing());

        // A second home from the same guest intent checks that the + button redirects to login in
        // the same way.
        HomeActivity again = build(HomeActivity.class, guest);
        click(again, R.id.iv_home_bottom_add);
        next(LoginActivity.class);
        assertTrue(again.isFinishing());
    }

    /** Home: the tabs switch fragments, + opens a new acceptance, back closes home. */
    @Test
    public void homeTabs() {
        HomeActivity home = login("zhangwei", "123456");
        click(home, R.id.rb_home_bottom_data);
        // idle lets the fragment transaction run before tab() reads the content container.
        idle();
        assertTrue(tab(home) instanceof DataFragment);
        click(home, R.id.rb_home_bottom_device);
        idle();
        assertTrue(tab(home) instanceof DeviceFragment);
        click(home, R.id.rb_home_bottom_mine);
        idle();
        assertTrue(tab(home) instanceof MineFragment);
        click(home, R.id.iv_home_bottom_add);
        // The + button starts the new acceptance screen; home is still used below, so the
        // back-press check runs on the same instance.
        next(AddAcceptanceActivity.class);
        // back on the work tab closes home rather than emptying its content
        click(home, R.id.rb_home_bottom_work);
        idle();
        assertTrue(tab(home) instanceof WorkFragment);
        // Back is sent through the dispatcher, the route that registered back callbacks receive.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Profile: the mine tab shows the user, its first row opens the logged-in user's fields. */
    @Test
    public void profile() {
        HomeActivity home = login("lina", "654321");
        // The shown tab's toolbar holds a placeholder until the project list arrives, so the test
        // waits for it to change before reading the title.
        waitFor(() -> !"请选择项目".equals(text(tab(home).getView(), R.id.toolbar_title)));
        assertEquals("城东实验学校", text(tab(home).getView(), R.id.toolbar_title));   // lina's one project
        // open() switches to the mine tab first, so the name read on the next line comes from the
        // mine header.
        MineInfoActivity info = open(home, R.id.stv_home_mine, MineInfoActivity.class);
        assertEquals("lina", ((TextView) home.findViewById(R.id.tv_home_mine_name)).getText().toString());
        assertEquals("lina", right(info, R.id.stv_mine_account));
        assertEquals("李娜", right(info, R.id.stv_mine_name));
        assertEquals("女", right(info, R.id.stv_mine_sex));
        assertEquals("监理工程师", right(info, R.id.stv_mine_job));
        assertEquals("lina@example.com", right(info, R.id.stv_mine_email));
    }

    /** Change password: its checks, a wrong SMS code refused, the right one changes it; only the new one logs in. */
    @Test
    public void changePassword() {
        HomeActivity home = login("zhangwei", "123456");
        ResetPasswordActivity reset = open(home, R.id.stv_home_mine_reset_password, ResetPasswordActivity.class);
        // A seven-digit number is refused before any code is requested, which is why the toast is
        // read at once.
        type(reset, R.id.edt_reset_password_phone, "1380013");
        click(reset, R.id.tv_reset_password_sms_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edt_reset_password_phone, "13800138000");
        click(reset, R.id.tv_reset_password_sms_code);
        // The server records the code it sent for each phone number, so the test reads the real
        // code from its store instead of guessing one.
        waitFor(() -> server.store().smsCode("13800138000") != null);
        String code = server.store().smsCode("13800138000");
        type(reset, R.id.edt_reset_password_sms_code, code);
        // Three characters is below the minimum length the message names, so this fails before the
        // mismatch check.
        type(reset, R.id.edt_reset_password_new, "abc");
        type(reset, R.id.edt_reset_password_again, "abc");
        click(reset, R.id.btn_reset);
        assertEquals("请输入6~18位的密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edt_reset_password_new, "newpass1");
        type(reset, R.id.edt_reset_password_again, "newpass2");
        click(reset, R.id.btn_reset);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edt_reset_password_again, "newpass1");
        // Changes only the first digit so the code keeps its length but is wrong: for "482913" the
        // field gets "982913", and for "931204" it gets "031204".
        type(reset, R.id.edt_reset_password_sms_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(reset, R.id.btn_reset);
        toast("验证码错误");
        assertFalse(reset.isFinishing());
        type(reset, R.id.edt_reset_password_sms_code, code);
        click(reset, R.id.btn_reset);
        toast("密码已更改，请使用新密码登录");
        // The reset screen closes only after the server accepts the change.
        assertTrue(reset.isFinishing());

        // The old password must now be refused; then login() with the new one must reach home.
        LoginActivity login = build(LoginActivity.class, null);
        type(login, R.id.edit_login_phone, "zhangwei");
        type(login, R.id.edit_login_password, "123456");
        click(login, R.id.btn_login);
        toast("用户名或密码错误");
        login("zhangwei", "newpass1");
    }

    /** My templates: own categories as tabs, templates of the tab, pull to refresh, long press deletes; categories. */
    @Test
    public void templatesAndCategories() {
        HomeActivity home = login("zhangwei", "123456");
        MineModuleActivity module = open(home, R.id.stv_home_mine_module, MineModuleActivity.class);
        // Saved now because later build() calls overwrite last; pausing and resuming this
        // controller below is how the test expects the module screen to pick up category changes.
        ActivityController<?> moduleController = last;
        RecyclerView tabs = module.findViewById(R.id.rv_module_title);
        RecyclerView grid = module.findViewById(R.id.rv_module_content);
        // Two templates in the grid mark that the first tab's initial load has finished.
        waitFor(() -> count(grid) == 2);
        assertEquals(2, count(tabs));
        assertEquals("楼板验收", text(row(grid, 0), R.id.tv_item_led_module_title));
        // The assertion follows the click with no wait, so switching tabs has to change the grid
        // straight away.
        row(tabs, 1).performClick();
        assertEquals("钢筋间距", text(row(grid, 0), R.id.tv_item_led_module_title));
        row(tabs, 0).performClick();

        // another device saves a template in this category; pulling the grid down shows it
        Map<String, String> map = new HashMap<>();
        // Builds a request the way another client would send it; the sign is computed over the
        // entries already put, so it has to be added last.
        map.put("categoryId", "1");
        map.put("status", "1");
        map.put("templateName", "外墙验收");
        map.put("type", "1");
        map.put("field1", "外墙");
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sign", SignUtil.getSignStr(map));
        // The empty ActionExt ignores the reply; the wait below checks the server's table instead.
        Api.getInstance().addOrEditModule(map, new ActionExt<Response<BaseBean>>() {
        });
        waitFor(() -> server.store().rows("templates").size() == 5);
        // The new template shows only after a pull to refresh, at the end of the grid as the third
        // row.
        pull(module.findViewById(R.id.refresh));
        waitFor(() -> count(grid) == 3);
        assertEquals("外墙验收", text(row(grid, 2), R.id.tv_item_led_module_title));

        // A long press must not open the template; it asks for deletion, which confirm() then
        // accepts.
        longPress(row(grid, 0));
        assertNull("the press opened a template", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        confirm();
        waitFor(() -> count(grid) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().rows("templates").stream().noneMatch(t -> "楼板验收".equals(t.get("templateName"))));
        // Switching to the other tab and back must still show two, so the deleted template does
        // not come back.
        row(tabs, 1).performClick();
        row(tabs, 0).performClick();
        assertEquals(2, count(grid));

        click(module, R.id.rl_toolbar_right_click_1);
        // next() returns the intent the module screen started, and build() turns it into the
        // category screen.
        CategoryActivity category = build(CategoryActivity.class, next(CategoryActivity.class));
        RecyclerView list = category.findViewById(R.id.rv_category);
        waitFor(() -> count(list) == 2);
        // The toolbar's add button opens a dialog with a text field; dialogText fills in the name
        // and confirm presses its positive button.
        click(category, R.id.rl_toolbar_right_click1);
        dialogText("模板库");
        confirm();
        waitFor(() -> count(list) == 3);
        assertEquals("模板库", text(row(list, 2), R.id.tv_item_category_name));
        // Tapping a category opens the same kind of dialog to rename it, and the server's table is
        // checked for the new name.
        row(list, 2).performClick();
        dialogText("楼层模板");
        confirm();
        waitFor(() -> server.store().rows("categories").stream().anyMatch(c -> "楼层模板".equals(c.get("name"))));
        // A long click on the second row asks to delete that category, and the server must no
        // longer have it.
        row(list, 1).performLongClick();
        confirm();
        waitFor(() -> count(list) == 2);
        assertTrue(server.store().rows("categories").stream().noneMatch(c -> "钢筋验收".equals(c.get("name"))));
        // After pause and resume, the module screen's second tab is expected to carry the renamed
        // category.
        moduleController.pause().resume();
        waitFor(() -> "楼层模板".equals(text(row(tabs, 1), R.id.item_module_title)));

        // the last own categories go, and their tabs with them
        row(list, 1).performLongClick();
        // Deleting the last two own categories empties the list, and the module screen's tab strip
        // must then empty as well.
        confirm();
        waitFor(() -> count(list) == 1);
        row(list, 0).performLongClick();
        confirm();
        waitFor(() -> count(list) == 0);
        moduleController.pause().resume();
        waitFor(() -> tabs.getChildCount() == 0);
        assertEquals(0, tabs.getChildCount());
    }

    /** Feedback: the form with a photo goes to saveFeedback; the wall lists it, expands, likes (count from the server). */
    @Test
    public void feedback() throws IOException {
        HomeActivity home = login("zhangwei", "123456");
        SettingActivity setting = open(home, R.id.stv_home_mine_setting, SettingActivity.class);
        click(setting, R.id.stv_setting_feedback);
        FeedBackActivity form = build(FeedBackActivity.class, next(FeedBackActivity.class));
        // The form's name field is filled in from the logged-in user.
        assertEquals("张伟", ((EditText) form.findViewById(R.id.edt_feedback_name)).getText().toString());
        // Granted before tapping the photo slot, so that picking an image goes ahead without a
        // permission prompt.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.iv1);
        // The image menu is the latest dialog; its picture entry starts an ACTION_PICK, which
        // receiveResult answers below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_image_pop_picture).performClick();
        File photo = new File(form.getCacheDir(), "crack.jpg");
        // Writes a real 64x48 JPEG into the cache directory, so the returned Uri points at a file
        // that can be decoded and uploaded.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // next(Intent.ACTION_PICK) matches on the action rather than a class; the result is handed
        // back to the form as if a picker had returned the file.
        shadowOf(form).receiveResult(next(Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The first slot's delete badge appears only once the picked photo has been loaded into
        // that slot.
        waitFor(() -> form.findViewById(R.id.iv_feedback_delete1).getVisibility() == View.VISIBLE);
        type(form, R.id.edt_feedback_phone, "13800138000");
        type(form, R.id.edt_feedback_title, "定位慢");
        type(form, R.id.edt_feedback_deficiency, "打开地图要等很久");
        type(form, R.id.edt_feedback, "先用上次的位置");
        click(form, R.id.btn_feedback_submit);
        toast("提交成功，感谢您的反馈");
        // The stored row shows that the photo was uploaded first and that its server path went
        // into imageList as JSON.
        Map<String, Object> saved = server.store().rows("feedbacks").get(0);
        assertEquals("打开地图要等很久", saved.get("content"));
        assertEquals("[{\"src\":\"/images/1.jpg\"}]", saved.get("imageList"));
        assertNotNull(server.store().image("/images/1.jpg"));

        click(form, R.id.rl_toolbar_right_click1);
        Intent wallIntent = next(MoreFeedBackActivity.class);
        MoreFeedBackActivity wall = build(MoreFeedBackActivity.class, wallIntent);
        RecyclerView rows = wall.findViewById(R.id.rv_more_feedback);
        waitFor(() -> count(rows) == 1);
        assertEquals("定位慢", text(row(rows, 0), R.id.tv_item_more_feedback_title));
        // Tapping a title row expands it and inserts its details as row 1 directly below.
        row(rows, 0).performClick();
        assertEquals("先用上次的位置", text(row(rows, 1), R.id.tv_more_feedback));
        assertEquals("0", text(row(rows, 1), R.id.tv_more_feedback_like_count));
        // The like goes to the server, which records one thumb.
        row(rows, 1).findViewById(R.id.ck_more_feedback_like).performClick();
        waitFor(() -> server.store().rows("thumbs").size() == 1);
        // A fresh wall screen loads from the server again, so the count of 1 it shows comes from
        // the saved thumb and not from the earlier toggle.
        MoreFeedBackActivity again = build(MoreFeedBackActivity.class, wallIntent);
        RecyclerView rowsAgain = again.findViewById(R.id.rv_more_feedback);
        waitFor(() -> count(rowsAgain) == 1);
        row(rowsAgain, 0).performClick();
        assertEquals("1", text(row(rowsAgain, 1), R.id.tv_more_feedback_like_count));
    }

    /** Settings: about us, and log out removes the user and returns to login. */
    @Test
    public void settings() {
        HomeActivity home = login("zhangwei", "123456");
        SettingActivity setting = open(home, R.id.stv_home_mine_setting, SettingActivity.class);
        click(setting, R.id.stv_setting_about_us);
        AboutUsActivity about = build(AboutUsActivity.class, next(AboutUsActivity.class));
        // The about screen's name line must match the app_name string resource.
        assertEquals(about.getString(R.string.app_name), text(about.getWindow().getDecorView(), R.id.tv_about_us_name));
        // Logout is pressed on the settings screen, which is still live after the about screen was
        // built from it.
        click(setting, R.id.btn_setting_logout);
        next(LoginActivity.class);
        assertNull(SharedPreferencesUtil.getObject(setting, "user"));
        assertTrue(setting.isFinishing());
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** Logs in through the login screen and opens the home screen it starts. */
    private HomeActivity login(String user, String password) {
        // A new login screen on each call, so a test can log in several times with different
        // accounts.
        LoginActivity login = build(LoginActivity.class, null);
        type(login, R.id.edit_login_phone, user);
        type(login, R.id.edit_login_password, password);
        click(login, R.id.btn_login);
        Intent home = next(HomeActivity.class);
        // A successful login must finish the login screen.
        assertTrue(login.isFinishing());
        HomeActivity activity = build(HomeActivity.class, home);
        // idle lets home's first tab load before the caller uses it.
        idle();
        return activity;
    }

    private <T extends Activity> T build(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views can be clicked straight away.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Keeps the newest controller so a test can later drive this screen's lifecycle, as the
        // template test does.
        last = controller;
        return controller.get();
    }

    /** Mine tab, then one of its rows: the screen the row starts. */
    private <T extends Activity> T open(HomeActivity home, int row, Class<T> screen) {
        // Each row lives on the mine tab, so that tab is selected and idled before the row is
        // clicked.
        click(home, R.id.rb_home_bottom_mine);
        idle();
        home.findViewById(row).performClick();
        return build(screen, next(screen));
    }

    /** The next activity started anywhere, which must be of the given class (or intent action). */
    private static Intent next(Object target) {
        // Waits until some start has been recorded; peek leaves it queued, then
        // getNextStartedActivity takes it off, so each start can be matched only once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // A Class target is compared by component class name; anything else is compared with the
        // intent action, such as Intent.ACTION_PICK.
        if (target instanceof Class) {
            assertEquals(((Class<?>) target).getName(), intent.getComponent().getClassName());
        } else {
            assertEquals(target, intent.getAction());
        }
        return intent;
    }

    private static Fragment tab(HomeActivity home) {
        // Whichever fragment currently fills home's content container, so the tests can tell which
        // tab is showing.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Sets the text directly with no key events; text watchers on the field still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView rv) {
        // Asks the adapter for index 0, 1, and so on until getItem returns null, so it counts data
        // items rather than views laid out on screen; an empty list gives 0.
        int n = 0;
        while (((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(n) != null) {
            n++;
        }
        return n;
    }

    /** Types into the EditText of the showing dialog. */
    private static void dialogText(String text) {
        // idle first, so that the dialog opened by the preceding click is already showing when the
        // field is looked up.
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
    }

    /** Presses the positive button of the showing alert (a loading dialog may have come after it). */
    private static void confirm() {
        idle();
        // Picks the last AlertDialog among the shown dialogs that is still showing, which skips a
        // loading dialog opened after it; get() throws if no alert is showing.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()).reduce((a, b) -> b).get();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle after the click, so its request and the handling of the reply can run before the
        // test checks anything.
        idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: it returns the view itself if it matches, else the first
        // match inside, else null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
