/*
 * Loads text assets through the application's AssetManager and turns them into Detail lists or
 * Gson-mapped objects, and creates directories and files on request. getAssentDetaile reads an
 * asset with getAssetStr, strips newlines and parses by type: 0 means three <tr> rows of
 * <br>-separated cells read column by column, 1 means a flat <br> list in groups of three, and 2
 * (or text starting with "2") is passed to fourContent for groups of four. getAssetStr returns
 * null when the asset cannot be read, and getGsonClass passes its text straight to Gson.
 */
package com.example.cantonese.util;

import com.example.cantonese.application.CantonApplication;
import com.example.cantonese.been.detail.Detail;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * The name is appended to path without a separator, so path must end with one, e.g.
     * "/sdcard/x/" and "a.pcm" give "/sdcard/x/a.pcm". When name is null, only the directory is
     * made. The joined path is returned even if file creation throws, since the IOException is
     * only printed.
     */
    public static String createFile(String path, String name) {
        File file = new File(path);
        String filePath = path;
        if (!file.exists() || file.isDirectory()) {
            file.mkdirs();
        }
        if (name != null) {
            file = new File(filePath + name);
            filePath = filePath + name;
            if (!file.exists() || file.isDirectory()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }


    public static List<Detail> getAssentDetaile(String name, int type) {
        String detailStr = getAssetStr(name);
        // 以"2"开头的内容按四列格式解析
        if (detailStr.substring(0,1).equals("2")){
            detailStr=detailStr.substring(1);
            type=2;
        }

        // Newlines are removed so that only the <tr> and <br> tags separate cells.
        detailStr=detailStr.replaceAll("\n","");
        List<Detail> details = new ArrayList<>();
        if (type == 0) {

            // Column-wise layout: row 0 creates one Detail per cell and sets its command, and rows
            // 1 and 2 fill yue and pinyin at the same index, adding Details when a later row has
            // more cells. Rows after the third are ignored.
            String detial[] = detailStr.split("<tr>");
            for (int i = 0; i < detial.length; i++) {
                String detailDe[] = detial[i].split("<br>");
                if (!detailDe.equals("")) {
                    if (i == 0) {
                        for (int j = 0; j < detailDe.length; j++) {
                            details.add(j,new Detail());
                            details.get(j).setCommand(detailDe[j]);
                        }
                    }
                    if (i == 1) {
                        for (int j = 0; j < detailDe.length; j++) {
                            if(details.size()<=j){
                                details.add(j,new Detail());
                            }
                            details.get(j).setYue(detailDe[j]);
                        }
                    }
                    if (i == 2) {
                        for (int j = 0; j < detailDe.length; j++) {
                            if(details.size()<=j){
                                details.add(j,new Detail());
                            }
                            details.get(j).setPinYin(detailDe[j]);
                        }
                    }
                }
            }
            // Drops the Detail built from the first cell of each row, so index 0 of the returned
            // list holds the second column.
            details.remove(0);

        }
        if (type == 1) {
            Detail detailTemp = null;
            String detialAll[] = detailStr.split("<br>");

            // i/3 picks the Detail and i%3 picks the field, e.g. "a<br>b<br>c<br>d" fills one
            // Detail with yue a, pinyin b and command c, then starts a second one with yue d only.
            for (int i = 0; i < detialAll.length; i++) {
                if (details.size() <= i / 3) {
                    detailTemp = new Detail();
                    details.add(detailTemp);
                } else {
                    detailTemp = details.get(i / 3);
                }
                switch (i % 3) {
                    case 0:
                        detailTemp.setYue(detialAll[i]);
                        break;
                    case 1:
                        detailTemp.setPinYin(detialAll[i]);
                        break;
                    case 2:
                        detailTemp.setCommand(detialAll[i]);
                        break;
                }

            }
        }
        if(type == 2){
            details=fourContent(details,detailStr);
        }
        return details;
    }
    /**
     * Like type 1 but with four fields per row: yue, pinyin, LiJu, command. Rows are appended to
     * details.
     */
    public static List<Detail> fourContent(List<Detail> details,String detailStr){
        // Detail index is i/4 and field is i%4, e.g. eight cells give two Details, with cell 6
        // becoming the second one's LiJu. When the list already has entries, the first groups
        // overwrite fields of those entries instead of adding new ones; getAssentDetaile always
        // passes an empty list.
        Detail detailTemp = null;
        String detialAll[] = detailStr.split("<br>");

        for (int i = 0; i < detialAll.length; i++) {
            if (details.size() <= i / 4) {
                detailTemp = new Detail();
                details.add(detailTemp);
            } else {
                detailTemp = details.get(i / 4);
            }
            switch (i % 4) {
                case 0:
                    detailTemp.setYue(detialAll[i]);
                    break;
                case 1:
                    detailTemp.setPinYin(detialAll[i]);
                    break;
                case  2:
                    detailTemp.setLiJu(detialAll[i]);
                    break;
                case 3:
                    detailTemp.setCommand(detialAll[i]);
                    break;
            }

        }
        return details;
    }


    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8; any
     * IOException is printed and null is returned.
     */
    public static String getAssetStr(String assetName) {
        InputStream is = null;
        try {
                is = CantonApplication.getInstance().getAssets().open(assetName);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                return new String(buffer, "utf-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A new Gson is built on each call; Gson returns null for null input, so an unreadable asset
     * yields null rather than an exception here.
     */
    public static <T> T getGsonClass(String assetName,Class<T> tClass) {
        GsonBuilder gsonBuilder=new GsonBuilder();
        Gson gson=gsonBuilder.create();
        String detailStr=  FileUtil.getAssetStr(assetName);
        return gson.fromJson(detailStr,tClass);

    }

}
