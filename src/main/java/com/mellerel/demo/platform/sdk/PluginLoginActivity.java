/*
 * Shows a username and password form, built in code, whose buttons post to the login or register
 * URL through MelleRelDemoHttpApi. A successful registration leads straight into a login with the
 * same fields. A successful login stores the account in the static fields, returns user_id and
 * token with Constants.RESULT_CODE, and finishes. Any other status is shown as a toast.
 */
package com.mellerel.demo.platform.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellerel.framework.IHttpRequestJsonCallBack;
import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.util.MelleRelLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 母包登录界面：用户名密码登录或注册，成功后以Constants.RESULT_CODE返回user_id和token。
 */
public class PluginLoginActivity extends Activity {
	private static final String sLogTag = PluginLoginActivity.class.getName();

	// 最近一次登录成功的账号，支付时使用
	public static String newUsername = "";
	public static String newPassword = "";

	EditText mUsername;
	EditText mPassword;
	Button mLoginButton;
	Button mRegisterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mUsername = new EditText(this);
		mUsername.setHint("用户名");
		mPassword = new EditText(this);
		mPassword.setHint("密码");
		mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mLoginButton = new Button(this);
		mLoginButton.setText("登录");
		mRegisterButton = new Button(this);
		mRegisterButton.setText("注册");
		layout.addView(mUsername);
		layout.addView(mPassword);
		layout.addView(mLoginButton);
		layout.addView(mRegisterButton);
		setContentView(layout);

		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				request(Constants.LOGIN_URL);
			}
		});
		mRegisterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				request(Constants.REGISTER_URL);
			}
		});
	}

	// 登录或注册，注册成功后接着登录
	private void request(final String url) {
		// Only the username is trimmed; the password is sent exactly as typed.
		final String username = mUsername.getText().toString().trim();
		final String password = mPassword.getText().toString();
		// Blank fields never reach the network.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("username", username);
		param.put("password", password);
		MelleRelLog.d(sLogTag, "request url=" + url + " username=" + username);
		// This callback is delivered on the main thread, so toasts, setResult and finish can run
		// directly.
		new MelleRelDemoHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, url, param, new IHttpRequestJsonCallBack() {
			@Override
			public void callBack(JSONObject jsonObj) {
				MelleRelLog.d(sLogTag, "request callBack jsonObj=" + jsonObj);
				// A missing status reads as -1, so a reply without one counts as a failure; the
				// toast prefers desc and falls back to msg, the key MelleRelHttpApi's error JSON
				// carries.
				if (jsonObj.optInt("status", -1) != 0) {
					Toast.makeText(PluginLoginActivity.this, "失败：" + jsonObj.optString("desc", jsonObj.optString("msg")),
							Toast.LENGTH_LONG).show();
				} else if (Constants.REGISTER_URL.equals(url)) {
					// request reads the fields again, so this login uses whatever is typed when
					// the registration reply arrives.
					request(Constants.LOGIN_URL);
				} else {
					newUsername = username;
					newPassword = password;
					Intent data = new Intent();
					// optString gives an empty string when the key is absent.
					data.putExtra("user_id", jsonObj.optString("user_id"));
					data.putExtra("token", jsonObj.optString("token"));
					// The result code comes from Constants, not RESULT_OK, so the calling activity
					// must check for that value.
					setResult(Constants.RESULT_CODE, data);
					finish();
				}
			}
		});
	}
}
