/*
 * Shows one of five categories of Cantonese learning content in a vertical RecyclerView, with the
 * category chosen by the integer "yemianID" intent extra. onCreate binds the views and wires the
 * back button. It then fills all five in-memory lists through getData before picking the title
 * string, list and adapter for the requested category. Categories 3 and 4 also run getTxt, which
 * turns each line of a bundled asset into an entry of the jokes list. The lists and the
 * accumulated text field are instance state shared by these methods.
 */
package com.example.cantonese.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cantonese.adapter.adpter.DuibaiAdapter;
import com.example.cantonese.adapter.adpter.FangyanAdapter;
import com.example.cantonese.adapter.adpter.LengxiaohauAdapter;
import com.example.cantonese.adapter.adpter.RaokoulingAdapter;
import com.example.cantonese.adapter.adpter.ShijuhuaAdapter;
import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.been.detail.Detail;
import com.xinxiu.StudyCantonese.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so onClick receives clicks from every view registered with this;
 * only the back arrow is registered.
 */
public class YudetailActivity extends BaseRxlifecleActivity implements View.OnClickListener {
    private ImageView iv_yule_detail_back;
    private TextView tv_yule_detail_title;
    private RecyclerView yule_shijuhua_recyclerView;
    /**
     * The stream and reader are only opened inside getTxt, and the stream is closed in its finally
     * block.
     */
    private InputStream inputStream;
    private BufferedReader reader;
    private TextView textView;
    /**
     * Holds every asset line read by getTxt, each followed by a newline. Because it is a field and
     * not a local, a second getTxt call on the same instance would split and re-add the earlier
     * lines as well.
     */
    String text = "";

    /**
     * Each list backs one adapter. getData fills all of them once per onCreate; lengxiaohuaList
     * also receives the asset lines from getTxt.
     */
    private List<Detail> shijuhuaList = new ArrayList<>();
    private List<Detail> roukoulingList = new ArrayList<>();
    private List<Detail> lengxiaohuaList = new ArrayList<>();
    private List<Detail> duibaiList = new ArrayList<>();
    private List<Detail> fangyanteseList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuledetail);
        // getView must run before initClick and before any setText below, because those calls go
        // through the fields it assigns.
        getView();
        initClick();
        // The lists are filled before any adapter is built, so each adapter is handed a list that
        // already holds its entries.
        getData();

        // A missing extra yields 0. Any value other than 1 to 4, such as 0, 5 or a negative
        // number, falls through to the final else and shows the dialogue list.
        int yemianID = getIntent().getIntExtra("yemianID", 0);
        if (yemianID == 1) {
            tv_yule_detail_title.setText(getResources().getString(R.string.app_yule_detail_shijuhua));
            yule_shijuhua_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            yule_shijuhua_recyclerView.setAdapter(new ShijuhuaAdapter(shijuhuaList));
        } else if (yemianID == 2) {
            tv_yule_detail_title.setText(getResources().getString(R.string.app_yule_detail_raokouling));
            yule_shijuhua_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            yule_shijuhua_recyclerView.setAdapter(new RaokoulingAdapter(roukoulingList));
        } else if (yemianID == 3){
            tv_yule_detail_title.setText(getResources().getString(R.string.app_yule_detail_lengxiaohau));
            yule_shijuhua_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            yule_shijuhua_recyclerView.setAdapter(new LengxiaohauAdapter(lengxiaohuaList));
            // getTxt runs after setAdapter, so the asset lines are appended to the same list
            // object the adapter was given.
            getTxt();
        }else if (yemianID == 4){
            tv_yule_detail_title.setText(getResources().getString(R.string.app_yule_detail_tese));
            yule_shijuhua_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            yule_shijuhua_recyclerView.setAdapter(new FangyanAdapter(fangyanteseList));
            getTxt();
        }else  {
            tv_yule_detail_title.setText(getResources().getString(R.string.app_yule_detail_duibai));
            yule_shijuhua_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            yule_shijuhua_recyclerView.setAdapter(new DuibaiAdapter(duibaiList));
        }

    }



    private void initClick() {
        iv_yule_detail_back.setOnClickListener(this);

    }
    // Reads the jokes asset and adds one entry per line to lengxiaohuaList.
    private void getTxt() {
        try {
           // Opens the file from the app's assets. If it is missing or unreadable, the exception
           // is caught below and the list keeps whatever it already held.
           inputStream = getAssets().open("lengxiaohua.pages");
             reader = new BufferedReader(new InputStreamReader(inputStream));
            String temp = "";
            while ((temp = reader.readLine()) != null) {
                // readLine strips line terminators, so a newline is re-appended to keep the line
                // boundaries inside the accumulated text.
                temp += "\n";
                text += temp;

            }

            // String.split drops trailing empty strings. For asset lines "a", "" and "b", text
            // becomes "a\n\nb\n" and split gives ["a", "", "b"], so an empty line in the middle
            // becomes an empty entry, while empty lines at the end are dropped.
            String[] split = text.split("\n");
            for (int i = 0; i <split.length;i++){
                // Uses the single-string Detail constructor, one entry per line.
                lengxiaohuaList.add(new Detail(split[i]));
            }

        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on success and on failure. A failure while closing is printed and otherwise
                // ignored.
                if (inputStream != null) inputStream.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void getView() {
        tv_yule_detail_title = findViewById(R.id.tv_yule_detail_title);
        iv_yule_detail_back = findViewById(R.id.iv_yule_detail_back);
        yule_shijuhua_recyclerView = findViewById(R.id.yule_shijuhua_recyclerView);

    }

    @Override
    public void onClick(View v) {

        // Compares the clicked view's id. Only the back arrow finishes the activity; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_yule_detail_back:
                finish();
                break;
                default:
        }
    }
    /**
     * Appends fixed entries on every call, so calling it twice on one instance would duplicate
     * every item. onCreate calls it exactly once.
     */
    public void getData() {
        // Phrase entries use five arguments: an index, a Mandarin sentence, its English meaning,
        // the Cantonese equivalent and a romanized reading with tone numbers.
        shijuhuaList.add(new Detail(1,"您好。", "Hello!", "你好。", "Nei5 hou2"));
        shijuhuaList.add(new Detail(2, "谢谢。","Thank you!","多谢。", "Do1 ze6 / M4 goi1"));
        shijuhuaList.add(new Detail(3, "对不起。","Sorry!","对唔住。/ 唔好意思。", "Deoi3 m6 zyu6 / M4 hou2 ji3 si1"));
        shijuhuaList.add(new Detail(4, "劳驾。/借光。", "Excuse me.","唔该。/ 唔该借借。", "M4 goi1 / M4 goi1 ze3 ze3"));
        shijuhuaList.add(new Detail(5, "我是大陆人。","I come from China's mainland.","我係大陆人。", "ngo5 hai6 daai6 luk6 jing4"));
        shijuhuaList.add(new Detail(6, "我不太会说粤语。你会说普通话吗？","Do you speak Putonghua?","我唔係好识讲白话，你识唔识讲普通话啊？", "ngo5 m4 hai6 hou2 sik1 gong2 baak6 waa6，nei5 sik1 ng6 sik1 gong2 pou2 tung1 waa6 aa1？"));
        shijuhuaList.add(new Detail(7, "请你帮我个忙好吗？","would you help me?","请帮我个忙，得吗？", "Ceng2 bong1 ngo5 go3 mong4，dak1 maa1？"));
        shijuhuaList.add(new Detail(8, "很高兴认识您。再见。","Nice to meet you. Bye-bye.","识到你好开心，Bye-bye。", "Sik1 dou3 nei5 hou2 hoi1 sam1，baai1 baai1。"));
        shijuhuaList.add(new Detail(9, "请您再说一遍，好吗？", "Pardon, please?","唔该你讲多次，好吗？", "M4 goi1 nei5 gong2 do1 ci3，hou2 maa1？"));
        shijuhuaList.add(new Detail(10, "请带我去这个地方好吗？","Can you take me there?","唔该带我去呢个地方，好吗？", "M4 goi1 daai3 ngo5 heoi2 nei1 go3 dei6 fong1，hou2 maa1？"));

        // Tongue-twister entries use three arguments: an index, the Cantonese text and its
        // romanized reading.
        roukoulingList.add(new Detail(1, "阿兰嫁阿瑞。，大家累斗累","Aa3 laan4 gaa3 aa3 seoi6, daai6 gaa1 leoi4 dau2 leoi4."));
        roukoulingList.add(new Detail(2, "苏州玄妙观，观内两判官。一个姓潘，一个姓馆。，大家累斗累","Sou1 zau1 jyun4 miu6 gun3, gun3 noi6 loeng5 pun3 gun1. jat1 go3 sing3 pun1, jat1 go3 sing3 gun2."));
        roukoulingList.add(new Detail(3, "老刘吾系脑瘤，老刘生左脑瘤，医生同老刘割脑瘤。","Lou5 lau4 ng4 hai6 nou5 lau4, lou5 lau4 saang1 zo2 nou5 lau4, ji1 saang1 tung4 lou5 lau4 got3 nou5 lau4."));
        roukoulingList.add(new Detail(4, "老董有个闹钟，小童有个细钟。老董要用闹钟换小童嘅细钟。","Lou5 dung2 jau5 go3 naau6 zung1, siu2 tung4 jau5 go3 sai3 zung1. lou5 dung2 jiu1 jung6 naau6 zung1 wun6 siu2 tung4 ge1 sai3 zung1. www.fyan8.com."));
        roukoulingList.add(new Detail(5, "大嗰牛肉巨无霸，茄汁洋葱夹青瓜，芝士生菜加芝麻，食过都话顶呱呱。","Daai6 go3 ngau4 juk6 geoi6 mou4 baa3, ke4 zap1 joeng4 cung1 gaap3 cing1 gwaa1, zi1 si6 saang1 coi3 gaa1 zi1 maa4, sik6 gwo3 dou1 waa6 ding2 gwaa1 gwaa1."));

        // Dialogue entries carry two strings: a numbered Cantonese passage and its Mandarin
        // rendering.
        duibaiList.add(new Detail("1、边个话我斗鸡？我只系将我视线集中喺一点改变我以往睇嘢嘅方法啫！咩呀？专登话我唔掂，想坐我个位哩？","译：谁说我斗鸡眼？我只是把视线集中在一点以改变我以往对事物的看法，干吗？造谣我不行了，想抢我的位子？"));
        duibaiList.add(new Detail("2、你爱呀？悟空，你爱实要讲啦！做咩唔出声啫？你望住我做乜啫？虽然你咁有诚意噉望住我，我系好高兴，你都要讲架。攞去啦！你唔系真系爱吖嘛？你真系爱咩？","译：你想要啊？悟空，你要是想要的话你就说话嘛，你不说我怎么知道你想要呢，虽然你很有诚意地看着我，可是你还是要跟我说你想要的。你真的想要吗？那你就拿去吧！你不是真的想要吧？难道你真的想要吗？"));
        duibaiList.add(new Detail("3、大家见啦，条友讲嘢长篇大论九唔搭八咿咿哦哦。就成日好似有一只乌蝇搂住，嗡……对唔住，唔系一只，系一扎乌蝇喺你耳仔边，一路飞入你嘅脑里边，救命啊！","译：大家看到啦？这个家伙没事就长篇大论婆婆妈妈叽叽歪歪，就好象整天有一只苍蝇，嗡……对不起，不是一只，是一堆苍蝇围着你，嗡…嗡…嗡…嗡…飞到你的耳朵里面，救命啊！"));
        duibaiList.add(new Detail("4、大家唔好嬲啦，咁会犯咗嗔戒架！悟空你真系曳曳呀！我叫咗你唔好乱咁掟嘢架喇，你咁样乱咁掟嘢系唔啱啦。（咣当，悟空棍子掉在地上）嗱，话口未完，你又掟咗支棍啦！月光宝盒 系宝物嚟吖嘛！你咁乱咁掟会染污环境架，唉，又会掟亲啲小朋友。就算冇小朋友，掟亲啲花花草草，都系唔好嘅","译：喂喂喂！大家不要生气，生气会犯了嗔戒的！悟空你也太调皮了，我跟你说过叫你不要乱扔东西，你怎么又…你看我还没说完你又把棍子给扔掉了！月光宝盒是宝物，你把他扔掉会污染环境，要是砸到小朋友怎么办？就算砸不到小朋友砸到那些花花草草也是不对的！"));
        duibaiList.add(new Detail("5、你应该噉做！我亦应该死！曾经有一份至真嘅爱情摆喺我面前，我冇珍惜。到冇咗嘅时候，先至后悔莫及。尘世间最痛苦莫过于此。你把嘢喺我咽喉度拖落去啦，唔需要犹疑架啦！如果个天可以畀个机会我返转头嘅话，我会同个女仔讲三个字：我爱你。如果 系都要喺呢份爱加上一个期限，我希望系……一万年！","译：你应该这么做，我也应该死。曾经有一份真诚的爱情放在我面前，我没有珍惜，等我失去的时候我才后悔莫及，人世间最痛苦的事莫过于此。你的剑在我的咽喉上割下去吧！不用再犹豫了！如果上天能够给我一个再来一次的机会，我会对那个女孩子说三个字：我爱你。如果非要在这份爱上加上一个期限，我希望是……一万年！"));

        // Feature entries pair a Chinese ordinal with the explanatory text. The leading spaces in
        // each text are part of the string the adapter receives.
        fangyanteseList.add(new Detail("一","      是音调、音节比较丰富。同汉语的主流北方语系和其他方言相比，粤语有着独自形成的音韵系统。现代普通话只有阴平、阳平、上、去四声，而粤语方言则有九个声调和两个变调。声调即阴平、阳平、阴上、阳上、阴去、阳去、阴入、中入、阳入九声；还有高平和高升两个变调。由于音域宽广，朗诵古诗特别上口和押韵。如杜甫的“国破山河在，城春草木深。感时花溅泪，恨别鸟惊心。烽火连三月，家书抵万金。白头搔更短，浑欲不胜簪”，此诗的深、心、金、簪四字粤语音同韵，而现代汉语却不同韵，所以用粤语方言更铿锵有声。"));
        fangyanteseList.add(new Detail("二","      是保持大量的古汉语。由于汉人入粤很早，就语言方面来说，离开中原越早，保留古汉语的成分就越多。有些口语词在中原地区消亡了，却保留在粤语方言仲。如“索气是西晋时的汉语口语，中原地区早不用了，粤语方言一直沿用至今；另一类语词直到今天，还是沿用中原语音来读，如“来”，粤语方言念作“黎”。粤语方言中很多是古汉语，例如：食（吃）、行（走）、走（跑）、着（穿）、面（脸）、饮（喝）、俾（给）、斟（倒）、怒（骂）、晓（知道）、翼（翅膀）、晏（迟）、滚水（开水）、倾偈（交谈）、下昼（下午）、趁虚（赶集）等等，都是古汉语。"));
        fangyanteseList.add(new Detail("三","      是与吴越（楚）语言有许多相近之处。如：须同苏，逃同徒，酒同走，毛同无，早同祖，等等。粤语称美好事物为“赞”，如今苏州、宁波等地仍用此语。粤语的“咁多”，实为吴越的“介多”。粤语自称我们为“我哋”，吴越“侬哋”，“侬”是吴越古音。吴越语的“黄、王”读音不分，两广的白话也同样如此。"));
        fangyanteseList.add(new Detail("四","      是特殊词汇很多。如“菜”叫“餸”，“能干”叫“叻”，“什么”叫“乜嘢”，“睡”叫“瞓”等。广州人喜爱创造形象生动的俗语和俚语统称为惯用语。例如：八卦、即爱管闲事，爱讲是非；牛一，戏称生日；手信，送与亲友的礼物；醒水，指机灵；咁串，相当于趾高气扬；执生，指看着办；执笠，指商店倒闭；生猛，指生气勃勃；千祈，指切切不可大意；扮嘢，指卖弄；坳撬，指不顺畅，有龃龉；沙尘，指轻浮，骄纵；纹路，指条理；拍拖，喻为恋爱；拥趸，指坚定的拥护者；俾面，为赏面、给面子的意思，等等。粤地名多用涌、沥、甫等；称小东西用“仔”，如“刀仔”、“凳仔”、“人仔”等；称外国的东西为“番”，如叫老外叫“老番”等；粤语方言将车船停靠叫作“埋站”，结账叫做“埋单”。"));
        fangyanteseList.add(new Detail("五","      是吸收外来语成分多。唐宋时期吸收阿拉伯语，如邋遢（赃），清至民国时期则大量吸收英语，如波（球），呔（车胎），的士（出租车），花臣（花样），菲林（胶卷），士的（拐杖），士巴拿（扳手），买飞（买票）等。特别近年来，粤语方言的发展变化较大，吸收很多外来语，词汇创造量十分丰富，甚至将英语直译成粤语方言，如将party说成“派对”；show说成“大骚”；cool说成“酷”；等等。"));
        fangyanteseList.add(new Detail("六","      是词语结构特殊。粤语方言的名词重叠成分多。如口多多（多嘴），心思思（心想），眼白白（睁眼）等；或者将动词、形容词重叠，如搞搞震（搞事），湿湿碎（琐碎）等。"));
        fangyanteseList.add(new Detail("七","      是喜欢倒装。如普通话的“要紧”，粤语方言说成“紧要”；粤语方言将“客人”说成“人客”；将“公鸡”说成“鸡公”；将“母鸡”叫做“鸡婆”、“鸡项”。等等。这些用词都带有古越语痕迹。"));
        fangyanteseList.add(new Detail("八","      是语法颠倒。粤语方言含双宾语的句式，语序排列正好同普通话颠倒。如普通话习惯说“我给你送礼物”，粤语的习惯说法是“我送你礼物俾你”；普通话说“你先吃”，粤语方言说“你吃先”，等等。粤语方言是“主语+谓语+直接宾语（事或物）+间接宾语（人）”，两个宾语的语法词序与汉语不同，如粤人喜欢说“我年纪大过你”，中原人则说“我年纪比你大”。"));
        fangyanteseList.add(new Detail("九","      是喜用民间俚语。请看下面一段粤语方言：昨天“潮流兴”“炒更”，今日有兴“跳槽”。今日“老细”“炒你鱿鱼”，听日话唔定你会“炒”“波士”。所以你要自己“执生”，就係“食自己”。上一段话尽管你每只字都认识，但其中的意思只有懂粤语的人才明白，粤语方言的奥妙堪值品味。"));
        fangyanteseList.add(new Detail("十","      是颇具特色的歇后语。粤人在日常言语中喜欢掺进生动、幽默、谐趣的歇后语作为口头禅。如：扮猪吃老虎----诈傻扮懵；年晚煎堆----人有我有，等等。一些歇后语的表现手法也非常丰富，有比喻性的，如“蚕虫师爷----自困自”，“绣花枕头----中看不中用”，“牛嚼牡丹----唔识花共草”；有假借性的，如“死鸡撑饭盖----死顶”，“半夜食黄瓜----唔知头定尾”，“隔夜油炸鬼----没厘火气”；有双关性的，如“打破沙盆----问到笃”，“二打六----未过斤两”，“黄皮树了哥----唔熟唔食”，“无掩鸡笼----自出自入”；有谐音性的，如“外甥打灯笼----照舅（旧）”；有典故性的，如“姜太工封神----漏了自己”，等等。"));
    }





}
