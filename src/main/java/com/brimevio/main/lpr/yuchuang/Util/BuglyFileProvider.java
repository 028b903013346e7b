package com.brimevio.main.lpr.yuchuang.Util;

import android.support.v4.content.FileProvider;

/**
 *  Bugly的FileProvider
 */
public class BuglyFileProvider extends FileProvider {
}
