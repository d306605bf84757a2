/*
 * Shows a login screen whose entries start Huawei or phone-password login, and closes itself once
 * an account is logged in. Registering with EventBus in onCreate and unregistering in onDestroy
 * mark the span in which a posted LoginEvent can end the screen with RESULT_OK. Leaving through
 * the title-bar back button posts LoginCancelEvent instead.
 */
package com.prirenix.app000005.personalcenter

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.prirenix.app000005.ChannelUtil
import com.prirenix.app000005.R
import com.prirenix.app000005.account.AccountManager
import com.prirenix.app000005.account.bean.LoginEvent
import com.prirenix.app000005.common.uibase.BaseActivity
import com.prirenix.app000005.common.utils.ActivityUtils
import com.prirenix.app000005.personalcenter.event.LoginCancelEvent
import de.greenrobot.event.EventBus

class LoginActivity : BaseActivity() {
    val REQUEST_CODE_GOOGLE_LOGIN = 100
    override fun isSingle(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_login)
        findViewById<View>(R.id.common_title_bar_left_button).setOnClickListener({
            // The cancel event is posted at once, while finish runs 200 ms later through a Handler
            // on the UI thread.
            Handler().postDelayed({
                this@LoginActivity.finish()
            }, 200)
            EventBus.getDefault().post(LoginCancelEvent())
        })
        (findViewById<View>(R.id.common_title_bar_title_text_view) as TextView).text = "登录"
        // The Huawei login entry is only shown for channel "17"
        if(ChannelUtil.getChannel() == "17"){
            findViewById<View>(R.id.tv_third_login_huawei).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.btn_third_login_wechat).setOnClickListener({
            loginWechat()
        })
        findViewById<View>(R.id.btn_third_login_qq).setOnClickListener({
            loginQQ()
        })
        findViewById<View>(R.id.tv_third_login_to_phone).setOnClickListener({
            gotoPhoneLogin()
        })
        findViewById<View>(R.id.tv_third_login_huawei).setOnClickListener({
            loginHuaWei()
        })
        // Registration comes after every listener is set, and the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    fun loginHuaWei() {
        AccountManager.getInstance().loginHuaWei(this)
    }

    fun loginWechat() {
    }

    fun loginQQ() {
    }



    fun gotoPhoneLogin(){
        ActivityUtils.start(this, LoginPhonePwdActivity::class.java)
    }



    /**
     * EventBus delivers LoginEvent here on the main thread because of this method's name. The
     * event alone does not decide success: only when AccountManager reports a logged-in state is
     * success recorded, RESULT_OK returned and the screen closed. Otherwise it stays open.
     */
    fun onEventMainThread(event: LoginEvent) {
        val am = AccountManager.getInstance()
        if (am.isLoggedIn()) {
            AccountManager.getInstance().onLoginSuccess()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the destroyed activity would still receive LoginEvent and call finish and
        // setResult on itself.
        EventBus.getDefault().unregister(this)
    }


}
