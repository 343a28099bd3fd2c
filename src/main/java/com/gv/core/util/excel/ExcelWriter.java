/*
 * Writes lists of string rows to an Excel file with the jxl library, one sheet per list, with
 * every cell as a text label. The workbook is built in memory, written once and closed. Any
 * exception is logged and reported as a false return.
 */
package com.gv.core.util.excel;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExcelWriter {
    private static final Log logger = LogFactory.getLog(ExcelWriter.class);

    public boolean create(String fileName, List<String[]>... excelSheet) {
        WritableWorkbook workBook = null;
        try {
            // 创建Excel工作簿
            workBook = Workbook.createWorkbook(new File(fileName));
            int index = 1;
            for (List<String[]> sheetList : excelSheet) {
                System.out.println("create excle");
                // Index 0 inserts each new sheet first, so with lists A and B the file shows
                // sheet2 (B) before sheet1 (A).
                WritableSheet sheet = workBook.createSheet("sheet" + (index++), 0);
                int rowNum = sheetList.size();
                if (rowNum >= 1) {
                    for (int i = 0; i < rowNum; i++) {
                        String[] excelRow = sheetList.get(i);
                        for (int j = 0; j < excelRow.length; j++) {
                            // Label takes column then row, so element j of list entry i lands in
                            // column j, row i.
                            Label l = new Label(j, i, excelRow[j]);
                            sheet.addCell(l);
                        }
                    }
                }
            }
            workBook.write();
            workBook.close();
            return true;
        } catch (Exception e) {
            logger.error(e);
            // The workbook holds its file open until close(), so a failure closes it too.
            if (workBook != null) {
                try {
                    workBook.close();
                } catch (Exception ex) {
                    logger.error(ex);
                }
            }
            return false;
        }
    }
}
