/*
 * Backs a bank picker with a text search and letter jumps. The constructor copies the input and
 * sorts it once into mAllList. mShowList is what the list shows: it points at mAllList until the
 * filter publishes a subset. getItem and both section lookups read mShowList, so positions always
 * refer to the shown list. getLetter is the one rule used for sorting and for section lookup,
 * which keeps them consistent.
 */
package com.torderel.openmerchantsdk.activity.choosebank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.platform.model.BankModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Bank list sorted by index letter, so the side bar can jump to a letter's first bank. The
 * letter is the first one of the bank's initials or spelling; a bank with neither is under '#'.
 * The filter keeps the banks whose name contains the text or whose initials start with it.
 */
public class ChooseBankAdapter extends BaseAdapter implements Filterable, SectionIndexer {

    /**
     * '#' is 35, below 'A' at 65, so banks without a letter sort ahead of all lettered ones.
     */
    private static final char LETTER_OTHER = '#';

    private final LayoutInflater mInflater;
    private final List<BankModel> mAllList;
    private List<BankModel> mShowList;
    private BankFilter mFilter;

    public ChooseBankAdapter(Context context, List<BankModel> bankList) {
        mInflater = LayoutInflater.from(context);
        mAllList = new ArrayList<>(bankList);
        // A stable sort: banks under one letter keep the server's order.
        Collections.sort(mAllList, new Comparator<BankModel>() {
            @Override
            public int compare(BankModel o1, BankModel o2) {
                // Subtracting two chars cannot overflow an int; e.g. 'C' - 'A' = 2 puts C after A.
                return getLetter(o1) - getLetter(o2);
            }
        });
        mShowList = mAllList;
    }

    private static char getLetter(BankModel model) {
        // Initials win; the spelling is used only when the initials are null or empty.
        String spelling = TextUtils.isEmpty(model.getBankNameInitial()) ? model.getBankNameSpelling() : model.getBankNameInitial();
        if (TextUtils.isEmpty(spelling)) {
            return LETTER_OTHER;
        }
        char letter = Character.toUpperCase(spelling.charAt(0));
        // Only A–Z count as letters after upper-casing: "zhong" gives 'Z', while a first character
        // of '9' gives '#'.
        return letter >= 'A' && letter <= 'Z' ? letter : LETTER_OTHER;
    }

    @Override
    public int getCount() {
        return mShowList.size();
    }

    @Override
    public BankModel getItem(int position) {
        return mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameTv;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bank_view, parent, false);
            // The TextView is kept in the tag so recycled rows skip findViewById.
            nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(nameTv);
        } else {
            nameTv = (TextView) convertView.getTag();
        }
        nameTv.setText(getItem(position).getBankName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new BankFilter();
        }
        return mFilter;
    }

    /**
     * The side bar passes the letter itself as the section, e.g. 'C' (67). Returns the first
     * shown bank under that letter, or -1 when there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < mShowList.size(); i++) {
            // Linear scan over the shown list; because the list is sorted by letter, the first
            // match is the start of that letter's block.
            if (getLetter(mShowList.get(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the letter's char code, e.g. 'C' gives 67, the same value getPositionForSection
        // expects.
        return getLetter(mShowList.get(position));
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    private class BankFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BankModel> resultList;
            // A null constraint is treated like an empty one, which restores the full list.
            String key = constraint == null ? "" : constraint.toString();
            if (TextUtils.isEmpty(key)) {
                // An empty key reuses mAllList itself rather than a copy.
                resultList = mAllList;
            } else {
                // The name match uses the key as typed, so it is case sensitive, while initials
                // are compared upper-cased in Locale.ROOT, e.g. key "zg" matches initials "ZGYH".
                String upperKey = key.toUpperCase(Locale.ROOT);
                resultList = new ArrayList<>();
                for (BankModel model : mAllList) {
                    String initial = model.getBankNameInitial();
                    if ((model.getBankName() != null && model.getBankName().contains(key))
                            || (initial != null && initial.toUpperCase(Locale.ROOT).startsWith(upperKey))) {
                        resultList.add(model);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = resultList;
            results.count = resultList.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs this on the UI thread, so swapping the list and notifying here is
            // ordered with drawing.
            mShowList = (List<BankModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
