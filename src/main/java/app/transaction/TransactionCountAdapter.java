/*
 * Binds one row per month, showing the month number, its amount and a progress bar. The bar is
 * scaled against 70% of the total passed to the constructor. Commas are stripped before amounts
 * are parsed as BigDecimal.
 */
package app.transaction;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderel.platform.activity.search.TransactionCountActivity;
import com.imipay.hqk.R;

import adapter.BaseDetailAdapter;
import adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 *
 * description:交易量Adapter
 */
public class TransactionCountAdapter extends BaseDetailAdapter<TransactionCountActivity.MonthTotal> {
    ProgressBar progressBar;
    String totalAmount;

    public TransactionCountAdapter(Context mContext, List<TransactionCountActivity.MonthTotal> datas, String totalAmount) {
        super(mContext, datas);
        this.totalAmount = totalAmount;
    }

    @Override
    public int layout() {
        return R.layout.item_transaction_count_recycler;
    }

    /**
     * 百分比进度条进行动画
     */
    private void animateProgress(final ProgressBar bar, int percentage) {
        // Animates from 0 over two seconds, capping the target at 100.
        ValueAnimator animator = ValueAnimator.ofInt(0, (percentage > 100 ? 100 : percentage)).setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                bar.setProgress(value);
            }
        });
        animator.start();
    }


    private BigDecimal toDecimal(String value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal;
    }

    @Override
    public void convert(BaseViewHolder holder, TransactionCountActivity.MonthTotal data, int position) {
        progressBar = holder.getView(R.id.transaction_progress);
        TextView tvMonth = holder.getView(R.id.month);
        TextView tvAmount = holder.getView(R.id.money);

        tvMonth.setText(data.getMonth2() + "月");
        tvAmount.setText(data.getAmount() + "");
        if (totalAmount != null && !totalAmount.equals("")) {
            // Only these three zero spellings skip the bar, leaving it as the row layout had it.
            if (totalAmount.equals("0.0") || totalAmount.equals("0") || totalAmount.equals("0.00")) {

            } else {
                totalAmount.replaceAll(",", "");
                BigDecimal bigDecimal = toDecimal(totalAmount.replaceAll(",", ""));
                BigDecimal bigDecimal1 = toDecimal(data.getAmount().replaceAll(",", ""));

                // Bar value is amount / (total × 0.7) rounded to two places, times 100; for total
                // "1,000" and amount "350", 350/700 gives 0.50, so 50.
                BigDecimal divide = new BigDecimal("0.7");
                progressBar.setProgress(bigDecimal1.divide(bigDecimal.multiply(divide), 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100")).intValue());
                int baifenbi = bigDecimal1.divide(bigDecimal.multiply(divide), 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100")).intValue();

                animateProgress(progressBar, baifenbi);


            }
        }



    }
}
