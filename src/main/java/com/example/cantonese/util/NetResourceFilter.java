/*
 * Extracts data from HTML with jsoup by finding a table whose first td text exactly matches a
 * filter string. getTbFromTb returns the td cells of the first selected element that matches.
 * getDetial asks getTableElement for a matching table with at least four cells, then reads the
 * second row, whose first three cells hold <br>-separated commands, yue and pinyin; these are
 * zipped by index into a SparseArray of Detail. thirdTbFilter is passed along but never examined,
 * and null is returned when nothing matches.
 */
package com.example.cantonese.util;

import android.util.SparseArray;

import com.example.cantonese.been.detail.Detail;

import java.util.Iterator;

import javax.annotation.Nullable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NetResourceFilter {



    /**
     * select("td") collects cells from all descendants, and comparison uses jsoup's
     * whitespace-normalized text(); the cells of the first match are returned, or null if none
     * match.
     */
    public static Elements getTbFromTb(String html, String selector, String firstTbFilter) {
        Document document = Jsoup.parse(html);
        Elements elements = document.select(selector);
        if (elements == null) {
            return null;
        }

        Elements firstTb = null;
        Iterator<Element> iterator = elements.iterator();
        while (iterator.hasNext()) {
            Element element = iterator.next();
            Elements childEl = element.select("td");
            if (childEl != null && childEl.size() > 0) {
                String firstTdStr = childEl.get(0).text();
                if (firstTbFilter.equals(firstTdStr)) {
                    firstTb = childEl;
                    break;
                }
            }

        }
        return firstTb;
    }

    public static SparseArray<Detail> getDetial(Document document, String firstTbFilter, String thirdTbFilter) {
        Elements elements = document.select("table");
        if (elements == null) {
            return null;
        }
        Element table = getTableElement(elements, firstTbFilter, thirdTbFilter);
        if (table == null) {
            return null;
        }
        Elements rows = table.select("tr");
        //获取第2个tr
        SparseArray<Detail> details = new SparseArray<>();
        // html() below is split on "<br>", so it must come out as written, without added line breaks
        document.outputSettings().prettyPrint(false);
        // Needs a second tr with at least three td cells; html() of each cell is split on the
        // literal "<br>" text.
        Elements tds = rows.get(1).select("td");
        String[] commands = tds.get(0).html().split("<br>");
        for (int i = 0; i < commands.length; i++) {
            // The last piece is never turned into a Detail, e.g. "a<br>b<br>c" gives Details for a
            // and b only, so the command column sets the entry count.
            if (i == commands.length - 1) break;
            details.put(i, new Detail());
            details.get(i).setCommand(commands[i]);
        }

        String[] yues = tds.get(1).html().split("<br>");
        for (int i = 0; i < yues.length; i++) {
            // Yue and pinyin only fill existing entries: extra pieces are ignored, and fewer
            // pieces leave later fields unset.
            if (details.size() <= i) break;
            details.get(i).setYue(yues[i]);
        }
        String[] pinYins = tds.get(2).html().split("<br>");
        for (int i = 0; i < pinYins.length; i++) {
            if (details.size() <= i) break;
            details.get(i).setPinYin(pinYins[i]);
        }
        return details;
    }

    /**
     * 根据第一个单元格的内容查找表格（至少4个td）
     *
     * @param EleTables     表格的集合
     * @param firstTbFilter 第一列的过滤内容
     * @param thirdTbFilter 未使用，可以写null
     * @return 匹配的表格，没有则为null
     */
    public static Element getTableElement(Elements EleTables, String firstTbFilter, @Nullable String thirdTbFilter) {
        // Tables are checked in document order, and the first one with at least four cells and a
        // matching first cell wins.
        Iterator<Element> elementIterator = EleTables.iterator();
        Element element;
        while (elementIterator.hasNext()) {
            element = elementIterator.next();
            Elements childEl = element.select("td");
            if (childEl != null && childEl.size() >= 4) {
                String firstTdStr = childEl.get(0).text();
                if (firstTdStr.equals(firstTbFilter)) {
                    return element;
                }
            }

        }
        return null;
    }


}
