// Stand-in for the YY file picker library (com.youyi.yyfilepickerlibrary), which can't be had here:
// an AlertDialog list that browses external storage for a folder or a file.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class YYPickSDK {
    public interface OnFolderListener {
        void result(boolean success, String name, String path);
    }

    public interface OnPickListener {
        void result(boolean success, String msg, List<String> paths);
    }

    private final Context context;

    private YYPickSDK(Context c) {
        context = c;
    }

    public static YYPickSDK getInstance(Context c) {
        return new YYPickSDK(c);
    }

    public void choseFolder(OnFolderListener l) {
        show(Environment.getExternalStorageDirectory(), null, l, null);
    }

    // Only one file is picked per dialog; max and the flag (always true at the callers) are not used.
    public void choseFile(String ext, int max, boolean flag, OnPickListener l) {
        show(Environment.getExternalStorageDirectory(), "." + ext, null, l);
    }

    private void show(File dir, String ext, OnFolderListener fl, OnPickListener pl) {
        File root = Environment.getExternalStorageDirectory();
        List<File> entries = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) if (f.isDirectory()) entries.add(f);
            if (ext != null) for (File f : files) if (f.isFile() && f.getName().endsWith(ext)) entries.add(f);
        }
        String[] names = new String[entries.size() + 1];
        names[0] = "..";
        for (int i = 0; i < entries.size(); i++) names[i + 1] = entries.get(i).getName();
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(dir.getPath())
                .setItems(names, (d, i) -> {
                    if (i == 0) show(dir.equals(root) ? dir : dir.getParentFile(), ext, fl, pl);
                    else if (entries.get(i - 1).isDirectory()) show(entries.get(i - 1), ext, fl, pl);
                    else pl.result(true, "", Collections.singletonList(entries.get(i - 1).getPath()));
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (fl != null) fl.result(false, "取消", null);
                    else pl.result(false, "取消", null);
                });
        if (fl != null) b.setPositiveButton("选择此文件夹", (d, w) -> fl.result(true, dir.getName(), dir.getPath()));
        b.show();
    }
}
