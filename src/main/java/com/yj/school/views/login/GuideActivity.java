/*
 * Shows a guide screen whose start button leads to the login screen.
 */
package com.yj.school.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.yj.school.R;

/**
 * 引导页：首次启动时由 SplashActivity 打开，点击进入登录页
 */
public class GuideActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches here opens LoginActivity, and only guide_start is wired to it.
        // finish removes the guide so Back from login does not return to it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
