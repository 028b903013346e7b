/*
 * Exports rows to a .xls file with jxl in two steps: initExcel creates the file with a header row
 * in sheet 0, and writeObjListToExcel then reopens it, copies it into a writable workbook and
 * writes the given rows below the header. The second step needs the file from the first; if it is
 * missing, the read throws, the error is only printed, and nothing is written. Both steps build
 * their settings through settings() with UTF-8 encoding.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.content.Context;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 用 jxl 导出 .xls：initExcel 写标题行，writeObjListToExcel 从第二行起追加数据。
 * 读写各用一份新的 WorkbookSettings：读取会把 writeAccess 改成乱码，复用会让写入越界。
 */
public class ExcelUtil {

    private static final String UTF8_ENCODING = "UTF-8";

    /**
     * Creates the directory and any missing parents; does nothing if it already exists.
     */
    public static void makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void initExcel(String filePath, String sheetName, String[] colName) {
        WritableWorkbook workbook = null;
        try {
            workbook = Workbook.createWorkbook(new File(filePath), settings());
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            // Header cells go in row 0, one per name, from column 0 rightwards.
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col]));
            }
            // Nothing reaches the file until write; close in finally releases the workbook even
            // when a cell add throws.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each element of objList must itself be a List, one row of cell values; any other type fails
     * the cast and aborts the export.
     */
    public static <T> void writeObjListToExcel(List<T> objList, String fileName, Context c) {
        Workbook workbook = null;
        WritableWorkbook writebook = null;
        try {
            File file = new File(fileName);
            workbook = Workbook.getWorkbook(file, settings());
            // Copies the read workbook into a writable one over the same file, keeping the header
            // row.
            writebook = Workbook.createWorkbook(file, workbook, settings());
            WritableSheet sheet = writebook.getSheet(0);
            for (int j = 0; j < objList.size(); j++) {
                List<?> list = (List<?>) objList.get(j);
                for (int i = 0; i < list.size(); i++) {
                    // Row j is written to sheet row j + 1, below the header. Two rows of three
                    // values fill cells (0,1) to (2,2), giving 3 sheet rows in all. Each value
                    // goes through String.valueOf, so null becomes the text "null".
                    sheet.addCell(new Label(i, j + 1, String.valueOf(list.get(i))));
                }
            }
            writebook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writebook != null) {
                try {
                    // The writable copy is closed before the source workbook it was made from.
                    writebook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    private static WorkbookSettings settings() {
        WorkbookSettings ws = new WorkbookSettings();
        ws.setEncoding(UTF8_ENCODING);
        return ws;
    }
}
