/*
 * Shows a list of area models grouped by first letter, with a letter heading above the first row
 * of each letter group, and narrows the list by letter or by name prefix. The shown rows live in
 * fitems, and getCount, getItem and the id and name accessors read it by position. AreaNameFilter
 * filters a separate original list off the UI thread, then swaps its result into fitems and into
 * the ArrayAdapter's own list. fitems must be set before the adapter is counted or drawn.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.util.ArrayList;

public class AreaAdapter extends ArrayAdapter implements SectionIndexer {
    /**
     * Rows currently shown; every position passed to the accessors indexes into this list.
     */
    protected ArrayList<BiggerAreaModel> fitems;
    /**
     * First letter of the row above, written during getView to decide whether the current row
     * needs a heading.
     */
    protected char mFirstSpell;
    private Context mContext;


    public AreaAdapter(Context context) {
        super(context, R.layout.item_open_merchant_area);
        mContext = context;
    }


    protected char getFirstSpell(int position) {
        return fitems.get(position).firstLetterAtFirstChinese;

    }

    public String getAreaId(int position) {
        return fitems.get(position).id;
    }

    public String getAreaName(int position) {
        return fitems.get(position).name;
    }

    public ArrayList getRegionList(int position) {
        return fitems.get(position).regionList;
    }


    public int getCount() {
        return fitems.size();
    }

    /**
     * Returns the row's region list rather than the area model, so callers of getItem receive that
     * list.
     */
    public Object getItem(int arg0) {
        return fitems.get(arg0).regionList;
    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * section is compared as a character code against each row's letter. For example, section 'C'
     * (67) with letters B, B, C returns 2. The scan starts at the top, so the first row of the
     * group wins, and no match gives -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < fitems.size(); i++) {
            char firstSpell = getFirstSpell(i);
            if (firstSpell == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


    /**
     * A recycled view carries its holder in its tag, so child lookups happen only when a view is
     * inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final String data = getAreaName(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_open_merchant_area,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.catalogTextView = (TextView) convertView
                    .findViewById(R.id.contactitem_catalog);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.tv_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        char firstSpell = getFirstSpell(position);
        // A heading shows only where the letter differs from the row above: letters B, B, C give
        // headings at rows 0 and 2 and none at row 1. Visibility is set on every branch because
        // recycled views keep their earlier state.
        if (position == 0) {
            viewHolder.catalogTextView.setVisibility(View.VISIBLE);
            viewHolder.catalogTextView.setText(String.valueOf(firstSpell));
        } else {
            mFirstSpell = getFirstSpell(position - 1);
            if (firstSpell == mFirstSpell) {
                viewHolder.catalogTextView.setVisibility(View.GONE);
            } else {
                viewHolder.catalogTextView.setVisibility(View.VISIBLE);
                viewHolder.catalogTextView.setText(String.valueOf(firstSpell));
            }
        }

        viewHolder.nameTextView.setText(data);

        return convertView;
    }

    static class ViewHolder {
        TextView catalogTextView;
        TextView nameTextView;
    }


    /**
     * Each filter pass starts from original, which stays unchanged, so a new prefix searches the
     * full list rather than the last result.
     */
    protected class AreaNameFilter extends Filter {

        private ArrayList<BiggerAreaModel> original;

        /**
         * Stores the full list and assigns the given display list to the outer adapter's fitems.
         */
        public AreaNameFilter(ArrayList original, ArrayList fitems) {
            this.original = original;

            AreaAdapter.this.fitems = fitems;
        }

        /**
         * 该方法在非UI线程中执行，用于执行过滤操作，并封装过滤结果并返回
         */
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Null becomes an empty prefix, and the prefix is upper-cased before either branch
            // runs.
            prefix = prefix == null ? "" : prefix.toString().toUpperCase();
            // An empty prefix returns a copy of the full list.
            if (prefix.length() == 0) {
                ArrayList<BiggerAreaModel> list = new ArrayList<>(original);
                results.values = list;
                results.count = list.size();
            } else {
                // For a letters-only prefix, only its first character counts: "ab" becomes "AB"
                // and keeps every area whose first letter is 'A'.
                if (prefix.toString().matches("[a-zA-Z]+")) {//表示是英文
                    final String prefixString = prefix.toString().toUpperCase();
                    final ArrayList<BiggerAreaModel> list = new ArrayList<>(original);
                    final ArrayList<BiggerAreaModel> values = new ArrayList<>();

                    for (BiggerAreaModel value : list) {
                        char firstSpell = value.firstLetterAtFirstChinese;
                        if (firstSpell == prefixString.charAt(0)) {
                            values.add(value);
                        }
                    }
                    results.values = values;
                    results.count = values.size();
                } else {
                    // Any other prefix, such as Chinese characters or letters mixed with digits,
                    // keeps areas whose name starts with it. Because the upper-cased form is used,
                    // Latin letters in a mixed prefix only match upper-case letters in the name.
                    final String prefixString = prefix.toString();
                    final ArrayList<BiggerAreaModel> list = new ArrayList<>(original);
                    final ArrayList<BiggerAreaModel> values = new ArrayList<>();
                    final int count = list.size();

                    for (int i = 0; i < count; i++) {
                        final BiggerAreaModel value = list.get(i);
                        final String valueStr = value.name;
                        if (valueStr.startsWith(prefixString)) {
                            // 匹配的放在集合中
                            values.add(value);
                        }
                    }
                    results.values = values;
                    results.count = values.size();
                }
            }
            return results;
        }

        /**
         * 该方法在UI线程中执行，用于将过滤结果显示至列表
         */
        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Replaces fitems with the filtered list, then mirrors it into ArrayAdapter's internal
            // list through clear and add.
            AreaAdapter.this.fitems = (ArrayList<BiggerAreaModel>) results.values;
            AreaAdapter.this.clear();
            int count = AreaAdapter.this.fitems.size();
            for (int i = 0; i < count; i++) {
                BiggerAreaModel item = AreaAdapter.this.fitems.get(i);
                AreaAdapter.this.add(item);
            }
        }
    }
}
