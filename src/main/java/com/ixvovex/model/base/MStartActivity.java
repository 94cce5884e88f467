/*
 * Splash screen that makes sure the privacy terms are accepted, asks for storage and phone-state
 * permissions, then fetches a JSON config on an AsyncTask and routes the user by it. Control runs
 * from initView, after a 1.5 s delay, to checkPermissions. From there MAsyncTask starts either
 * directly or from onRequestPermissionsResult, and its result reaches showResponse on the main
 * thread. Every path out of showResponse starts another activity and finishes this one. The config
 * fetch runs whether or not the permissions were granted.
 */
package com.ixvovex.model.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr;
import com.xuexiang.xui.widget.progress.loading.RotateLoadingView;
import com.ixvovex.model.R;
import com.ixvovex.model.param.SPKeys;
import com.ixvovex.model.util.ARouterUtil;
import com.ixvovex.model.util.SPUtils;
import com.ixvovex.model.view.PrivacyDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MStartActivity extends BaseActivity {
    static String apiUrl = "https://mock-api.com/MOCK_ID_1.mock/appconfig";
    static String apiUrl_base = "https://mock-api.com/MOCK_ID_2.mock/appconfig";
    static String apiUrl_xiaomi = "https://mock-api.com/MOCK_ID_3.mock/appconfig";
    static String apiUrl_vivo = "https://mock-api.com/MOCK_ID_1.mock/appconfig";
    static String apiUrl_huawei = "https://mock-api.com/MOCK_ID_4.mock/appconfig";
    private RotateLoadingView mRotateLoadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        mRotateLoadingView = findViewById(R.id.mRotateLoadingView);
        // Once the stored privacy flag is true the dialog is skipped. The 1500 ms delay keeps the
        // splash visible before the permission prompt.
        if (SPUtils.INSTANCE.getBoolean(this, SPKeys.INSTANCE.getPrivacyKey(this))) {
            mRotateLoadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPermissions();
                }
            }, 1500);
        } else {
            // Cancelling closes the splash without storing the flag, so the dialog returns on the
            // next launch. Agreeing stores the flag first and then takes the same delayed path as
            // an earlier acceptance.
            new PrivacyDialog(this, new PrivacyDialog.PrivacyListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onAgreed() {
                    SPUtils.INSTANCE.put(MStartActivity.this, SPKeys.INSTANCE.getPrivacyKey(MStartActivity.this), true);
                    mRotateLoadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPermissions();
                        }
                    }, 1500);
                }
            }).show();
        }
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tvVersionName)).setText(AppApplicationMgr.getAppName(this) + " " + AppApplicationMgr.getVersionName(this));
    }

    private String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private List<String> unGrantedPermissions;

    /**
     * Below API 23 permissions are granted at install, so no runtime check is made. The list then
     * stays empty and the config task starts at once.
     */
    private void checkPermissions() {
        unGrantedPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    unGrantedPermissions.add(permission);
                }
            }
        }
        if (unGrantedPermissions.size() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The answer arrives in onRequestPermissionsResult, which is what starts the
                // config task on this path.
                requestPermissions(unGrantedPermissions.toArray(new String[0]), 0);
            } else {
                new MAsyncTask().execute();
            }
        } else {
            new MAsyncTask().execute();
        }
    }

    /**
     * Rebuilds the list with only the denied permissions and then starts the fetch anyway, so
     * refusing every permission does not block startup. It relies on checkPermissions having
     * created the list first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        unGrantedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                unGrantedPermissions.add(permissions[i]);
            }
        }

        new MAsyncTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class MAsyncTask extends AsyncTask<Integer, Integer, String> {

        /**
         * Sends a GET with 8 s connect and read timeouts and joins the lines without newlines. On
         * any exception the trace is printed and whatever text was read so far is returned,
         * possibly an empty string. showResponse cannot parse an empty string and falls back to
         * the main screen.
         */
        private String download() {
            StringBuilder result = new StringBuilder();
            BufferedReader reader = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                InputStream in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));
                result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result.toString();
        }

        /**
         * Runs off the main thread. onPostExecute then hands the text to showResponse on the main
         * thread, where starting activities is allowed.
         */
        @Override
        protected String doInBackground(Integer... integers) {
            return download();
        }

        @Override
        protected void onPostExecute(String s) {
            showResponse(s);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled(String s) {
        }
    }

    /**
     * Checks the web-page switch first, then the update flag, then falls back to the main screen;
     * a missing flag counts as "0". For example, {"isWap":"1","wapUrl":"u","webType":"2"} opens
     * H5ActivityNative with url u. With isWap "1" but no wapUrl, the check falls through to
     * isUpdate.
     */
    private void showResponse(final String response) {
        try {

            JSONObject config = new JSONObject(response);

            Log.d("xyw", response + "response");
            String isUpdate = "0";
            if(config.has("isUpdate")) {
                isUpdate = config.getString("isUpdate");
            }


            String isWap = "0";
            if(config.has("isWap")) {
                isWap = config.getString("isWap");
            }

            if("1".equals(isWap) && config.has("wapUrl")) {

                // A webType of "0", or no webType at all, opens H5Activity; any other value opens
                // H5ActivityNative.
                if(config.has("webType")) {
                    if("0".equals(config.getString("webType"))) {
                        Intent intent = new Intent(MStartActivity.this, H5Activity.class);
                        intent.putExtra("url", config.getString("wapUrl"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MStartActivity.this, H5ActivityNative.class);
                        intent.putExtra("url", config.getString("wapUrl"));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MStartActivity.this, H5Activity.class);
                    intent.putExtra("url", config.getString("wapUrl"));
                    startActivity(intent);
                }
                // Finishing removes the splash, so Back from the web page does not come back here.
                finish();
                return;
            }

            if ("1".equals(isUpdate)) {
                Intent intent = new Intent(MStartActivity.this, ForceUpdateActivity.class);
                // The whole raw response is passed along so the update screen can read its own
                // fields from it.
                intent.putExtra("result", response);
                startActivity(intent);
                finish();
            } else {
                intentToMainActivity();
            }
        } catch (Exception e) {
            intentToMainActivity();
            e.printStackTrace();
        }
    }

    /**
     * Finishing after the route keeps the splash off the back stack.
     */
    private void intentToMainActivity() {
        ARouterUtil.INSTANCE.toMainActivity();
        finish();
    }


}
