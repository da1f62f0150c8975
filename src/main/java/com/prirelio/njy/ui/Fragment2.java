package com.prirelio.njy.ui;

import android.support.v4.app.Fragment;

/**
 * 第三个标签页
 */
public class Fragment2 extends Fragment {
}
