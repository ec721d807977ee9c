package com.pelvenix.zambiancityguide.ActivityUtil;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
