/*
 * Root activity for the app that logs each lifecycle step, hides the window title, and registers
 * every instance with HnManagerActivity in onCreate. Each override calls the superclass first and
 * only adds logging, so lifecycle behaviour is otherwise unchanged.
 */
package com.selvitec.templatelive.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.selvitec.templatelive.utils.HnManagerActivity;
import com.orhanobut.logger.Logger;

public class BaseFrameActivity extends AppCompatActivity {
    private static final String TAG = "Lifes_Cycler";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set; BaseActivity calls
        // setContentView only after this onCreate returns, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.d("BaseFrameActivity onCreate...");
        // Each created activity is added to HnManagerActivity; BaseActivity also adds itself to
        // AppManager, so its subclasses are tracked in both.
        HnManagerActivity.getInstance().addActivity(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(TAG, "BaseActivity onStart Invoke...");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.d(TAG, "BaseActivity onRestart Invoke...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "BaseActivity onResume Invoke...");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "BaseActivity onPause Invoke...");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "BaseActivity onStop Invoke...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "BaseActivity onDestroy Invoke...");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.d(TAG, "BaseActivity onLowMemory Invoke...");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "BaseActivity onBackPressed Invoke...");
    }
}
