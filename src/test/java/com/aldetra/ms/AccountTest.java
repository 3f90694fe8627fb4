/*
 * Robolectric tests that run the account screens through their views. Each test builds an
 * activity, types into fields, clicks, and follows every screen the app starts via opened, using
 * await wherever an answer comes back from ShopServer. ShopServer also hands out the SMS codes the
 * tests type in, and tests call it directly afterwards to confirm what a flow changed on the
 * server side. Results are read from toasts, MyApplication.userBean, AccountUtils and the Mine
 * tab's views. click, type, text, await and loginAs come from AppTestBase.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.ui.dw.mine.login.bind_phone.BindPhoneActivity;
import com.aldetra.ms.ui.dw.mine.login.code.EnterCodeActivity;
import com.aldetra.ms.ui.dw.mine.login.find_password.FindPwdActivity;
import com.aldetra.ms.ui.dw.mine.login.forget.ForgetPwdActivity;
import com.aldetra.ms.ui.dw.mine.login.register.AgreementActivity;
import com.aldetra.ms.ui.dw.mine.login.register.RegisterActivity;
import com.aldetra.ms.ui.dw.mine.login.set_password.SetPwdActivity;
import com.aldetra.ms.ui.dw.mine.setting.ModifyPwdActivity;
import com.aldetra.ms.ui.dw.mine.setting.SettingActivity;
import com.aldetra.ms.util.AccountUtils;
import com.aldetra.ms.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import stubserver.ShopServer;

public class AccountTest extends AppTestBase {

    /**
     * wxCode and the push alias are static fields that would carry over from one test to the next,
     * so they are cleared first.
     */
    @Before
    public void clearDevice() {
        JPushInterface.alias = null;
        MyApplication.wxCode = null;
    }

    @Test
    public void loginWithPassword() {
        // Starts from the home screen, so the test also covers the Mine tab opening LoginActivity
        // from its not-logged-in row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(R.id.rl_not_login));
        LoginActivity login = opened(LoginActivity.class);
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.tv_login));
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // before checking the toast and the stored user.
        await(login::isFinishing);
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", AccountUtils.getUser(login).getMobile());
        // The Mine tab refreshes separately from the login screen closing, hence a second wait
        // before reading its views.
        await(() -> mineText(main, R.id.tv_phone).equals("13800000001"));
        assertEquals("张记小馆", mineText(main, R.id.tv_name));
        assertEquals(View.GONE, mine(main, R.id.rl_not_login).getVisibility());
    }

    @Test
    public void loginChecksInputAndShowsTheRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each click with a field still empty must toast the next missing field, account before
        // password.
        toastOn(login, R.id.tv_login, login.getString(R.string.account_is_not_empty));
        type(login, R.id.et_user, "13800000001");
        toastOn(login, R.id.tv_login, login.getString(R.string.password_is_not_empty));
        // Seven digits pass the local checks, so the request reaches the server. Its refusal must
        // be toasted, with the progress dialog gone and no user set.
        type(login, R.id.et_password, "1234567");
        click(login.findViewById(R.id.tv_login));
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.progressDialog.isShowing());
        assertNull(MyApplication.userBean);
    }

    @Test
    public void loginWithWeChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a WeChat client installed, the tap only toasts. The sign-in answer is then
        // injected as if WeChat had returned, and that code must log in the existing account.
        toastOn(login, R.id.ll_wx, "请先安装微信客户端!");
        weChatAnswers(0, "wx-zhang");
        await(login::isFinishing);
        assertEquals("13800000001", MyApplication.userBean.getMobile());
    }

    @Test
    public void weChatRefusalsAreToasted() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // An answer with errCode -4 is toasted as a refusal, and a success that carries no code
        // gets the try-again-later toast; neither logs anyone in.
        weChatAnswers(-4, null);
        assertEquals("授权被拒绝", ShadowToast.getTextOfLatestToast());
        weChatAnswers(0, null);
        assertEquals("未获取到相关信息，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.userBean);
    }

    @Test
    public void bindPhoneToNewWeChatLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A code the server has no account for must open BindPhoneActivity, with a toast asking
        // the user to bind first.
        weChatAnswers(0, "wx-new");
        BindPhoneActivity bind = opened(BindPhoneActivity.class);
        assertEquals("该微信还未绑定账号，请先进行绑定", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13900000009");
        click(bind.findViewById(R.id.tv_send_code));
        // The send button is disabled while its countdown runs, which marks the code as sent and
        // readable from ShopServer.
        await(() -> !bind.findViewById(R.id.tv_send_code).isEnabled());
        type(bind, R.id.et_code, ShopServer.lastSmsCode("13900000009"));
        type(bind, R.id.et_pwd, "abc123");
        type(bind, R.id.et_confirm, "abc123");
        click(bind.findViewById(R.id.tv_bind));
        await(bind::isFinishing);
        // Binding closes both the bind screen and the login screen beneath it, and logs the new
        // user in.
        assertTrue(login.isFinishing());
        assertEquals("13900000009", MyApplication.userBean.getMobile());
        // This path leaves the push alias unset, unlike loginAs in loginRegistersPushAlias.
        assertNull(JPushInterface.alias);
        assertEquals(100, ShopServer.call("/api/buyer/login/login", null, "username", "13900000009", "password", "abc123").get("ReturnCode").getAsInt());
        assertEquals(100, ShopServer.call("/api/buyer/login/login_by_wechat", null, "code", "wx-new").get("ReturnCode").getAsInt());
    }

    @Test
    public void bindPhoneChecksInput() {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("openId", "openid_wx-new")).setup().get();
        // Walks the checks in order, fixing only the field just reported each time: phone missing,
        // phone not 11 digits, code missing, password missing, confirmation missing, password too
        // short, then mismatch.
        toastOn(bind, R.id.tv_bind, bind.getString(R.string.please_input_phone));
        type(bind, R.id.et_phone, "1390000");
        toastOn(bind, R.id.tv_bind, bind.getString(R.string.phone_length_is_error));
        type(bind, R.id.et_phone, "13900000009");
        toastOn(bind, R.id.tv_bind, bind.getString(R.string.code_is_not_empty));
        type(bind, R.id.et_code, "1234");
        toastOn(bind, R.id.tv_bind, bind.getString(R.string.password_is_not_empty));
        type(bind, R.id.et_pwd, "abc");
        toastOn(bind, R.id.tv_bind, bind.getString(R.string.confirm_password_is_not_empty));
        type(bind, R.id.et_confirm, "abc");
        // "abc" matches its confirmation, so the length rule is reported before equality; "abc123"
        // against "abc" then reaches the mismatch.
        toastOn(bind, R.id.tv_bind, bind.getString(R.string.password_length_tag));
        type(bind, R.id.et_pwd, "abc123");
        toastOn(bind, R.id.tv_bind, bind.getString(R.string.pwd_should_equal));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        RegisterActivity register = opened(RegisterActivity.class);
        type(register, R.id.et_login, "13900000008");
        click(register.findViewById(R.id.tv_send));
        EnterCodeActivity enter = opened(EnterCodeActivity.class);
        assertEquals(enter.getString(R.string.already_send_code_unit, "13900000008"), text(enter, R.id.tv_tag));
        typeCode(enter, ShopServer.lastSmsCode("13900000008"));
        click(enter.findViewById(R.id.tv_submit));
        SetPwdActivity setPwd = opened(SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "abc123");
        type(setPwd, R.id.et_confirm, "abc123");
        click(setPwd.findViewById(R.id.tv_submit));
        await(() -> MyApplication.userBean != null);
        assertEquals(setPwd.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13900000008", MyApplication.userBean.getMobile());
        // Registration ends by starting MainActivity on tab index 0. The manifest must declare it
        // singleTask, so the running home screen is reused rather than stacked.
        Intent home = shadowOf(setPwd).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("index", -1));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, setPwd.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        assertEquals(100, ShopServer.call("/api/buyer/login/login", null, "username", "13900000008", "password", "abc123").get("ReturnCode").getAsInt());
    }

    @Test
    public void registerChecksAgreementAndPhone() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement row starts ticked. This first click unticks it, so sending must ask for
        // the agreement; the second click ticks it again.
        click(register.findViewById(R.id.ll_agreement));
        toastOn(register, R.id.tv_send, register.getString(R.string.please_select_agreement));
        click(register.findViewById(R.id.ll_agreement));
        toastOn(register, R.id.tv_send, register.getString(R.string.please_input_phone));
        type(register, R.id.et_login, "1380000000");
        toastOn(register, R.id.tv_send, register.getString(R.string.phone_length_is_error));
        // An already registered number is refused by the server, and no code screen is started.
        type(register, R.id.et_login, "13800000001");
        click(register.findViewById(R.id.tv_send));
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void codeAndPasswordStepsCheckInput() {
        // A code for scene 1 is requested straight from ShopServer, and EnterCodeActivity is given
        // its title, phone and scene extras directly.
        ShopServer.call("/api/buyer/login/send_message_code", null, "mobile", "13900000007", "scene", "1");
        String code = ShopServer.lastSmsCode("13900000007");
        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class, new Intent()
                .putExtra("title", "注册").putExtra("phone", "13900000007").putExtra("scene", 1)).setup().get();
        toastOn(enter, R.id.tv_submit, enter.getString(R.string.code_is_not_empty));
        typeCode(enter, "12");
        toastOn(enter, R.id.tv_submit, enter.getString(R.string.please_input_4_digits_code));
        // Adding 1 modulo 10000 always gives a different 4-digit code: 9999 becomes "0000", and
        // 0417 becomes "0418".
        typeCode(enter, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(enter.findViewById(R.id.tv_submit));
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Running the main looper 60 seconds ahead ends the resend countdown, after which the
        // resend button offers to send again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(enter.getString(R.string.send_code_again), text(enter, R.id.tv_resend));
        click(enter.findViewById(R.id.tv_resend));
        await(() -> enter.getString(R.string.send_code_success).equals(ShadowToast.getTextOfLatestToast()));
        // A resend starts a new countdown with the button disabled.
        assertFalse(enter.findViewById(R.id.tv_resend).isEnabled());

        // Built from the code screen's intent, so it carries the same phone and scene extras.
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, enter.getIntent()).setup().get();
        toastOn(setPwd, R.id.tv_submit, setPwd.getString(R.string.password_is_not_empty));
        type(setPwd, R.id.et_pwd, "abc");
        toastOn(setPwd, R.id.tv_submit, setPwd.getString(R.string.confirm_password_is_not_empty));
        type(setPwd, R.id.et_confirm, "abc");
        // Same rule as on the bind screen: matching but short passwords get the length message
        // before any equality check.
        toastOn(setPwd, R.id.tv_submit, setPwd.getString(R.string.password_length_tag));
        type(setPwd, R.id.et_pwd, "abc123");
        toastOn(setPwd, R.id.tv_submit, setPwd.getString(R.string.pwd_should_equal));
    }

    @Test
    public void readUserAgreement() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.findViewById(R.id.tv_agreement));
        AgreementActivity page = opened(AgreementActivity.class);
        assertEquals("用户协议", text(page, R.id.toolbar_title));
        WebView web = page.findViewById(R.id.wv);
        // The page's HTML arrives asynchronously and is shown with loadDataWithBaseURL, so the
        // test waits for that call before checking for a phrase of the terms.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意遵守平台的各项规则"));
        click(page.findViewById(R.id.toolbar_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget, find and login screens chain through started intents, and the find screen
        // shows the phone the code was sent to.
        click(login.findViewById(R.id.tv_forget));
        ForgetPwdActivity forget = opened(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800000002");
        click(forget.findViewById(R.id.tv_send));
        FindPwdActivity find = opened(FindPwdActivity.class);
        assertEquals(find.getString(R.string.already_send_code_unit, "13800000002"), text(find, R.id.tv_tag));
        type(find, R.id.et_code, ShopServer.lastSmsCode("13800000002"));
        type(find, R.id.et_password, "newpass1");
        click(find.findViewById(R.id.tv_sure));
        // A successful reset opens a fresh LoginActivity and finishes the find screen.
        LoginActivity again = opened(LoginActivity.class);
        assertEquals(find.getString(R.string.find_password_success), ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());
        type(again, R.id.et_user, "13800000002");
        type(again, R.id.et_password, "newpass1");
        click(again.findViewById(R.id.tv_login));
        // Logging in with the new password proves the server took the change.
        await(() -> MyApplication.userBean != null);
    }

    @Test
    public void forgetPasswordChecksInput() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        toastOn(forget, R.id.tv_send, forget.getString(R.string.please_input_phone));
        type(forget, R.id.et_phone, "138");
        toastOn(forget, R.id.tv_send, forget.getString(R.string.phone_length_is_error));
        type(forget, R.id.et_phone, "13911112222");
        click(forget.findViewById(R.id.tv_send));
        // An unregistered number must be refused when sending the code.
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // Built directly with scene 2, so only the find screen's own checks are tested: the code,
        // then the password's presence and length.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, new Intent()
                .putExtra("phone", "13800000002").putExtra("scene", 2)).setup().get();
        toastOn(find, R.id.tv_sure, find.getString(R.string.code_is_not_empty));
        type(find, R.id.et_code, "0000");
        toastOn(find, R.id.tv_sure, find.getString(R.string.password_is_not_empty));
        type(find, R.id.et_password, "12345");
        toastOn(find, R.id.tv_sure, find.getString(R.string.password_length_tag));
        type(find, R.id.et_password, "123456");
        click(find.findViewById(R.id.tv_sure));
        // No code was requested for this phone in this test, so 0000 is expected to be rejected. A
        // resend must still work, with the screen left open.
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        click(find.findViewById(R.id.tv_send_code));
        await(() -> find.getString(R.string.send_code_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(find.isFinishing());
    }

    @Test
    public void changePassword() {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(R.id.iv_set));
        SettingActivity setting = opened(SettingActivity.class);
        click(setting.findViewById(R.id.rl_modify));
        ModifyPwdActivity modify = opened(ModifyPwdActivity.class);
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_pwd, "654321");
        type(modify, R.id.et_check_pwd, "654321");
        click(modify.findViewById(R.id.tv_sure));
        // A successful change must log the user out, finish both the modify and setting screens,
        // and return the Mine tab to its not-logged-in row.
        await(() -> MyApplication.userBean == null);
        assertEquals("修改密码成功, 请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing() && setting.isFinishing());
        assertEquals(View.VISIBLE, mine(main, R.id.rl_not_login).getVisibility());
        // A direct server call then confirms the old password is refused with the
        // wrong-account-or-password message.
        assertEquals("账号或密码错误", ShopServer.call("/api/buyer/login/login", null, "username", "13800000002", "password", "123456").get("ReturnMsg").getAsString());
        assertEquals(100, ShopServer.call("/api/buyer/login/login", null, "username", "13800000002", "password", "654321").get("ReturnCode").getAsInt());
    }

    @Test
    public void changePasswordChecksInput() {
        loginAs("13800000002");
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // Same field-by-field order as binding, with the old password checked first.
        toastOn(modify, R.id.tv_sure, modify.getString(R.string.old_password_is_not_empty));
        type(modify, R.id.et_old_pwd, "111111");
        toastOn(modify, R.id.tv_sure, modify.getString(R.string.new_password_is_not_empty));
        type(modify, R.id.et_pwd, "654");
        toastOn(modify, R.id.tv_sure, modify.getString(R.string.confirm_password_is_not_empty));
        type(modify, R.id.et_check_pwd, "654");
        toastOn(modify, R.id.tv_sure, modify.getString(R.string.password_length_tag));
        type(modify, R.id.et_pwd, "654321");
        toastOn(modify, R.id.tv_sure, modify.getString(R.string.pwd_should_equal));
        type(modify, R.id.et_check_pwd, "654321");
        click(modify.findViewById(R.id.tv_sure));
        // A wrong old password is refused by the server and leaves the user logged in.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000002", MyApplication.userBean.getMobile());
    }

    @Test
    public void logOut() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(R.id.iv_set));
        SettingActivity setting = opened(SettingActivity.class);
        // Logging out needs no wait: right after the click, both the in-memory user and the one
        // AccountUtils stores are gone.
        click(setting.findViewById(R.id.tv_logout));
        assertNull(MyApplication.userBean);
        assertNull(AccountUtils.getUser(main));
        assertTrue(setting.isFinishing());
        assertEquals(View.VISIBLE, mine(main, R.id.rl_not_login).getVisibility());
        // A SettingActivity opened while logged out hides both the logout and the modify-password
        // rows.
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_modify).getVisibility());
    }

    @Test
    public void loginRegistersPushAlias() {
        loginAs("13800000002");
        // After loginAs, the push alias holds the phone number.
        assertEquals("13800000002", JPushInterface.alias);
    }

    @Test
    public void expiredSessionSendsUserBackToLogin() {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        await(() -> mineText(main, R.id.tv_phone).equals("13800000002"));
        // After the reset the server no longer accepts the session, so the Mine refresh brought on
        // by leaving and re-entering the tab gets the expired answer.
        ShopServer.reset();
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_mine));
        await(() -> MyApplication.userBean == null);
        // The app must then clear the user, toast that the login has expired, and show the
        // not-logged-in row.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, mine(main, R.id.rl_not_login).getVisibility());
    }

    /** What the WeChat entry screen does when WeChat hands back a sign-in answer. */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // A SendAuth.Resp reports the sign-in command type, so this call takes onResp's sign-in
        // path; idling the main looper then delivers the broadcast it sends.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen the app opens next and builds it from the app's own intent. */
    private static <T extends Activity> T opened(Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the next opened call sees the
        // screen after this one.
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the app's own intent keeps its extras, so the screen starts as it would in
        // the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void toastOn(Activity screen, int id, String message) {
        click(screen.findViewById(id));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The code view's second child is the EditText for the code; setting its text in one step
     * replaces typing digit by digit.
     */
    private static void typeCode(EnterCodeActivity enter, String code) {
        ((EditText) ((ViewGroup) enter.findViewById(R.id.codeView)).getChildAt(1)).setText(code);
    }

    private static View mine(MainActivity main, int id) {
        // Looks the id up inside the fragment held in fm_mine, so only the Mine tab's views are
        // searched.
        return main.getSupportFragmentManager().findFragmentById(R.id.fm_mine).getView().findViewById(id);
    }

    private static String mineText(MainActivity main, int id) {
        return ((TextView) mine(main, id)).getText().toString();
    }
}
