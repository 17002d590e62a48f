/*
 * Shows two groups of pronunciation entries and keeps them in a LitePal table. onCreateView
 * inflates the layout once and reads the two group labels from string resources. initData then
 * fills the two display lists before they go to LearnPronunciationAdapter. On an empty table,
 * initData builds 17 entries under the first label and 48 under the second and saves all 65; on
 * any later run, it reloads each group by querying the letterType column with the same label.
 * Because the label text is the stored key, changing either string resource leaves existing rows
 * out of both queries.
 */
package com.example.cantonese.fragment.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cantonese.adapter.adpter.LearnPronunciationAdapter;
import com.example.cantonese.model.Pronunciation;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 第一页第二个fragment
 */
public class First_secondfrag extends Fragment {
    private RecyclerView home_xfy_recyclerView;
    /**
     * Group labels loaded from resources; each is both the value saved with an entry and the value
     * matched by the letterType query.
     */
    private String shengmu, yunmu;
    /**
     * Entries under the first label; replaced by a query result when the table already has rows.
     */
    private List<Pronunciation> pronunciationList1 = new ArrayList<>();
    /**
     * Entries under the second label; likewise replaced by a query result on later runs.
     */
    private List<Pronunciation> pronunciationList2 = new ArrayList<>();
    //拿到所有的
    private List<Pronunciation> pronunciationListAll = new ArrayList<>();
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view means the database is read only on the first onCreateView of this
        // instance.
        if (null == view) {
            view = inflater.inflate(R.layout.first_secondfrag, container, false);
            home_xfy_recyclerView = (RecyclerView) view.findViewById(R.id.home_xfy_recyclerView);
            // Labels are read before initData because it uses them both when seeding and when
            // querying.
            shengmu = getActivity().getResources().getString(R.string.app_shengmu);
            yunmu = getActivity().getResources().getString(R.string.app_yunmu);
            initData();
            home_xfy_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Created after initData, so it gets the lists initData may have reassigned rather
            // than the empty initial ones.
            LearnPronunciationAdapter learnPronunciationAdapter = new LearnPronunciationAdapter(pronunciationList1, pronunciationList2, getActivity());
            home_xfy_recyclerView.setAdapter(learnPronunciationAdapter);
        }
        return view;
    }

    private void initData() {
        // Loads every stored Pronunciation row; only whether the table is empty decides the branch
        // below.
        List<Pronunciation> list = DataSupport.findAll(Pronunciation.class);
        // An empty table means nothing was seeded yet; any non-empty table, however many rows it
        // has, takes the query branch instead.
        if (list.size() == 0) {
            // Seventeen entries in display order, each built from the group label, a letter code,
            // a second romanized string and a sample character.
            pronunciationList1.add(new Pronunciation(shengmu, "b", "bo", "波"));
            pronunciationList1.add(new Pronunciation(shengmu, "p", "po", "婆"));
            pronunciationList1.add(new Pronunciation(shengmu, "m", "mo", "摸"));
            pronunciationList1.add(new Pronunciation(shengmu, "f", "ke", "科"));
            pronunciationList1.add(new Pronunciation(shengmu, "d", "de", "多"));
            pronunciationList1.add(new Pronunciation(shengmu, "t", "te", "拖"));
            pronunciationList1.add(new Pronunciation(shengmu, "n", "ne", "挪"));
            pronunciationList1.add(new Pronunciation(shengmu, "g", "jia", "家"));
            pronunciationList1.add(new Pronunciation(shengmu, "k", "ka", "卡"));
            pronunciationList1.add(new Pronunciation(shengmu, "h", "ha", "哈"));
            pronunciationList1.add(new Pronunciation(shengmu, "z", "zhi", "支"));
            pronunciationList1.add(new Pronunciation(shengmu, "c", "ci", "雌"));
            pronunciationList1.add(new Pronunciation(shengmu, "s", "si", "思"));
            pronunciationList1.add(new Pronunciation(shengmu, "j", "yi", "衣"));
            pronunciationList1.add(new Pronunciation(shengmu, "gw", "gua", "瓜"));
            pronunciationList1.add(new Pronunciation(shengmu, "kw", "kua", "夸"));
            pronunciationList1.add(new Pronunciation(shengmu, "w", "wa", "哇"));
            // Forty-eight entries under the second label follow, in the same four-argument form.
            pronunciationList2.add(new Pronunciation(yunmu, "aa", "ya", "丫"));
            pronunciationList2.add(new Pronunciation(yunmu, "aai", "ai", "挨"));
            pronunciationList2.add(new Pronunciation(yunmu, "aau", "you", "呦"));
            pronunciationList2.add(new Pronunciation(yunmu, "aam", "san", "三"));
            pronunciationList2.add(new Pronunciation(yunmu, "aan", "shan", "山"));
            pronunciationList2.add(new Pronunciation(yunmu, "aang", "peng", "烹"));
            pronunciationList2.add(new Pronunciation(yunmu, "aap", "ya", "鸭"));
            pronunciationList2.add(new Pronunciation(yunmu, "aat", "ya", "压"));
            pronunciationList2.add(new Pronunciation(yunmu, "aak", "wo", "握"));
            pronunciationList2.add(new Pronunciation(yunmu, "ai", "ai", "矮"));
            pronunciationList2.add(new Pronunciation(yunmu, "au", "ou", "欧"));
            pronunciationList2.add(new Pronunciation(yunmu, "am", "an", "庵"));
            pronunciationList2.add(new Pronunciation(yunmu, "ang", "ying", "莺"));
            pronunciationList2.add(new Pronunciation(yunmu, "at", "bu", "不"));
            pronunciationList2.add(new Pronunciation(yunmu, "ak", "e", "厄"));
            pronunciationList2.add(new Pronunciation(yunmu, "e", "die", "爹"));
            pronunciationList2.add(new Pronunciation(yunmu, "ei", "fei", "菲"));
            pronunciationList2.add(new Pronunciation(yunmu, "eng", "ting", "听"));
            pronunciationList2.add(new Pronunciation(yunmu, "ek", "le", "叻"));
            pronunciationList2.add(new Pronunciation(yunmu, "i", "y", "衣"));
            pronunciationList2.add(new Pronunciation(yunmu, "iu", "yao", "腰"));
            pronunciationList2.add(new Pronunciation(yunmu, "im", "qian", "签"));
            pronunciationList2.add(new Pronunciation(yunmu, "in", "yan", "烟"));
            pronunciationList2.add(new Pronunciation(yunmu, "ing", "ying", "英"));
            pronunciationList2.add(new Pronunciation(yunmu, "ip", "ye", "叶"));
            pronunciationList2.add(new Pronunciation(yunmu, "it", "bi", "必"));
            pronunciationList2.add(new Pronunciation(yunmu, "ik", "shi", "式"));
            pronunciationList2.add(new Pronunciation(yunmu, "o", "ke", "柯"));
            pronunciationList2.add(new Pronunciation(yunmu, "oi", "ai", "哀"));
            pronunciationList2.add(new Pronunciation(yunmu, "ou", "ao", "澳"));
            pronunciationList2.add(new Pronunciation(yunmu, "on", "an", "安"));
            pronunciationList2.add(new Pronunciation(yunmu, "ong", "ang", "肮"));
            pronunciationList2.add(new Pronunciation(yunmu, "ot", "ke", "渴"));
            pronunciationList2.add(new Pronunciation(yunmu, "ok", "e", "恶"));
            pronunciationList2.add(new Pronunciation(yunmu, "u", "wu", "姑"));
            pronunciationList2.add(new Pronunciation(yunmu, "ui", "ei", "杯"));
            pronunciationList2.add(new Pronunciation(yunmu, "un", "an", "搬"));
            pronunciationList2.add(new Pronunciation(yunmu, "ung", "ong", "冬"));
            pronunciationList2.add(new Pronunciation(yunmu, "ut", "kuo", "阔"));
            pronunciationList2.add(new Pronunciation(yunmu, "uk", "wu", "屋"));
            pronunciationList2.add(new Pronunciation(yunmu, "eoi", "ju", "居"));
            pronunciationList2.add(new Pronunciation(yunmu, "eon", "jin", "津"));
            pronunciationList2.add(new Pronunciation(yunmu, "oeng", "ang", "香"));
            pronunciationList2.add(new Pronunciation(yunmu, "eot", "zu", "卒"));
            pronunciationList2.add(new Pronunciation(yunmu, "oek", "jiao", "脚"));
            pronunciationList2.add(new Pronunciation(yunmu, "yu", "yu", "于"));
            pronunciationList2.add(new Pronunciation(yunmu, "yun", "yuan", "冤"));
            pronunciationList2.add(new Pronunciation(yunmu, "yut", "yue", "月"));
            // The first group goes in before the second, so the combined list holds 17 + 48 = 65
            // entries in display order.
            pronunciationListAll.addAll(pronunciationList1);
            pronunciationListAll.addAll(pronunciationList2);
            // Writes all 65 entries in one call; on the next creation, findAll returns them and
            // the else branch runs instead of seeding again.
            DataSupport.saveAll(pronunciationListAll);
        } else {
            // Replaces the field's initial empty list with the full table.
            pronunciationListAll = list;
            // Each group is reloaded with its label as the letterType value; a label with no
            // stored rows gives that group no entries.
            pronunciationList1 = DataSupport.where("letterType = ?", shengmu).find(Pronunciation.class);
            pronunciationList2 = DataSupport.where("letterType = ?", yunmu).find(Pronunciation.class);
        }
    }
}
