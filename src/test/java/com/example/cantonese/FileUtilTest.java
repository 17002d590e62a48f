package com.example.cantonese;

import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * FileUtil.getAssentDetaile on the unit assets: "<br>"-separated fields, three per entry, or four
 * when the file starts with "2"; line breaks and the closing "<br>" add no entry.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    private static List<String> fields(Detail d) {
        return Arrays.asList(d.getYue(), d.getPinYin(), d.getCommand(), d.getLiJu());
    }

    @Test
    public void unitFormats() {
        List<Detail> three = FileUtil.getAssentDetaile("问路", 1);
        assertEquals(4, three.size());
        assertEquals(Arrays.asList("点去", "dim2 heoi3", "怎么去", null), fields(three.get(0)));
        assertEquals(Arrays.asList("转左", "zyun3 zo2", "向左转", null), fields(three.get(3)));

        List<Detail> four = FileUtil.getAssentDetaile("请求帮忙", 1);
        assertEquals(3, four.size());
        assertEquals(Arrays.asList("唔该", "m4 goi1", "劳驾", "唔该借借。"), fields(four.get(0)));
        assertEquals(Arrays.asList("等阵", "dang2 zan6", "等一下", "唔该等阵先。"), fields(four.get(2)));
    }
}
