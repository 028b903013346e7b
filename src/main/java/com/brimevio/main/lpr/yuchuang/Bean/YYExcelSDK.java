/*
 * Reads the first sheet of an .xls file with JXL into BlackBean rows for the list chosen by the
 * black flag, skipping the header row and any row whose plate cell is empty.
 */
package com.brimevio.main.lpr.yuchuang.Bean;

import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

/**
 * 读取导出的黑白名单 .xls（首行为标题：车牌、房号、电话、时间）。
 */
public class YYExcelSDK {

    public static List<BlackBean> readExcelBlack(String path, boolean black) {
        List<BlackBean> list = new ArrayList<>();
        Workbook workbook = null;
        try {
            WorkbookSettings ws = new WorkbookSettings();
            ws.setEncoding("UTF-8");
            workbook = Workbook.getWorkbook(new File(path), ws);
            Sheet sheet = workbook.getSheet(0);
            for (int r = 1; r < sheet.getRows(); r++) {
                Cell[] row = sheet.getRow(r);
                String carNum = cell(row, 0);
                // Ids stay null so inserting the result adds new rows; a row with only a plate
                // cell gives empty room, phone and time strings.
                if (carNum.length() > 0) {
                    list.add(new BlackBean(null, carNum, cell(row, 1), cell(row, 2), cell(row, 3), black));
                }
            }
        } catch (Exception e) {
            // A read error is only logged, so the caller gets the rows read before the failure, or
            // an empty list.
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
        return list;
    }

    private static String cell(Cell[] row, int col) {
        return col < row.length ? row[col].getContents().trim() : "";
    }
}
