/*
 * Runs a substring search over the LitePal Vacabulary table on every edit of the search box and
 * shows the matching rows in a RecyclerView. The TextWatcher passes the trimmed text to search,
 * which refills the shared results list in place and notifies the inner SearchAdapter. The adapter
 * reads that same list for its count and rows. The back arrow finishes the activity.
 */
package com.example.cantonese.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.model.Vacabulary;
import com.xinxiu.StudyCantonese.R;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the typed word among the vocabulary, in Mandarin or Cantonese, and lists the matches with
 * their pronunciation. The list follows the text as it is typed; an empty box lists nothing.
 */
public class SearchActivity extends BaseRxlifecleActivity implements View.OnClickListener {
    private ImageView iv_search_back;
    private EditText et_search;
    private RecyclerView rv_search;
    /**
     * Shared by search and SearchAdapter. The shown code only clears and refills it and never
     * reassigns it, so the adapter always reads the current matches.
     */
    private List<Vacabulary> results = new ArrayList<>();
    private SearchAdapter adapter = new SearchAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        iv_search_back = findViewById(R.id.iv_search_back);
        et_search = findViewById(R.id.et_search);
        rv_search = findViewById(R.id.rv_search);
        iv_search_back.setOnClickListener(this);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a box holding only spaces count as empty: "  " becomes "", and
                // the list is cleared.
                search(s.toString().trim());
            }
        });
    }

    private void search(String word) {
        // Old matches are dropped first, so an empty word leaves the list empty instead of showing
        // the previous results.
        results.clear();
        if (!word.isEmpty()) {
            // Wrapping in % lets LIKE match the word anywhere in the column, e.g. "ab" becomes
            // "%ab%" and matches "xaby".
            String like = "%" + word + "%";
            // The same pattern fills both placeholders, so a row matches if either its Mandarin or
            // its Cantonese column contains the word. The query runs on the main thread on each
            // edit, since afterTextChanged is called there.
            results.addAll(DataSupport.where("vacabulary_chinese like ? or vacabulary_yueyu like ?", like, like)
                    .find(Vacabulary.class));
        }
        // Notified even when no query ran, so clearing the box also empties the list on screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            default:
        }
    }

    /**
     * A non-static inner class, so it reads the activity's results list directly.
     */
    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_search_chinese;
            TextView tv_search_yueyu;
            TextView tv_search_duyin;

            ViewHolder(View itemView) {
                super(itemView);
                tv_search_chinese = itemView.findViewById(R.id.tv_search_chinese);
                tv_search_yueyu = itemView.findViewById(R.id.tv_search_yueyu);
                tv_search_duyin = itemView.findViewById(R.id.tv_search_duyin);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recycitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position is always below getItemCount, which is results.size(), so the index is
            // valid after each notifyDataSetChanged.
            Vacabulary vacabulary = results.get(position);
            holder.tv_search_chinese.setText(vacabulary.getVacabulary_chinese());
            holder.tv_search_yueyu.setText(vacabulary.getVacabulary_yueyu());
            holder.tv_search_duyin.setText(vacabulary.getVacabulary_yueyuduyin());
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
