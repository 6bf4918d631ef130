/*
 * Builds the save folder path by appending a fixed subfolder to the SD card root.
 */
package com.yj.school.views.main.bigpic;

public class FileManager {

    public static String getSaveFilePath() {
        return CommonUtil.getSDCardRootPath() + "/Kobelco/";
    }
}
