/*
 * Backs an indexed, filterable bank list. The constructor gives each bank its first two name
 * characters and one index letter, drops unusable entries and sorts the rest. getView draws a
 * letter header above each row whose letter differs from the row before, and getPositionForSection
 * jumps to the first row of a letter. BankFilter narrows the list by index letter or by name text,
 * and publishResults then replaces filteredBanks, which every position-based method reads.
 */
package bank;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.platform.model.BankModel;
import com.imipay.hqk.R;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BankIndexAdapter extends ArrayAdapter implements SectionIndexer {
    private Context context;
    protected ArrayList<BankModel> banks;// 保存所有银行
    protected ArrayList<BankModel> filteredBanks;// 保存排序/过滤后的银行

    protected char previousLetter;

    public BankIndexAdapter(Context context, List<BankModel> banks) {
        super(context, R.layout.item_area);
        this.context = context;
        // Both casts require the caller to pass an ArrayList; any other List type throws
        // ClassCastException here. banks keeps the caller's list as given, while filteredBanks
        // starts as the sorted copy.
        this.banks = (ArrayList<BankModel>) banks;
        this.filteredBanks = (ArrayList<BankModel>) buildSortedBanks(banks);
    }

    /**
     * Changes the passed BankModel objects in place. It returns a new list that holds only banks
     * whose name has at least two characters, sorted by BankModel's own natural ordering.
     */
    private List<BankModel> buildSortedBanks(List<BankModel> banks) {
        // 单独处理前18家银行
        String[] firstBanks = { "中国银行", "中国农业银行", "中国工商银行", "中国建设银行", "交通银行", "招商银行", "中信银行",
                "中国光大银行", "兴业银行", "浦发银行", "广发银行", "华夏银行", "中国民生银行", "平安银行（原深圳发展银行）", "渤海银行", "浙商银行",
                "恒丰银行", "中国邮政储蓄银行" };

        List<BankModel> newBanks = new ArrayList<BankModel>();
        // 拼写在循环外声明：无拼写的银行沿用上一条的拼写
        String english = null;
        for (BankModel bank : banks) {
            if (bank != null && bank.getBankNameSpelling() != null) {
                english = bank.getBankNameSpelling();
                LogUtil2.debug("bank.getBankName()==" + bank.getBankName() + "      nameSpelling===" + english);
            }
            if (TextUtils.isEmpty(bank.getBankName())) {
                continue;
            }
            if (bank.getBankName().length() < 2) {
                continue;
            }
            bank.setFirstStrName(bank.getBankName().substring(0, 1));
            bank.setSeconedStrName(bank.getBankName().substring(1, 2));
            LogUtil2.debug("bank.firstName()==" + bank.getFirstStrName() + "      bank.SeconedStrName===" + bank.getSeconedStrName());

            // Any bank on the fixed list of eighteen names is indexed under '#', whatever its
            // spelling.
            if (Arrays.asList(firstBanks).contains(bank.getBankName())) {
                bank.setFirstLetterAtFirstChinese('#');
            } 
            else if ((!"重".equals(bank.getFirstStrName()))&&(!"长".equals(bank.getFirstStrName()))) {

                LogUtil2.info("拼音=" + english);
                // The index letter comes from the ASCII code of the first spelling character, and
                // an empty spelling gives 0. Lower case is shifted by 32, e.g. 'g' (103) becomes
                // 'G' (71). A character outside A–Z and a–z, such as a digit, leaves the bank's
                // letter untouched.
                int b = TextUtils.isEmpty(english) ? 0 : english.charAt(0);
                if ((b >= 97 && b <= 122) || (b >= 65 && b <= 90)) {
                    if (b >= 97 && b <= 122) {
                        b -= 32;
                    }
                    bank.setFirstLetterAtFirstChinese((char) b);
                }

            } else {
                // Names whose first character is either of the two tested above always go under
                // 'C', whatever their spelling.
                bank.setFirstLetterAtFirstChinese('C');
            }

            newBanks.add(bank);
        }

        // 排序
        Collections.sort(newBanks);
        return newBanks;
    }

    /**
     * 获取银行名.
     * 
     * @param position
     *            the position
     * @return the bank name
     */
    public String getBankName(int position) {
        return filteredBanks.get(position).bankName;
    }

    protected char getLetterAt(int position) {
        return filteredBanks.get(position).firstLetterAtFirstChinese;
    }

    
    @Override
    public int getCount() {
        return filteredBanks.size();
    }

    /**
     * 获取过滤器（首次调用时创建）.
     * 
     * @return the filter
     */
    @Override
    public Filter getFilter() {
        // The filter is built once and bound to the list filteredBanks held at that first call,
        // which is the full sorted list. Because publishResults stores a new list object, each
        // later filter run still searches all banks, not the previous result.
        if (filter == null) {
            filter = new BankFilter(filteredBanks);
        }
        return filter;
    }

    private Filter filter;

    @Override
    public Object getItem(int position) {
        return filteredBanks.get(position);
    }

    @Override
    public int getPositionForSection(int section) {
        // The section is compared as a character code, e.g. section 67 matches letter 'C'. The
        // scan returns the first row with that letter, or -1 when no row has it.
        for (int i = 0; i < filteredBanks.size(); ++i) {
            if (getLetterAt(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        String bankName = getBankName(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = new ViewHolder();
            holder.catalogView = (TextView) view.findViewById(R.id.contactitem_catalog);
            holder.nameView = (TextView) view.findViewById(R.id.text1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A header shows on row 0 and wherever the letter changes from the row above, e.g. letters
        // G, G, H give headers on rows 0 and 2. The comparison also stores the row above's letter
        // in previousLetter.
        char currentLetter = getLetterAt(position);

        // 别忘了第一个item
        if (position == 0) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(currentLetter + "");
        } else if (currentLetter == (previousLetter = getLetterAt(position - 1))) {
            holder.catalogView.setVisibility(View.GONE);
        } else {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(currentLetter + "");
        }
        holder.nameView.setText(bankName);
        return view;
    }

    @Override
    public int getSectionForPosition(int arg0) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Keeps the two TextViews of an inflated row in the view's tag, so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        TextView catalogView;
        TextView nameView;
    }

    protected class BankFilter extends Filter {

        private ArrayList<BankModel> banks;

        public BankFilter(ArrayList banks) {
            this.banks = banks;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The query is upper-cased before either branch runs, and a null or empty query keeps
            // a copy of every bank. A query of ASCII letters only matches on its first letter
            // against the index letter, so "gx" keeps every bank under 'G'.
            String filterSeq = prefix == null ? null : prefix.toString().toUpperCase();
            if (filterSeq != null && filterSeq.length() != 0) {
                if (filterSeq.matches("[a-zA-Z]+")) {
                    filterSeq = filterSeq.toUpperCase();
                    char filterChar = filterSeq.charAt(0);

                    ArrayList<BankModel> allBanks = new ArrayList<BankModel>(this.banks);
                    ArrayList<BankModel> _filteredBanks = new ArrayList<BankModel>();
                    for (BankModel bank : allBanks) {
                        if (bank.firstLetterAtFirstChinese == filterChar) {
                            _filteredBanks.add(bank);
                        }
                    }

                    results.values = _filteredBanks;
                    results.count = _filteredBanks.size();

                } else {
                    ArrayList<BankModel> allBanks = new ArrayList<BankModel>(this.banks);
                    ArrayList<BankModel> _filteredBanks = new ArrayList<BankModel>();
                    for (int i = 0, l = allBanks.size(); i < l; i++) {
                        BankModel bank = allBanks.get(i);
                        // Any other query, such as Chinese text, keeps the banks whose full name
                        // contains the upper-cased query.
                        if (bank.getBankName().contains(filterSeq)) {
                            _filteredBanks.add(bank);
                        }
                    }
                    results.values = _filteredBanks;
                    results.count = _filteredBanks.size();
                }
            } else {
                ArrayList<BankModel> _filteredBanks = new ArrayList<BankModel>(this.banks);
                results.values = _filteredBanks;
                results.count = _filteredBanks.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // filteredBanks, which getCount, getItem and getView read, is replaced by the result
            // list. The ArrayAdapter's own item list is then rebuilt to match through clear and
            // add.
            filteredBanks = (ArrayList<BankModel>) results.values;
            clear();
            for (int i = 0, l = filteredBanks.size(); i < l; i++) {
                BankModel bank = filteredBanks.get(i);
                add(bank);
            }
        }
    }
}
